package com.peltelin.driver.util

import android.content.Context

/**
 * The system service of that name, or null when the device has none.
 */
fun Context.getSystemServiceCompat(name: String): Any? = getSystemService(name)
