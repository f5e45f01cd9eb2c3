/* Stand-in for the map SDK's place bubble (a map overlay): keeps its texts, colours, arrow and where it was shown; draws nothing. */
package com.didi.sdk.map.common.base.bubble

import com.didi.common.map.Map
import com.didi.common.map.model.LatLng

class CommonPoiSelectBubble {
    var extParam: BubbleOmega.ExtParam? = null
    var text: String? = null
    var textColor: String? = null
    var tipsText: String? = null
    var tipsTextColor: String? = null
    var showRightArrow = true
    var shownAt: LatLng? = null

    fun setExtOmegaParam(param: BubbleOmega.ExtParam) = apply { extParam = param }
    fun setText(text: String?) = apply { this.text = text }
    fun setTextColor(color: String?) = apply { textColor = color }
    fun setTipsText(text: String?) = apply { tipsText = text }
    fun setTipsTextColor(color: String?) = apply { tipsTextColor = color }
    fun setShowRightArrow(show: Boolean) = apply { showRightArrow = show }

    fun show(map: Map, latLng: LatLng, animate: Boolean) {
        shownAt = latLng
    }
}
