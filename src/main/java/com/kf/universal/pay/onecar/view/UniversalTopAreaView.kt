/*
 * Inflates a fixed row layout into a vertical LinearLayout and keeps references to its parts.
 * Callers then fill it with setData, mark the checkbox with setCheckboxSelected, attach one
 * listener to the whole row, and place a card view below it. setData only decides which of
 * checkbox and arrow is visible. reset hides both icons and empties the card slot, but leaves the
 * selection state and the row listener as they are.
 */
package com.kf.universal.pay.onecar.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.kf.universal.pay.biz.model.UniversalViewModel
import com.kf.universal.pay.onecar.R

/**
 * One fee or deduction row at the top of the pay page: name and amount, a checkbox or (for a
 * deduction URL) an arrow, and below it the goods card offered with the row.
 */
class UniversalTopAreaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val row: View
    private val title: TextView
    private val fee: TextView
    private val checkBox: ImageView
    private val arrow: ImageView
    private val cardContainer: FrameLayout

    init {
        // Set before inflating so the inflated children stack top to bottom.
        orientation = VERTICAL
        // attachToRoot is true, so the layout's views become children of this view and the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.universal_top_area_view, this, true)
        row = findViewById(R.id.top_area_row)
        title = findViewById(R.id.top_area_title)
        fee = findViewById(R.id.top_area_fee)
        checkBox = findViewById(R.id.top_area_checkbox)
        arrow = findViewById(R.id.top_area_arrow)
        cardContainer = findViewById(R.id.top_area_card)
    }

    /**
     * A URL row shows the arrow, other rows the checkbox when the item asks for one; the
     * stored-value-card flag leaves the row's look as it is.
     */
    fun setData(item: UniversalViewModel.TotalFeeItem, isUrl: Boolean, isSaveCardPay: Boolean) {
        title.text = item.name
        fee.text = item.value
        // Example: isUrl false with isShowDeductionCheckbox true shows the checkbox, while isUrl
        // true hides it whatever the item says. Since the arrow shows only when isUrl is true, the
        // two icons are never visible together.
        checkBox.visibility = if (!isUrl && item.isShowDeductionCheckbox) View.VISIBLE else View.GONE
        arrow.visibility = if (isUrl) View.VISIBLE else View.GONE
    }

    fun setCheckboxSelected(selected: Boolean) {
        checkBox.isSelected = selected
    }

    /** The whole row reacts: a checkbox row toggles, a URL row opens. */
    fun setCheckboxOnClickListener(listener: OnClickListener?) {
        row.setOnClickListener(listener)
    }

    /** Shows the goods card below the row; the one card view moves here from any row that held it. */
    fun setCardView(cardView: View?) {
        // Cleared first, so passing null simply leaves the slot empty.
        cardContainer.removeAllViews()
        cardView ?: return
        (cardView.parent as? ViewGroup)?.removeView(cardView)
        cardContainer.addView(cardView)
    }

    fun reset() {
        cardContainer.removeAllViews()
        checkBox.visibility = View.GONE
        arrow.visibility = View.GONE
    }
}
