/*
 * Stand-in for the logging SDK's configuration (no registry serves it): the debug flag, off until
 * set.
 */
package com.didi.sdk.logging

class LoggingConfig private constructor() {
    @Volatile
    var isDebug: Boolean = false

    companion object {
        private val INSTANCE = LoggingConfig()

        @JvmStatic
        fun getInstance(): LoggingConfig = INSTANCE
    }
}
