/*
 * Base for the city list's row holders: the adapter hands each subclass its entry, which may be
 * null, and its position to fill the row.
 */
package app.citypicker

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * One entry of the city picker's list; data is what its row shows (a CityData for a city row).
 */
class Item(val data: Any?)

/**
 * A row of the city picker's list, bound with its entry and position.
 */
abstract class CityBaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bindItem(itemData: Item?, position: Int)
}
