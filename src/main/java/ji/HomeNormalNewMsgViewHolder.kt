/*
 * A home-list card holder that shows one HomeMsg: title, content, push time, an optional tip taken
 * from the message's extend JSON, and an optional action button. create inflates the layout and
 * styles it; bindMsg then fills every view and, after the button and time are set, resizes the
 * title to the space left. Clicks on the card or the button both reach onClick, which routes on
 * view id to the parent's handlers with the last bound message.
 */
package ji

import ak0.Exposed
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.didi.sdk.business.api.BusinessEnvironment
import com.didi.sdk.business.api.DebugConfigProvider
import com.didi.sdk.business.core.home.HHHomeListAdapter
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.component.widgets.msg.HomeMsgCardContentView
import com.didi.sdk.business.core.home.component.widgets.msg.HomeMsgCardTitleView
import com.didi.sdk.business.core.msg.api.model.HomeMsg
import com.didi.sdk.foundation.tools.dimen
import com.didi.sdk.tools.utils.ScreenSize
import com.didi.sdk.tools.utils.TextUtil
import com.didi.sdk.tools.utils.TimeUtil
import com.didi.sdk.tools.widgets.KfTextView
import com.google.gson.JsonParser
import dn.applyButtonBackground
import dn.applyCardBackground

/**
 * 首页通知卡(Normal)
 */
open class HomeNormalNewMsgViewHolder : HomeMsgViewHolder, View.OnClickListener {

    companion object {

        /**
         * 布局ID
         */
        @JvmStatic
        @Exposed
        protected val LAYOUT_ID = R.layout.hh_home_layout_normal_msg_cardview

        private const val TITLE_MAX_EMS_16 = 16

        private const val TITLE_MAX_EMS_28 = TITLE_MAX_EMS_16

        private const val TITLE_MAX_EMS_10 = 10

        fun create(layoutInflater: LayoutInflater, root: ViewGroup?): HHHomeListAdapter.HomeViewHolder =
            run {
                // attachToRoot is false so the list can attach the view itself when it lays the
                // holder out.
                val view = layoutInflater.inflate(LAYOUT_ID, root, false)
                HomeNormalNewMsgViewHolder(view).apply {
                    // Styling runs once per created holder, not on each bind.
                    styleViews()
                }
            }
    }

    private val msgContainerView: RelativeLayout

    private val msgBgImgView: ImageView

    private val labelView: KfTextView

    private val titleView: HomeMsgCardTitleView

    private val contentView: HomeMsgCardContentView

    private val tipsTextView: KfTextView

    private val timeTextView: KfTextView

    private val btn: KfTextView

    /**
     * Last bound message; used to skip repeat binds and as the argument for click handlers.
     */
    private var msg: HomeMsg? = null

    @Suppress("ConvertSecondaryConstructorToPrimary")
    constructor(itemView: View) : super(itemView) {
        this.msgContainerView = itemView.findViewById(R.id.msg_card_container)
        this.msgBgImgView = itemView.findViewById(R.id.msg_bg_image_view)
        this.labelView = itemView.findViewById(R.id.msg_card_label_view)
        this.titleView = itemView.findViewById(R.id.msg_card_title_view)
        this.contentView = itemView.findViewById(R.id.msg_card_content_view)
        this.tipsTextView = itemView.findViewById(R.id.msg_card_tips_view)
        this.timeTextView = itemView.findViewById(R.id.tv_time)
        this.btn = itemView.findViewById(R.id.tv_btn)
        // The holder listens on both the button and the whole card; onClick tells them apart by
        // id.
        this.btn.setOnClickListener(this)
        this.itemView.setOnClickListener(this)
    }

    /**
     * 显示三方提示文案
     */
    private fun bindTipsText(msg: HomeMsg) {
        // Any failure (text that is not a JSON object, a missing "third_text" key, a non-string
        // value) is caught by runCatching and ends in the hidden branch. For example,
        // {"third_text":"abc"} shows "abc", while {"third_text":""} and {} both hide the tip.
        msg.mExtendValue
            .runCatching {
                // extend_value: {"third_text":"..."}
                val extendObj = JsonParser().parse(this).asJsonObject
                extendObj.get("third_text").asString
            }
            .getOrNull()
            ?.let { if (TextUtil.isEmpty(it)) null else it }
            ?.let {
                tipsTextView.text = it
                tipsTextView.visibility = View.VISIBLE
            }
            ?: run {
                tipsTextView.visibility = View.GONE
            }
    }

    override fun bindMsg(msgHH: HomeMsg) {
        // An equal message is already on screen, so the whole rebind is skipped; a different
        // message resets every view, since a recycled holder keeps the previous card's state.
        if (msg == msgHH) {
            return
        }
        msg = msgHH
        titleView.bindText(msgHH.mTitle,msgHH.mSubTitle)
        // Only these two sources switch the content to single-line auto adjust; other messages
        // lift the cap, which a recycled holder may still carry.
        if (msgHH.mSource == "kfdriver_location_permission_home_msg"
            || msgHH.mSource == "hh_home_float_permission_home_msg"){
            contentView.setTextLineAutoAdjust(1)
        } else {
            contentView.setTextLineAutoAdjust(Int.MAX_VALUE)
        }
        contentView.bindText(msgHH.mText,msgHH.mSubText)
        bindTime(msgHH.mPushTimeInSeconds)
        bindTipsText(msgHH)
        bindActionButton(msgHH.mActionButton)
        // Must run last: it reads the button visibility set just above and may hide the time that
        // bindTime has just shown.
        adjustTitleLayout()
    }

    private fun adjustTitleLayout() {
        // With a button, the time view is hidden to make room and the title is capped at 10 ems;
        // without one, it gets 16 ems.
        if (btn?.visibility == View.VISIBLE) {
            //按钮占位置，设置标题宽度
            if (timeTextView.visibility == View.VISIBLE) {
                timeTextView.visibility = View.GONE
            }
            titleView.setMaxEms(TITLE_MAX_EMS_10)
        } else {
            //标题根据没有按钮时设置最大宽度
            titleView.setMaxEms(
                TITLE_MAX_EMS_16,
                TITLE_MAX_EMS_16,
                TITLE_MAX_EMS_16
            )
        }
        // This class never changes labelView's visibility, so the width follows whatever state the
        // label already has.
        if (labelView.visibility == View.GONE) { //根据标签调整标题宽度
            ScreenSize.setViewWidth(titleView, dimen(R.dimen._20_dp));
        } else {
            ScreenSize.setViewWidth(titleView, dimen(R.dimen._15_dp));
        }
    }

    private fun bindActionButton(btnInfo: HomeMsg.ActionButton?): KfTextView {
        btn.apply {
            // A null button, null text or empty text all hide the button.
            btnInfo
                ?.mText
                ?.let { if (TextUtil.isEmpty(it)) null else it }
                ?.let {
                    text = it
                    visibility = View.VISIBLE
                }
                ?: run {
                    visibility = View.GONE
                }
        }
        return btn
    }

    private fun bindTime(timeInSeconds: Long): KfTextView {
        timeTextView.apply {
            // Zero or negative times hide the view. Seconds become milliseconds before formatting,
            // e.g. 1700000000 becomes 1700000000000.
            timeInSeconds
                .takeIf { it > 0 }
                ?.let {
                    // If formatting returns null, the outer let yields null and the elvis branch
                    // hides the view.
                    TimeUtil.formatTime(it * 1000, "MM月dd日 HH:mm")
                        ?.let {
                            text = it
                            visibility = View.VISIBLE
                        }
                }
                ?: run {
                    visibility = View.GONE
                }
        }
        return timeTextView
    }

    fun styleViews() {
        // Without the debug config the layout's own styling is left as is.
        if (!DebugConfigProvider.get().isEnabled) {
            return
        }
        // The background image is hidden so it does not cover the drawn card background below.
        msgBgImgView.visibility = View.GONE

        val ctx = BusinessEnvironment.getInstance().appContext

        timeTextView.setTextColor(ContextCompat.getColor(ctx, R.color.color_793F03))
        tipsTextView.setTextColor(ContextCompat.getColor(ctx, R.color.color_793F03))
        // Builds a 12-radius card with a 1-wide border and a top-to-bottom gradient between two
        // light colours.
        val msgContainerStyle = pu.Style.Builder()
            .setCornerRadius(12)
            .setBorderColor(ContextCompat.getColor(ctx, R.color.color_F7DDB7))
            .setBorderWidth(1)
            .setBackgroundColor(ContextCompat.getColor(ctx, R.color.color_FFF9E5))
            .setGradientColor(ContextCompat.getColor(ctx, R.color.color_FEFCF7))
            .setGradientOrientation(GradientDrawable.Orientation.TOP_BOTTOM)
            .build()
        msgContainerView.applyCardBackground(
            R.drawable.hh_home_shape_home_msg_card_bg,
            false,
            style = msgContainerStyle
        )

        btn.applyButtonBackground(
            backgroundResId = R.drawable.hh_home_shape_home_msg_card_btn_bg,
            false,
            defaultStrokeWidth = 2,
            defaultStrokeColor = ContextCompat.getColor(ctx, R.color.color_FA8002),
            defaultTextColor = ContextCompat.getColor(ctx, R.color.color_FA8002),
        )
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Both branches read the message set by bindMsg.
            itemView.id -> onJumpCardClick(msg!!)
            btn.id -> onActionButtonClick(msg!!)
        }
    }
}
