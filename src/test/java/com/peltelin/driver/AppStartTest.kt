/*
 * Boots the app under Robolectric and checks what startup leaves behind: the launcher registered
 * as the current activity, and the SdkLogger and OmegaTracker singletons configured with the
 * application context. The tracker is checked by sending one event and reading back the common
 * parameters added to it.
 */
package com.peltelin.driver

import android.app.Activity
import com.didi.sdk.business.api.BusinessEnvironment
import com.didi.sdk.business.api.OmegaTracker
import com.didi.sdk.business.api.SdkLogger
import omega.OmegaSetup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The README's start command runs this: the Application from the manifest, then its launcher. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun startsApplicationThenLauncherWithConfiguredLoggerAndTracker() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is DriverApplication)
        // The launcher comes from the package manager, so the test follows whatever activity the
        // manifest marks; the !! fails the test when none is declared.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val launcher = Class.forName(launch.component!!.className).asSubclass(Activity::class.java)
        Robolectric.buildActivity(launcher, launch).setup().use { controller ->
            println("Started application ${app.javaClass.name}, launcher activity ${controller.get().javaClass.name}")
            assertSame(controller.get(), BusinessEnvironment.getInstance().currentActivity)
        }

        val logConfig = SdkLogger.getInstance().config!!
        assertSame(app, logConfig.context)
        assertEquals("https://logs.example/", logConfig.uploadUrl)
        // The builder is a function value; calling it on a sample exception shows that the report
        // holds the package name and the exception's class and message.
        val crash = logConfig.crashMessageBuilder!!(IllegalStateException("boom"))
        assertTrue(crash, crash.contains("package: ${app.packageName}") && crash.contains("IllegalStateException: boom"))

        val tracker = OmegaTracker.getInstance()
        assertSame(app, tracker.options!!.context)
        // The event's own k parameter survives beside the common ones, so the two sets are merged.
        tracker.trackEvent("start_check", mapOf("k" to "v"))
        val params = tracker.events.last().params
        assertEquals(2, params["source_type"])
        assertEquals(app.packageName, params["package_name"])
        assertEquals(OmegaSetup.OMEGA_VIRTUAL_PACKAGE_NAME, params["app_id"])
        assertEquals("v", params["k"])
    }
}
