/*
 * Supplies the foreground notifications for the push channel's connecting, connected and offline
 * states. Each method reads the server texts from PassPoint info and uses the matching text when
 * it is non-empty. Otherwise it uses a bundled string resource. Both paths call
 * NotificationUtil.buildNotification with false.
 */
package com.didi.sdk.foundation.push.didi.notification

import android.app.Notification
import passpoint.PassPoint
import passpoint.PassPointInfo
import com.didi.sdk.foundation.push.R
import com.didi.sdk.foundation.tools.NotificationUtil
import com.didi.sdk.tools.utils.TextUtil

/**
 * @Description 默认消息通道状态 provider
 */
open class DefaultPushNotificationProvider : PushNotificationProvider {

    override fun connectingNotification(): Notification? {
        val texts = getTexts()
        return if (!TextUtil.isEmpty(texts?.connectingText)) {
            NotificationUtil.buildNotification(texts!!.connectingText!!, false)
        } else {
            NotificationUtil.buildNotification(R.string.push_notification_connecting_content, false)
        }
    }

    override fun connectedNotification(): Notification? {
        val texts = getTexts()
        return if (!TextUtil.isEmpty(texts?.connectedText)) {
            NotificationUtil.buildNotification(texts!!.connectedText!!, false)
        } else {
            NotificationUtil.buildNotification(R.string.push_notification_connected_content, false)
        }
    }

    override fun offlineNotification(): Notification? {
        val texts = getTexts()
        return if (!TextUtil.isEmpty(texts?.offlineText)) {
            NotificationUtil.buildNotification(texts!!.offlineText!!, false)
        } else {
            NotificationUtil.buildNotification(R.string.push_notification_offline_content, false)
        }
    }

    /**
     * Returns null when the info, its detail or its texts are missing, which sends every caller to
     * its string-resource fallback.
     */
    private fun getTexts(): PassPointInfo.Texts? {
        val info = PassPoint.getInstance().info
        return info?.detail?.texts
    }
}
