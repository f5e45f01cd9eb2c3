/*
 * Handles pushed messages of type 991008 that ask for a dialog on the current order. onReceived
 * logs the body and drops it unless its orderId matches the cached order. For the pick-up scene,
 * while that order is serving, it parses the carried intercept JSON with parseIntercept and shows
 * it through ArrivedInterceptUtil.
 */
package com.peltelin.driver.order_serving.push

import dmcreceiver.DmcMsgReceiver
import dmcmessage.DmcMessage
import com.didi.sdk.business.api.SdkLogger
import com.didi.sdk.business.core.carstatus.api.model.InterceptModel
import com.didi.sdk.tools.utils.TextUtil
import com.google.gson.Gson
import com.peltelin.driver.order_serving.serving.model.NOrderInfo
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache
import com.peltelin.driver.order_serving.serving.util.ArrivedInterceptUtil

class CommonDialogDmcMsgReceiver : DmcMsgReceiver<CommonDialogDmcResultMsg> {
    override fun getTargetMsgTypes(): IntArray {
        return intArrayOf(991008)
    }

    /**
     * Returns null for an empty string or for any parse failure, so a bad payload skips the dialog
     * instead of throwing out of the receiver.
     */
    fun parseIntercept(json: String?): InterceptModel? {
        if (TextUtil.isEmpty(json)) {
            return null
        }
        return try {
            Gson().fromJson(json, InterceptModel::class.java)
        } catch (e: Throwable) {
            null
        }
    }

    override fun onReceived(dmcMsg: DmcMessage<CommonDialogDmcResultMsg>) {
        SdkLogger.getInstance()
            .info(
                "CommonDialogDmcMsgReceiver -> ",
                "msgType = " + getTargetMsgTypes().contentToString() + ", data = " + dmcMsg.msgBody
            )

        if (dmcMsg.msgBody == null) {
            return
        }
        // With no cached order there is nothing to compare against, so the message is dropped.
        val currentOrderInfo: NOrderInfo = OrderCache.getInstance().orderInfo ?: return
        // The match is case-sensitive because ignoreCase is false; an empty orderId never matches,
        // so pushes for another order are ignored.
        if (!TextUtil.isEmpty(dmcMsg.msgBody.orderId) && dmcMsg.msgBody.orderId.equals(
                currentOrderInfo.mOrderId,
                false
            )
        ) {
            // 消息中携带的订单Id与当前的订单Id一致
            when (dmcMsg.msgBody.sceneType) {
                CommonDialogShowSceneType.SCENE_TYPE_PICK_UP-> {
                    if (!currentOrderInfo.isServing) {
                        return
                    }
                    val interceptModel: InterceptModel = parseIntercept(dmcMsg.msgBody.interceptJson) ?: return
                    ArrivedInterceptUtil.show(interceptModel)
                }
                else->{}
            }
        }
    }
}
