/*
 * Pay method needing no external step: pay reports completion at once, and validity and
 * availability checks always pass.
 */
package com.kf.universal.pay.sdk.method.balance

import android.content.Context
import com.kf.universal.pay.sdk.method.internal.PayMethod
import com.kf.universal.pay.sdk.method.model.PrepayInfo

class BalanceMethod(context: Context) : PayMethod(context) {
    override fun getMinVersion(): Int {
        return 0
    }

    override fun pay(prepayInfo: PrepayInfo?) {
        // Without a registered callback the call does nothing and no result is reported.
        if (mCallBack != null) {
            mCallBack.onComplete()
        }
    }

    override fun getPayType(): Int {
        return 126
    }

    override fun <T> isParamValid(param: T): Boolean {
        return true
    }

    override fun <T> isAvailable(param: T): Boolean {
        return true
    }
}
