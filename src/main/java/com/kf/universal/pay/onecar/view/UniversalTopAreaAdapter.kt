/*
 * Binds fee items into RecyclerView rows, each showing one deduction either as a checkbox or as a
 * clickable link row. Callers set the items, the intent subject, the confirm-arrival flag, the
 * goods card view with its type, and the two URL flags. Binding reads all of these, and only
 * setItems triggers a refresh, so the other setters apply when a row is next bound. Checkbox
 * toggles and link clicks become UniversalMainPayIntent events on the shared subject, and every
 * bind also reports an exposure event through OmegaUtils.
 */
package com.kf.universal.pay.onecar.view

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fin.pay.pay.util.OmegaUtils
import com.kf.universal.pay.biz.model.UniversalViewModel
import com.kf.universal.pay.onecar.R
import com.kf.universal.pay.onecar.manager.impl.UniversalMainPayIntent
import com.kf.universal.pay.onecar.view.onecar.ICardView
import com.kf.universal.pay.onecar.view.onecar.UniversalPayDiscountPackageView
import com.kf.universal.pay.onecar.view.onecar.UniversalPayMemberCardView
import com.kf.universal.pay.onecar.view.onecar.UniversalPaySaveCardView
import io.reactivex.subjects.PublishSubject

class UniversalTopAreaAdapter(private val context: Context, private var items: List<UniversalViewModel.TotalFeeItem> = listOf()) : RecyclerView.Adapter<UniversalTopAreaAdapter.TopAreaViewHolder>() {

    /**
     * Nullable; until it is set, each onNext call is skipped by the safe call, so selections and
     * clicks emit nothing.
     */
    private var publishSubject: PublishSubject<UniversalMainPayIntent>? = null

    private var showConfirmArrivalStyle = false

    // 商品支付
    private var payGoodsView: ICardView? = null
    /**
     * Zero matches none of the companion constants, so no row gets the goods card view until
     * setPayGoodsView is called.
     */
    private var goodsCardType = 0
    /**
     * Both flags default to 1 and are appended as query parameters to the deduction URL when a
     * link row is clicked.
     */
    private var useReward = 1
    private var useTimesCard = 1

    companion object{
        //储值卡
        const val SAVE_CARD_TYPE = 1
        //会员卡
        const val MEMBER_CARD_TYPE = 7
        //折扣包
        const val DISCOUNT_PACKAGE = 11
    }

    /**
     * 添加deduction
     */
    private fun addDeduction(item: UniversalViewModel.TotalFeeItem) {
        // Channel 119 sends the item's deductionId as the chosen times-card id, channel 177 sends
        // an add-channel intent, and any other channel emits nothing.
        val channelId = item.channelId
        when (channelId) {
            // 次卡
            119 -> {
                publishSubject?.onNext(UniversalMainPayIntent.TimesCardID(item.deductionId))
            }
            177 -> {
                publishSubject?.onNext(UniversalMainPayIntent.AddChannelID(channelId))
            }
        }
    }

    /**
     * 移除deduction
     */
    private fun removeDeduction(item: UniversalViewModel.TotalFeeItem) {
        val channelId = item.channelId
        when (channelId) {
            // 次卡
            119 -> {
                // Removing channel 119 clears the id by sending an empty string rather than a
                // remove intent.
                publishSubject?.onNext(UniversalMainPayIntent.TimesCardID(""))
            }
            177 -> {
                publishSubject?.onNext(UniversalMainPayIntent.RemoveChannelID(channelId))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopAreaViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.universal_top_area_item, parent, false)
        return TopAreaViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: TopAreaViewHolder, position: Int) {
        // Holders are recycled, so without this reset a listener or checked state from an earlier
        // item could stay on the row.
        resetView(holder.topAreaView)
        val item = items[position]

        //商品支付
        when (goodsCardType) {
            SAVE_CARD_TYPE -> {
                if (item.channelId == 119) {
                    // The as? cast yields null when the stored view is of another class, so a
                    // mismatched view and type pair passes null to setCardView.
                    holder.topAreaView.setCardView(payGoodsView as? UniversalPaySaveCardView)
                }
            }
            DISCOUNT_PACKAGE -> {
                if (item.channelId == 110) {
                    holder.topAreaView.setCardView(payGoodsView as? UniversalPayDiscountPackageView)
                }
            }
            MEMBER_CARD_TYPE -> {
                if (item.channelId == 110) {
                    holder.topAreaView.setCardView(payGoodsView as? UniversalPayMemberCardView)
                }
            }
        }
        // Checkbox mode is used when there is no deduction URL or the confirm-arrival style is on.
        // For example, an item with a URL shown in confirm-arrival style takes this branch but
        // gets no checkbox listener.
        if (TextUtils.isEmpty(item.deductionURL) || showConfirmArrivalStyle) {
            // 是否是商品支付
            holder.topAreaView.setData(item, false, goodsCardType == SAVE_CARD_TYPE)
            if (item.isShowDeductionCheckbox && !showConfirmArrivalStyle) {
                holder.topAreaView.setCheckboxSelected(item.deductionStatus == 1)
                // Already selected items re-emit their add intent on every bind, so scrolling a
                // row back into view sends it again.
                if(item.deductionStatus == 1){
                    addDeduction(item)
                }
                holder.topAreaView.setCheckboxOnClickListener {
                    // The new state is the inverse of the stored deductionStatus at click time;
                    // this listener leaves deductionStatus unchanged.
                    val select = item.deductionStatus != 1
                    if (select) {
                        addDeduction(item)
                    } else {
                        removeDeduction(item)
                    }
                    publishSubject?.onNext(UniversalMainPayIntent.CheckBoxClick(item.channelId, select))
                    val map = mapOf(
                        "deduction_channel" to item.channelId,
                        "deduction_status" to item.status,
                        "brand_coupon_id" to item.couponId,
                        "deduction_id" to item.deductionId,
                        "select_status" to select
                    )
                    OmegaUtils.trackEvent("kf_pay_deduction_ck", map)
                }
            }
        } else {

            // 是否是商品支付
            holder.topAreaView.setData(item, true, goodsCardType == SAVE_CARD_TYPE)
            holder.topAreaView.setCheckboxOnClickListener {
                //url&use_reward=xx&use_save_card=xx
                val url = item.deductionURL + "&use_reward=" + useReward + "&use_save_card=" + useTimesCard
                publishSubject?.onNext(UniversalMainPayIntent.DeductionClick(url))
                val map = mapOf(
                    "deduction_channel" to item.channelId,
                    "deduction_status" to item.status,
                    "brand_coupon_id" to item.couponId,
                    "deduction_id" to item.deductionId
                )
                OmegaUtils.trackEvent("kf_pay_deduction_ck", map)
            }
        }

        //埋点曝光
        val map = mapOf(
            "deduction_channel" to item.channelId,
            "deduction_status" to item.status,
            "brand_coupon_id" to item.couponId,
            "deduction_id" to item.deductionId
        )
        // Exposure is tracked on each bind, so one item can be reported several times as its row
        // is rebound.
        OmegaUtils.trackEvent("kf_pay_deduction_sw", map)
    }


    /**
     * 重置view
     */
    private fun resetView(topAreaView: UniversalTopAreaView) {
        topAreaView.setOnClickListener(null)
        topAreaView.setCheckboxSelected(false)
        topAreaView.setCheckboxOnClickListener(null)
        topAreaView.reset()
    }

    /**
     * 初始化数据
     */

    fun setItems(items: List<UniversalViewModel.TotalFeeItem>) {
        this.items = items
        // The whole list is refreshed, with no diffing between the old and new items.
        this.notifyDataSetChanged()
    }

    /**
     * 设置PublishSubject
     */
    fun setPublishSubject(publishSubject: PublishSubject<UniversalMainPayIntent>?) {
        this.publishSubject = publishSubject
    }

    fun setShowConfirmArrivalStyle(isShow: Boolean) {
        // Not followed by a refresh, so rows already bound keep their mode until they are rebound.
        this.showConfirmArrivalStyle = isShow
    }

    fun setPayGoodsView(payGoodsView: ICardView, type: Int) {
        this.payGoodsView = payGoodsView
        this.goodsCardType = type
    }


    class TopAreaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The inflated layout must contain top_area_view; the non-null property type makes a
         * missing view fail when the holder is created.
         */
        val topAreaView: UniversalTopAreaView = itemView.findViewById(R.id.top_area_view)
    }

    fun getContext(): Context {
        return context
    }

    fun setUseReward(useReward: Int) {
        this.useReward = useReward
    }

    fun setUseTimesCard(useTimesCard: Int) {
        // This value is sent as the use_save_card parameter of the deduction URL.
        this.useTimesCard = useTimesCard
    }
}
