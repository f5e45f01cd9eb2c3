/*
 * Stand-in for the address SDK's confirm card (no registry serves it): shows the picked place's
 * name and the places recommended near it (a tap on one goes to the item listener), holds the
 * confirm button's state, and reports when it changes between empty (0) and showing a place (1).
 */
package com.sdk.address.address.confirm.search.card

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.didi.sdk.map.common.base.model.CommonAddressResult
import com.sdk.address.R
import com.sdk.poibase.model.RpcPoi

class SearchConfirmBottomGuideLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface BottomCardStateChangeListener {
        fun onStateChanged(oldState: Int, newState: Int, cardHeight: Int)
        fun onOffsetChanged(offset: Float)
    }

    private var stateListener: BottomCardStateChangeListener? = null
    private var itemClickListener: SearchConfirmCardListener.ItemClickListener? = null
    private var confirmAddress: RpcPoi? = null
    private var state = 0

    fun setBottomCardStateChangeListener(listener: BottomCardStateChangeListener) {
        stateListener = listener
    }

    fun setItemClickListener(listener: SearchConfirmCardListener.ItemClickListener) {
        itemClickListener = listener
    }

    fun getConfirmAddress(): RpcPoi? = confirmAddress

    fun updateAddress(result: CommonAddressResult?, isDrag: Boolean) {
        confirmAddress = result?.address
        findViewById<TextView>(R.id.confirm_guide_address).text = confirmAddress?.base_info?.displayname
        val list = findViewById<LinearLayout>(R.id.confirm_guide_rec_list)
        list.removeAllViews()
        result?.recPoiList?.forEach { poi ->
            list.addView(TextView(context).apply {
                text = poi.base_info?.displayname
                setOnClickListener { itemClickListener?.onPoiClick(poi) }
            })
        }
        val newState = if (confirmAddress == null) 0 else 1
        if (newState != state) {
            val old = state
            state = newState
            stateListener?.onStateChanged(old, newState, height)
        }
    }

    fun setConfirmButtonClickableAndEnable(clickableAndEnable: Boolean) {
        findViewById<View>(R.id.confirm_guide_destination).apply {
            isClickable = clickableAndEnable
            isEnabled = clickableAndEnable
        }
    }

    fun getGuideBestViewCardHeight(): Int = height
}
