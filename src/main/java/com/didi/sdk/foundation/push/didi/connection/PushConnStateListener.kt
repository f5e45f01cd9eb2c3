/*
 * Reacts to connection result codes from the push engine. Code 0 marks the listener connected and
 * notifies DiPushCenter, and one group of codes suspends the connection. Another group resets push
 * and broadcasts a logout event, and a third reloads PushFlavorConfig, then either restarts push
 * or falls back to that same logout. Codes outside these groups are ignored. isConnected is
 * @Volatile, so a write from this callback is visible to other threads without locking.
 */
package com.didi.sdk.foundation.push.didi.connection

import android.content.Context
import androidx.core.os.bundleOf
import com.didi.sdk.foundation.net.R
import com.didi.sdk.foundation.push.PushFlavorConfig
import com.didi.sdk.foundation.push.SpiDepsApi
import com.didi.sdk.foundation.push.didi.DiPushCenter
import com.didi.sdk.tpush.IConnectionRspListener

class PushConnStateListener(val context: Context) : IConnectionRspListener {

    companion object {
        const val TAG = "PushConnStateListener -> "
    }

    @Volatile
    private var isConnected: Boolean = false

    override fun onConnectionRsp(ret: Int) {
        SpiDepsApi.logDebug(TAG, " KickOff-PushEngine ret:$ret")
        SpiDepsApi.logWarn(TAG, " KickOff-PushEngine ret:$ret")

        // 未列出的返回码不做处理
        when (ret) {
            0 -> {
                isConnected = true
                DiPushCenter.onConnected()
            }
            -17, 110 -> {
                logout(context)
            }
            -21, 130 -> {
                // 配置加载失败时退出登录
                PushFlavorConfig.loadConfig(object : Callback {
                    // The config loaded, so push is started again instead of logging out.
                    override fun onSuccess() {
                        DiPushCenter.startPush()
                    }

                    // Any failure of the config load ends in the same logout as codes -17 and 110;
                    // errorCode itself is not inspected.
                    override fun onError(errorCode: Int) {
                        logout(context)
                    }
                })
            }
            100, 120, 140, 150, 160, 170, -18, -9, -10, -11, -19, -20 -> {
                // 断开连接
                isConnected = false
                DiPushCenter.suspendConnection()
            }
        }
    }

    private fun logout(context: Context) {
        SpiDepsApi.logInfo(
            TAG,
            "logout. KickOff-pusher token expired, current Application is running foreground ? ${SpiDepsApi.isAppForeground()}, current process is main process ? ${SpiDepsApi.isMainProcess()}"
        )

        // 通知用户数据 token失效
        isConnected = false
        // Push is reset before the logout event is sent; the event carries a localized
        // ticket-expired text and logout_scene 3.
        DiPushCenter.resetPush()
        SpiDepsApi.sendLogoutEvent(
            bundleOf(
                "login_out_text" to context.resources.getString(R.string.driver_sdk_ticket_expired),
                "logout_scene" to 3
            )
        )
    }

    /**
     * Result callback handed to PushFlavorConfig.loadConfig; here onSuccess restarts push and
     * onError logs out.
     */
    interface Callback {
        fun onSuccess()
        fun onError(errorCode: Int)
    }
}
