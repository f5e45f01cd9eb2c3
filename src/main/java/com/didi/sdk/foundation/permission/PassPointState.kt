/*
 * Checks and requests permission groups; showRationale's confirm leads to requestPermission, which
 * registers a one-shot launcher and reports granted or denied to the callback.
 */
package com.didi.sdk.foundation.permission

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.BusinessEnvironment
import com.didi.sdk.business.api.DialogManager
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo
import com.didi.sdk.business.api.PermissionApi.Callback
import com.didi.sdk.business.api.PermissionApi.Permission
import java.util.concurrent.atomic.AtomicInteger

/**
 * Runtime-permission checks and requests for the requesters built on AbsPermission. A group counts
 * as granted only when every permission in it is.
 */
object PassPointState {

    /**
     * Counter giving each registration a distinct key, so overlapping requests do not collide in
     * the activity's result registry.
     */
    private val requestKeys = AtomicInteger()

    @JvmStatic
    fun isGranted(context: Context?, permissions: Array<String>): Boolean {
        val ctx = context ?: BusinessEnvironment.getInstance().appContext
        // An empty permissions array counts as granted, since all() over no elements is true.
        return permissions.all { ContextCompat.checkSelfPermission(ctx, it) == PackageManager.PERMISSION_GRANTED }
    }

    /**
     * False both before the first request and after the user blocked further prompts.
     */
    @JvmStatic
    fun shouldShowRationale(activity: Activity, permission: String): Boolean =
        ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)

    /** Asks the system for the group; the callback hears once, when the user has answered. */
    @JvmStatic
    fun requestPermission(activity: FragmentActivity, permission: Permission, callback: Callback) {
        // Declared first so the result lambda can reach the launcher and unregister it.
        var launcher: ActivityResultLauncher<Array<String>>? = null
        // This register overload takes no lifecycle owner: it may run at any time but stays
        // registered until unregister is called.
        launcher = activity.activityResultRegistry.register(
            "permission#" + requestKeys.incrementAndGet(),
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher?.unregister()
            // An empty result, as when the request is cancelled, counts as denied; a single false
            // among the answers also denies.
            if (result.isNotEmpty() && result.values.all { it }) {
                callback.onGranted(permission)
            } else {
                callback.onDenied(permission)
            }
        }
        launcher.launch(permission.permissions())
    }

    /** Shows the group's rationale; going on asks the system, closing it denies. */
    @JvmStatic
    fun showRationale(activity: FragmentActivity, permission: Permission, callback: Callback?) {
        val info = DialogInfo.Builder()
            .setTitle(permission.desc)
            .setContent(permission.rationale)
            .addButton(DialogInfo.DialogButtonInfo.Builder().setText(activity.getString(R.string.cancel)).setType(2).build())
            .addButton(DialogInfo.DialogButtonInfo.Builder().setText(activity.getString(R.string.confirm)).setType(1).setHighlight(true).build())
            .build()
        // Button type 1 is confirm; any other type, including cancel (2), denies.
        DialogManager.getInstance().showDialog(activity, info) { type, _, _ ->
            if (type != 1) {
                callback?.onDenied(permission)
            } else if (callback != null) {
                // With a null callback, confirming neither asks nor reports.
                requestPermission(activity, permission, callback)
            }
        }
    }
}
