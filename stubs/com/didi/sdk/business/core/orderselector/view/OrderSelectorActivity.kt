/* Stand-in for the order selector page (maker's code, not in the tree): only the tab view-model type callers name. */
package com.didi.sdk.business.core.orderselector.view

class OrderSelectorActivity private constructor() {
    interface TabViewModel
}
