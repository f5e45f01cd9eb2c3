/*
 * Supplies the order tab list, which holds only the HH_SELECTOR tab type.
 */
package orderselector

import com.didi.sdk.business.core.orderselector.constants.OrderTabType

class OrderTabs  {
    companion object {
        fun tabs(): List<OrderTabType> {
            return listOf(OrderTabType.HH_SELECTOR)
        }
    }
}
