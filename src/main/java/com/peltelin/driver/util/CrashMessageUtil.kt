/*
 * Assembles a multi-line crash report of package, version, device and thread lines, followed by
 * the full stack trace text.
 */
package com.peltelin.driver.util

import android.content.Context
import android.os.Build
import android.util.Log

/**
 * Builds the text that the logger records for a crash: app and device facts, the crashing
 * thread, then the stack trace.
 */
object CrashMessageUtil {

    @JvmStatic
    fun createCrashMessage(context: Context, e: Throwable): String {
        // A failed package lookup leaves info null, so the line reads "version: null (0)" rather
        // than the report failing.
        val info = runCatching { context.packageManager.getPackageInfo(context.packageName, 0) }.getOrNull()
        return buildString {
            append("package: ").append(context.packageName).append('\n')
            append("version: ").append(info?.versionName).append(" (").append(info?.longVersionCode ?: 0).append(")\n")
            append("device: ").append(Build.MANUFACTURER).append(' ').append(Build.MODEL)
                .append(", android ").append(Build.VERSION.RELEASE).append('\n')
            // Names the thread that calls this method, which is the crashing thread only when the
            // report is built there.
            append("thread: ").append(Thread.currentThread().name).append('\n')
            append(Log.getStackTraceString(e))
        }
    }
}
