/*
 * Static lookup of a platform service by name through the given context; an unknown name yields
 * null.
 */
package com.peltelin.driver.util

import android.content.Context

object SystemServiceUtil {
    /**
     * The system service of that name, e.g. Context.INPUT_METHOD_SERVICE.
     */
    @JvmStatic
    fun getSystemService(context: Context, name: String): Any? = context.getSystemService(name)
}
