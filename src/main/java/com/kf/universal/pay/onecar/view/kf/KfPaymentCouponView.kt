/*
 * Shows a vertical list of fee and deduction rows. Each row is either a checkbox row, whose taps
 * publish intents on a shared subject, or a link row, whose tap hands its deductionURL to a
 * callback. A row for channel 110 also hosts an external goodsView. Call setPublishSubject and
 * setGoodsView before setCouponList, because rows read those fields when they are bound.
 */
package com.kf.universal.pay.onecar.view.kf

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fin.pay.pay.util.OmegaUtils
import com.kf.universal.pay.biz.model.UniversalViewModel
import com.kf.universal.pay.onecar.R
import com.kf.universal.pay.onecar.manager.impl.UniversalMainPayIntent
import com.kf.universal.pay.onecar.util.ConstantKit
import io.reactivex.subjects.PublishSubject
import kotlin.jvm.JvmOverloads

class KfPaymentCouponView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {
    private var itemClickCallback: ((String) -> Unit)? = null
    private val couponAdapter = PaymentCouponAdapter()
    /**
     * When this is null, every publish below goes through a safe call, so intents are dropped
     * without error.
     */
    private var publishSubject: PublishSubject<UniversalMainPayIntent>? = null
    /**
     * A single view instance that can sit in only one row at a time, so binding moves it between
     * containers.
     */
    private var goodsView: View? = null

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }

    fun setGoodsView(goodsView: View?) {
        this.goodsView = goodsView
    }

    fun setPublishSubject(publishSubject: PublishSubject<UniversalMainPayIntent>?) {
        this.publishSubject = publishSubject
    }

    /**
     * Each call replaces the previous callback. setData sends no change notification; the list is
     * refreshed through the adapter assignment that follows.
     */
    fun setCouponList(list: List<UniversalViewModel.TotalFeeItem>, callback: (String) -> Unit) {
        itemClickCallback = callback
        couponAdapter.setData(list)
        adapter = couponAdapter
    }

    inner class PaymentCouponAdapter : RecyclerView.Adapter<PaymentCouponViewHolder>() {

        private var dataList: List<UniversalViewModel.TotalFeeItem>? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentCouponViewHolder {
            val root = LayoutInflater.from(parent.context).inflate(R.layout.kf_payment_coupon_item_view, parent, false)
            return PaymentCouponViewHolder(root)
        }

        override fun onBindViewHolder(holder: PaymentCouponViewHolder, position: Int) {
            // getOrNull gives null for an out-of-range position, so bindData returns early, but
            // the exposure event still fires with null fields.
            val itemData = dataList?.getOrNull(position)
            holder.bindData(itemData)
            // Fires on every bind, including rebinds after scrolling, so exposure counts follow
            // binds rather than distinct items.
            trackDeductionSwitch(itemData)
        }


        override fun getItemCount(): Int {
            // Before setCouponList the list is null and the adapter reports 0 rows.
            return dataList?.size ?: 0
        }

        fun setData(list: List<UniversalViewModel.TotalFeeItem>) {
            dataList = list
        }
    }


    inner class PaymentCouponViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val goodsContainer = itemView.findViewById<FrameLayout>(R.id.item_goods_container)
        private val icon = itemView.findViewById<ImageView>(R.id.item_coupon_icon)
        private val title = itemView.findViewById<TextView>(R.id.item_coupon_title)


        private val tag = itemView.findViewById<ImageView>(R.id.item_coupon_tag)
        private val feeView = itemView.findViewById<TextView>(R.id.item_coupon_fee)
        private val checkBox = itemView.findViewById<ImageView>(R.id.item_coupon_select)
        private val arrow = itemView.findViewById<ImageView>(R.id.item_coupon_arrow)

        fun bindData(itemData: UniversalViewModel.TotalFeeItem?) {
            // A null item returns without touching any view.
            itemData ?: return
            val context = itemView.context
            ConstantKit.loadImage(context, itemData.iconUrl, icon)
            ConstantKit.loadImage(context, itemData.tagIcon, tag)
            title.text = itemData.name
            feeView.text = itemData.value
            if (itemData.isShowDeductionCheckbox) {
                checkBox.visibility = View.VISIBLE
                arrow.visibility = View.INVISIBLE
                // Captured once at bind time. The click sends its negation: a row bound as
                // selected sends false on every tap until it is bound again with new data.
                val isSelect = itemData.isCurSelect
                checkBox.isSelected = isSelect
                if (isSelect) { // 默认选中时下发选中意图
                    // This runs on each bind of a selected row, so the same intent can be
                    // published several times as rows are recycled.
                    dispatchSelectIntent(itemData, true)
                }
                itemView.setOnClickListener {
                    val switchSelect = !isSelect
                    dispatchSelectIntent(itemData, switchSelect)
                    // Published for every channel, while dispatchSelectIntent acts only on
                    // channels 119 and 177.
                    publishSubject?.onNext(UniversalMainPayIntent.CheckBoxClick(itemData.channelId, switchSelect))
                    // 点击事件
                    trackDeductionClick(itemData, switchSelect)
                }
            } else {
                checkBox.visibility = View.INVISIBLE
                val deductionURL = itemData.deductionURL
                // A blank or null URL gives the row no arrow and no click target.
                if (!deductionURL.isNullOrBlank()) {
                    arrow.visibility = View.VISIBLE
                    itemView.setOnClickListener {
                        // Reads the field again at click time; it was checked as non-blank during
                        // bind.
                        itemClickCallback?.invoke(itemData.deductionURL)
                        // 点击事件
                        trackDeductionClick(itemData)
                    }
                } else {
                    arrow.visibility = View.INVISIBLE
                    // a recycled row must not keep the previous item's click
                    itemView.setOnClickListener(null)
                }
            }

            // Only a channel 110 row can host goodsView, and only after setGoodsView has supplied
            // one.
            if (itemData.channelId == 110 && goodsView != null) {
                // Clears anything this recycled container held from an earlier bind, and takes
                // goodsView out of the row that held it before.
                goodsContainer.removeAllViews()
                (goodsView?.parent as? ViewGroup)?.removeView(goodsView)
                // The view is added with its width matching the container and its height wrapping
                // its content.
                goodsContainer.addView(goodsView, RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                goodsContainer.visibility = View.VISIBLE
            } else {
                // GONE rather than INVISIBLE, so other rows take no space for the container.
                goodsContainer.visibility = View.GONE
            }
        }

    }

    /**
     * Channel 119 sends its deductionId when selected and an empty string when deselected. Channel
     * 177 sends Add or Remove with its own channel id. Other channels publish nothing here.
     */
    private fun dispatchSelectIntent(itemData: UniversalViewModel.TotalFeeItem, switchSelect: Boolean) {
        when (itemData.channelId) {
            // 次卡特殊处理
            119 -> {
                publishSubject?.onNext(UniversalMainPayIntent.TimesCardID(if (switchSelect) itemData.deductionId else ""))

            }

            177 -> {
                val intent: UniversalMainPayIntent = if (switchSelect) {
                    UniversalMainPayIntent.AddChannelID(itemData.channelId)
                } else {
                    UniversalMainPayIntent.RemoveChannelID(itemData.channelId)
                }
                publishSubject?.onNext(intent)
            }
        }
    }

    /**
     * selectStatus stays null for link rows and carries the new checkbox state for checkbox rows.
     */
    private fun trackDeductionClick(itemData: UniversalViewModel.TotalFeeItem, selectStatus: Boolean? = null) {
        // 点击事件
        OmegaUtils.trackEvent("kf_pay_deduction_ck", mapOf(
                "deduction_channel" to itemData.channelId,
                "deduction_status" to itemData.status,
                "brand_coupon_id" to itemData.couponId,
                "deduction_id" to itemData.deductionId,
                "select_status" to selectStatus // checkbox专用
        ))
    }

    /**
     * Accepts a null item, in which case every value in the map is null.
     */
    private fun trackDeductionSwitch(itemData: UniversalViewModel.TotalFeeItem?) {
        // 曝光事件
        OmegaUtils.trackEvent("kf_pay_deduction_sw", mapOf(
                "deduction_channel" to itemData?.channelId,
                "deduction_status" to itemData?.status,
                "brand_coupon_id" to itemData?.couponId, // 品牌优惠券id
                "deduction_id" to itemData?.deductionId, // 各自的deductionId
        ))
    }


}
