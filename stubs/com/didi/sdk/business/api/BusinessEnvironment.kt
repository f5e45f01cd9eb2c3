/*
 * Stand-in for the maker's business environment (not served by any registry): the application,
 * its context and the activity in front, tracked through the application's activity callbacks
 * once init() has run at start-up.
 */
package com.didi.sdk.business.api

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import java.lang.ref.WeakReference

class BusinessEnvironment private constructor() {

    lateinit var app: Application
        private set
    val appContext: Context get() = app
    private var top: WeakReference<Activity>? = null
    val topActivity: Activity? get() = top?.get()
    val currentActivity: FragmentActivity? get() = topActivity as? FragmentActivity
    fun topActivity(): Activity? = topActivity

    fun init(application: Application) {
        if (::app.isInitialized && app === application) return
        app = application
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                top = WeakReference(activity)
            }
            override fun onActivityResumed(activity: Activity) {
                top = WeakReference(activity)
            }
            override fun onActivityDestroyed(activity: Activity) {
                if (top?.get() === activity) top = null
            }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
    }

    companion object {
        private val INSTANCE = BusinessEnvironment()

        @JvmStatic
        fun getInstance(): BusinessEnvironment = INSTANCE

        @JvmStatic
        fun get(): BusinessEnvironment = INSTANCE
    }
}
