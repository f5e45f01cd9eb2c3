package abi

import android.content.Context
import android.os.Build
import android.text.TextUtils
import util.AppInfo

fun getSupportedAbis(): Array<String> {
    // Legacy CPU_ABI fields are used only when SUPPORTED_ABIS is empty; CPU_ABI2 is added only if
    // non-empty.
    return Build.SUPPORTED_ABIS.takeIf { it.isNotEmpty() } ?: if (TextUtils.isEmpty(Build.CPU_ABI2)) arrayOf(Build.CPU_ABI) else arrayOf(
        Build.CPU_ABI, Build.CPU_ABI2
    )
}

/**
 * @param minSdk     最低支持的 Android 版本
 * @param maxSdk     最高支持的 Android 版本
 * @param requireAbi 需要支持的 ABI
 */
fun isAbiSupported(minSdk: Int, maxSdk: Int, requireAbi: String): Boolean {
    // Both SDK bounds are inclusive, e.g. minSdk 26, maxSdk 28 matches 26, 27 and 28.
    return Build.VERSION.SDK_INT in minSdk..maxSdk && getSupportedAbis().contains(requireAbi)
}

/**
 * 当前应用是否需要进行 abi 架构适配
 *
 * @param minSdk     最低支持的 Android 版本
 * @param maxSdk     最高支持的 Android 版本
 * @param requireAbi 需要支持的 ABI
 * @return true 需要补充架构处理，反之不需要
 */
fun needsAbiPatch(minSdk: Int, maxSdk: Int, requireAbi: String, context: Context): Boolean {
    // Also requires the config to be enabled and the current process to be off its exclude list.
    return isAbiSupported(minSdk, maxSdk, requireAbi) &&
            config.JvmtiConfig.isEnabled() &&
            !config.JvmtiConfig.getExcludeList().contains(AppInfo.getProcessName(context))
}
