/*
 * Shows a top banner for a push message and hides it on its own after a short time. bindData fills
 * the title, subtitle, icon and rounded background from a HomeCenterDialogModel, plays the enter
 * animation, reports an exposure and schedules auto-dismiss. When the timer fires, the exit
 * animation runs and its listener sets the view GONE. A click with a non-empty jumpUrl hands the
 * action on and hides the banner at once. Detaching cancels the pending timer and both animations.
 */
package com.didi.sdk.business.core.home.component.widgets.dialog

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import com.didi.sdk.business.api.ExposureReporter
import com.didi.sdk.business.api.PushActionHandler
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.model.HomeCenterDialogModel
import com.didi.sdk.business.core.home.util.PassPoint
import com.didi.sdk.foundation.tools.AppUtils
import com.didi.sdk.foundation.tools.createGradientBackground
import com.didi.sdk.foundation.tools.parseColor
import com.didi.sdk.tools.imageloader.ImageLoader
import com.didi.sdk.tools.utils.TextUtil
import com.didi.sdk.tools.utils.ktx.dpToPx
import com.didi.sdk.tools.widgets.KfTextView
import com.didi.sdk.tools.widgets.NetImageView
import kotlin.math.min

/**
 * 首页顶部消息自定义view
 */
class HomeTopPushMsgView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr), View.OnClickListener, ImageLoader.Callback {
    private val mIconIv: NetImageView
    private val mTitleTv: KfTextView
    private val mSubTitleTv: KfTextView
    private var showAnim: Animation? = null
    private var hideAnim: Animation? = null
    /**
     * Holds the last bound model; before the first bindData it is null, so clicks do nothing and
     * no exposure is sent.
     */
    private var mData: HomeCenterDialogModel? = null

    /**
     * Attached only to the exit animation, so the enter animation never hides the view.
     */
    private val mAnimationListener = object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {}
        override fun onAnimationEnd(animation: Animation?) {
            setViewVisible(GONE)
        }

        override fun onAnimationRepeat(animation: Animation?) {}
    }

    /**
     * Kept as one instance so removeCallbacks can cancel exactly the task that postDelayed queued.
     */
    private val mAutoDismissRunnable = Runnable { startHideAnimation() }

    init {
        LayoutInflater.from(context).inflate(R.layout.hh_home_top_push_msg_view, this, true)
        mIconIv = findViewById(R.id.iv_invite_icon)
        mTitleTv = findViewById(R.id.tv_invite_title)
        mSubTitleTv = findViewById(R.id.tv_invite_sub_title)
        showAnim = AnimationUtils.loadAnimation(context, R.anim.pop_enter)
        hideAnim = AnimationUtils.loadAnimation(context, R.anim.pop_exit)
        setOnClickListener(this)
    }

    private fun setViewVisible(visibilityValue: Int) {
        visibility = visibilityValue
    }

    fun bindData(data: HomeCenterDialogModel) {
        // Clears any earlier timer first, so rebinding restarts the countdown instead of an old
        // timer hiding the new message early.
        removeCallbacks(mAutoDismissRunnable)
        mData = data
        mTitleTv.text = data.title
        mTitleTv.setTextColor(parseColor(data.textColor, R.color.color_000000))
        mSubTitleTv.text = data.subTitle
        mSubTitleTv.setTextColor(parseColor(data.textColor, R.color.color_000000))
        // An empty iconUrl shows the default icon directly; otherwise this view is the load
        // callback, so a failed load also ends on the default icon.
        if (TextUtil.isEmpty(data.iconUrl)) {
            mIconIv.loadResource(AppUtils.getDefaultIconRes())
        } else {
            mIconIv.loadUrl(data.iconUrl, callback = this)
        }
        // Start and end colors are both bgColor, so the gradient is a solid fill with all four
        // corners rounded to 12dp.
        this.background = createGradientBackground(GradientDrawable(), parseColor(data.bgColor, R.color.color_white),
            parseColor(data.bgColor, R.color.color_white), GradientDrawable.Orientation.LEFT_RIGHT,
            dpToPx(DP_RADIUS), dpToPx(DP_RADIUS), dpToPx(DP_RADIUS), dpToPx(DP_RADIUS))
        // A null duration uses 5 seconds, and larger values are capped at 5; for example, 8
        // becomes 5000 ms and 3 becomes 3000 ms.
        val delaySecond = min(data.showDuration ?: MAX_SHOW_TIME_SECOND, MAX_SHOW_TIME_SECOND)
        postDelayed(mAutoDismissRunnable, (delaySecond * 1000).toLong())
        startAnimation(showAnim)
        trackExposure()
    }

    private fun trackExposure() {
        // Exposure is sent only for a non-empty msgId.
        if (!TextUtil.isEmpty(mData?.msgId)) {
            ExposureReporter.getInstance().reportExposure(mData?.msgId, 1)
        }
    }

    /**
     * A null drawable is handled like an error by setting the default icon and returning true; a
     * real drawable returns false.
     */
    override fun onLoadSuccess(drawable: Drawable?): Boolean {
        if (drawable == null) {
            mIconIv.setImageResource(AppUtils.getDefaultIconRes())
            return true
        }
        return false
    }

    override fun onLoadError(): Boolean {
        mIconIv.setImageResource(AppUtils.getDefaultIconRes())
        return true
    }

    /**
     * The title is reported on every click. An empty jumpUrl leaves the banner showing; otherwise
     * actionType defaults to 0 and the view hides without the exit animation.
     */
    override fun onClick(view: View?) {
        mData?.let {
            PassPoint.reportPushClick(it.title)
            val jumpUrl = it.jumpUrl
            if (!TextUtil.isEmpty(jumpUrl)) {
                PushActionHandler.getInstance().handleAction(it.jumpUrl, it.actionType ?: 0, "")
                setViewVisible(GONE)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the timer and animations so no dismiss runs on a detached view; the hide listener
        // is cleared, and startHideAnimation sets it again.
        clearAnimation()
        removeCallbacks(mAutoDismissRunnable)
        if (showAnim != null) {
            showAnim?.cancel()
        }
        if (hideAnim != null) {
            hideAnim?.cancel()
            hideAnim?.setAnimationListener(null)
        }
    }


    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
    }


    private fun startHideAnimation() {
        // Skips the exit animation if a click has already hidden the view.
        if (visibility == VISIBLE) {
            hideAnim?.setAnimationListener(mAnimationListener)
            startAnimation(hideAnim)
        }
    }


    companion object {
        private const val DP_RADIUS = 12F
        const val MAX_SHOW_TIME_SECOND = 5
    }
}
