/*
 * Stand-in for the universal pay SDK's prepay answer (not served by any registry): the parameters
 * the server hands to each third-party method (month pay: a JSON string; UnionPay: the order info).
 */
package com.kf.universal.pay.sdk.method.model

class PrepayInfo(var monthPayParams: MonthPayParams? = null, var unionPayParams: UnionPayParams? = null) {

    class MonthPayParams(private val params: String?) {
        fun getParams() = params
    }

    class UnionPayParams(private val orderInfo: String?) {
        fun getOrderInfo() = orderInfo
    }
}
