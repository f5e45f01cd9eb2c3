/* Stand-in for the order selector's tab types (maker's code, not in the tree): the one tab callers name. */
package com.didi.sdk.business.core.orderselector.constants

enum class OrderTabType {
    HH_SELECTOR
}
