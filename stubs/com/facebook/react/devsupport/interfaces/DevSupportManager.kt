/* Stand-in for React Native's developer-support manager (see bridge/ReadableMap); the module only keeps it. */
package com.facebook.react.devsupport.interfaces

interface DevSupportManager
