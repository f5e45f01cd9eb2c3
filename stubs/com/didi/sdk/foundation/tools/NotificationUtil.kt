/*
 * Stand-in for the maker's notification helper (no registry serves it): builds a notification of
 * the app (its name as title, the given text) on one low-importance channel, with androidx
 * NotificationCompat, and cancels one through NotificationManagerCompat.
 */
package com.didi.sdk.foundation.tools

import android.app.Notification
import androidx.annotation.StringRes
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

object NotificationUtil {
    private const val CHANNEL_ID = "driver_sdk_default"

    @JvmStatic
    fun buildNotification(@StringRes text: Int, autoCancel: Boolean): Notification =
        buildNotification(AppContext.getContext().getString(text), autoCancel)

    @JvmStatic
    fun buildNotification(text: String, autoCancel: Boolean): Notification {
        val context = AppContext.getContext()
        val title = context.applicationInfo.loadLabel(context.packageManager)
        NotificationManagerCompat.from(context).createNotificationChannel(
            NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_LOW).setName(title).build()
        )
        return NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_notify_sync)
            .setContentTitle(title)
            .setContentText(text)
            .setAutoCancel(autoCancel)
            .setOngoing(!autoCancel)
            .build()
    }

    @JvmStatic
    fun cancel(id: Int) = NotificationManagerCompat.from(AppContext.getContext()).cancel(id)
}
