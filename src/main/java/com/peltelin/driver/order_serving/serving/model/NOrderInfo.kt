/*
 * Mutable order record; @JvmField exposes mOrderId to Java as a bare field.
 */
package com.peltelin.driver.order_serving.serving.model

/**
 * An order of the driver: its id and whether its trip is being served.
 */
class NOrderInfo {
    @JvmField
    var mOrderId: String = ""

    var isServing: Boolean = false
}
