package com.peltelin.driver.order_serving.push

/**
 * Body of DMC message 991005: the order whose location stopped arriving, and its status.
 */
data class ServingNoLocationMsg(val oid: String? = null, val orderStatus: Int? = null)
