/*
 * Stand-in for the maker's bottom picker dialog (not served by any registry): a DialogFragment at
 * the bottom of the screen with header views, one wheel (NumberPicker) per bound column in the
 * R.id.time_picker row, and bottom views. Each column's items come from its ColumnDataProvider,
 * given the items chosen in the columns before it.
 */
package pickerdialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.NumberPicker
import androidx.fragment.app.DialogFragment
import com.peltelin.driver.R

fun interface ColumnDataProvider<T> {
    fun provideColumn(list: List<T>?): List<T>
}

class DialogContentParams {
    @JvmField var backgroundResource = 0
    @JvmField var paddingTop = 0
    @JvmField var paddingBottom = 0
}

class PickerView<T>(context: Context, val items: List<T>) : NumberPicker(context) {
    init {
        wrapSelectorWheel = false
        if (items.isNotEmpty()) {
            minValue = 0
            maxValue = items.size - 1
            displayedValues = items.map { it.toString() }.toTypedArray()
        }
    }

    fun scrollToIndex(index: Int) {
        value = index
    }
}

abstract class BasePickerDialog<T> : DialogFragment() {

    private val headerViews = ArrayList<View>()
    private val bottomViews = ArrayList<View>()
    private var contentParams: DialogContentParams? = null
    private var columns: Array<ColumnDataProvider<T>> = emptyArray()
    lateinit var contentView: View
        private set
    var pickerViews: List<PickerView<T>>? = null
        private set

    fun addHeaderView(view: View) = headerViews.add(view)
    fun addBottomView(view: View) = bottomViews.add(view)
    fun applyContentParams(params: DialogContentParams) { contentParams = params }
    fun bindColumns(columns: Array<ColumnDataProvider<T>>) { this.columns = columns }

    /** Reports the chosen item and index of each column. */
    abstract fun onSelected(selectedItem: List<T>?, selectedIndex: IntArray?)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = requireContext()
        contentView = LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            headerViews.forEach { (it.parent as? ViewGroup)?.removeView(it); addView(it) }
            addView(LinearLayout(ctx).apply { id = R.id.time_picker; gravity = Gravity.CENTER })
            bottomViews.forEach { (it.parent as? ViewGroup)?.removeView(it); addView(it) }
            contentParams?.let {
                if (it.backgroundResource != 0) setBackgroundResource(it.backgroundResource)
                setPadding(paddingLeft, it.paddingTop, paddingRight, it.paddingBottom)
            }
        }
        initView()
        return contentView
    }

    /** Fills the picker row with one wheel per column. */
    open fun initView() {
        val row = contentView.findViewById<ViewGroup>(R.id.time_picker)
        val chosen = ArrayList<T>()
        pickerViews = columns.map { provider ->
            PickerView(requireContext(), provider.provideColumn(ArrayList(chosen))).also {
                row.addView(it, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
                it.items.firstOrNull()?.let { item -> chosen.add(item) }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    fun currentIndices(): IntArray = pickerViews?.map { it.value }?.toIntArray() ?: IntArray(0)

    fun notifySelected() {
        val pickers = pickerViews ?: return
        onSelected(pickers.map { it.items[it.value] }, currentIndices())
    }
}
