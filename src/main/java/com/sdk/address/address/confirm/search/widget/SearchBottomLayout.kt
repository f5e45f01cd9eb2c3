/*
 * A LinearLayout that inflates the search bottom layout and wraps one
 * SearchConfirmBottomGuideLayout card, relaying the card's state changes, drag offsets,
 * destination-button clicks and item clicks to a single OnDestinationBottomLayoutListener. Each
 * relay reads the listener field when the event fires, so the listener can be set or replaced at
 * any time, and events that arrive while it is null are dropped. showConfirmCard makes the layout
 * and the card visible, updates the address and re-enables the confirm button. hideConfirmCard
 * hides only the card.
 */
package com.sdk.address.address.confirm.search.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.didi.sdk.map.common.base.model.CommonAddressResult
import com.sdk.address.R
import com.sdk.address.address.confirm.search.card.SearchConfirmBottomGuideLayout
import com.sdk.address.address.confirm.search.card.SearchConfirmCardListener
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.model.RpcPoi

class SearchBottomLayout @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var mOnDestinationBottomLayoutListener: OnDestinationBottomLayoutListener? = null

    private val mBottomGuideConfirmCard: SearchConfirmBottomGuideLayout

    private var mPoiSelectParam: PoiSelectParam<*, *>? = null

    val guideBestViewCardHeight: Int
        get() = mBottomGuideConfirmCard.getGuideBestViewCardHeight()

    init {
        // Inflating with this view as root attaches the layout's children here, which lets the
        // findViewById call below find the card.
        LayoutInflater.from(context).inflate(R.layout.search_bottom_layout, this)

        mBottomGuideConfirmCard = findViewById(R.id.search_guide_confirm_layout)

        mBottomGuideConfirmCard.setBottomCardStateChangeListener(object :
            SearchConfirmBottomGuideLayout.BottomCardStateChangeListener {
            override fun onStateChanged(oldState: Int, newState: Int, cardHeight: Int) {
                mOnDestinationBottomLayoutListener?.onStateChanged(oldState, newState, cardHeight)
            }

            override fun onOffsetChanged(offset: Float) {
                mOnDestinationBottomLayoutListener?.onOffsetChanged(offset)
            }
        })

        mBottomGuideConfirmCard.findViewById<View>(R.id.confirm_guide_destination)
            .setOnClickListener {
                // The address is read from the card when the click happens, so it reflects the
                // latest updateAddress call.
                mOnDestinationBottomLayoutListener?.onDestinationClick(mBottomGuideConfirmCard.getConfirmAddress())
            }

        mBottomGuideConfirmCard.setItemClickListener(object :
            SearchConfirmCardListener.ItemClickListener {
            override fun onPoiClick(poi: RpcPoi?) {
                mOnDestinationBottomLayoutListener?.onItemClick(poi)
            }
        })
    }

    fun setPoiSelectParam(poiSelectParam: PoiSelectParam<*, *>?) {
        this.mPoiSelectParam = poiSelectParam
    }

    fun setOnDestinationBottomLayoutListener(listener: OnDestinationBottomLayoutListener?) {
        this.mOnDestinationBottomLayoutListener = listener
    }

    /**
     * This always re-enables the confirm button, undoing any earlier call that disabled it.
     */
    fun showConfirmCard(isDrag: Boolean, commonAddressResult: CommonAddressResult?) {
        this.visibility = VISIBLE
        mBottomGuideConfirmCard.visibility = VISIBLE
        mBottomGuideConfirmCard.updateAddress(commonAddressResult, isDrag)
        setConfirmButtonClickableAndEnable(true)
    }

    fun hideConfirmCard() {
        // The outer layout keeps its own visibility, and only showConfirmCard sets it back to
        // visible.
        mBottomGuideConfirmCard.visibility = GONE
    }

    fun setConfirmButtonClickableAndEnable(clickableAndEnable: Boolean) {
        mBottomGuideConfirmCard.setConfirmButtonClickableAndEnable(clickableAndEnable)
    }

    /**
     * Taken from the laid-out bounds, so it is 0 before the first layout pass; for example, top 40
     * and bottom 340 give 300.
     */
    val confirmCardHeight: Int
        get() = mBottomGuideConfirmCard.bottom - mBottomGuideConfirmCard.top


    interface OnDestinationBottomLayoutListener {
        fun onDestinationClick(poi: RpcPoi?)
        fun onStateChanged(oldState: Int, newState: Int, cardHeight: Int)
        fun onOffsetChanged(offset: Float)
        fun onItemClick(poi: RpcPoi?)
    }
}
