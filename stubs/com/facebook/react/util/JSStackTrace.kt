/* Stand-in for React Native's stack formatter (see bridge/ReadableMap): the message, then one line per frame "method@file:line:column". */
package com.facebook.react.util

import com.facebook.react.bridge.ReadableArray

object JSStackTrace {
    @JvmStatic
    fun format(message: String, stack: ReadableArray): String = buildString {
        append(message).append(", stack:\n")
        for (i in 0 until stack.size()) {
            val f = stack.getMap(i)?.toHashMap() ?: continue
            // A missing line prints null here; React Native prints -1.
            append(f["methodName"]).append('@').append(f["file"]).append(':')
                .append(f["lineNumber"]).append(':').append(f["column"]).append('\n')
        }
    }
}
