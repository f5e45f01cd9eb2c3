/*
 * Wraps a bottom sheet whose layout holds the sheet, barrage and auto-close views. bind must run
 * first, wiring the behavior, its callbacks and clicks to the view model; later calls only change
 * visibility, colors, barrage rows, vote content and sheet state.
 */
package com.didi.sdk.keyreport.userexp.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.didi.sdk.keyreport.R
import com.didi.sdk.keyreport.ui.widge.VoteViewLayout
import com.didi.sdk.keyreport.unity.fromserver.EventVoteDetail
import com.didi.sdk.keyreport.userexp.entry.ExpCommentEntry
import com.didi.sdk.keyreport.ui.widge.popupdialog.PopupDialog
import com.didi.sdk.keyreport.userexp.viewmodel.UserEXPViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import params.ShowParams

/**
 * The user-experience panel: a bottom sheet (title bar, vote view, comment barrage, auto-close
 * button, commit bar) whose expanded and collapsed states go to the view model. A tap on the title
 * bar expands it.
 */
class UserEXPContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    CoordinatorLayout(context, attrs) {

    /**
     * Null until bind, so collapse, isExpanded and setPanelPeekHeight do nothing or report false
     * before it.
     */
    private var behavior: BottomSheetBehavior<View>? = null
    private var titleBar: View? = null
    /**
     * Set by show; showVote and clearVote do nothing while it is null.
     */
    private var voteLayout: VoteViewLayout? = null
    /**
     * These getters look the view up on every read, so the layout must hold these ids whenever
     * they are used.
     */
    private val sheet: View get() = findViewById(R.id.user_exp_sheet)
    private val barrageView: LinearLayout get() = findViewById(R.id.user_exp_barrage)
    private val autoCloseBtn: TextView get() = findViewById(R.id.user_exp_auto_close)

    fun bind(viewModel: UserEXPViewModel, titleBar: RelativeLayout, commitLayout: FrameLayout) {
        this.titleBar = titleBar
        // BottomSheetBehavior.from throws unless the sheet's layout params carry a
        // BottomSheetBehavior.
        val sheetBehavior = BottomSheetBehavior.from(sheet)
        behavior = sheetBehavior
        viewModel.setBottomSheetBehavior(sheetBehavior)
        sheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Only settled expanded and collapsed states reach the view model; dragging,
                // settling and hidden are ignored.
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> viewModel.onExpanded()
                    BottomSheetBehavior.STATE_COLLAPSED -> viewModel.onCollapsed()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
        // The tap only requests expansion; the view model hears of it when the callback sees
        // STATE_EXPANDED.
        titleBar.setOnClickListener { sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED }
        autoCloseBtn.setOnClickListener { viewModel.close("autoClose") }
    }

    /** The panel draws inside the fragment's own view; window flags stay with the host. */
    fun show(params: ShowParams?, fullscreen: Boolean, isHideNavigation: Boolean, showType: Int,
             extendData: PopupDialog.ExtendData?, voteLayout: VoteViewLayout?) {
        this.voteLayout = voteLayout
        visibility = VISIBLE
        collapse()
    }

    fun setDayNightMode(isNightMode: Boolean) {
        val textColor = if (isNightMode) Color.parseColor("#AEB6BE") else Color.parseColor("#333333")
        sheet.setBackgroundColor(if (isNightMode) Color.parseColor("#091421") else Color.WHITE)
        autoCloseBtn.setTextColor(textColor)
        // Only rows present now are recolored; rows added later by showComments keep the default
        // text color. Every child must be a TextView.
        for (i in 0 until barrageView.childCount) (barrageView.getChildAt(i) as TextView).setTextColor(textColor)
    }

    fun showComments(entry: ExpCommentEntry, barrages: List<String>?) {
        // Cleared first, so the new list replaces rather than appends; a null list leaves the
        // barrage empty.
        clearComments()
        barrages?.forEach { barrageView.addView(TextView(context).apply { text = it }) }
    }

    fun clearComments() = barrageView.removeAllViews()

    /**
     * Only hides; the rows stay, and setBarrageViewVisibility(VISIBLE) shows them again.
     */
    fun hideComments() {
        barrageView.visibility = GONE
    }

    fun setBarrageViewVisibility(visibility: Int) {
        barrageView.visibility = visibility
    }

    fun setAutoCloseBtnVisibility(visibility: Int) {
        autoCloseBtn.visibility = visibility
    }

    fun showVote(detail: EventVoteDetail) = voteLayout?.bind(detail)

    fun clearVote() = voteLayout?.bind(null)

    fun collapse() {
        behavior?.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    fun isExpanded() = behavior?.state == BottomSheetBehavior.STATE_EXPANDED

    /**
     * Hides the panel without changing the sheet state or clearing content.
     */
    fun dismiss() {
        visibility = GONE
    }

    fun refresh() = requestLayout()

    /** The panel runs no animation of its own to pause or resume. */
    fun pause() {}

    fun resume() {}

    /** Collapsed, the sheet shows its title bar and the vote view. */
    fun setPanelPeekHeight(voteLayout: VoteViewLayout) {
        // UNSPECIFIED lets each view report its natural height: a 48 px title bar and a 120 px
        // vote view give a peek of 168 px.
        val unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        voteLayout.measure(unspecified, unspecified)
        titleBar?.measure(unspecified, unspecified)
        behavior?.peekHeight = (titleBar?.measuredHeight ?: 0) + voteLayout.measuredHeight
    }
}
