/*
 * Wraps two network calls on DrunkReportBiz, one fetching drunk-report info for an order and one
 * submitting an answer, and turns each reply into a plain success or failure callback. A reply
 * counts as success only when it is non-null, its errno is 0 and its data is non-null; any other
 * reply, or a network error, goes to onFailure. reportTripInfoPage forwards to report, and its
 * callback base class broadcasts ACTION_TRIP_DRUNK_REPORT_SUCCEED on success. The constructor is
 * private, so all use goes through the companion functions.
 */
package com.peltelin.driver.order_serving.serving.component.drunkreport

import ak0.Exposed
import com.didi.sdk.business.api.SdkLogger
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.didi.sdk.tools.utils.TextUtil
import com.peltelin.driver.order_serving.serving.component.drunkreport.model.DrunkReportInfo
import com.peltelin.driver.order_serving.serving.component.drunkreport.model.DrunkReportResult

/**
 * 司机乘客醉酒相关助手
 */
class DrunkReportHelper private constructor() {

    companion object {

        /**
         * Action string sent by TripInfoPageReportCallback.onSuccess; receivers must register for
         * this exact value.
         */
        const val ACTION_TRIP_DRUNK_REPORT_SUCCEED = "com.didi.sdk.business.api.action.drunk_report_succeed"

        /* 展示 Loading 时常 */
        const val REPORT_LOADING_TIMEOUT = 6 * 1000L

        /* 举报结果展示秒数 */
        const val REPORT_RESULT_SHOW_DURATION_IN_SECOND = 3

        /**
         * 请求上报信息
         */
        fun requestWhenWaitPassenger(orderId: String, callback: RequestReportInfoCallback) {

            DrunkReportBiz.requestDrunkReportInfo(orderId, object : NetRequestCallback<DrunkReportInfo?> {

                override fun onReceiveResponse(id: String?, info: DrunkReportInfo?) {
                    // All three checks must pass; for example errno 0 with null data still calls
                    // onFailure.
                    if (null != info && 0 == info.errno && null != info.data) {
                        callback.onSuccess(info.data)
                    } else {
                        callback.onFailure()
                    }
                }

                // The error response is dropped, so callers cannot tell a network error from a bad
                // reply.
                override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                    callback.onFailure()
                }
            })
        }

        /**
         * 上报行程内信息
         */
        @Exposed
        @JvmStatic
        fun reportTripInfoPage(orderId: String?, questionId: String?, answerType: String, callback: TripInfoPageReportCallback) {
            // Same checks and request as report; only the callback type differs, adding the
            // success broadcast.
            report(orderId, questionId, answerType, callback)
        }

        /**
         * 上报
         */
        fun report(orderId: String?, questionId: String?, answerType: String?, callback: ReportCallback) {

            // Any null or empty argument fails before a request is made, so the caller still gets
            // onFailure.
            if (TextUtil.Companion.isEmpty(orderId) || TextUtil.Companion.isEmpty(questionId) || TextUtil.Companion.isEmpty(answerType)) {
                SdkLogger.l().info("", "report cancel")
                callback.onFailure()
                return
            }

            // The non-null assertions depend on the check above rejecting null values.
            DrunkReportBiz.report(orderId!!, questionId!!, answerType!!, object : NetRequestCallback<DrunkReportResult?> {

                override fun onReceiveResponse(id: String?, result: DrunkReportResult?) {
                    if (null != result && 0 == result.errno && null != result.data) {
                        callback.onSuccess(result.data)
                    } else {
                        callback.onFailure()
                    }
                }

                override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                    callback.onFailure()
                }
            })
        }
    }

    /**
     * 上报信息 Callback
     */
    interface ReportCallback {
        fun onSuccess(info: DrunkReportResult.Data)
        fun onFailure()
    }

    /**
     * 请求上报信息 Callback
     */
    interface RequestReportInfoCallback {
        fun onSuccess(info: DrunkReportInfo.Data)
        fun onFailure()
    }

    /**
     * 举报主页 Callback
     */
    abstract class TripInfoPageReportCallback : ReportCallback {

        /**
         * A subclass overriding onSuccess must call super to keep the broadcast; onFailure is left
         * for subclasses to implement.
         */
        override fun onSuccess(info: DrunkReportResult.Data) {
            BroadcastUtil.sendBroadcast(ACTION_TRIP_DRUNK_REPORT_SUCCEED)
        }
    }
}
