/*
 * Persists a flag per permission group in a private preferences file: track sets it, isTipsShown
 * reads it, and showTips only shows a toast.
 */
package com.didi.sdk.foundation.permission

import android.app.Activity
import android.content.Context
import android.util.Log
import android.widget.Toast
import com.didi.sdk.business.api.BusinessEnvironment
import com.didi.sdk.business.api.PermissionApi.Permission

/**
 * Remembers, across launches, the permission groups whose tips the user has already been through
 * and turned down (track), so a requester asks for a non-forced one only once, and shows a group's
 * description as a hint.
 */
object PermissionTipsHelper {

    private const val TAG = "PermissionTips"

    private fun prefs() = BusinessEnvironment.getInstance().appContext
        .getSharedPreferences("permission_tips", Context.MODE_PRIVATE)

    /**
     * Sorted so member order does not matter: [CAMERA, ACCESS_FINE_LOCATION] and its reverse both
     * key as android.permission.ACCESS_FINE_LOCATION,android.permission.CAMERA.
     */
    private fun key(permission: Permission) = permission.permissions().sorted().joinToString(",")

    /**
     * False until track has run for this group, also across launches.
     */
    @JvmStatic
    fun isTipsShown(permission: Permission): Boolean = prefs().getBoolean(key(permission), false)

    /** Logs a denial and marks the group's tips as shown. */
    @JvmStatic
    fun track(permission: Permission) {
        Log.i(TAG, "permission denied: ${key(permission)}")
        // apply writes asynchronously; a read right after already sees true from memory.
        prefs().edit().putBoolean(key(permission), true).apply()
    }

    @JvmStatic
    fun showTips(activity: Activity, desc: String?) {
        if (!desc.isNullOrEmpty()) Toast.makeText(activity, desc, Toast.LENGTH_LONG).show()
    }
}
