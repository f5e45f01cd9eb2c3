/* Stand-in for React Native's read-only bridge array (see ReadableMap). */
package com.facebook.react.bridge

interface ReadableArray {
    fun size(): Int
    fun getMap(index: Int): ReadableMap?
}
