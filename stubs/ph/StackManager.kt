/*
 * Stand-in for the maker's activity stack monitor (obfuscated package, not served by any
 * registry): tells its listeners of every activity resume and pause, through the application's
 * activity callbacks (registered on first use).
 */
package ph

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.didi.sdk.business.api.BusinessEnvironment
import java.util.concurrent.CopyOnWriteArrayList

class ActivityMonitor {
    interface ActivityListener {
        fun onActivityResumed(activity: Activity?)
        fun onActivityPaused(activity: Activity?)
    }
}

class StackManager private constructor() : Application.ActivityLifecycleCallbacks {
    private val listeners = CopyOnWriteArrayList<ActivityMonitor.ActivityListener>()

    fun addListener(listener: ActivityMonitor.ActivityListener) = listeners.add(listener)

    fun removeListener(listener: ActivityMonitor.ActivityListener) = listeners.remove(listener)

    override fun onActivityResumed(activity: Activity) = listeners.forEach { it.onActivityResumed(activity) }
    override fun onActivityPaused(activity: Activity) = listeners.forEach { it.onActivityPaused(activity) }
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        private val INSTANCE by lazy { StackManager().also { BusinessEnvironment.getInstance().app.registerActivityLifecycleCallbacks(it) } }

        @JvmStatic
        fun get(): StackManager = INSTANCE
    }
}
