/*
 * Stand-in for the maker's RPC SDK (not served by any registry): the thread a response is
 * delivered on, MAIN (the main looper) or WORKER (the thread that read the response).
 */
package com.didichuxing.foundation.rpc.annotation

enum class ThreadType { MAIN, WORKER }
