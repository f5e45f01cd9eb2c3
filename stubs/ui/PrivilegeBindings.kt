/*
 * Stand-ins for the view bindings Android's build generates for the privilege-list layouts
 * (missing here): each inflates its layout and holds the views the rows bind.
 */
package ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.didi.sdk.business.core.home.R
import com.didi.sdk.tools.widgets.NetImageView
import tagflow.TagFlowLayout

class PrivilegeBoomSpecialChildBinding(val root: View) {
    val tvTitle: TextView = root.findViewById(R.id.tv_title)
    val nivOrderCategoryIcon: NetImageView = root.findViewById(R.id.niv_order_category_icon)
    val tvPriceTypeText: TextView = root.findViewById(R.id.tv_price_type_text)
    val tflTags: TagFlowLayout = root.findViewById(R.id.tfl_tags)
    val llPrivilegeTip: LinearLayout = root.findViewById(R.id.ll_privilege_tip)

    companion object {
        // With attachToParent true, inflate returns parent, so root is parent, unlike a generated
        // binding, whose root is the inflated layout.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            PrivilegeBoomSpecialChildBinding(inflater.inflate(R.layout.privilege_boom_special_child, parent, attachToParent))
    }
}

class PrivilegeTipItemBinding(val root: TextView) {
    val tvTip: TextView = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = PrivilegeTipItemBinding(inflater.inflate(R.layout.privilege_tip_item, null) as TextView)
    }
}
