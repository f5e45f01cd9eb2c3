/*
 * Stand-in for the maker's network SDK (not served by any registry): the HTTP method of a
 * NetParam. GET sends the parameters in the query, POST as a form body.
 */
package com.didi.sdk.foundation.net.core

enum class NetRequestType { GET, POST }
