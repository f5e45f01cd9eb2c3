/*
 * A dialog lets the user pick one car type from a horizontal list and a seat count from a
 * four-column grid, then reports both choices and a formatted label to a listener. The companion's
 * show builds the fragment, attaches the listener and passes the fragment to DialogManager on the
 * top activity. onCreateView runs initView, then bindListeners, then updateData. initView sets up
 * the layouts and registers binders whose click callbacks keep a single selection. updateData
 * fills the shared carItems and seatItems lists and picks the defaults, and onConfirmClick later
 * reads their isSelected flags.
 */
package com.didi.sdk.business.core.sfc.home.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import binder.CarItemViewBinder
import binder.SeatItemViewBinder
import com.didi.sdk.business.api.BusinessEnvironment
import com.didi.sdk.business.api.ToastUtil
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.api.model.ConfirmInfo
import com.didi.sdk.business.view.DialogManager
import com.didi.sdk.foundation.tools.dimenToPx
import com.didi.sdk.tools.utils.TextUtil
import com.didi.sdk.tools.utils.ktx.AppContext
import com.didi.sdk.tools.utils.ktx.getStringFormat
import com.didi.sdk.tools.utils.ktx.string
import databinding.SfcTravelConfirmBinding
import decoration.GridSpaceDecoration
import decoration.LinearSpaceDecoration
import dialog.SimpleBaseDialogFragment
import dialog.SimpleBaseDialogFragment.DialogConfig
import me.drakeet.multitype.MultiTypeAdapter
import model.SfcItems.CarItem
import model.SfcItems.SeatItem

/**
 * Every argument is optional. With a null confirmInfo, the car list stays empty and hidden, and
 * the seat grid falls back to 4 seats.
 */
class SFCTravelConfirmDialog(
    private val confirmInfo: ConfirmInfo? = null, // 数据结构
    private val selectCarItem: ConfirmInfo.CarItem? = null, // 当前选中的车型
    private val selectSeatCount: Int? = null, // 当前选择的座位数
    private val disableSeatCount: Int? = null // 不可用的座位数
) : SimpleBaseDialogFragment() {

    /**
     * carItem is null when the car list is empty, since onConfirmClick then passes no selection.
     */
    interface SelectConfirmChangedListener {
        fun onSelectConfirmChanged(
            carItem: CarItem?,
            seatItem: SeatItem,
            display: String // 格式化后，显示的文本，如"经济型·5人"
        )
    }

    companion object {
        // 显示确认弹窗
        @JvmOverloads
        fun show(
            confirmInfo: ConfirmInfo?,
            selectCarItem: ConfirmInfo.CarItem?,
            selectSeatCount: Int? = null,
            disableSeatCount: Int? = null,
            listener: SelectConfirmChangedListener
        ) {
            // If the top activity is not a FragmentActivity, the safe cast yields null, and a null
            // fragment manager is passed on to DialogManager.
            val currentActivity = BusinessEnvironment.getInstance().topActivity as? FragmentActivity
            val dialogFragment = SFCTravelConfirmDialog(
                confirmInfo,
                selectCarItem,
                selectSeatCount,
                disableSeatCount
            ).apply {
                // The listener is attached before the dialog is shown, so a confirm click always
                // finds it set.
                setOnSelectConfirmChangedListener(listener)
            }

            DialogManager.getInstance().show(currentActivity?.supportFragmentManager, dialogFragment, 0)
        }
    }

    //view binding
    private val binding = SfcTravelConfirmBinding.inflate(LayoutInflater.from(AppContext.context))

    //list adapter
    private val carListAdapter = MultiTypeAdapter()
    private val seatListAdapter = MultiTypeAdapter()

    //data
    private val carItems = mutableListOf<CarItem>()
    /**
     * Each adapter holds a reference to its list. The click callbacks change isSelected in place
     * and then call notifyDataSetChanged, so the grid redraws from the same objects that
     * onConfirmClick reads.
     */
    private val seatItems = mutableListOf<SeatItem>()

    //listener
    private var selectConfirmChangedListener: SelectConfirmChangedListener? = null

    private fun bindListeners() {
        //确认点击
        binding.layoutBottom.tvConfirm.setOnClickListener {
            onConfirmClick(it)
        }
    }

    /**
     * Appends to carItems and seatItems, which are still empty on the single call from
     * onCreateView. The adapters must already have their binders registered, so initView has to
     * run first.
     */
    private fun updateData() {
        //titles
        binding.layoutTitle.tvTitle.text =
            confirmInfo?.title.takeIf { !TextUtil.isEmpty(it) }
                ?: R.string.hh_sfc_travel_confirm_info_title.string
        binding.tvSeatTitle.text =
            confirmInfo?.seatInfo?.title.takeIf { !TextUtil.isEmpty(it) }
                ?: R.string.hh_sfc_travel_confirm_info_seat_title.string
        //button
        binding.layoutBottom.tvConfirm.text = R.string.hh_sfc_btn_confirm.string

        //车型列表
        confirmInfo?.carItems?.forEach {
            // A car is preselected only when its carId equals the carId of the passed
            // selectCarItem.
            val isSelected = TextUtil.isEqual(it.carId, selectCarItem?.carId)
            carItems.add(CarItem(it, isSelected))
        }
        // If nothing matched, the first car becomes the default. An empty list stays without a
        // selection.
        if (!carItems.any { it.isSelected }) { //没有选中的
            carItems.firstOrNull()?.isSelected = true //给个默认选中的
        }
        carListAdapter.items = carItems
        carListAdapter.notifyDataSetChanged()
        //hide carList without data
        binding.rvCarList.visibility = if (carItems.isEmpty()) View.GONE else View.VISIBLE

        //座位数列表
        val seatCount = getSeatCount()//确保数值有效
        // 默认选中的座位下标，对应1到seatCount
        val lastCanSelectIndex = selectSeatCount
            ?.takeIf { it >= 1 }
            ?.let {
                // 确保不超过最大值索引seatCount - 1
                minOf(seatCount - 1, it - 1)
            }
        // 未指定时默认选中最后一个
            ?: (seatCount - 1)
        // Seat values run from 1 to seatCount, and only the item at lastCanSelectIndex is
        // selected. For example, with 4 seats: selectSeatCount 2 gives index 1 (seat 2), 6 is
        // clamped to index 3 (seat 4), and 0 or null also gives index 3.
        for (i in 0..<seatCount) {
            seatItems.add(SeatItem(i + 1, i == lastCanSelectIndex))
        }
        seatListAdapter.items = seatItems
        seatListAdapter.notifyDataSetChanged()
    }

    /**
     * A car must be selected only when cars exist, but a seat must always be selected. Each
     * failure shows a toast and keeps the dialog open.
     */
    private fun onConfirmClick(view: View) {
        //选中的车型，车型列表为空时不提示
        val selectedCarItem = carItems.firstOrNull { it.isSelected }
        if (carItems.isNotEmpty() && selectedCarItem == null) { //需要选择车型，但是车型没有选中
            ToastUtil.getInstance().showToast(R.string.hh_sfc_travel_confirm_info_please_select_car_tip)
            return
        }
        val selectedSeatItem = seatItems.firstOrNull { it.isSelected } ?: run {
            ToastUtil.getInstance().showToast(R.string.hh_sfc_travel_confirm_info_please_select_seat_tip)
            return  //不能不选座位数
        }
        val selectedDesc = getStringFormat(
            R.string.hh_sfc_travel_confirm_info_seat_template,
            selectedSeatItem.seatCount
        )
        val carName = selectedCarItem?.carItem?.name
        // The car name and a middle dot are prefixed only when the name is non-empty. Otherwise
        // the label is just the formatted seat text.
        val display = (if (TextUtil.isEmpty(carName)) "" else "$carName·") + selectedDesc
        selectConfirmChangedListener?.onSelectConfirmChanged(
            selectedCarItem,
            selectedSeatItem,
            display
        )
        // The dialog dismisses itself only after the listener has received the result.
        dismiss()
    }

    /**
     * Dialog 初始化
     */
    private fun initView() {
        // The dialog can be cancelled, but touching outside it does not close it. It spans the
        // full width and wraps its height.
        val config = DialogConfig.Builder()
        config.isCancelable = true
        config.isCanceledOnTouchOutside = false
        config.width = ViewGroup.LayoutParams.MATCH_PARENT
        config.height = ViewGroup.LayoutParams.WRAP_CONTENT
        setDialogConfig(config.build())

        //title-close button
        binding.layoutTitle.ivClose.visibility = View.GONE

        //车型列表RecyclerView
        binding.rvCarList.run {
            layoutManager = LinearLayoutManager(this@SFCTravelConfirmDialog.context, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(LinearSpaceDecoration(0, dimenToPx(R.dimen._11_dp)))
            adapter = carListAdapter
        }
        // Single selection for cars: a click marks only the items whose carId equals the clicked
        // item's carId.
        carListAdapter.register(CarItem::class.java, CarItemViewBinder {
            //单选逻辑处理
            carItems.forEach { carItem ->
                carItem.isSelected = carItem.carItem.carId == it.carItem.carId
            }
            carListAdapter.notifyDataSetChanged()
        })

        //座位数列表RecyclerView
        binding.rvSeatList.run {
            // The span count of 4 must match the first argument of GridSpaceDecoration, or the
            // spacing will not line up with the columns.
            layoutManager = GridLayoutManager(this@SFCTravelConfirmDialog.context, 4) // 一行4个，平分宽度
            addItemDecoration(GridSpaceDecoration(4, dimenToPx(R.dimen._11_dp), dimenToPx(R.dimen._11_dp)))
            adapter = seatListAdapter
        }
        // 不可选的座位数，不超过座位总数
        val maxSeatCount = getSeatCount()
        // Clamped to the seat total. For example, disableSeatCount 7 with 4 seats gives 4, and
        // null gives 0.
        val disableCount = minOf(disableSeatCount ?: 0, maxSeatCount)
        seatListAdapter.register(SeatItem::class.java, SeatItemViewBinder(disableCount) {
            //单选逻辑处理
            seatItems.forEach { seatItem ->
                seatItem.isSelected = seatItem.seatCount == it.seatCount
            }
            seatListAdapter.notifyDataSetChanged()
        })
    }

    /**
     * 根据后端配置项，获取座位数数量
     * 当获取的数值不合规范时，返回默认的座位数4
     * (1) 当数值为空或小于1时，返回默认的座位数
     * (2) 当数值大于默认的座位数时，按照实际处理
     */
    fun getSeatCount(): Int = confirmInfo
        ?.seatInfo
        ?.seatCount
        ?.takeIf { it >= 1 }
    ?: 4

    fun setOnSelectConfirmChangedListener(listener: SelectConfirmChangedListener) {
        selectConfirmChangedListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The system recreates the dialog without its data or listener, so that copy closes.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    /**
     * The binding was inflated with the application context when the fragment was constructed. The
     * order here is required: the binders are registered before the items are set, and the views
     * are returned only after they are filled.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        initView()
        bindListeners()
        updateData()
        return binding.root
    }

}
