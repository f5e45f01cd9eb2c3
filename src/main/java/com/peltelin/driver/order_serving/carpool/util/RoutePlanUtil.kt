/*
 * Fetches a carpool route plan list for a travel id, checks it, and publishes it to a
 * companion-level list shared by all instances and to a listener. start stores the id and
 * listener, then requestRouteList shows loading, hands the callback to a TimeOutUtil and sends the
 * request. Once TimeOutUtil reports isTimeOut, later responses and errors are dropped. Otherwise
 * markFinished is called before handling. Any failure shows a non-cancelable dialog whose retry
 * button runs the request again with the stored id and listener.
 */
package com.peltelin.driver.order_serving.carpool.util

import android.app.Activity
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.SdkLogger
import com.didi.sdk.business.api.ServiceManager
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.tools.utils.TextUtil
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.carpool.model.NRoutePlanData
import com.peltelin.driver.order_serving.carpool.model.QueryRoutePlanningResponse
import com.peltelin.driver.order_serving.serving.biz.RequestHttpBiz
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache
import kotlin.jvm.Synchronized

class RoutePlanUtil {
    private var mTravelId: String? = null
    private var mRoutePlanListener: RoutePlanListener? = null

    companion object {
        const val TAG: String = "RoutePlanUtil =>"
        /**
         * Starts as an empty list and is replaced as a whole by updateRouteList, so readers get
         * the list from the last accepted response.
         */
        private var mRouteList: List<NRoutePlanData>? = ArrayList()

        @JvmStatic
        fun updateRouteList(list: List<NRoutePlanData>?) {
            mRouteList = list
        }

        @JvmStatic
        @Synchronized
        fun fetchRouteList(): List<NRoutePlanData>? {
            return mRouteList
        }
    }

    /**
     * Each call overwrites the id and listener, so a later retry uses whatever was stored most
     * recently.
     */
    fun start(context: Activity, travelId: String?, routePlanListener: RoutePlanListener?) {
        mTravelId = travelId
        mRoutePlanListener = routePlanListener
        requestRouteList(context)
    }

    private fun requestRouteList(context: Activity) {
        val timeUtil = TimeOutUtil()
        // A null or empty id returns before loading is shown, so neither the listener nor a dialog
        // is triggered.
        if (TextUtil.isEmpty(mTravelId)) {
            SdkLogger.instance.log(TAG, "travelId == null")
            return
        }
        ServiceManager.instance.showLoading()
        val callback: NetRequestCallback<QueryRoutePlanningResponse?> =
            object : NetRequestCallback<QueryRoutePlanningResponse?> {
                override fun onReceiveResponse(
                    requestId: String?,
                    response: QueryRoutePlanningResponse?
                ) {
                    // Loading is hidden even when the result is then ignored as timed out, so the
                    // indicator never stays up.
                    ServiceManager.instance.hideLoading()
                    // A response arriving after the timeout has already been handled is ignored
                    if (timeUtil.isTimeOut) {
                        return
                    }
                    // Marking finished before validation means an invalid response still counts as
                    // handled; the user gets the fail dialog instead of a timeout.
                    timeUtil.markFinished()
                    if (!isResponseValid(response)) {
                        showFailDialog(context)
                        return
                    }
                    val routePlanList = response?.data?.list
                    // Reached only when the list is non-empty and its first entry's oid is in
                    // OrderCache.
                    updateRouteList(routePlanList)
                    mRoutePlanListener?.onReceived(routePlanList)
                    SdkLogger.instance.log(TAG, "routePlan size = " + routePlanList?.size)
                }

                override fun onReceiveError(requestId: String?, response: BaseNetResponse?) {
                    ServiceManager.instance.hideLoading()
                    SdkLogger.instance.log(
                        TAG, "RoutePlanUtil onReceiveError： errno = " + response?.errno +
                                "， errmsg = " + response?.errmsg
                    )
                    if (timeUtil.isTimeOut) {
                        return
                    }
                    timeUtil.markFinished()
                    showFailDialog(context)
                }
            }
        // The timer is armed before the request is sent. The non-null assertion below relies on
        // the emptiness check above.
        timeUtil.start(callback)
        val requestHttpBiz = RequestHttpBiz()
        requestHttpBiz.requestRoutePlan(mTravelId!!, callback)
    }

    /**
     * Called only after a successful, validated response; failures go to the dialog instead.
     */
    interface RoutePlanListener {
        fun onReceived(routePlanDatas: List<NRoutePlanData>?)
    }

    private fun showFailDialog(context: Activity) {
        ServiceManager.instance.showDialog(
            context,
            DialogServiceProvider.DialogInfo.Builder()
                .setTitle(context.getString(R.string.hh_travel_route_plan_fail_dialog_title))
                .setContent(context.getString(R.string.hh_travel_route_plan_fail_dialog_content))
                .setCancelable(false)
                .setButton(
                    DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder()
                        .setText(context.getString(R.string.retry))
                        .setCloseOnClick(true).setAction(1).build()
                )
                .build()
        ) { which, inputContent, button ->
            // Action 1 is the retry button
            if (which == 1) {
                // Retry reuses the same Activity and creates a new TimeOutUtil for the new
                // request.
                requestRouteList(context)
            }
        }
    }

    /**
     * Checks run in this order: non-empty list, errno 0, then the first entry's oid must match a
     * cached order. Only the first entry is checked. For example, a two-entry list with errno 0
     * whose first oid is not cached returns false, so the fail dialog appears.
     */
    private fun isResponseValid(response: QueryRoutePlanningResponse?): Boolean {
        val routePlanList = response?.data?.list
        if (response == null || routePlanList == null || routePlanList.isEmpty()) {
            SdkLogger.instance.log(TAG, "onReceiveResponse：routeList is null")
            return false
        }
        if (response.errno != 0) {
            SdkLogger.instance.log(
                TAG,
                "onReceiveResponse：errno = " + response.errno + "， errmsg = " + response.errmsg
            )
            return false
        }
        val orderModelLast = OrderCache.instance.findOrder(routePlanList.first().oid)
        if (orderModelLast == null) {
            SdkLogger.instance.log(TAG, "onReceiveResponse：routeList not same oid")
            return false
        }
        return true
    }

}
