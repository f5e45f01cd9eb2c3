/*
 * Moves the app's task to the foreground with ActivityManager.moveTaskToFront, using the task id
 * of the top activity from AppEnvironment. bringToFrontIfBackground checks foreground state first
 * and delegates to bringActivityToFront, while bringToFront performs the same move without that
 * check. A missing top activity or a failed move is logged and never thrown.
 */
package com.didi.sdk.foundation.tools

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import com.didi.sdk.business.api.SdkLogger
import com.didi.sdk.tools.utils.AppLifecycleUtils
import com.peltelin.driver.util.getSystemServiceCompat

class AppUtil {

    companion object {

        /**
         * 如果应用退居后台，则尝试打开App
         */
        @JvmStatic
        fun bringToFrontIfBackground() {
            val appContext = AppEnvironment.getAppContext()
            // If the app is already in the foreground, nothing happens.
            if (!AppLifecycleUtils.ForegroundChecker.isAppForeground(appContext)) {
                bringActivityToFront(appContext)
            }
        }

        /**
         * 将顶层Activity所在的任务移到前台
         *
         * @param context 上下文
         */
        @JvmStatic
        fun bringActivityToFront(context: Context) {

            val topActivity: Activity? = AppEnvironment.getTopActivity()
            if (topActivity == null) {
                SdkLogger.getInstance().logMessage("bringActivityToFront fail")
                return
            }
            // The service is looked up on applicationContext, so any Context type the caller
            // passes works the same way. MOVE_TASK_WITH_HOME places the home screen behind the
            // task.
            try {
                (context.applicationContext.getSystemServiceCompat(Context.ACTIVITY_SERVICE) as ActivityManager)
                        .moveTaskToFront(topActivity.taskId, ActivityManager.MOVE_TASK_WITH_HOME)
            } catch (e: Exception) {
                SdkLogger.getInstance().logTaggedError("AppUtil", "failed to bringActivityToFront. ", e)
            }
        }

        /**
         * 使用应用Context将顶层Activity所在的任务移到前台，失败时记录警告
         */
        @JvmStatic
        fun bringToFront() {
            val topActivity: Activity? = AppEnvironment.getTopActivity()
            if (topActivity == null) {
                AppEnvironment.logWarning("bringActivityToFront fail")
                return
            }
            // Uses the app context from AppEnvironment instead of a caller-supplied one.
            try {
                (AppEnvironment.getAppContext().getSystemServiceCompat(Context.ACTIVITY_SERVICE) as ActivityManager).moveTaskToFront(topActivity.taskId, ActivityManager.MOVE_TASK_WITH_HOME)
            } catch (e: Exception) {
                // logWarning does not pass its throwable on to SdkLogger, so only the message
                // reaches the log.
                AppEnvironment.logWarning("AppUtil failed to bringActivityToFront. ", e)
            }
        }

    }
}
