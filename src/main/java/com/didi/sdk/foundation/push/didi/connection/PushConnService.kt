/*
 * Starts and stops the push link through TPushManager and runs a foreground service that mirrors
 * the link's connection responses in a notification; start and stop come in pairs, and release
 * clears the notification separately.
 */
package com.didi.sdk.foundation.push.didi.connection

import android.app.Service
import android.content.Intent
import android.os.IBinder
import androidx.core.content.ContextCompat
import com.didi.sdk.foundation.push.didi.DiPushCenter
import com.didi.sdk.foundation.push.didi.notification.PushConnStateNotification
import com.didi.sdk.foundation.tools.AppContext
import com.didi.sdk.tpush.IConnectionRspListener
import com.didi.sdk.tpush.contrl.TPushManager

/**
 * Keeps the long link: the companion opens, suspends, resumes and closes it, and this foreground
 * service shows its state (connecting, connected, offline) as its notification while push runs.
 */
class PushConnService : Service(), IConnectionRspListener {

    private val notification = PushConnStateNotification()

    override fun onCreate() {
        super.onCreate()
        // Paired with the removal in onDestroy, so the manager stops calling a destroyed service.
        TPushManager.getInstance().addConnectionListener(this)
        // Shown as connected when the link is already up.
        notification.updateNotification(0, this)
    }

    override fun onConnectionRsp(ret: Int) {
        // A return code of 0 maps to state 1, any other code to -1.
        notification.updateNotification(if (ret == 0) 1 else -1, this)
    }

    override fun onDestroy() {
        TPushManager.getInstance().removeConnectionListener(this)
        super.onDestroy()
    }

    /**
     * Not bindable; the service is only started.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        /**
         * Starts the service and opens the link; the connection callbacks first hear whether push
         * starts offline.
         */
        @JvmStatic
        fun start(isOffline: Boolean) {
            val context = AppContext.getContext()
            // Android then expects the service to call startForeground within a few seconds of
            // starting.
            ContextCompat.startForegroundService(context, Intent(context, PushConnService::class.java))
            // Notified before the link starts, so listeners know the offline flag before the first
            // connection response.
            DiPushCenter.notifyConnectionChanged(isOffline)
            TPushManager.getInstance().start()
        }

        /** The link's own return code, which suspends it, shows it offline. */
        @JvmStatic
        fun pause() = TPushManager.getInstance().stop()

        @JvmStatic
        fun resume() = TPushManager.getInstance().start()

        @JvmStatic
        fun stop() {
            // Link first, then the service, whose onDestroy then drops the connection listener.
            TPushManager.getInstance().stop()
            val context = AppContext.getContext()
            context.stopService(Intent(context, PushConnService::class.java))
        }

        /** Removes the link-state notification once the service no longer holds it. */
        @JvmStatic
        fun release() = PushConnStateNotification.cancelNotification()
    }
}
