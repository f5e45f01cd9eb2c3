/*
 * Configures the shared SdkLogger from the Application: the debug flag, the upload URL, the user's
 * phone and uid, and a builder that turns a throwable into a crash message through
 * CrashMessageUtil.
 */
package com.peltelin.driver.app.third.log

import android.app.Application
import com.didi.sdk.business.api.DebugConfigProvider
import com.didi.sdk.business.api.LogConfig
import com.didi.sdk.business.api.SdkLogger
import com.didi.sdk.business.api.UserInfoProvider
import com.peltelin.driver.util.CrashMessageUtil

/**
 * log 初始化
 */
object LogInitHelper {

    @JvmStatic
    fun init(app: Application) {
        // Phone and uid are read once, when init runs. A null from UserInfoProvider is passed on
        // as an empty string.
        SdkLogger.getInstance()
            .init(
                LogConfig.Builder()
                    .context(app)
                    .debug(DebugConfigProvider.getInstance().isDebuggable)
                    .uploadUrl("https://logs.example/")
                    .phone(UserInfoProvider.getInstance().phone ?: "")
                    .uid(
                        UserInfoProvider.getInstance().getUid() ?: ""
                    )
                    .crashMessageBuilder { e ->
                        CrashMessageUtil.createCrashMessage(app, e)
                    }.build()
            )

    }
}
