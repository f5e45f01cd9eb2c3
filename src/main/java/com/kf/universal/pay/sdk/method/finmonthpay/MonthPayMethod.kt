/*
 * Pays through HebeTask: pay parses the month-pay JSON params, combines them with the token from
 * getExtraParams into a HebePayKfParams, and starts the payment on the context, which must be an
 * Activity. The anonymous PayCallBack then relays each outcome both to mCallBack and to
 * onThirdPayResult. Failure calls onFinish posted to the main thread, success calls onComplete
 * directly, and cancel only reports the third-party result.
 */
package com.kf.universal.pay.sdk.method.finmonthpay

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.didi.sdk.util.ToastHelper
import com.kf.universal.pay.sdk.method.internal.PayMethod
import com.kf.universal.pay.sdk.method.model.PrepayInfo
import com.kf.universal.pay.sdk.model.ThirdPayResult
import com.xiaojukeji.finance.hebe.HebePayKfParams
import com.xiaojukeji.finance.hebe.HebeTask
import com.xiaojukeji.finance.hebe.IHebeCallBack
import org.json.JSONException
import org.json.JSONObject

class MonthPayMethod(private val context: Context) : PayMethod(context) {
    override fun pay(payParam: PrepayInfo) {
        // Declared as vals without initializers so the try block assigns each exactly once;
        // because the catch returns, all four are definitely assigned after it.
        val orderId: String
        val bizInfo: String
        val actualAmount: Long
        val contractInfo: String
        try {
            // Malformed or missing JSON ends pay() with no callback at all; missing keys fall back
            // to "" or 0 through the opt getters.
            val hebeJsonObject = JSONObject(payParam.monthPayParams?.getParams() ?: "")
            orderId = hebeJsonObject.optString("orderId")
            bizInfo = hebeJsonObject.optString("bizInfo")
            actualAmount = hebeJsonObject.optLong("actualAmount")
            contractInfo = hebeJsonObject.optString("contractInfo")
        } catch (e: JSONException) {
            e.printStackTrace()
            return
        }
        // Token stays null when no extra params are set, and is passed to the builder as is.
        var token: String? = null
        val tokenExParam: PayMethod.ExtraParams? = getExtraParams()
        if (tokenExParam != null) {
            token = tokenExParam.token
        }
        val builder = HebePayKfParams.Builder(token, orderId, bizInfo, actualAmount)
        builder.setUtmSource("pigApp")
        builder.setUtmMedium("pigPay")
        builder.setUtmCampaign("checkstand")
        builder.setUtmContent("addNewCard")
        builder.setChannelId("YOUR_CHANNEL_ID")
        builder.setContractInfo(contractInfo)

        // The cast throws ClassCastException if this method was built with a non-Activity context
        // such as the application context.
        HebeTask.getInstance().pay(context as Activity, builder.build(),
            object : IHebeCallBack.PayCallBack {
                override fun onFail(vararg msgs: String) {
                    postComplete()
                    onThirdPayResult(ThirdPayResult.PAY_FAIL)
                    // Only the first message is shown; an empty vararg skips the toast.
                    if (msgs.size != 0) {
                        ToastHelper.showShort(context, msgs[0])
                    }
                }

                override fun onCancel() {
                    onThirdPayResult(ThirdPayResult.PAY_CANCEL)
                }

                // Unlike onFail, onComplete is called directly on the thread that invokes this
                // callback, not posted to the main looper.
                override fun onSuccess() {
                    mCallBack?.onComplete()
                    onThirdPayResult(ThirdPayResult.PAY_SUCCESS)
                }
            })
    }

    override fun getMinVersion(): Int {
        return 0
    }

    override fun getPayType(): Int {
        return 308
    }

    override fun <T> isParamValid(payParam: T): Boolean {
        return true
    }

    override fun <T> isAvailable(payParam: T): Boolean {
        return true
    }

    // Notifies the callback on the main thread
    private fun postComplete() {
        Handler(Looper.getMainLooper()).post(object : Runnable {
            override fun run() {
                mCallBack?.onFinish()
            }
        })
    }

}
