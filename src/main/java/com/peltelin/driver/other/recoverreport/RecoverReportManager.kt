/*
 * Persists the current serving order IDs, travel ID and a seconds timestamp so they can be
 * reported together in one tracking event later. updateCacheByIntoCharge writes to
 * RecoverReportStorage only when some serving order is missing from the cache. reportTerminateApp
 * sends the cached values, then starts RecoverTimer to keep refreshing the timestamp. Both methods
 * do nothing while RecoverReportConfig is disabled.
 */
package com.peltelin.driver.other.recoverreport

import com.didi.sdk.business.api.DriverStateProvider
import com.didi.sdk.business.api.EventTrackerProvider
import com.didi.sdk.business.api.SdkLogger
import com.didi.sdk.tools.utils.TextUtil
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache
import java.util.HashMap

object RecoverReportManager {

    const val TAG = "RecoverReportManager -> "

    /**
     * 进入送驾态时更新本地缓存的订单信息
     */
    @JvmStatic
    fun updateCacheByIntoCharge() {
        if (!RecoverReportConfig.isEnabled()) {
            SdkLogger.getInstance().info(TAG, "updateCacheByIntoCharge apollo == false")
            return
        }
        val orderList = OrderCache.getInstance().getServingOrders()
        if (orderList.isEmpty()) {
            SdkLogger.getInstance().info(TAG, "updateCacheByIntoCharge serving order is empty")
            return
        }
        var orderIds = RecoverReportStorage.getOrderIds()
        // With nothing stored, split yields a single empty entry, so any non-empty order ID counts
        // as new.
        val cachedIds = orderIds.split(",")
        val travelId = RecoverReportStorage.getTravelId()
        var currTravelId: String? = ""
        var isChanged = false
        // 当前 orderList 中有任一订单不在缓存中，则需要更新
        if (!orderList.isNullOrEmpty()) {
            for (order in orderList) {
                if (!cachedIds.contains(order.mOrderId)) {
                    isChanged = true
                    break
                }
            }
        }
        if (isChanged) {
            val currOrder = OrderCache.getInstance().getCurrentOrder()
            currTravelId = currOrder?.getTravelId()
            // Example: stored "a,b" with a matching travel ID and serving a,c gives "a,b,c"; a
            // different or empty stored travel ID replaces the list with "a,c".
            if (!TextUtil.isEmpty(travelId) && travelId == currTravelId) {
                // 同一行程：追加缓存中不存在的订单
                val append = orderList.filter { !cachedIds.contains(it.mOrderId) }
                for (orderInfo in append) {
                    orderIds += ",${orderInfo.mOrderId}"
                }
            } else {
                // 否则以最新的 orderList 全量更新
                orderIds = orderList.joinToString(separator = ",") { it.mOrderId }
            }
        } else {
            SdkLogger.getInstance()
                .info(TAG, "updateCacheByIntoCharge current all order already exist")
            return
        }
        // Seconds since the epoch, the same unit RecoverTimer writes and reportTerminateApp sends.
        val lastTime = System.currentTimeMillis() / 1000
        RecoverReportStorage.setOrderIds(orderIds)
        // currTravelId is null when there is no current order, and it is stored as given.
        RecoverReportStorage.setTravelId(currTravelId)
        RecoverReportStorage.setLastkillTimestamp(lastTime)
        SdkLogger.getInstance().info(
            TAG,
            "更新本地缓存信息（进送驾态）：oids = $orderIds, travelId = $currTravelId, lastTime = $lastTime"
        )
    }

    /**
     * 上报缓存的订单信息，并启动本地时间戳的定时更新
     */
    @JvmStatic
    fun reportTerminateApp() {
        // Needs both the config switch and a ready driver state; otherwise neither the event is
        // sent nor the timer started.
        if (RecoverReportConfig.isEnabled() && DriverStateProvider.get().isReady()) {
            // 上报缓存的订单及时间戳
            val oids = RecoverReportStorage.getOrderIds()
            // Empty stored IDs skip only the event; the timer still starts.
            if (!TextUtil.isEmpty(oids)) {
                val paramsMap = HashMap<String, Any>()
                paramsMap["oid"] = oids
                // Falls back to 0 when no timestamp was ever stored.
                paramsMap["lastkill_timestamp"] = RecoverReportStorage.getLastkillTimestamp()
                paramsMap["launch_timestamp"] = System.currentTimeMillis() / 1000
                EventTrackerProvider.get()
                    .trackEvent("hh_driver_terminate_app_bt",paramsMap)
                SdkLogger.getInstance()
                    .info(TAG, "上报：oids = $oids, lastTime = ${paramsMap["lastkill_timestamp"]}")
            }
            // 启动定时更新本地时间戳
            RecoverTimer.startTimer()
        }
    }
}
