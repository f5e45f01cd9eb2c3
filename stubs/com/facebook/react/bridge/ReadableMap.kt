/*
 * Stand-in for React Native's read-only bridge map (the served react-android runs only partly on
 * the host JVM: its native bridge library does not load there). Values are those JavaScript sent.
 */
package com.facebook.react.bridge

interface ReadableMap {
    fun hasKey(name: String): Boolean
    fun getString(name: String): String?
    fun getBoolean(name: String): Boolean
    fun getArray(name: String): ReadableArray?
    fun toHashMap(): HashMap<String, Any?>
}
