/*
 * Registers the JS bridge module with FusionEngine, keeps an optional microphone permission
 * description, and tears down the bridge and the floating window on the main thread. destroy goes
 * through runOnMainThread, which runs its block inline on the main looper and otherwise posts it
 * to a Handler bound to that looper.
 */
package com.didiglobal.aivoiceagentkit

import android.os.Handler
import android.os.Looper
import com.didi.onehybrid.FusionEngine
import com.didiglobal.aivoiceagentkit.bridge.AIVoiceAgentKitBridge
import com.didiglobal.aivoiceagentkit.floating.AvaFloatingWindowManager
import com.didiglobal.aivoiceagentkit.floating.AvaFloatingWindowParams
import org.json.JSONObject

object AIVoiceAgentKit {
    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    // 麦克风权限说明，空白时视为未设置
    @Volatile
    internal var micPermissionDesc: String? = null

    @JvmStatic
    fun init() {
        // 注册AIVoiceAgentKitJSBridgeModule
        FusionEngine.register(
            "AIVoiceAgentKitJSBridgeModule",
            AIVoiceAgentKitBridge::class.java
        )
    }

    @JvmStatic
    fun setMicPermissionInstructions(desc: String?) {
        // Null or blank input is stored as null, so readers need only a null check; for example, "
        // " stores null.
        micPermissionDesc = if (desc.isNullOrBlank()) null else desc
    }

    @JvmStatic
    @JvmOverloads
    fun destroy(reason: String = "host_destroy") {
        runOnMainThread {
            // 调用桥接类的onDestroy()方法
            AIVoiceAgentKitBridge.onDestroy(reason = reason)
            // 去除悬浮窗
            AvaFloatingWindowManager.destroy(AvaFloatingWindowParams.from(JSONObject().apply {
                put("type", "kefu_voip")
                put("needDelay", false)
                put("reason", reason)
            }))
        }
    }

    private fun runOnMainThread(block: () -> Unit) {
        // On the main thread the teardown runs synchronously, before destroy returns; from any
        // other thread it runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block()
        } else {
            mainHandler.post { block() }
        }
    }
}
