/*
 * Stand-in for the maker's request environment (not served by any registry), reached as
 * RequestEnv and RequestEnvironment: the facts about the app and the signed-in driver that
 * requests carry, read when asked from the running app and from UserInfoProvider.
 */
package com.didi.sdk.business.api

import android.os.Build

class RequestEnv private constructor() {

    fun getEnvInfo(): Map<String, String?> {
        val config = DebugConfigProvider.getInstance()
        return linkedMapOf(
            "package_name" to config.getPackageName(),
            "app_version" to config.getVersionName(),
            "os_type" to "android",
            "os_version" to Build.VERSION.RELEASE,
            "model" to Build.MODEL,
            "uid" to UserInfoProvider.getInstance().getUid()
        )
    }

    companion object {
        private val INSTANCE = RequestEnv()

        @JvmStatic
        fun getInstance(): RequestEnv = INSTANCE
    }
}

typealias RequestEnvironment = RequestEnv
