/*
 * Application entry point: onCreate runs the SDK start-up calls in a fixed sequence, installing
 * the emergency-state listener and ending with push set-up. onTerminate tears push down before the
 * platform's own teardown runs.
 */
package com.peltelin.driver

import android.app.Application
import android.content.pm.ApplicationInfo
import com.didi.sdk.business.api.BusinessEnvironment
import com.didi.sdk.foundation.tts.engine.TtsPlayer
import com.didi.sdk.foundation.push.didi.DiPushCenter
import com.didi.sdk.tools.utils.ktx.initialize
import com.peltelin.driver.app.third.log.LogInitHelper
import omega.OmegaSetup

/**
 * The app's start: runs the tree's own start-up code, in the order the parts depend on it.
 */
class DriverApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        initialize(this)
        BusinessEnvironment.getInstance().init(this)
        TtsPlayer.initialize(this)
        LogInitHelper.init(this)
        OmegaSetup.init(this)
        sj.EmergencyStateService.listener = v90.EmergencyStateChecker()
        DiPushCenter.initialize(this)
    }

    fun isDebuggable(): Boolean = applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    override fun onTerminate() {
        DiPushCenter.destroy()
        super.onTerminate()
    }
}
