/*
 * Decides, per device, whether three performance hooks are switched on, reading each flag from an
 * Apollo toggle. Each check returns false when the toggle is not allowed. It then reads a
 * comma-separated model list from the toggle's experiment and compares the trimmed entries exactly
 * against AppInfo.deviceModel(). The IO thread-count hook uses an allow list, and the other two
 * use deny lists.
 */
package com.didi.tools.performance.hook.utils

import annotations.Exposed
import android.text.TextUtils
import com.didichuxing.apollo.sdk.Apollo
import deviceinfo.AppInfo

class HookSwitches {
    companion object {
        private const val hookIoThreadCountKey = "hook_io_thread_count"
        private const val hookIoThreadCountCheckKey = "hook_io_thread_count_check"
        private const val threadSuspendAbortHookKey = "thread_suspend_abort_hook"
        private const val whiteModelsKey = "white_models"
        /**
         * Both deny-list toggles read their model list under this same parameter name.
         */
        private const val blackModelsKey = "black_models"

        /**
         * 是否需要hook io线程的数字，仅对白名单机型生效（白名单为空时全部生效）.
         */
        @Exposed
        @JvmStatic
        fun isIoThreadCountEnabled(): Boolean {
            val toggle = Apollo.getToggle(hookIoThreadCountKey, false)
            if (!toggle.allow()) {
                return false
            }
            // An empty or missing list enables the hook on every device.
            val whiteModels = toggle.experiment().getString(whiteModelsKey, "")
            if (TextUtils.isEmpty(whiteModels)) {
                return true
            }
            val deviceModel = AppInfo.deviceModel()
            // For "A, B" on model B, split gives "A" and " B", and trimming makes the second entry
            // match, so the method returns true.
            val models = whiteModels.split(",")
            for (model in models) {
                val s = model.trim()
                // Blank entries from input like "A,,B" are skipped, and matching is
                // case-sensitive.
                if (!TextUtils.isEmpty(s) && TextUtils.equals(s, deviceModel)) {
                    return true
                }
            }
            return false
        }

        /**
         * 是否需要启用hook io线程的数字结果的检测，黑名单机型除外
         */
        @Exposed
        @JvmStatic
        fun isIoThreadCountCheckEnabled(): Boolean {
            val toggle = Apollo.getToggle(hookIoThreadCountCheckKey, false)
            if (!toggle.allow()) {
                return false
            }
            val blackModels = toggle.experiment().getString(blackModelsKey, "")
            if (TextUtils.isEmpty(blackModels)) {
                return true
            }
            val deviceModel = AppInfo.deviceModel()
            // An exact match on any entry turns the check off, and no match leaves it on.
            val models = blackModels.split(",")
            for (model in models) {
                val s = model.trim()
                if (!TextUtils.isEmpty(s) && TextUtils.equals(s, deviceModel)) {
                    return false
                }
            }
            return true
        }

        /**
         * 是否启用线程 suspend abort 的 hook，黑名单机型除外.
         */
        @Exposed
        @JvmStatic
        fun isThreadSuspendAbortHookEnabled(): Boolean {
            val toggle = Apollo.getToggle(threadSuspendAbortHookKey, false)
            if (!toggle.allow()) {
                return false
            }
            val blackModels = toggle.experiment().getString(blackModelsKey, "")
            if (TextUtils.isEmpty(blackModels)) {
                return true
            }
            val deviceModel = AppInfo.deviceModel()
            // Same deny-list rule as the IO count check: a device model found in the list yields
            // false.
            val models = blackModels.split(",")
            for (model in models) {
                val s = model.trim()
                if (!TextUtils.isEmpty(s) && TextUtils.equals(s, deviceModel)) {
                    return false
                }
            }
            return true
        }
    }
}
