/*
 * Exposes app-wide environment values and services as static calls that forward to singleton
 * providers. Each call fetches the provider through getInstance() at that moment and caches
 * nothing, so results reflect whatever the provider holds at the time of the call. @JvmStatic lets
 * Java callers write AppEnvironment.getAppContext() without going through Companion. Two nullable
 * activity lookups exist from different sources: getTopActivity from ActivityServiceProvider and
 * getForegroundActivity from BusinessEnvironment.currentActivity.
 */
package com.didi.sdk.foundation.tools

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.ActivityServiceProvider
import com.didi.sdk.business.api.BusinessEnvironment
import com.didi.sdk.business.api.DebugConfigProvider
import com.didi.sdk.business.api.DialogServiceHolder
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.ForegroundStatus
import com.didi.sdk.business.api.HomeTabFactoryManager
import com.didi.sdk.business.api.PreferenceManagerProvider
import com.didi.sdk.business.api.SdkLogger

class AppEnvironment {

    companion object {

        @JvmStatic
        fun getAppContext(): Context {
            return BusinessEnvironment.getInstance().appContext
        }

        @JvmStatic
        fun getApp(): Application {
            return BusinessEnvironment.getInstance().app
        }

        @JvmStatic
        fun getVersionCode(): Int {
            return DebugConfigProvider.getInstance().versionCode
        }

        @JvmStatic
        fun isDebuggable(): Boolean {
            return DebugConfigProvider.getInstance().isDebuggable
        }

        @JvmStatic
        fun getAppName(): String {
            return DebugConfigProvider.getInstance().appName
        }

        @JvmStatic
        fun getLauncherPageClass(): Class<out Activity> {
            return ActivityServiceProvider.getInstance().launcherPageClz
        }

        @JvmStatic
        fun getInnerLauncherPageClass(): Class<out Activity> {
            return ActivityServiceProvider.getInstance().innerLauncherPageClz
        }

        /**
         * The return type is inferred from DialogServiceHolder.createDialogFragment; context and
         * dialogInfo are passed through unchanged.
         */
        @JvmStatic
        fun createDialogFragment(context: Context, dialogInfo: DialogServiceProvider.DialogInfo) =
            DialogServiceHolder.getInstance().createDialogFragment(context, dialogInfo)

        /**
         * May be null, so callers such as AppUtil check the result before using it.
         */
        @JvmStatic
        fun getTopActivity(): FragmentActivity? {
            return ActivityServiceProvider.getInstance().getTopActivity()
        }

        @JvmStatic
        fun getPackageName(): String {
            return DebugConfigProvider.getInstance().packageName
        }

        /**
         * Only the message is passed on to the logger; the throwable is not.
         */
        @JvmStatic
        @JvmOverloads
        fun logWarning(msg: String?, throwable: Throwable? = null) {
            SdkLogger.getInstance().logWarning(msg)
        }

        @JvmStatic
        @JvmOverloads
        fun logError(msg: String?, throwable: Throwable? = null) {
            SdkLogger.getInstance().logError(msg, throwable)
        }

        /**
         * Registration goes through HomeTabFactoryManager, even though the listener type belongs
         * to ForegroundStatus.
         */
        @JvmStatic
        fun registerListener(listener: ForegroundStatus.ForegroundStatusListener) {
            HomeTabFactoryManager.getInstance().registerForegroundListener(listener)
        }

        /**
         * Reads BusinessEnvironment.currentActivity, which can differ from getTopActivity because
         * the two come from separate providers.
         */
        @JvmStatic
        fun getForegroundActivity(): FragmentActivity? {
            return BusinessEnvironment.getInstance().currentActivity
        }

        /**
         * The return type is inferred from PreferenceManagerProvider, and name is forwarded as
         * given.
         */
        @JvmStatic
        fun getPreferenceStore(name: String) =
            PreferenceManagerProvider.getInstance().getPreferenceStore(name)
    }
}
