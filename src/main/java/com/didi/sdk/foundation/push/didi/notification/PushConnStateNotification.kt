/*
 * Shows the push connection's state as the foreground notification of the service passed in, and
 * broadcasts an online or offline link state. updateNotification maps the state code to one of
 * three show methods. Each show method first rechecks DiPushCenter.isConnected() and moves to the
 * connected or connecting path when the live state disagrees with the request. Otherwise it asks
 * the provider for a notification and starts the service in the foreground with it. The provider
 * is resolved lazily from the ServiceLocator registry, falling back to
 * DefaultPushNotificationProvider. All states share one notification id, so each update replaces
 * the one shown before.
 */
package com.didi.sdk.foundation.push.didi.notification

import android.Manifest
import android.app.Notification
import android.app.Service
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.core.content.ContextCompat
import com.didi.sdk.business.api.ErrorTracker
import com.didi.sdk.business.api.ExperimentManager
import com.didi.sdk.business.api.SdkLogger
import com.didi.sdk.foundation.push.SpiDepsApi
import com.didi.sdk.foundation.push.didi.DiPushCenter
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.didi.sdk.foundation.tools.NotificationUtil
import servicelocator.ServiceLocator

/**
 * @Description 将长连接的连接状态更新到通知栏进行展示
 */
class PushConnStateNotification {
    companion object {
        private const val TAG = "PushNotification -> "

        @JvmStatic
        val notificationId = PushConnStateNotification::class.java.hashCode()

        @JvmStatic
        fun cancelNotification() {
            NotificationUtil.cancel(notificationId)
        }
    }

    private val _provider: PushNotificationProvider by lazy {
        val provider = ServiceLocator.getRegistry(PushNotificationProvider::class.java)
            .service
        provider ?: DefaultPushNotificationProvider()
    }

    /**
     * Any code other than 1, 0 or -1 takes the connecting path, which may still end up showing
     * connected after its live check.
     */
    fun updateNotification(state: Int, pushConnService: Service) {
        // 1: 已连接, 0: 连接中, -1: 已断开
        when (state) {
            1 -> showConnected(pushConnService)
            0 -> showConnecting(pushConnService)
            -1 -> showDisconnected(pushConnService)
            else -> showConnecting(pushConnService)
        }
    }

    private fun showConnecting(service: Service) {
        var notification: Notification? = null
        // The live connection state overrides the requested one. A connected channel is sent to
        // showConnected, which checks the state again before showing anything.
        if (DiPushCenter.isConnected()) {
            //指导推送判断当前状态是否为connected
            showConnected(service)
        } else {
            notification = _provider.connectingNotification()
            // A null notification from the provider skips startForeground, but the offline
            // broadcast below is still sent.
            notification?.let {
                try {
                    startForegroundNotification(service, it, "showConnectingNotification")
                } catch (e: Exception) {
                    // The failure is tracked and logged here rather than thrown on, so the
                    // link-state broadcast after this block still runs.
                    ErrorTracker.getInstance().trackError("PushConnStateNotification", e)
                    SpiDepsApi.logError(TAG, "Failed to showConnectingNotification." + e.localizedMessage)
                }
            }

            sendLinkStateOffline()
        }
    }

    private fun showConnected(service: Service) {
        if (!DiPushCenter.isConnected()) {
            //指导推送判断当前状态是否为connected
            showConnecting(service)
        } else {
            val notification = _provider.connectedNotification()
            notification?.let {
                try {
                    startForegroundNotification(service, it, "showConnectedNotification")
                } catch (e: Exception) {
                    ErrorTracker.getInstance().trackError("PushConnStateNotification", e)
                    SpiDepsApi.logError(TAG, "Failed to showConnectedNotification." + e.localizedMessage)
                }
            }

            sendLinkStateOnline()
        }
    }

    private fun showDisconnected(service: Service) {
        // If the channel is actually connected, the connected notification is shown instead of the
        // offline one.
        if (DiPushCenter.isConnected()) {
            //指导推送判断当前状态是否为connected
            showConnected(service)
        } else {
            val notification = _provider.offlineNotification()
            notification?.let {
                try {
                    startForegroundNotification(service, it, "showDisconnectedNotification")
                } catch (e: Exception) {
                    ErrorTracker.getInstance().trackError("PushConnStateNotification", e)
                    SpiDepsApi.logError(TAG, "Failed to showDisconnectedNotification." + e.localizedMessage)
                }
            }

            // A disconnected state broadcasts the same offline link state as connecting; only the
            // notification text differs.
            sendLinkStateOffline()
        }
    }

    private fun startForegroundNotification(service: Service, notification: Notification, source: String) {
        SpiDepsApi.logInfo(TAG, "$source: startForeground")
        try {
            // On API 34 and above, the type-taking overload is used, with types built from the
            // permissions granted. DATA_SYNC is always included. For example, location and camera
            // granted without audio gives LOCATION or DATA_SYNC or CAMERA.
            if (Build.VERSION.SDK_INT >= 34) {
                //系统34以上版本不允许不支与类型后台直接startForeground，通过支持类型透传（替代）
                var serviceTypes = if (ContextCompat.checkSelfPermission(
                        service.application,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION or ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
                } else {
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
                }
                if (ContextCompat.checkSelfPermission(
                        service.application,
                        Manifest.permission.RECORD_AUDIO
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    serviceTypes = serviceTypes or ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE
                }
                if (ContextCompat.checkSelfPermission(
                        service.application,
                        Manifest.permission.CAMERA
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    serviceTypes = serviceTypes or ServiceInfo.FOREGROUND_SERVICE_TYPE_CAMERA
                }
                service.startForeground(notificationId, notification, serviceTypes)
            } else {
                service.startForeground(notificationId, notification)
            }
        } catch (e: Exception) {
            SdkLogger.getLogger().error(TAG, "$source: startForeground exception = $e")
            // Rethrown after logging so the calling show method's catch can report it to
            // ErrorTracker.
            throw e
        }
    }

    private fun sendLinkStateOnline() {
        BroadcastUtil.sendBroadcast("action_link_state_online")
    }

    /**
     *  二合一服务分进程灰度开关
     */
    private fun isProcessPerfEnabled() =
        ExperimentManager.getInstance().getSwitch("hhdriver_push_notification_process_perf", false).isOn

    private fun sendLinkStateOffline() {
        BroadcastUtil.sendBroadcast("action_link_state_offline")
    }
}
