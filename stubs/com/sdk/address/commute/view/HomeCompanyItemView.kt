/* Stand-in for the address SDK's home/company row (no registry serves it): shows the saved place's name, or the "set" hint when none; a tap asks to set an empty row and opens the menu of a set one. */
package com.sdk.address.commute.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.sdk.address.R
import com.sdk.poibase.model.common.RpcCommonPoi

class HomeCompanyItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface Listener {
        fun onClickToSet(itemType: Int)
        fun onClickMenu2(itemType: Int)
    }

    val nameView = TextView(context)
    private var poi: RpcCommonPoi? = null

    init {
        addView(nameView)
        bindPoi(null)
    }

    fun setItemType(itemType: Int, listener: Listener) {
        setOnClickListener { if (poi == null) listener.onClickToSet(itemType) else listener.onClickMenu2(itemType) }
    }

    fun bindPoi(poi: RpcCommonPoi?) {
        this.poi = poi
        nameView.text = poi?.displayName ?: context.getString(R.string.poi_one_address_set_hint)
    }
}
