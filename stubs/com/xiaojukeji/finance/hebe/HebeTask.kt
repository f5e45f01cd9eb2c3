/*
 * Stand-in for the finance month-pay SDK (a billing service, not served by any registry). pay()
 * keeps the parameters it was given and answers at once: unpaid (onFail) unless a
 * test set [HebeTask.answer] for the next payment.
 */
package com.xiaojukeji.finance.hebe

import android.app.Activity

class HebeTask private constructor() {

    var answer: ((IHebeCallBack.PayCallBack) -> Unit)? = null
    var lastParams: HebePayKfParams? = null
        private set

    fun pay(activity: Activity, params: HebePayKfParams, callBack: IHebeCallBack.PayCallBack) {
        lastParams = params
        val next = answer ?: { it.onFail("month pay unavailable") }
        answer = null
        next(callBack)
    }

    companion object {
        private val INSTANCE = HebeTask()

        @JvmStatic
        fun getInstance(): HebeTask = INSTANCE
    }
}

class HebePayKfParams private constructor(
    val token: String?,
    val orderId: String?,
    val bizInfo: String?,
    val actualAmount: Long,
    val extras: Map<String, String?>
) {
    class Builder(private val token: String?, private val orderId: String?, private val bizInfo: String?, private val actualAmount: Long) {
        private val extras = LinkedHashMap<String, String?>()

        fun setUtmSource(value: String?) = apply { extras["utmSource"] = value }
        fun setUtmMedium(value: String?) = apply { extras["utmMedium"] = value }
        fun setUtmCampaign(value: String?) = apply { extras["utmCampaign"] = value }
        fun setUtmContent(value: String?) = apply { extras["utmContent"] = value }
        fun setChannelId(value: String?) = apply { extras["channelId"] = value }
        fun setContractInfo(value: String?) = apply { extras["contractInfo"] = value }
        fun build() = HebePayKfParams(token, orderId, bizInfo, actualAmount, LinkedHashMap(extras))
    }
}

interface IHebeCallBack {
    interface PayCallBack {
        fun onFail(vararg msgs: String)
        fun onCancel()
        fun onSuccess()
    }
}
