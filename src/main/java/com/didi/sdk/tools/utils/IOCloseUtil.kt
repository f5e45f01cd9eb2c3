/*
 * One static helper for closing streams; Java calls it as IOCloseUtil.close.
 */
package com.didi.sdk.tools.utils

import java.io.Closeable
import java.io.IOException

/**
 * Closes a stream without throwing.
 */
object IOCloseUtil {
    /**
     * Closes [c] (when there is one), ignoring an I/O error, and returns null, so a caller can
     * write `stream = close(stream)`.
     */
    @JvmStatic
    fun close(c: Closeable?): Closeable? {
        try {
            // Only IOException is swallowed; any runtime exception from close still propagates.
            c?.close()
        } catch (ignored: IOException) {
        }
        return null
    }
}
