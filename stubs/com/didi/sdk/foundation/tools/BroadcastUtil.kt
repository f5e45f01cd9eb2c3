/*
 * Stand-in for the maker's in-app broadcast helper (not served by any registry): sends and
 * registers through androidx LocalBroadcastManager on the application context.
 */
package com.didi.sdk.foundation.tools

import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager

object BroadcastUtil {
    private val manager get() = LocalBroadcastManager.getInstance(AppContext.getContext())

    @JvmStatic
    fun sendBroadcast(intent: Intent): Boolean = manager.sendBroadcast(intent)

    @JvmStatic
    fun sendBroadcast(action: String): Boolean = sendBroadcast(Intent(action))

    @JvmStatic
    fun registerReceiver(receiver: BroadcastReceiver, action: String) =
        manager.registerReceiver(receiver, IntentFilter(action))
}
