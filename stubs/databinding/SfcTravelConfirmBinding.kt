/*
 * Stands in for the view-binding class that Android's build generates from
 * res/layout/sfc_travel_confirm.xml (this build has no view-binding step): inflates the layout and
 * holds its views; the title and bottom rows are grouped as the layout's includes would be.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.sfc.R

class SfcTravelConfirmBinding private constructor(val root: View) {
    val layoutTitle = Title(root)
    val layoutBottom = Bottom(root)
    val tvSeatTitle: TextView = root.findViewById(R.id.tv_seat_title)
    val rvCarList: RecyclerView = root.findViewById(R.id.rv_car_list)
    val rvSeatList: RecyclerView = root.findViewById(R.id.rv_seat_list)

    class Title(root: View) {
        val tvTitle: TextView = root.findViewById(R.id.tv_title)
        val ivClose: ImageView = root.findViewById(R.id.iv_close)
    }

    class Bottom(root: View) {
        val tvConfirm: TextView = root.findViewById(R.id.tv_confirm)
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = SfcTravelConfirmBinding(inflater.inflate(R.layout.sfc_travel_confirm, null, false))
    }
}
