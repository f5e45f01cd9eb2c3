/*
 * Stand-in for the key-report SDK's panel view model (no registry serves it). It reads the panel's
 * ShowParams, FixInfo and flags from the fragment arguments, loads the vote detail and the comment
 * configuration (with its comments) through KeyReportRpc, submits a picked comment, reports a vote,
 * and holds the bottom sheet whose expanded/collapsed state decides the vote view's visibility.
 */
package com.didi.sdk.keyreport.userexp.viewmodel

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.didi.sdk.keyreport.tools.ReportUtil
import com.didi.sdk.keyreport.ui.widge.VoteViewHolder
import com.didi.sdk.keyreport.ui.widge.popupdialog.PopupDialog
import com.didi.sdk.keyreport.ui.widge.popupdialog.PopupDialogHelper
import com.didi.sdk.keyreport.unity.fromserver.EventVoteDetail
import com.didi.sdk.keyreport.userexp.entry.ExpCommentConfig
import com.didi.sdk.keyreport.userexp.entry.ExpCommentEntry
import com.didi.sdk.keyreport.userexp.entry.ExpCommentResult
import com.didichuxing.foundation.rpc.RpcService
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.io.IOException
import params.FixInfo
import params.ShowParams

class UserEXPViewModel : ViewModel() {
    val commentConfig = MutableLiveData<ExpCommentConfig?>()
    val commentEntry = MutableLiveData<ExpCommentEntry?>()
    val voteDetail = MutableLiveData<EventVoteDetail?>()
    val voteVisibility = MutableLiveData<Int>()
    val closeSource = MutableLiveData<String>()
    private val groupId = MutableLiveData<String>()
    private val rpc = KeyReportRpc()
    private var showParams: ShowParams? = null
    private var fixInfo: FixInfo? = null
    private var fullscreen = false
    private var hideNavigation = false
    private var showType = 0
    private var firstParam: String? = null
    private var secondParam: String? = null
    private var reported = false
    private var behavior: BottomSheetBehavior<*>? = null

    class CommentParams(private val defaultKey: String) {
        fun defaultKey(): String = defaultKey
    }

    fun loadArguments(args: Bundle?) {
        showParams = args?.getSerializable(KEY_SHOW_PARAMS) as? ShowParams
        fixInfo = args?.getSerializable(KEY_FIX_INFO) as? FixInfo
        fullscreen = args?.getBoolean(KEY_FULLSCREEN) ?: false
        hideNavigation = args?.getBoolean(KEY_HIDE_NAVIGATION) ?: false
        showType = args?.getInt(KEY_SHOW_TYPE) ?: 0
    }

    fun showParams(): ShowParams? = showParams
    fun fixInfo(): FixInfo? = fixInfo
    fun isFullscreen() = fullscreen
    fun isHideNavigation() = hideNavigation
    fun showType() = showType
    fun extendData(): PopupDialog.ExtendData? = PopupDialogHelper.extendData
    fun popupListener(): PopupDialog.Listener? = PopupDialogHelper.popupListener
    fun dismissListener(): PopupDialog.OnDismissListener? = PopupDialogHelper.dismissListener
    fun getGroupIdLiveData(): LiveData<String> = groupId
    fun commentParams() = CommentParams("default")
    fun isReported() = reported

    fun setFirstParam(value: String?) {
        firstParam = value
    }

    fun setSecondParam(value: String?) {
        secondParam = value
    }

    fun commitParams(): HashMap<String, Any?> =
        hashMapOf("event_id" to showParams?.eventId, "group_id" to groupId.value)

    private fun requestParams(): HashMap<String, Any> = HashMap<String, Any>().apply {
        showParams?.eventId?.let { put("event_id", it) }
        firstParam?.let { put("first_param", it) }
        secondParam?.let { put("second_param", it) }
    }

    fun load() {
        rpc.fetchEventVoteDetail(requestParams(), object : RpcService.Callback<EventVoteDetail> {
            override fun onSuccess(t: EventVoteDetail?) {
                t?.groupId?.let { groupId.value = it }
                voteDetail.value = t
            }

            override fun onFailure(e: IOException?) {
                voteDetail.value = null
            }
        })
        rpc.fetchExpCommentConfig(requestParams(), object : RpcService.Callback<ExpCommentConfig> {
            override fun onSuccess(t: ExpCommentConfig?) {
                commentEntry.value = t?.entry()
                commentConfig.value = t
            }

            override fun onFailure(e: IOException?) {
                commentEntry.value = null
            }
        })
    }

    fun selectComment(comment: String) {
        val params = requestParams().apply { put("comment", comment) }
        rpc.submitExpComment(params, object : RpcService.Callback<ExpCommentResult> {
            override fun onSuccess(t: ExpCommentResult?) {
                reported = true
            }

            override fun onFailure(e: IOException?) {
            }
        })
    }

    fun bindVoteViews(holder: VoteViewHolder) {
        holder.voteLayout?.voteListener = { agree ->
            reported = true
            ReportUtil.reportVote(commitParams().apply { put("agree", agree) })
        }
    }

    fun setBottomSheetBehavior(sheet: BottomSheetBehavior<*>?) {
        behavior = sheet
    }

    fun bottomSheetBehavior(): BottomSheetBehavior<*>? = behavior

    fun setSheetState(state: Int) {
        behavior?.state = state
    }

    fun onExpanded() {
        voteVisibility.value = View.GONE
    }

    fun onCollapsed() {
        voteVisibility.value = View.VISIBLE
    }

    fun close(source: String) {
        closeSource.value = source
    }

    fun onDestroy() {
        behavior = null
    }

    companion object {
        const val KEY_SHOW_PARAMS = "PARAM_KEY_SHOW_PARAMS"
        const val KEY_FIX_INFO = "PARAM_KEY_FIX_INFO"
        const val KEY_FULLSCREEN = "PARAM_KEY_FULLSCREEN"
        const val KEY_HIDE_NAVIGATION = "PARAM_KEY_HIDE_NAVIGATION"
        const val KEY_SHOW_TYPE = "PARAM_KEY_SHOW_TYPE"
    }
}
