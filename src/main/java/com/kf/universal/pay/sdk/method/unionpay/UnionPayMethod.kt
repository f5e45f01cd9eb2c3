/*
 * Pays through UnionPayTransparentActivity: pay registers upCallback on the activity class before
 * starting it with the order info as an extra, so a result string delivered to upCallback reaches
 * mCallBack as onComplete or onError.
 */
package com.kf.universal.pay.sdk.method.unionpay

import android.content.Context
import android.content.Intent
import com.kf.universal.pay.sdk.method.internal.PayMethod
import com.kf.universal.pay.sdk.method.model.PrepayInfo

class UnionPayMethod<T : PrepayInfo>(context: Context) : PayMethod(context) {

    // Maps the UnionPay result string to the pay callback: 1 = cancelled, 5 = any other failure
    private val upCallback = object : IUPPayCallBack {
        override fun onResult(result: String?) {
            if (result != null) {
                when (result) {
                    "success" -> {
                        mCallBack?.onComplete()
                        return
                    }
                    "cancel" -> {
                        mCallBack?.onError(1, "")
                        return
                    }
                }
            }
            // A null result or any string other than "success" or "cancel" falls through to here.
            mCallBack?.onError(5, "")
        }
    }

    override fun pay(payParam: PrepayInfo) {
        UnionPayTransparentActivity.setPayCallback(upCallback)
        val orderInfo = payParam.unionPayParams?.getOrderInfo()

        mContext.startActivity(
            Intent(
                mContext,
                UnionPayTransparentActivity::class.java
            ).apply {
                // orderInfo is null when unionPayParams is null, and the extra is still put with
                // that null value.
                putExtra("orderInfo", orderInfo)
            })
    }

    override fun <T> isParamValid(payParam: T) = true

    override fun getMinVersion() = 0

    override fun getPayType() = 209

    override fun <T> isAvailable(payParam: T) = true
}
