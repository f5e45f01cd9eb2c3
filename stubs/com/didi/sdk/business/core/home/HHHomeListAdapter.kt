/*
 * Stand-in for the home SDK's home-list adapter (not served by any registry): a RecyclerView
 * adapter whose rows are made by the creator registered for the item's type and bound with it.
 */
package com.didi.sdk.business.core.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.home.api.HomeListData

open class HHHomeListAdapter : RecyclerView.Adapter<HHHomeListAdapter.HomeViewHolder>() {

    open class HomeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        open fun bind(itemData: HomeListData.Item, position: Int) {}
    }

    abstract class BaseHolder(itemView: View) : HomeViewHolder(itemView) {
        abstract override fun bind(itemData: HomeListData.Item, position: Int)
    }

    private val creators = HashMap<Int, (LayoutInflater, ViewGroup?) -> HomeViewHolder>()
    private var items: List<HomeListData.Item> = emptyList()

    fun register(type: Int, creator: (LayoutInflater, ViewGroup?) -> HomeViewHolder) {
        creators[type] = creator
    }

    fun setItems(items: List<HomeListData.Item>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int) = items[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        creators.getValue(viewType)(LayoutInflater.from(parent.context), parent)

    override fun onBindViewHolder(holder: HomeViewHolder, position: Int) = holder.bind(items[position], position)

    override fun getItemCount() = items.size
}
