/*
 * Shows a cancelable picker dialog with one column of order sort types, a title header, and cancel
 * and confirm buttons. create() binds the list through setData and then shows the dialog. A
 * selection set before the view exists is kept in tempSelectIndex. onViewCreated copies it into
 * initialSelectIndex and applies it once the view has been posted. On confirm the dialog dismisses
 * and then notifies. onSelected passes the first item and index to the listener.
 */
package app.orderselector

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import buttonstyle.ButtonBackgrounds
import com.didi.sdk.business.core.orderselector.R
import com.didi.sdk.business.core.orderselector.model.OrderSelectorSortType
import com.didi.sdk.foundation.tools.dimenPx
import com.didi.sdk.foundation.tools.inflateView
import com.didi.sdk.foundation.tools.resString
import com.didi.sdk.tools.widgets.KfTextView
import pickerdialog.BasePickerDialog
import pickerdialog.ColumnDataProvider
import pickerdialog.DialogContentParams

internal class OrderSortTypeDialog(
    private var selectedListener: SelectedListener? = null
) : BasePickerDialog<OrderSelectorSortType>(), View.OnClickListener {

    /**
     * Pending index from setSelection while the dialog isn't visible. Cancel also resets it to
     * initialSelectIndex, and restoreSelection clears it once it has been applied.
     */
    private var tempSelectIndex: Int? = null
    /**
     * Index the picker starts from when the view is created. Cancel uses it to undo scrolling.
     */
    private var initialSelectIndex: Int? = null
    private val cancelButton: KfTextView
    private val confirmButton: KfTextView

    /**
     * Header and bottom views are built in the constructor, so they are ready before show().
     */
    init {
        val header = R.layout.hh_orderselector_layout_order_sort_type_dialog_header.inflateView()
        header.findViewById<KfTextView>(R.id.titleView).text = resString(R.string.hh_orderselector_pls_select_order_rank_type)
        addHeaderView(header)

        val bottom = R.layout.hh_orderselector_layout_reserve_picker_dialog_bottom.inflateView()
        cancelButton = bottom.findViewById(R.id.cancelBtn)
        cancelButton.setOnClickListener(this)
        ButtonBackgrounds.applyBackground(cancelButton, R.drawable.hh_shape_bg_btn_normal, false, 3)
        confirmButton = bottom.findViewById(R.id.confirmBtn)
        confirmButton.text = confirmButton.resources?.getString(R.string.confirm)
        confirmButton.setOnClickListener(this)
        ButtonBackgrounds.applyBackground(confirmButton, R.drawable.hh_shape_bg_btn_highlight, false, 3)
        addBottomView(bottom)

        setCancelable(true)
        val contentParam = DialogContentParams()
        contentParam.backgroundResource = R.drawable.hh_bg_intercept_dialog
        contentParam.paddingTop = 0
        contentParam.paddingBottom = dimenPx(R.dimen._17_5_dp)
        applyContentParams(contentParam)
    }

    /**
     * The height must be fixed before super.initView() lays out the picker area.
     */
    override fun initView() {
        // Shrink the picker area to a fixed height before the base layout is set up
        (contentView.findViewById<View>(R.id.time_picker) as? ViewGroup)?.apply {
            layoutParams = layoutParams.also {
                it.height = dimenPx(R.dimen._167_5_dp)
            }
        }
        super.initView()
    }

    /**
     * Dismisses only while added and not hidden. Any exception thrown by the base dismiss is
     * discarded.
     */
    override fun dismiss() {
        if (isAdded && !isHidden) {
            runCatching {
                super.dismiss()
            }
        }
    }

    fun setData(data: List<OrderSelectorSortType>) {
        // Binds one column whose provider ignores its argument and always returns the list
        // captured here.
        bindColumns(arrayOf(object : ColumnDataProvider<OrderSelectorSortType> {

            override fun provideColumn(list: List<OrderSelectorSortType>?): List<OrderSelectorSortType> {
                return data
            }
        }))
    }

    fun setSelectedListener(listener: SelectedListener?) {
        this.selectedListener = listener
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.confirmBtn -> {
                // Dismisses before notifying, so the listener runs after the dialog has begun
                // closing.
                dismiss()
                notifySelected()
            }
            R.id.cancelBtn -> {
                // If this instance's view is created again, onViewCreated scrolls back to the
                // starting index.
                tempSelectIndex = initialSelectIndex
                dismiss()
            }
        }
    }

    fun setSelection(selectIndex: Int) {
        // While shown, each picker scrolls directly to the index.
        if (isVisible && !isRemoving) {
            pickerViews?.forEach { picker ->
                picker.scrollToIndex(selectIndex)
            }
        } else {
            // Not shown yet: remember the index and apply it once the view exists
            tempSelectIndex = selectIndex
        }
    }

    override fun onSelected(
        selectedItem: List<OrderSelectorSortType>?,
        selectedIndex: IntArray?
    ) {
        // Only the first element is read, matching the single bound column.
        selectedListener?.onItemSelected(selectedItem!![0], selectedIndex!![0])
    }

    internal interface SelectedListener {
        fun onItemSelected(
            item: OrderSelectorSortType,
            index: Int
        ): Any
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Outside taps do not close the dialog, even though it is cancelable.
        dialog?.setCanceledOnTouchOutside(false)
        // For example, setSelection(2) before show gives temp = 2 and initial = 2, then a scroll
        // to 2. With no pending index, initial is the first column's current index.
        tempSelectIndex?.also {
            initialSelectIndex = it
            // Posting waits until the view is attached, so the pickers exist to scroll.
            view.post {
                restoreSelection(this, it)
            }
        } ?: run {
            initialSelectIndex = currentIndices()[0]
        }
    }

    companion object {

        fun create(
            fragmentManager: FragmentManager,
            data: List<OrderSelectorSortType>,
            selectedListener: SelectedListener,
        ) : OrderSortTypeDialog {
            // Data is set before show(), so the column is bound before the view is created.
            return OrderSortTypeDialog(selectedListener).apply {
                setData(data)
                show(fragmentManager, "orderRankDialog")
            }
        }

        private fun restoreSelection(dialog: OrderSortTypeDialog, selectIndex: Int) {
            dialog.setSelection(selectIndex)
            // Clearing it stops a later onViewCreated from reapplying an index that was already
            // used.
            dialog.tempSelectIndex = null
        }
    }
}
