/*
 * Stand-ins for the view bindings Android's build generates for the listen-status row and its
 * feature and label items (missing here): each inflates its layout and holds the bound views.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.peltelin.driver.R

/**
 * With attachToParent true, LayoutInflater returns the parent, which each inflate here holds as
 * root (labels cast it to TextView); generated bindings instead add the unattached item to the
 * parent and hold the item.
 */
class DriverItemBinding(val root: View) {
    val titleTv: TextView = root.findViewById(R.id.title_tv)
    val locationTv: TextView = root.findViewById(R.id.location_tv)
    val locationTvTip: TextView = root.findViewById(R.id.location_tv_tip)
    val locationTvAddress: TextView = root.findViewById(R.id.location_tv_address)
    val locationTvIcon: ImageView = root.findViewById(R.id.location_tv_icon)
    val llFeatures: LinearLayout = root.findViewById(R.id.ll_features)
    val llLabels: LinearLayout = root.findViewById(R.id.ll_labels)
    val txStartOff: TextView = root.findViewById(R.id.tx_start_off)
    val txDist: TextView = root.findViewById(R.id.tx_dist)
    val btStartOff: View = root.findViewById(R.id.bt_start_off)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            DriverItemBinding(inflater.inflate(R.layout.driver_item, parent, attachToParent))
    }
}

class FeatureItemBinding(val root: View) {
    val tvFeatureText: TextView = root.findViewById(R.id.tv_feature_text)
    val tvFeatureHighlightText: TextView = root.findViewById(R.id.tv_feature_highlight_text)
    val ivIcon: ImageView = root.findViewById(R.id.iv_icon)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FeatureItemBinding(inflater.inflate(R.layout.feature_item, parent, attachToParent))
    }
}

class LabelItemBinding(val root: TextView) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            LabelItemBinding(inflater.inflate(R.layout.label_item, parent, attachToParent) as TextView)
    }
}
