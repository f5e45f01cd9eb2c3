/*
 * Provides a base for permission flows that both request permissions and check or handle their
 * state, leaving what happens on grant or denial to subclass hooks. requestPermission reads the
 * grant state from PassPointState and returns early with a denial when a rationale applies or when
 * tips were already shown for a non-forced permission. Otherwise it runs prepareRequest and then
 * the PassPointState request, and hides the tips card on each outcome. The tips card is one view
 * with id permissionTips on the activity's decor view: showPermissionTips fills it and hideTips
 * sets it GONE. checkPermission and handlePermission pass a null callback to the hooks.
 */
package com.didi.sdk.foundation.permission.model

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.BusinessEnvironment
import com.didi.sdk.business.api.DialogManager
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo
import com.didi.sdk.business.api.ExperimentCenter
import com.didi.sdk.business.api.PermissionApi
import com.didi.sdk.business.api.PermissionApi.Callback
import com.didi.sdk.business.api.PermissionApi.Listener
import com.didi.sdk.business.api.PermissionApi.Permission
import com.didi.sdk.foundation.permission.PassPointState
import com.didi.sdk.foundation.permission.PermissionTipsHelper
import com.didi.sdk.foundation.permission.R
import com.didi.sdk.tools.widgets.KfTextView

abstract class AbsPermission : PermissionApi.Requester, PermissionApi.Handler {

    /**
     * Buttons are added only for non-null labels: the negative one gets type 2 and the positive
     * one gets type 1, highlighted. The return value is whatever DialogManager gives back.
     */
    open fun showDialog(
        activity: FragmentActivity,
        title: String? = null,
        content: String? = null,
        negativeBtn: String? = null,
        negativeClick: Runnable? = null,
        positiveBtn: String? = null,
        positiveClick: Runnable? = null,
        pageShowEvent: DialogInfo.TrackEvent? = null
    ): DialogFragment? {
        val infoBuilder = DialogInfo.Builder()
            .setTitle(title)
            .setContent(content)
            .setTrackEvent(pageShowEvent)
        // The negative button is added before the positive one, so it comes first in the button
        // list.
        if (negativeBtn != null) {
            infoBuilder.addButton(
                DialogInfo.DialogButtonInfo.Builder().setText(negativeBtn)
                    .setType(2)
                    .build()
            )
        }

        // add positive button
        if (positiveBtn != null) {
            infoBuilder.addButton(
                DialogInfo.DialogButtonInfo.Builder().setText(positiveBtn)
                    .setType(1)
                    .setHighlight(true)
                    .build()
            )
        }

        return DialogManager.getInstance().showDialog(
            activity, infoBuilder.build()
        ) { btn, _, _ ->
            // button type 1 is the positive button, anything else counts as negative
            if (btn == 1) positiveClick?.run() else negativeClick?.run()
        }
    }

    fun showPermissionTips(activity: FragmentActivity, title: String, content: String) {
        // If the decor view is not a FrameLayout, no tips card is shown.
        val parent = activity.window.decorView as? FrameLayout ?: return
        val layoutId = if (isNewTipsStyle()) {
            R.layout.hh_layout_permission_tips_card
        } else {
            R.layout.kf_layout_permission_tips_card
        }
        // Looking the card up first means repeated calls update the existing card instead of
        // inflating another one.
        val view = parent.findViewById<View>(R.id.permissionTips)
            ?: LayoutInflater.from(activity).inflate(layoutId, parent, true)
        view.findViewById<KfTextView>(R.id.permissionTipsTitleView).text = title
        view.findViewById<KfTextView>(R.id.permissionTipsContentView).text = content
        view.visibility = View.VISIBLE
    }

    private fun shouldShowRationale(activity: FragmentActivity, permission: Permission): Boolean {
        // The result is true as soon as any one of the underlying permission strings needs a
        // rationale.
        return permission.permissions().any { PassPointState.shouldShowRationale(activity, it) }
    }

    fun requestWithRationale(
        activity: FragmentActivity,
        permission: Permission,
        callback: Callback?
    ) {
        // The rationale is shown only for permissions that have one, but the tips are shown in
        // every case.
        if (permission.hasRationale()) {
            PassPointState.showRationale(activity, permission, callback)
        }
        PermissionTipsHelper.showTips(activity, permission.desc)
    }

    private fun isNewTipsStyle(): Boolean {
        val config = ExperimentCenter.getInstance().getTipsConfig()
        // The hh layout is the default: with no config or any style other than 1 it is chosen,
        // while style 1 selects the kf layout.
        return config == null || config.style != 1
    }

    override fun handlePermission(
        activity: FragmentActivity?,
        permission: Permission,
        needPreHandle: Boolean,
        callback: Listener?
    ) {
        val isGranted = PassPointState.isGranted(null, permission.permissions())
        if (needPreHandle) {
            // With pre-handling on and no usable activity, the method returns without calling any
            // hook or the listener.
            val resolvedActivity = resolveActivity(activity) ?: return
            // In the pre-handle path the listener is never notified, and only the subclass hooks
            // run.
            if (isGranted) {
                onGranted(resolvedActivity, null, permission)
            } else {
                onDenied(
                    resolvedActivity,
                    null,
                    permission
                )
            }
        } else {
            // Without pre-handling, only the listener is told the result and no subclass hook
            // runs.
            if (isGranted) {
                callback?.onGranted(permission)
            } else {
                callback?.onDenied(permission)
            }
        }
    }

    private fun resolveActivity(activity: FragmentActivity?): FragmentActivity? {
        // A top activity that is not a FragmentActivity resolves to null.
        return activity ?: (BusinessEnvironment.getInstance().topActivity() as? FragmentActivity)
    }

    abstract fun prepareRequest(activity: FragmentActivity, permission: Permission)
    /**
     * The callback is null when these hooks are reached from checkPermission or handlePermission.
     */
    abstract fun onGranted(activity: FragmentActivity, callback: Callback?, permission: Permission)
    abstract fun onDenied(activity: FragmentActivity, callback: Callback?, permission: Permission)

    override fun requestPermission(
        activity: FragmentActivity,
        permission: Permission,
        callback: Callback?
    ): Int {
        val isGranted = PassPointState.isGranted(null, permission.permissions())
        // 0 is returned only here, when the permission was already granted at the time of the
        // call.
        if (isGranted) {
            onGranted(activity, callback, permission)
            return 0
        }
        // When a rationale applies, the request is denied and tracked at once, without asking the
        // system.
        if (shouldShowRationale(activity, permission)) {
            onDenied(activity, callback, permission)
            PermissionTipsHelper.track(permission)
            return -1
        }

        // A non-forced permission whose tips were already shown is denied instead of asked again,
        // while forced permissions still go on to the request.
        if (!permission.isForced() && PermissionTipsHelper.isTipsShown(permission)) {
            onDenied(activity, callback, permission)
            PermissionTipsHelper.track(permission)
            return -1
        }

        try {
            // prepareRequest runs before the system request, and an exception from either call is
            // caught below.
            prepareRequest(activity, permission)
            PassPointState.requestPermission(activity, permission, object : Callback {

                override fun onDenied(permission: Permission) {
                    hideTips(activity)
                    // Tracking happens only on denial, never on grant.
                    PermissionTipsHelper.track(permission)
                    this@AbsPermission.onDenied(
                        activity,
                        callback,
                        permission
                    )
                }

                override fun onGranted(permission: Permission) {
                    hideTips(activity)
                    this@AbsPermission.onGranted(activity, callback, permission)
                }
            })
        } catch (e: Exception) {
            // On failure the tips card is hidden and the subclass is told the permission was
            // denied.
            e.printStackTrace()
            hideTips(activity)
            onDenied(activity, callback, permission)
        }
        // -1 is also returned when the request was started and its result arrives later through
        // the callback.
        return -1
    }

    fun hideTips(activity: FragmentActivity) {
        val parent = activity.window.decorView as? FrameLayout ?: return
        // If no card was ever inflated, the lookup is null and nothing changes.
        parent.findViewById<View>(R.id.permissionTips)?.visibility = View.GONE
    }

    override fun checkPermission(
        activity: FragmentActivity?,
        permission: Permission,
        needPreHandle: Boolean
    ): Boolean {
        val isGranted = PassPointState.isGranted(null, permission.permissions())
        if (needPreHandle) {
            // Without an activity the grant state is still returned, but no hook runs.
            val resolvedActivity = resolveActivity(activity) ?: return isGranted
            if (isGranted) {
                onGranted(resolvedActivity, null, permission)
            } else {
                onDenied(resolvedActivity, null, permission)
            }
        }
        return isGranted
    }
}
