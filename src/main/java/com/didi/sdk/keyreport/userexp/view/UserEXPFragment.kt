/*
 * Hosts a bottom-sheet user-experience panel in a fragment and implements PopupDialog so callers
 * can show it, ask whether it is open and dismiss it. On creation it loads the arguments into a
 * fragment-scoped UserEXPViewModel and observes its LiveData, forwarding vote detail, comment
 * entry, comment config, group id, vote visibility and close requests to the UserEXPContainer or
 * the vote layout. Once the view exists, init binds the container and vote views to the view
 * model, calls load, applies day or night styling and shows the panel. The quick-comment button,
 * back arrow and back key then collapse the sheet or dismiss it, and dismissal pops the back stack
 * and notifies the dismiss listener.
 */
package com.didi.sdk.keyreport.userexp.view

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.airbnb.lottie.LottieAnimationView
import com.didi.sdk.keyreport.R
import com.didi.sdk.keyreport.tools.CommonUtil
import com.didi.sdk.keyreport.tools.ReportUtil
import com.didi.sdk.keyreport.ui.widge.UglyToast
import com.didi.sdk.keyreport.ui.widge.VoteViewHolder
import com.didi.sdk.keyreport.ui.widge.VoteViewLayout
import com.didi.sdk.keyreport.ui.widge.VoteViewLottieLayout
import com.didi.sdk.keyreport.ui.widge.popupdialog.PopupDialog
import com.didi.sdk.keyreport.ui.widge.popupdialog.PopupDialogHelper
import com.didi.sdk.keyreport.unity.fromserver.EventVoteDetail
import com.didi.sdk.keyreport.userexp.entry.ExpCommentConfig
import com.didi.sdk.keyreport.userexp.entry.ExpCommentEntry
import com.didi.sdk.keyreport.userexp.viewmodel.CommonViewModel
import com.didi.sdk.keyreport.userexp.viewmodel.UserEXPViewModel
import com.didi.sdk.keyreport.userexp.widget.QuickUpdateView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import log.Logger
import params.ShowParams

/**
 * User experience fragment shown as a popup panel.
 */
class UserEXPFragment : Fragment(), PopupDialog {

    /**
     * Bound in init from the inflated layout and null before onViewCreated, so every call through
     * it is null-safe.
     */
    private var panelContainer: UserEXPContainer? = null
    /**
     * Set true in onCreate and false in onDetach. isOpen reports it, and dismissDialog, onPause
     * and onResume only act on the container while it is true.
     */
    private var isFragmentOpen: Boolean = false
    private var quickUpdateView: QuickUpdateView? = null
    /**
     * Kept in step with the view model's group id LiveData and left public for other code to read.
     */
    var groupId: String? = ""

    /**
     * Scoped to this fragment, so each fragment instance has its own panel state.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this).get(UserEXPViewModel::class.java)
    }

    /**
     * Scoped to the host activity, so other fragments of that activity share it; the cast requires
     * the fragment to be attached to a FragmentActivity.
     */
    private val commonViewModel by lazy {
        ViewModelProviders.of(activity as FragmentActivity).get(CommonViewModel::class.java)
    }


    /**
     * Uses requireView, so it may only run once the view exists, as it does from init. The title
     * is bold in both modes, and the mode is passed on to the container at the end.
     */
    private fun applyNightMode(isNightMode: Boolean) {
        requireView().findViewById<TextView>(R.id.tv_user_exp_title).paint.isFakeBoldText = true
        if (isNightMode) {
            // Takes effect only when quick comments are supported (see setCommitLayoutBackground).
            setCommitLayoutBackground((Color.parseColor("#091421")))
            requireView().findViewById<View>(R.id.line_user_exp_line)
                .setBackgroundColor(Color.parseColor("#0D1C2E"))
            requireView().findViewById<TextView>(R.id.tv_commit_tv)
                .setBackgroundResource(R.drawable.report_exp_quick_update_btn_shape_night)
            requireView().findViewById<VoteViewLayout>(R.id.report_vote_layout)
                .setBackgroundColor(Color.parseColor("#091421"))
            view?.findViewById<RelativeLayout>(R.id.title_bar)
                ?.setBackgroundResource(R.drawable.driver_report_use_exp_title_bar_bg_night)
            view?.findViewById<TextView>(R.id.tv_user_exp_title)?.setTextColor(Color.parseColor("#AEB6BE"))
            view?.findViewById<ImageView>(R.id.iv_user_exp_back)
                ?.setImageResource(R.drawable.report_user_exp_back_night)

        } else {
            setCommitLayoutBackground((Color.WHITE))
            requireView().findViewById<View>(R.id.line_user_exp_line)
                .setBackgroundColor(Color.parseColor("#EBEBEB"))
            requireView().findViewById<TextView>(R.id.tv_commit_tv)
                .setBackgroundResource(R.drawable.report_exp_quick_update_btn_shape)
            requireView().findViewById<VoteViewLayout>(R.id.report_vote_layout)
                .setBackgroundColor(Color.WHITE)
            view?.findViewById<RelativeLayout>(R.id.title_bar)
                ?.setBackgroundResource(R.drawable.driver_report_use_exp_title_bar_bg)
            view?.findViewById<TextView>(R.id.tv_user_exp_title)?.setTextColor(Color.parseColor(
                "#333333"))
            view?.findViewById<ImageView>(R.id.iv_user_exp_back)?.setImageResource(R.drawable.report_user_exp_back)
        }
        panelContainer?.setDayNightMode(isNightMode)
    }

    /**
     * Leaves the commit layout untouched unless the show params support quick comments.
     */
    private fun setCommitLayoutVisibility(visibility: Int) {
        if (isQuickCommentSupported()) {
            requireView().findViewById<FrameLayout>(R.id.fl_commit_layout).visibility = visibility
        }
    }


    override fun isAutoShow(): Boolean {
        // False when no show params have been loaded.
        return viewModel.showParams()?.isAutoShow ?: false
    }

    override fun getPopupListener(): PopupDialog.Listener? {
        return viewModel.popupListener()
    }

    override fun show(params: ShowParams?,
                      fullscreen: Boolean,
                      isHideNavigation: Boolean,
                      showType: Int,
                      extendData: PopupDialog.ExtendData?) {
        // Adds this fragment's vote layout to the caller's values; nothing happens before init has
        // bound the container.
        panelContainer?.show(params,
            fullscreen,
            isHideNavigation,
            showType,
            extendData,
            view?.findViewById<VoteViewLayout>(R.id.report_vote_layout)
        )
    }

    /**
     * Called from onCreate with the fragment as lifecycle owner, so values are only delivered
     * while the fragment is at least started, and the observers are removed on destroy.
     */
    private fun observeViewModels() {
        observeCloseSource()
        observeVoteDetail()
        observeCommentEntry()
        observeCommentConfig()
        observeGroupId()
        observeVisibility()
    }

    private fun observeGroupId() {
        viewModel.getGroupIdLiveData().observe(this, Observer {
            groupId = it
        })

    }
    private fun observeCommentConfig() {
        viewModel.commentConfig.observe(
            this,
            Observer {
                onCommentConfigChanged(it)
            })
    }

    private fun onCommentConfigChanged(config: ExpCommentConfig?) {
        // A null config is ignored.
        config ?: return
        quickUpdateView?.apply {
            // When no text is found for the show params' type, the comment params' default key is
            // used instead of the config's key.
            val item =
                textFor(CommonUtil.parseInt(viewModel.showParams()?.type.toString()))
            quickUpdateView?.setCommentItem(
                if (TextUtils.isEmpty(item)) viewModel.commentParams().defaultKey() else config.key(),
                item
            )
        }
    }


    private fun observeCommentEntry() {
        viewModel.commentEntry.observe(
            this,
            Observer {
                onCommentEntryChanged(it)
            })
    }

    /**
     * A null entry clears the container's comments; otherwise the entry is shown together with its
     * barrages.
     */
    private fun onCommentEntryChanged(entry: ExpCommentEntry?) {
        if (entry == null) {
            panelContainer?.clearComments()
        } else {
            panelContainer?.showComments(entry, entry.barrages())
        }
    }

    private fun observeVoteDetail() {
        viewModel.voteDetail.observe(
            this,
            Observer {
                onVoteDetailChanged(it)
            })
    }

    /**
     * A null detail clears the vote and hides the vote layout. A present detail is shown, and the
     * panel peek height is then recomputed from the vote layout.
     */
    private fun onVoteDetailChanged(detail: EventVoteDetail?) {
        if (detail == null) {
            panelContainer?.clearVote()
            requireView().findViewById<VoteViewLayout>(R.id.report_vote_layout).visibility = View.GONE
        } else {
            panelContainer?.showVote(detail)
            updatePanelPeekHeight()
        }

    }

    private fun observeVisibility() {
        // GONE makes the auto-close button INVISIBLE, so it keeps its space, and hides the barrage
        // view. Any other value collapses the container on a later pass of its message queue. It
        // shows auto-close only when isAutoClose is true, and barrages only when the current entry
        // has some.
        viewModel.voteVisibility.observe(this) {
            if (it == View.GONE) {
                panelContainer?.setAutoCloseBtnVisibility(View.INVISIBLE)
                panelContainer?.setBarrageViewVisibility(View.GONE)
            } else {
                panelContainer?.post { panelContainer?.collapse() }
                if (viewModel.showParams()?.isAutoClose == true) {
                    panelContainer?.setAutoCloseBtnVisibility(View.VISIBLE)
                }
                if (viewModel.commentEntry.value?.barrages()?.isNotEmpty() == true) {
                    panelContainer?.setBarrageViewVisibility(View.VISIBLE)
                }
            }
            // The vote layout follows the emitted visibility only while a vote detail is held.
            if (viewModel.voteDetail.value != null) {
                requireView().findViewById<VoteViewLayout>(R.id.report_vote_layout).visibility = it
            }
        }
    }

    private fun observeCloseSource() {
        // Each emitted source string closes the panel through closeDialog.
        viewModel.closeSource.observe(
            this,
            Observer { closeDialog(it) })
    }

    override fun isOpen(): Boolean {
        return isFragmentOpen
    }

    override fun dismissContent() {
        panelContainer?.dismiss()
    }

    /**
     * Called from onViewCreated with the root view, so v and requireView() are the same view here.
     * The container and vote views are bound before load runs, and show runs after night mode is
     * applied.
     */
    private fun init(v: View) {
        panelContainer = v.findViewById(R.id.user_participation_container)
        panelContainer?.bind(
            viewModel,
            requireView().findViewById<RelativeLayout>(R.id.title_bar),
            requireView().findViewById<FrameLayout>(R.id.fl_commit_layout)
        )
        quickUpdateView = QuickUpdateView(activity)
        // Every click sends the item's text to the view model (empty when the item is not a
        // TextView), resets the menu and hides both animations. Then "boast" plays the boast
        // animation, "help" plays none and any other type plays the update animation.
        quickUpdateView?.setItemClickListener { itemView, _ ->
            val comment = if (itemView is TextView) {
                itemView.text.toString()
            } else ""
            viewModel.selectComment(comment)
            quickUpdateView?.reset()
            // Each item view must carry a String tag under fl_item_type, or this cast throws.
            val reportType: String = itemView.getTag(R.id.fl_item_type) as String
            requireView().findViewById<LottieAnimationView>(R.id.fl_commit_update_lav).visibility =
                View.INVISIBLE
            requireView().findViewById<LottieAnimationView>(R.id.fl_commit_boast_lav).visibility =
                View.INVISIBLE
            if ("help" != reportType) {
                when {
                    "boast" == reportType -> { //赞美播放动画
                        requireView().findViewById<LottieAnimationView>(R.id.fl_commit_boast_lav).visibility =
                            View.VISIBLE
                        requireView().findViewById<LottieAnimationView>(R.id.fl_commit_boast_lav)
                            .playAnimation()
                    }
                    else -> {
                        requireView().findViewById<LottieAnimationView>(R.id.fl_commit_update_lav).visibility =
                            View.VISIBLE
                        requireView().findViewById<LottieAnimationView>(R.id.fl_commit_update_lav)
                            .playAnimation()
                    }
                }
            }
        }
        viewModel.bindVoteViews(
            VoteViewHolder(
                v,
                view?.findViewById<VoteViewLayout>(R.id.report_vote_layout),
                view?.findViewById<VoteViewLottieLayout>(R.id.report_vote_lottie_layout)
            )
        )
        viewModel.load()

        // Without fixInfo, the layout keeps its inflated day styling and the global night flag is
        // left alone.
        viewModel.fixInfo()?.let {
            requireView().findViewById<VoteViewLayout>(R.id.report_vote_layout).setNightMode(it.isNightMode())
            applyNightMode(it.isNightMode())
            panelContainer?.refresh()
            CommonUtil.setNightMode(it.isNightMode())
        }
        Logger.log(
            TAG,
            "params of BottomPopupWindowDialog : eventVoteParams: %s, fixInfo:%s",
            viewModel.showParams().toString(),
            viewModel.fixInfo().toString()
        )
        show(viewModel.showParams(),
            viewModel.isFullscreen(),
            viewModel.isHideNavigation(),
            viewModel.showType(),
            viewModel.extendData())
        //update statue commit
        if (isQuickCommentSupported()) {
            // A reported speed above 20 only shows a toast. A null speed, which includes having no
            // speed listener, opens the quick update menu and reports a commit with function_type
            // "3".
            requireView().findViewById<FrameLayout>(R.id.fl_commit_layout).setOnClickListener {
                val speed =
                    viewModel.extendData()?.updateSpeedListener?.currentSpeed()
                if (speed != null && speed > 20) {
                    UglyToast.show(context, "当前车速较快，请勿分心驾驶", true)
                    return@setOnClickListener
                }
                quickUpdateView?.show()
                val params = viewModel.commitParams().apply {
                    put("function_type", "3")
                }
                ReportUtil.reportCommit(params)
            }
        }

        requireView().findViewById<ImageView>(R.id.iv_user_exp_back)
            .setOnClickListener {
                // Posted so the collapse runs after the click has been handled. The sheet state is
                // recorded as collapsed together with the container.
                it.post {
                    quickUpdateView?.reset()
                    panelContainer?.collapse()
                    viewModel.setSheetState(BottomSheetBehavior.STATE_COLLAPSED)
                }
            }


    }


    override fun dismissDialog(isAnimate: Boolean) {
        // The global show flag is cleared and comments are hidden on every call, even when the
        // panel is not open.
        PopupDialogHelper.sEventDialogShow = false
        panelContainer?.hideComments()
        if (isFragmentOpen) {
            // Nothing more happens without show params. The dismiss listener receives the event id
            // even when the activity has already finished, but popping and the close report are
            // skipped in that case.
            viewModel.showParams()?.let {
                if (!CommonUtil.isActivityFinished(activity)) {
                    dismissPopup()
                    // The close report is skipped when the view model says a report was already
                    // made.
                    if (!viewModel.isReported()) {
                        ReportUtil.reportClose(it.omageAttrs)
                    }
                }
                viewModel.dismissListener()?.onDismiss(it.eventId)
            }
        }
    }

    /**
     * Hides the vote layout first, then pops this fragment off the activity's back stack.
     */
    private fun dismissPopup() {
        requireView().findViewById<VoteViewLayout>(R.id.report_vote_layout).visibility = View.GONE
        // Popping is skipped once state is saved, because the fragment manager rejects back-stack
        // changes after that point.
        if (!isStateSaved) {
            activity?.supportFragmentManager?.popBackStack()
        }
        quickUpdateView?.reset()
    }

    fun closeDialog(source: String) {
        // The source names what closed the panel, e.g. "onTouch" from a touch outside.
        Logger.log("ONE_KEY_REPORT_BAMAI", "close dialog by $source")
        dismissDialog(true)
    }


    private fun isQuickCommentSupported(): Boolean {
        return viewModel.showParams()?.isSupportQuickComment ?: false
    }

    private fun setCommitLayoutBackground(color: Int) {
        if (isQuickCommentSupported()) {
            requireView().findViewById<FrameLayout>(R.id.fl_commit_layout).setBackgroundColor(color)
        }
    }

    /**
     * The getter builds a new listener on each read; setupRootFocus reads it once.
     */
    private val keyListener: View.OnKeyListener get() = View.OnKeyListener { _, keyCode, event ->
        Logger.log(TAG, "getOnKeyListener onKey() keyCode=$keyCode,event=$event")
        if (keyCode == KeyEvent.KEYCODE_BACK && event != null) {
            // On back-key release, an expanded sheet is collapsed and the event is consumed.
            // Otherwise the panel is dismissed and false is returned, so the back event keeps
            // propagating. Key-down and other keys are never consumed.
            if (event.action == KeyEvent.ACTION_UP) {
                val state = viewModel.bottomSheetBehavior()?.state
                val isPartScreen = state == BottomSheetBehavior.STATE_EXPANDED
                if (isPartScreen) {
                    Logger.log(TAG, "resetStatue " + "BottomSheetBehavior.STATE_COLLAPSED")
                    viewModel.setSheetState(BottomSheetBehavior.STATE_COLLAPSED)
                    panelContainer?.collapse()
                    quickUpdateView?.reset()
                    true
                } else {
                    dismissDialog(true)
                    false
                }
            } else {
                false
            }
        } else {
            false
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // The open flag and arguments are in place before observers are registered.
        isFragmentOpen = true
        viewModel.loadArguments(arguments)
        observeViewModels()
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.report_fragment_user_exp,
            container,
            false)
    }

    override fun onDestroy() {
        // The menu is reset before super, and both view models are cleaned up after it.
        quickUpdateView?.reset()
        super.onDestroy()
        viewModel.onDestroy()
        commonViewModel.onDestroy()
    }

    override fun onDetach() {
        super.onDetach()
        isFragmentOpen = false
    }

    override fun onPause() {
        if (isOpen()) {
            // Container playback is paused only while the fragment counts as open.
            panelContainer?.pause()
        }
        super.onPause()
    }


    override fun onResume() {
        if (isOpen()) {
            panelContainer?.resume()
        }
        quickUpdateView?.reset()
        // On resume, the view model is told the current sheet state. The vote layout is shown
        // again only when the container is collapsed and a vote detail is held.
        if (viewModel.bottomSheetBehavior()?.state == BottomSheetBehavior.STATE_EXPANDED) {
            viewModel.onExpanded()
            Logger.log(TAG, "onResume " + "BottomSheetBehavior.STATE_EXPANDED")
        } else {
            if (panelContainer?.isExpanded() == false && viewModel.voteDetail.value != null) {
                requireView().findViewById<VoteViewLayout>(R.id.report_vote_layout).visibility = View.VISIBLE
            }
            viewModel.onCollapsed()
            Logger.log(TAG, "onResume " + "BottomSheetBehavior.STATE_COLLAPSED")
        }
        super.onResume()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Root focus is set up first so the back key reaches keyListener. The shared first and
        // second params are copied before init calls load.
        super.onViewCreated(view, savedInstanceState)
        setupRootFocus()
        commonViewModel.apply {
            viewModel.setFirstParam(getFirstParam())
            viewModel.setSecondParam(getSecondParam())
        }
        viewModel.showParams()?.takeIf { it.isCloseTouchOutside}?.let {
            // When close-on-touch-outside is set, any touch down on the root view closes the
            // panel. Returning true consumes every touch on the root view.
            view.setOnTouchListener { v, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    closeDialog("onTouch")
                }
                v.performClick()
                true
            }
        }
        init(view)
    }

    private fun setupRootFocus() { // 焦点
        // The root must be focusable in touch mode and focused, or keyListener receives no key
        // events.
        view?.let {
            it.isFocusableInTouchMode = true
            it.requestFocus()
            it.setOnKeyListener(keyListener)
        }
    }

    private fun updatePanelPeekHeight() {
        // Called after a vote detail is shown, so the peek height reflects the vote layout.
        panelContainer?.setPanelPeekHeight(requireView().findViewById<VoteViewLayout>(R.id.report_vote_layout))
    }

    companion object {

        private const val TAG: String = "ONE_KEY_REPORT_BAMAI_DolphinBPWD_NEW"

        /**
         * Writes the fragment name into the caller's bundle and uses that same bundle as the
         * arguments. With a null bundle, no arguments are set.
         */
        fun newInstance(params: Bundle?): UserEXPFragment = UserEXPFragment().also {
            params?.apply {
                putString("PARAM_KEY_FRAGMENT_NAME", UserEXPFragment::class.java.simpleName)
                it.arguments = this
            }
        }
    }
}
