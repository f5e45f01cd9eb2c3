/*
 * Stand-in for the maker's activity service (not served by any registry), reached as
 * ActivityService.getInstance() and ActivityServiceProvider.getInstance(): the launcher page,
 * read from the running app's launcher entry, and the activity in front, from
 * BusinessEnvironment.
 */
package com.didi.sdk.business.api

import android.app.Activity
import androidx.fragment.app.FragmentActivity

class ActivityService private constructor() {

    @Suppress("UNCHECKED_CAST")
    val launcherPageClz: Class<out Activity>
        get() {
            val context = BusinessEnvironment.getInstance().appContext
            val name = context.packageManager.getLaunchIntentForPackage(context.packageName)!!.component!!.className
            return Class.forName(name) as Class<out Activity>
        }

    /** The page the app opens on inside: the app has a single entry, the launcher page. */
    val innerLauncherPageClz: Class<out Activity> get() = launcherPageClz

    fun getTopActivity(): FragmentActivity? = BusinessEnvironment.getInstance().topActivity as? FragmentActivity

    companion object {
        private val INSTANCE = ActivityService()

        @JvmStatic
        fun getInstance(): ActivityService = INSTANCE
    }
}

object ActivityServiceProvider {
    @JvmStatic
    fun getInstance(): ActivityService = ActivityService.getInstance()
}
