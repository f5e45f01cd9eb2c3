/*
 * Stand-in for the universal pay SDK's UnionPay page (UnionPay is a billing service that no
 * registry serves). The transparent activity keeps the order info it was started with, hands the
 * payment's result string to the callback set before it started and closes: unpaid ("cancel")
 * unless a test set [answer] for the next payment.
 */
package com.kf.universal.pay.sdk.method.unionpay

import android.app.Activity
import android.os.Bundle

interface IUPPayCallBack {
    fun onResult(result: String?)
}

class UnionPayTransparentActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lastOrderInfo = intent.getStringExtra("orderInfo")
        val result = answer ?: "cancel"
        answer = null
        callback?.onResult(result)
        callback = null
        finish()
    }

    companion object {
        private var callback: IUPPayCallBack? = null

        @JvmStatic
        var answer: String? = null

        @JvmStatic
        var lastOrderInfo: String? = null
            private set

        @JvmStatic
        fun setPayCallback(payCallback: IUPPayCallBack?) {
            callback = payCallback
        }
    }
}
