/*
 * Stand-in for the carpool list binders of the maker's UI kit (not in the tree): each row is a
 * text cell showing its car name or seat number, highlighted when selected; a tap hands the item
 * to the click block. The seats numbered up to disableCount are disabled and ignore taps.
 */
package binder

import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import me.drakeet.multitype.ItemViewBinder
import model.SfcItems.CarItem
import model.SfcItems.SeatItem

class CarItemViewBinder(private val onClick: (CarItem) -> Unit) : ItemViewBinder<CarItem, OptionHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) = OptionHolder(parent)

    override fun onBindViewHolder(holder: OptionHolder, item: CarItem) =
        holder.bind(item.carItem.name, item.isSelected, true) { onClick(item) }
}

class SeatItemViewBinder(private val disableCount: Int, private val onClick: (SeatItem) -> Unit) :
    ItemViewBinder<SeatItem, OptionHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) = OptionHolder(parent)

    override fun onBindViewHolder(holder: OptionHolder, item: SeatItem) =
        holder.bind(item.seatCount.toString(), item.isSelected, item.seatCount > disableCount) { onClick(item) }
}

class OptionHolder(parent: ViewGroup) : RecyclerView.ViewHolder(TextView(parent.context).apply {
    gravity = Gravity.CENTER
    setPadding(24, 24, 24, 24)
}) {
    fun bind(text: String?, selected: Boolean, enabled: Boolean, onClick: () -> Unit) {
        (itemView as TextView).text = text
        itemView.isSelected = selected
        itemView.isEnabled = enabled
        itemView.setBackgroundColor(if (selected) Color.rgb(255, 214, 170) else Color.rgb(242, 242, 242))
        itemView.setOnClickListener { if (enabled) onClick() }
    }
}
