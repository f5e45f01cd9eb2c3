/* Stand-in for React Native's bridge value factory (see ReadableMap): createArray gives an empty array. */
package com.facebook.react.bridge

object Arguments {
    /**
     * Read-only here; React Native returns a writable array to fill.
     */
    @JvmStatic
    fun createArray(): ReadableArray = object : ReadableArray {
        override fun size() = 0
        override fun getMap(index: Int): ReadableMap? = throw IndexOutOfBoundsException("$index")
    }
}
