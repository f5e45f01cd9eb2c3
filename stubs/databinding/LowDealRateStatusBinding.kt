/*
 * Stand-in for the view binding Android's build generates for the low-deal-rate row (missing
 * here): inflates the layout and holds the views the row binds.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.peltelin.driver.R

class LowDealRateStatusBinding(val root: View) {
    val txTitle: TextView = root.findViewById(R.id.tx_title)
    val txContent: TextView = root.findViewById(R.id.tx_content)
    val llContentBottom: LinearLayout = root.findViewById(R.id.ll_content_bottom)
    val ivIcon: ImageView = root.findViewById(R.id.iv_icon)
    val txBottomContent: TextView = root.findViewById(R.id.tx_bottom_content)
    val txBottomSee: TextView = root.findViewById(R.id.tx_bottom_see)
    val ivMore: ImageView = root.findViewById(R.id.iv_more)
    val llDetailContentOne: LinearLayout = root.findViewById(R.id.ll_detail_content_one)
    val txDataTitle: TextView = root.findViewById(R.id.tx_data_title)
    val txDataContent: TextView = root.findViewById(R.id.tx_data_content)
    val txDataFirst: TextView = root.findViewById(R.id.tx_data_first)
    val txDataLast: TextView = root.findViewById(R.id.tx_data_last)
    val llDetailContentTwo: LinearLayout = root.findViewById(R.id.ll_detail_content_two)
    val txDataTitleTwoLeft: TextView = root.findViewById(R.id.tx_data_title_two_left)
    val txDataContentTwoLeft: TextView = root.findViewById(R.id.tx_data_content_two_left)
    val txDataTwoLeft: TextView = root.findViewById(R.id.tx_data_two_left)
    val txDataTwoLeftLast: TextView = root.findViewById(R.id.tx_data_two_left_last)
    val txDataTitleTwoRight: TextView = root.findViewById(R.id.tx_data_title_two_right)
    val txDataContentTwoRight: TextView = root.findViewById(R.id.tx_data_content_two_right)
    val txDataTwoRight: TextView = root.findViewById(R.id.tx_data_two_right)
    val txDataTwoRightLast: TextView = root.findViewById(R.id.tx_data_two_right_last)

    companion object {
        // With attachToParent true, LayoutInflater returns the parent, so root here is the parent;
        // the generated binding inflates the row unattached, adds it to the parent and keeps the
        // row as root.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            LowDealRateStatusBinding(inflater.inflate(R.layout.low_deal_rate_status, parent, attachToParent))
    }
}
