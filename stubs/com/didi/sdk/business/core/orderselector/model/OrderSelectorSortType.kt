/* Stand-in for the order selector's sort-type model (maker's code, not in the tree): a type and its label, shown in pickers. */
package com.didi.sdk.business.core.orderselector.model

class OrderSelectorSortType(@JvmField val type: Int, @JvmField val name: String) {
    override fun toString() = name
}
