/*
 * Process-wide singleton holding the current order. The field is volatile, so a value set on one
 * thread is visible to readers on other threads.
 */
package com.peltelin.driver.order_serving.serving.ordercache

import com.peltelin.driver.order_serving.serving.model.NOrderInfo

/**
 * The order the driver is on, as the serving flow sets it; null when there is none.
 */
class OrderCache private constructor() {

    @Volatile
    var orderInfo: NOrderInfo? = null

    companion object {
        private val INSTANCE = OrderCache()

        @JvmStatic
        fun getInstance(): OrderCache = INSTANCE
    }
}
