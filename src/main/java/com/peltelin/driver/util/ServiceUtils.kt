/*
 * Static, Java-callable wrapper over Context.getSystemService; an unknown name yields null.
 */
package com.peltelin.driver.util

import android.content.Context

/**
 * Looks up a system service by its Context name ("window", "audio", ...).
 */
object ServiceUtils {
    @JvmStatic
    fun getSystemService(context: Context, name: String): Any? = context.getSystemService(name)
}
