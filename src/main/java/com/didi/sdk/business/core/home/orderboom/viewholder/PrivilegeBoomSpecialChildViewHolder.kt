/*
 * Renders one special-offer child entry of a privilege list inside a multitype RecyclerView
 * adapter. onCreateViewHolder inflates the row binding, and onBindViewHolder fills the title,
 * icon, price text, tags and a stack of tip rows. A row click first passes the item to the
 * callback given by the owner, then copies its jumpUrl to the clipboard if that is non-empty.
 */
package com.didi.sdk.business.core.home.orderboom.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.didi.sdk.business.api.ClipboardUtil
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.orderboom.model.PrivilegeListResponse
import com.didi.sdk.foundation.tools.dimenToPx
import com.didi.sdk.tools.utils.TextUtil

import me.drakeet.multitype.ItemViewBinder

import tagflow.TagItem

import ui.PrivilegeBoomSpecialChildBinding
import ui.PrivilegeTipItemBinding

/**
 * 特权列表--特惠子项
 */
class PrivilegeBoomSpecialChildViewHolder(private val clickCallback: (PrivilegeListResponse.SpecialChild) -> Unit) :
    ItemViewBinder<PrivilegeListResponse.SpecialChild, PrivilegeBoomSpecialChildViewHolder.ChildViewHolder>() {
    override fun onBindViewHolder(
        holder: ChildViewHolder,
        item: PrivilegeListResponse.SpecialChild
    ) {
        holder.binding.tvTitle.text = item.title
        holder.binding.nivOrderCategoryIcon.load(item.iconUrl)
        holder.binding.tvPriceTypeText.text = item.priceTypeText
        // The as? cast gives null when tags is null or not a MutableList; element types are not
        // checked at runtime.
        holder.binding.tflTags.setTags(item.tags as? MutableList<TagItem>)

        // Holders are reused, so tip views from an earlier item are cleared first; otherwise tips
        // would pile up across binds.
        holder.binding.llPrivilegeTip.removeAllViews()
        item.tips?.let {
            val size = it.size
            it.forEachIndexed { index, tip ->
                val tipBinding =
                    PrivilegeTipItemBinding.inflate(LayoutInflater.from(holder.itemView.context))
                tipBinding.tvTip.text = tip
                // 最后一项不加底部间距
                if (index < size - 1) {
                    // With three tips, indices 0 and 1 get the bottom margin and index 2 keeps the
                    // default params.
                    tipBinding.root.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        bottomMargin = R.dimen._8_dp.dimenToPx()
                    }
                }
                holder.binding.llPrivilegeTip.addView(tipBinding.root)
            }
        }

        holder.binding.root.setOnClickListener {
            clickCallback.invoke(item)
            if (!TextUtil.isEmpty(item.jumpUrl)) {
                // The elvis fallback only satisfies the non-null parameter, since the check above
                // already excludes empty values.
                ClipboardUtil.getInstance().copy(holder.itemView.context, item.jumpUrl ?: "")
            }
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ChildViewHolder {
        val binding = PrivilegeBoomSpecialChildBinding.inflate(inflater, parent, false)
        return ChildViewHolder(binding)
    }


    /**
     * Holding the binding lets onBindViewHolder reach child views directly.
     */
    class ChildViewHolder(val binding: PrivilegeBoomSpecialChildBinding) :
        RecyclerView.ViewHolder(binding.root)

    companion object


}
