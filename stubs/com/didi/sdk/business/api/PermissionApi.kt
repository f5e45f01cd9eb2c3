/*
 * Stand-in for the maker's permission API (not served by any registry): the requester and handler
 * contracts that permission classes implement, their result callbacks, and the Permission they are
 * given (a group of Android permissions, with its description, an optional rationale and whether
 * the request is forced).
 */
package com.didi.sdk.business.api

import androidx.fragment.app.FragmentActivity

interface PermissionApi {

    class Permission @JvmOverloads constructor(
        private val permissions: Array<String>,
        @JvmField val desc: String? = null,
        @JvmField val rationale: String? = null,
        private val forced: Boolean = false
    ) {
        fun permissions(): Array<String> = permissions
        fun hasRationale(): Boolean = !rationale.isNullOrEmpty()
        fun isForced(): Boolean = forced
    }

    interface Callback {
        fun onGranted(permission: Permission)
        fun onDenied(permission: Permission)
    }

    interface Listener {
        fun onGranted(permission: Permission)
        fun onDenied(permission: Permission)
    }

    interface Requester {
        fun requestPermission(activity: FragmentActivity, permission: Permission, callback: Callback?): Int
    }

    interface Handler {
        fun handlePermission(activity: FragmentActivity?, permission: Permission, needPreHandle: Boolean, callback: Listener?)
        fun checkPermission(activity: FragmentActivity?, permission: Permission, needPreHandle: Boolean): Boolean
    }
}
