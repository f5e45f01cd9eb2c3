/*
 * Runnable that hands an id and an order id to native code.
 */
package com.didi.flp.v3

import com.didi.flp.v3.jni.JniUtils

class OrderIdTask(private val id : Int, private val orderId : String) : Runnable {
    override fun run() {
        JniUtils.setOrderId(id, orderId)
    }
}
