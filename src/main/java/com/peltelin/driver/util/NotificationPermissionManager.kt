/*
 * Asks for the notification permission on Android 13 and later, when business config is enabled
 * and notifications are off. It does not ask again within 30 days of a denial. The denial time is
 * kept in preference storage through notificationTime. The denied callback writes it, and
 * checkNotificationPermission reads it before deciding whether to request.
 */
package com.peltelin.driver.util

import android.os.Build
import com.didi.sdk.business.api.BusinessConfig
import com.didi.sdk.business.api.PermissionContract
import com.didi.sdk.business.api.PermissionServiceProvider
import com.didi.sdk.business.api.PreferenceManagerProvider
import com.didi.sdk.business.api.SdkLogger
import com.didi.sdk.foundation.tools.NotificationUtils

object NotificationPermissionManager {

    const val TAG = "MainPermissionManager -> "
    private const val KEY_TIME_NOTIFICATION = "notification_local_time"
    /**
     * Thirty days in milliseconds: 30*24*60*60*1000 = 2,592,000,000.
     */
    private const val EXPIRED_DURATION_NOTIFICATION = 30L * 24 * 60 * 60 * 1000

    private val permissionStorage = PreferenceManagerProvider.getInstance()
        .getStorage("permission_storage_control")

    // Time of the last denial of the notification permission
    private var notificationTime : Long
        get() = permissionStorage.getLong(KEY_TIME_NOTIFICATION, 0)
        set(value) {
            // The value is persisted, so the 30-day wait survives app restarts.
            permissionStorage.putLong(KEY_TIME_NOTIFICATION, value)
        }

    @JvmStatic
    fun checkNotificationPermission() {
        // TIRAMISU is API 33. Earlier versions have no runtime notification permission, so there
        // is nothing to request.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return
        }
        if (!BusinessConfig.getInstance().isEnabled()) {
            return
        }
        if (NotificationUtils.isNotificationEnabled()) {
            return
        }
        val currentTime = System.currentTimeMillis()
        val lastDenyTime = notificationTime
        // A stored 0 means no denial was recorded, so the request goes ahead. For a denial 10 days
        // ago, 864,000,000 < 2,592,000,000, so the method returns without asking.
        if(lastDenyTime > 0 && (currentTime - lastDenyTime < EXPIRED_DURATION_NOTIFICATION)){
            return
        }

        PermissionServiceProvider.getInstance().requestPermission(
            PermissionServiceProvider.getInstance().getRequestFactory().createNotificationRequest(),
            object : PermissionContract.Callback {

                override fun onPermissionGranted(ticket: PermissionContract.Result?) {
                    SdkLogger.getLogger().info(TAG,"notification permission：onPermissionGranted")
                }

                override fun onPermissionDenied(ticket: PermissionContract.Result?) {
                    // Only a denial updates the stored time. A grant leaves any earlier value in
                    // place.
                    notificationTime = System.currentTimeMillis()
                    SdkLogger.getLogger().info(TAG,"notification permission：onPermissionDenied")
                }
            })
    }

}
