/*
 * Binds a home-feed message to a card with a title, text and optional button, and routes taps on
 * that card. createHolder inflates the layout, builds the holder and calls applyStyle once. When
 * the debug config is enabled, applyStyle recolours the text and replaces the card and button
 * backgrounds. bindMsg stores the message in boundMsg, and onClick later reads it to choose a
 * target: the button opens its link URL, and the whole card goes to the inherited jump handler.
 * The holder itself is the click listener for both views.
 */
package homecard

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import background.BackgroundHelper
import com.didi.sdk.business.api.BusinessEnvironment
import com.didi.sdk.business.api.DebugConfigProvider
import com.didi.sdk.business.api.NavigationHelper
import com.didi.sdk.business.core.home.HHHomeListAdapter
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.msg.api.model.HomeMsg
import com.didi.sdk.foundation.tools.ContextProvider
import com.didi.sdk.tools.widgets.KfTextView
import ji.JumpMsgHolder as JumpCardHolder
import shape.ShapeConfig

open class WeakMsgViewHolder(itemView: View) : JumpCardHolder(itemView), View.OnClickListener {
    private val cardView = itemView.findViewById<LinearLayout>(R.id.weak_msg_card_container)
    private val titleView = itemView.findViewById<KfTextView>(R.id.weak_msg_title)
    private val contentView = itemView.findViewById<KfTextView>(R.id.weak_msg_content)
    private val buttonView = itemView.findViewById<KfTextView>(R.id.weak_msg_btn)

    /**
     * Stays null until the first bindMsg call, and onClick reads it to know which message was
     * tapped.
     */
    private var boundMsg: HomeMsg? = null

    init {
        buttonView.setOnClickListener(this)
        itemView.setOnClickListener(this)
    }

    override fun bindMsg(msgHH: HomeMsg) {
        // The == check calls equals, so a message equal to the stored one leaves the views
        // untouched.
        if (boundMsg == msgHH) {
            return
        }
        boundMsg = msgHH
        titleView.text = msgHH.mTitle
        contentView.text = msgHH.mText
        // Set even when empty, so a recycled holder drops the previous message's button text.
        buttonView.text = msgHH.mBottom?.mText
    }

    fun applyStyle() {
        val debugConfig = DebugConfigProvider.getInstance()
        // When the debug config is off, the views keep the colours and backgrounds from the
        // inflated layout.
        if (!debugConfig.isEnabled()) {
            return
        }

        val context: Context = BusinessEnvironment.getInstance().appContext

        // 消息
        titleView.setTextColor(ContextCompat.getColor(context, R.color.color_793F03))
        contentView.setTextColor(ContextCompat.getColor(context, R.color.color_793F03))
        buttonView.setTextColor(ContextCompat.getColor(context, R.color.color_793F03))

        // Card background: corner radius 12, stroke width 1, and a top-to-bottom gradient from
        // color_FFF9E5 to color_FEFCF7.
        var shapeConfig = ShapeConfig.Builder()
            .setCornerRadius(12) // 卡片圆角
            .setStrokeColor(ContextCompat.getColor(context, R.color.color_F7DDB7))
            .setStrokeWidth(1) // 描边1宽
            .setStartColor(ContextCompat.getColor(context, R.color.color_FFF9E5))
            .setEndColor(ContextCompat.getColor(context, R.color.color_FEFCF7))
            .setOrientation(GradientDrawable.Orientation.TOP_BOTTOM)
            .build()
        BackgroundHelper.applyBackground(cardView, R.drawable.hh_home_shape_home_msg_card_bg, false, shapeConfig)

        // 按钮
        shapeConfig = ShapeConfig.Builder()
            .setCornerRadius(6) // 按钮圆角
            .setStrokeColor(ContextCompat.getColor(context, R.color.color_F7DDB7))
            .setStrokeWidth(1) // 描边1宽
            .setStartColor(ContextCompat.getColor(context, R.color.white))
            .setEndColor(ContextCompat.getColor(context, R.color.white))
            .setOrientation(GradientDrawable.Orientation.TOP_BOTTOM)
            .build()
        BackgroundHelper.applyBackground(buttonView, R.drawable.hh_home_shape_bg_motorcade_click_view, false, shapeConfig)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // If the message has no bottom part or no URL, the let block is skipped and the tap
            // does nothing.
            R.id.weak_msg_btn -> boundMsg?.mBottom?.mUrl?.let {
                NavigationHelper.getInstance().openUrl(
                    ContextProvider.getContext().applicationContext,
                    it
                )
            }
            // Taps on the card body pass the bound message to the jump handler inherited from
            // JumpCardHolder.
            itemView.id -> onJumpCardClick(boundMsg!!)
        }
    }

    companion object {
        @JvmStatic
        protected val LAYOUT_ID = R.layout.hh_home_layout_weak_msg_cardview

        /**
         * Styling happens here once per new holder rather than in bindMsg, so a recycled holder
         * keeps its style across binds.
         */
        fun createHolder(layoutInflater: LayoutInflater, parent: ViewGroup?): HHHomeListAdapter.HomeViewHolder {
            return WeakMsgViewHolder(layoutInflater.inflate(LAYOUT_ID, parent, false)).apply {
                applyStyle()
            }
        }
    }
}
