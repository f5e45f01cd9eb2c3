/*
 * One mutable global; @JvmStatic gives Java a static getter and setter.
 */
package com.didi.flp.v3

/**
 * Path of the last ephemeris file that was downloaded successfully; empty until there is one.
 */
object Utils {
    @JvmStatic
    var sLastSuccessEphemerisFilePath = ""
}
