/*
 * A RecyclerView adapter that shows a shared list of RealItems.IsDirect entries as cards where one
 * is marked selected. onBindViewHolder fills in the title and description and styles each card by
 * its selected flag. The selected card gets a rounded gradient in colors from DebugConfigProvider
 * and white text. Tapping an unselected card saves its title through ModeSettingsStore, moves the
 * selection to it within the same list and redraws every row.
 */
package mj

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.DebugConfigProvider
import com.didi.sdk.business.core.modesettings.ModeSettingsStore
import com.didi.sdk.business.core.modesettings.R
import com.didi.sdk.business.core.modesettings.model.RealItems

class DestLevelAdapter(private val context: Context, private val list: ArrayList<RealItems.IsDirect>) :
    RecyclerView.Adapter<DestLevelAdapter.DestLevelViewHolder>() {

    class DestLevelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val levelTitleTV: TextView = itemView.findViewById(R.id.dest_level_title)
        val levelDescTV: TextView = itemView.findViewById(R.id.dest_level_desc)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DestLevelViewHolder {

        return DestLevelViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.hh_modesettings_dest_level_item_layout
                , parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: DestLevelViewHolder, position: Int) {
        val data = list[position]
        holder.levelTitleTV.text = data.title
        holder.levelDescTV.text = data.desc
        val drawable = GradientDrawable()
        // Only the value 1 gets the gradient style; any other value falls to the static background
        // and darker text.
        if (data.selected == 1) {
            // All four corners use the same radius, so at a density of 3.0 the 10 dp constant
            // gives 30 px each.
            holder.itemView.background = drawable.buildDrawable(
                listOf(
                    DebugConfigProvider.getConfig().startColor
                    , DebugConfigProvider.getConfig().endColor
                ), GradientDrawable.Orientation.RIGHT_LEFT,
                DP_RADIUS.dpToPx(), DP_RADIUS.dpToPx(), DP_RADIUS.dpToPx(), DP_RADIUS.dpToPx()
            )
            holder.levelTitleTV.setTextColor(ContextCompat.getColor(context, R.color.white))
            holder.levelDescTV.setTextColor(ContextCompat.getColor(context, R.color.white))
        } else {
            holder.itemView.setBackgroundResource(R.drawable.hh_modesettings_on_way_level_low_bg)
            holder.levelTitleTV.setTextColor(ContextCompat.getColor(context, R.color.color_black))
            holder.levelDescTV.setTextColor(ContextCompat.getColor(context, R.color.color_969699))

        }
        // The listener captures this bind's item, so tapping the already selected card does
        // nothing.
        holder.itemView.setOnClickListener { v ->
            if (data.selected == 0) {
                ModeSettingsStore.saveSelectedTitle(data.title)
                // Clearing every flag first leaves exactly the tapped item selected, and the full
                // refresh is needed because the previous selection's position is not tracked.
                list.forEach {
                    it.selected = 0
                }
                data.selected = 1
                notifyDataSetChanged()
            }


        }
    }

    companion object {
        private const val DP_RADIUS = 10F

    }

    /**
     * Converts with the system display metrics rather than the context's, so at a density of 2.75,
     * 10f becomes 27.5 px.
     */
    fun Float.dpToPx(): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            this,
            Resources.getSystem().displayMetrics
        )
    }

    /**
     * A null string or one Color.parseColor rejects returns defaultColor, whose default of 0 is
     * fully transparent.
     */
    fun String?.parseColor(@ColorInt defaultColor: Int = 0): Int {
        if (this == null) return defaultColor
        return runCatching { Color.parseColor(this) }.getOrDefault(defaultColor)
    }

    fun GradientDrawable.buildDrawable(
        list: List<String?>?
        , orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.RIGHT_LEFT
        , topLeftRadius: Float = 0f
        , topRightRadius: Float = 0f
        , bottomRightRadius: Float = 0f
        , bottomLeftRadius: Float = 0f
    ): GradientDrawable = apply {
        // Two or more colors make a gradient, otherwise the first one (if any) is used as a solid color
        if (list != null && list.size >= 2) setColors(list.map { it.parseColor() }.toIntArray())
        else setColor(list?.getOrNull(0).parseColor())
        this.orientation = orientation
        // Each corner takes an x and a y radius, ordered top-left, top-right, bottom-right,
        // bottom-left, and apply returns the same drawable.
        cornerRadii = floatArrayOf(
            topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
            bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius
        )
    }

    /**
     * The count reads the list directly, so it reflects any change made to that list in place.
     */
    override fun getItemCount(): Int {
        return list.size
    }
}
