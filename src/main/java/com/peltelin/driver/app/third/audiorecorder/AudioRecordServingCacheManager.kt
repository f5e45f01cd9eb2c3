/*
 * Keeps track of which orders should keep audio recording going. Orders of the current trip are
 * held in one map and orders with an extended recording time in another, and callers read a merged
 * copy of both. A main-looper handler counts elapsed seconds toward the smallest pending
 * extension. Whenever a cache changes or the count ends, startRecord subtracts the elapsed seconds
 * from every extension and drops those used up. It then either restarts the countdown and
 * broadcasts a record start or, if nothing is left, moves trip orders into the extension map and
 * broadcasts that serving has finished.
 */
package com.peltelin.driver.app.third.audiorecorder

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.didi.sdk.tools.utils.TextUtil
import com.google.gson.Gson
import com.peltelin.driver.order_serving.serving.model.NCheckVoiceRecordResponse
import com.peltelin.driver.order_serving.serving.model.NOrderInfo
import com.peltelin.driver.order_serving.serving.model.RecordInfo
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache
import record.RecordSwitch
import java.util.concurrent.ConcurrentHashMap

object AudioRecordServingCacheManager {
    const val WHAT_RECORD_COUNT_DOWN = 1
    /**
     * Orders of the trip in progress, keyed by order id; entries are added with a delay of 0 and
     * are never counted down while they stay here.
     */
    private val mRecordMap = ConcurrentHashMap<String, ServingRecordCacheModel>()
    /**
     * Orders whose recording continues for delayDuration more seconds; only these are reduced by
     * updateCacheDuration and considered by getMinExtendDuration.
     */
    private var mExtendMap = ConcurrentHashMap<String, ServingRecordCacheModel>()
    /**
     * Delay given to non-tailwind orders by initRecordCacheDelayDuration when the order was not
     * pre-finished; 0 until initNoCarpoolRecordDelayDuration sets it.
     */
    private var prolongedDurationForNormal = 0L
    /**
     * Delay given to non-tailwind orders reported as pre-finished; also 0 until
     * initNoCarpoolRecordDelayDuration sets it.
     */
    private var prolongedDurationForPreFinish = 0L
    /**
     * Tick count at which the running countdown ends, taken from the smallest positive extension
     * when the countdown started.
     */
    private var mCountDownTime = 0L
    /**
     * Seconds counted since the last settle; updateCacheDuration subtracts it from the extensions
     * and then resets it to 0, so the same elapsed time is never applied twice.
     */
    private var mTempStepTime = 0
    const val TAG = "AudioRecordServingCacheManager -> "
    const val ACTION_RECORD_START_BY_CACHE_CHANGE = "action_record_start_by_cache_change"
    const val ACTION_ORDER_SERVING_ACTIVITY_FINISHED = "action_order_serving_activity_finished"
    /**
     * Each tick adds one to mTempStepTime and reposts itself after 1000 ms until the target is
     * reached; startRecord then settles the elapsed time. Example: extensions of 30 and 50 give a
     * target of 30; after 30 ticks the first is removed, the second drops to 20 and becomes the
     * new target.
     */
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == WHAT_RECORD_COUNT_DOWN) {
                mTempStepTime++
                if (mTempStepTime >= mCountDownTime) {
                    AudioRecorderInitHelper.log(
                        TAG +
                                "延长录音结束，时长 = $mTempStepTime" + "秒"
                    )
                    startRecord("type_count_down_finish")
                } else {
                    sendEmptyMessageDelayed(WHAT_RECORD_COUNT_DOWN, 1000)
                }
            }
        }
    }

    fun clearTotalRecordCache() {
        AudioRecorderInitHelper.log(TAG + "clearTotalRecordCache")
        clearRecordCache()
        clearExtendRecordCache()
    }

    fun clearRecordCache() {
        AudioRecorderInitHelper.log(TAG + "clearRecordCache")
        mRecordMap.clear()
    }

    fun clearExtendRecordCache() {
        AudioRecorderInitHelper.log(TAG + "clearExtendRecordCache")
        mExtendMap.clear()
        // Stopping the ticks and zeroing both counters together keeps time counted for the cleared
        // extensions out of the next settle.
        mHandler.removeMessages(WHAT_RECORD_COUNT_DOWN)
        mCountDownTime = 0
        mTempStepTime = 0
    }

    fun clearTailwindRecordCache() {
        AudioRecorderInitHelper.log(TAG + "clearTailwindRecordCache")
        // Matching keys are gathered first and removed in one call afterwards, so the loop never
        // removes from the map it is walking.
        val tempMap = LinkedHashMap<String, ServingRecordCacheModel>()
        for ((key, value) in mExtendMap) {
            if (value.orderInfo.isTailwind()) {
                tempMap[key] = value
            }
        }
        mExtendMap.keys.removeAll(tempMap.keys)
    }

    /**
     * Elapsed ticks are settled first because the remaining cache decides what follows: a
     * non-empty merged cache restarts the countdown and broadcasts a record start, an empty one
     * ends travel. A skipped type returns before any state changes, leaving a running countdown as
     * it was.
     */
    fun startRecord(type: String) {
        if (AudioRecordStartHelper.isRecordSkipped(type)) {
            return
        }
        AudioRecorderInitHelper.log(TAG + "startRecord type： $type")
        updateCacheDuration()
        if (getAllRecordCache().isNotEmpty()) {
            startCountDownByDelay()
            BroadcastUtil.sendBroadcast(ACTION_RECORD_START_BY_CACHE_CHANGE)
        } else {
            onTravelEnd()
        }
    }

    /**
     * A trip entry overwrites an extension entry with the same order id.
     */
    fun transferRecordToExtendCache() {
        mExtendMap.putAll(mRecordMap)
        mRecordMap.clear()
    }

    /**
     * Counting restarts from zero; a target of 0 means no recordable extension is pending, so no
     * tick is posted and nothing counts down.
     */
    private fun startCountDownByDelay() {
        mCountDownTime = getMinExtendDuration()
        mTempStepTime = 0
        AudioRecorderInitHelper.log("${TAG}startCountDownByDelay：time = $mCountDownTime")
        if (mCountDownTime > 0) {
            mHandler.sendEmptyMessage(WHAT_RECORD_COUNT_DOWN)
        }
    }

    /**
     * Only stores the two delays; they take effect when initRecordCacheDelayDuration later assigns
     * one of them to a non-tailwind order.
     */
    fun initNoCarpoolRecordDelayDuration(prolongedDurationInMillis: Long, prolongedDurationInMillisForPreFinished: Long) {
        AudioRecorderInitHelper.log(
            TAG + "initNoCarpoolRecordDelayDuration "
                    + "normalDuration = $prolongedDurationInMillis, preFinishDuration = $prolongedDurationInMillisForPreFinished"
        )
        prolongedDurationForNormal = prolongedDurationInMillis
        prolongedDurationForPreFinish = prolongedDurationInMillisForPreFinished
    }

    /**
     * Returns 0 when no cached order can record. Otherwise it returns the smallest positive delay
     * among recordable extension entries, or 0 if none has one; delays on trip entries are not
     * considered.
     */
    fun getMinExtendDuration(): Long {
        if (!hasRecordingOrder()) return 0L
        val minServingCacheModel: ServingRecordCacheModel? =
            mExtendMap.values
                .filter { it.orderInfo.canRecord() && it.delayDuration > 0 }
                .minByOrNull { it.delayDuration }
        return minServingCacheModel?.delayDuration ?: 0
    }

    /**
     * Also true for an empty cache, since the check then has no entry to fail on.
     */
    fun isAllRecordFinished(): Boolean {
        return getAllRecordCache().values.all { it.orderInfo.isRecordFinished() }
    }

    /**
     * Returns null rather than an empty list when nothing can record, so a returned list always
     * holds at least one id.
     */
    fun getValidOrderIdList(): List<String>? {
        if (!hasRecordingOrder()) return null
        val validList: MutableList<String> = mutableListOf()
        for (item in getAllRecordCache().values) {
            if (item.orderInfo.canRecord()) {
                validList.add(item.orderInfo.mOrderId)
            }
        }
        return validList
    }

    /**
     * Replaces the whole extension set: the old set and its countdown are cleared first even when
     * the list is empty or a serving order exists. In those cases nothing new is added and
     * startRecord is not called.
     */
    fun cacheExtendRecordOrders(orderList: ArrayList<NCheckVoiceRecordResponse.Data.RecordData>?) {
        clearExtendRecordCache()
        if (!orderList.isNullOrEmpty()) {
            if (OrderCache.getInstance().hasServingOrder()) {
                return
            }
            for (item in orderList) {
                // A null order id makes the let result null, which is not false, so such items are
                // skipped along with empty ids and non-positive extension times.
                if (item.orderId?.let { TextUtil.isEmpty(it) } == false
                    && item.voiceRecordExtensionTime != null && item.voiceRecordExtensionTime.toInt() > 0
                ) {
                    AudioRecorderInitHelper.log(
                        TAG + "当前延长录音的订单 order_list =" + item.orderId
                    )
                    val orderInfo = NOrderInfo()
                    orderInfo.mOrderId = item.orderId
                    orderInfo.baseProductId = item.baseProductId
                    orderInfo.mRecordInfo = RecordInfo(1)
                    // Items with the same order id overwrite each other, so the last one wins.
                    mExtendMap[item.orderId] = ServingRecordCacheModel(orderInfo, item.voiceRecordExtensionTime.toInt().toLong())
                }
            }
            startRecord("type_extend_record_duration_change")
        }

    }

    /**
     * 行程中的订单Order 缓存
     *
     * @param orderList 行程中的订单
     */
    fun initOrderRecordCache(orderList: ArrayList<NOrderInfo>?) {
        // The trip map is rebuilt from scratch and tailwind extensions are dropped while the
        // others stay. A null or empty list stops here without calling startRecord, so no
        // countdown is restarted.
        AudioRecorderInitHelper.log(TAG + "init")
        clearRecordCache()
        clearTailwindRecordCache()
        if (orderList.isNullOrEmpty()) return
        for (item in orderList) {
            // A single order flagged this way wipes every extension and stops the countdown, not
            // only its own entry.
            if (item.needClearExtendRecord()) {
                clearExtendRecordCache()
            }
            if (item.mOrderId?.let { TextUtil.isEmpty(it) } == false) {
                try {
                    // The Gson round trip stores a separate object, so later changes to the
                    // caller's order do not reach the cache; if copying throws, the original
                    // object is cached instead.
                    val gson = Gson()
                    val json = gson.toJson(item)
                    val clone = gson.fromJson(json, NOrderInfo::class.java)
                    mRecordMap[item.mOrderId] = ServingRecordCacheModel(clone, 0)
                } catch (e: Exception) {
                    AudioRecorderInitHelper.log(
                        TAG
                                + "NOrderInfo copy exception, errMessage = " + e.message
                    )
                    mRecordMap[item.mOrderId] = ServingRecordCacheModel(item, 0)
                }
                AudioRecorderInitHelper.log(
                    TAG
                            + "进入行程中的订单 order_list =" + item.mOrderId + "是否可录音" + item.canRecord()
                )
            }
        }
        // With the switch off the maps still change, but no countdown or broadcast follows.
        if (RecordSwitch.getInstance().isEnabled()) {
            startRecord("type_record_cache_init")
        }
    }

    /**
     * 更新订单录音属性，录音属性变化时，开启/暂停录音句柄
     */
    fun updateRecordOrderCache(oid: String, orderInfo: NOrderInfo) {
        AudioRecorderInitHelper.log(
            TAG
                    + "updateRecordOrderCache：oid = " + oid + ", record_flag = " + orderInfo.mRecordInfo?.flag
        )
        // The lookup goes through the merged copy, but its model objects are the ones held in the
        // maps, so updateOrderInfo changes the cached entry. Recording restarts only when it
        // reports true.
        if (isOidNotCached(oid)) return
        val cacheModel = getAllRecordCache()[oid]
        if (cacheModel != null && cacheModel.updateOrderInfo(orderInfo)) {
            startRecord("type_record_flag_change")
        }
    }

    /**
     * Billing ends every extension; startRecord then keeps recording for any remaining trip
     * orders, or ends travel if there are none.
     */
    fun startBilling() {
        AudioRecorderInitHelper.log(TAG + "startBilling")
        if (getExtendRecordCache().isNotEmpty()) {
            clearExtendRecordCache()
            startRecord("type_extend_record_duration_change")
        }
    }

    /**
     * Returns an empty string when nothing can record; recordable orders a and b give "a,b", in
     * map iteration order.
     */
    fun getValidRecordOrderIds(): String {
        if (!hasRecordingOrder()) return ""
        return getAllRecordCache().values
            .filter { it.orderInfo.canRecord() }
            .joinToString(",") { it.orderInfo.mOrderId }
    }

    /**
     * 初录音时长
     * 1、提前结束行程记录
     * 2、其他
     */
    fun initRecordCacheDelayDuration(oid: String, duration: Long, isOrderPreFinished: Boolean = false) {
        AudioRecorderInitHelper.log(
            "${TAG}initRecordCacheDelayDuration：oid = $oid, " +
                    "duration = $duration, isOrderPreFinished = $isOrderPreFinished"
        )
        if (isOidNotCached(oid)) return
        val orderCache = getAllRecordCache()[oid] ?: return
        // Elapsed ticks are settled before the new delay is set, so time counted for the old
        // countdown is not subtracted from the new value.
        updateCacheDuration()
        // Tailwind orders take the given duration, and a non-positive one removes the order from
        // both maps. Other orders ignore the argument and get one of the two stored delays. The
        // delay may land on a trip entry, which is counted down only after onTravelEnd moves it.
        if (orderCache.orderInfo.isTailwind()) {
            if (duration > 0) {
                orderCache.setDelayDuration(duration)
            } else {
                deleteRecord(oid)
            }
        } else {
            orderCache.setDelayDuration(if (isOrderPreFinished) prolongedDurationForPreFinish else prolongedDurationForNormal)
        }
        startRecord("type_record_duration_change")
    }

    /**
     * True for an empty id, an empty merged cache, or an id found in neither map.
     */
    private fun isOidNotCached(oid: String): Boolean {
        return TextUtil.isEmpty(oid) || getAllRecordCache().isEmpty() || !getAllRecordCache().containsKey(
            oid
        )
    }

    private fun deleteRecord(oid: String) {
        if (isOidNotCached(oid))
            return
        AudioRecorderInitHelper.log(TAG + "delete： oid = $oid")
        mExtendMap.remove(oid)
        mRecordMap.remove(oid)
    }

    fun getExtendRecordCache(): ConcurrentHashMap<String, ServingRecordCacheModel> {
        AudioRecorderInitHelper.log("${TAG}getRelatedTravelOrderIds = ${mExtendMap.size}")
        return mExtendMap
    }

    fun getAllRecordCache(): ConcurrentHashMap<String, ServingRecordCacheModel> {
        // Builds a new map on each call, with trip entries first and extension entries second, so
        // an id in both resolves to its extension entry. Adding or removing keys here leaves the
        // caches unchanged, but the models are shared.
        val allCache = ConcurrentHashMap(mRecordMap)
        allCache.putAll(mExtendMap)
        return allCache
    }

    /**
     * Trip orders become extensions, elapsed ticks are settled, and a countdown starts toward the
     * smallest remaining extension; startRecord reaches this when the merged cache is empty.
     */
    fun onTravelEnd() {
        AudioRecorderInitHelper.log(TAG + "onTravelEnd")
        transferRecordToExtendCache()
        updateCacheDuration()
        startCountDownByDelay()
        BroadcastUtil.sendBroadcast(ACTION_ORDER_SERVING_ACTIVITY_FINISHED)
    }

    /**
     * 更新缓存中的剩余时长
     */
    private fun updateCacheDuration() {
        // Pending ticks are always stopped, even when there is nothing to settle. Example: delays
        // of 40 and 25 with 25 ticks elapsed leave 15 for the first, and the second is deleted
        // because a remainder of 0 counts as used up.
        AudioRecorderInitHelper.log("${TAG}updateCacheDuration mTempStepTime = $mTempStepTime")
        mHandler.removeMessages(WHAT_RECORD_COUNT_DOWN)
        if (mTempStepTime <= 0) {
            return
        }
        for (model in mExtendMap.values) {
            if (model.delayDuration > 0) {
                AudioRecorderInitHelper.log("${TAG}updateCacheDuration 更改延长前" + model.orderInfo.mOrderId + "时间" + model.delayDuration)
                if (model.delayDuration - mTempStepTime > 0) {
                    model.reduceDelayDuration(mTempStepTime.toLong())
                    AudioRecorderInitHelper.log("${TAG}updateCacheDuration 更改延长后" + model.orderInfo.mOrderId + "时间" + model.delayDuration)
                } else {
                    // Removing during the loop does not throw, since ConcurrentHashMap iteration
                    // is weakly consistent; deleteRecord also drops any trip entry with the same
                    // id.
                    deleteRecord(model.orderInfo.mOrderId)
                }
            }
        }
        mTempStepTime = 0
    }

    /**
     * Which order comes first is not defined, because ConcurrentHashMap has no fixed iteration
     * order.
     */
    fun getFirstOrderInfo() = getAllRecordCache().values.firstOrNull()?.orderInfo

    fun hasRecordingOrder(): Boolean {
        return getAllRecordCache().values.any { it.orderInfo.canRecord() }
    }

    /**
     * 订单动态录音更改
     *
     * @param oid            订单id
     * @param baseProductId  业务线
     * @param duration       延长录音时长 单位秒
     */
    fun updateExtendRecordByDmc(oid: String, baseProductId: String?, duration: Long) {
        AudioRecorderInitHelper.log(
            TAG + "updateExtendRecordByDmc："
                    + "oid = " + oid + ", baseProductId = " + baseProductId + ", duration = " + duration
        )
        val recordCacheModel = mRecordMap[oid]
        val extendCacheModel = mExtendMap[oid]
        // When an order is in both maps, the extension entry is the one updated.
        val cacheModel = extendCacheModel ?: recordCacheModel
        // Only extension entries are being counted down, so only they subtract the ticks since the
        // last settle, floored at 0.
        if (cacheModel != null) {
            //计算当前时间点剩余延长录音时间
            val calCacheDuration: Long =
                if (extendCacheModel != null) {
                    (cacheModel.delayDuration - mTempStepTime).coerceAtLeast(0L)
                } else {
                    cacheModel.delayDuration
                }
            // A new duration replaces the current one only if it is longer. Example: a delay of 60
            // with 20 ticks elapsed leaves 40, so 30 is ignored while 90 replaces it.
            if (calCacheDuration >= duration) {
                AudioRecorderInitHelper.log(
                    TAG + "updateExtendRecordByDmc"
                            + " 保留当前延长录音，oid = " + oid
                            + ", currentDuration = " + calCacheDuration
                            + ", dmcDuration = " + duration
                )
                return
            }
            updateCacheDuration()
            AudioRecorderInitHelper.log(
                TAG + "updateExtendRecordByDmc"
                        + " 更新延长录音，oid = " + oid
                        + ", currentDuration = " + calCacheDuration
                        + ", dmcDuration = " + duration
            )
            cacheModel.setDelayDuration(duration)
            mRecordMap.remove(oid)
            // Reinserting after the settle keeps the entry even if the settle had just removed it
            // as used up, and moves a trip entry into the extension map.
            mExtendMap[oid] = cacheModel
        } else {
            updateCacheDuration()
            val orderInfo = NOrderInfo()
            orderInfo.mOrderId = oid
            orderInfo.baseProductId = baseProductId
            orderInfo.mRecordInfo = RecordInfo(1)
            // An unknown order gets a new extension entry, built the same way as in
            // cacheExtendRecordOrders.
            mExtendMap[oid] = ServingRecordCacheModel(orderInfo, duration)
        }
        startRecord("type_extend_record_duration_change")
    }
}
