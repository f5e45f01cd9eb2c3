/*
 * Records pushes of type 991005 as a tracking event. For each non-null body, the oid and order
 * status are sent under the hh_tech_serving_no_location_push_resp_ck event, and no other action is
 * taken.
 */
package com.peltelin.driver.order_serving.push

import dmcreceiver.DmcMsgReceiver
import dmcmessage.DmcMessage
import com.didi.sdk.business.api.SdkLogger
import com.didi.sdk.business.api.Tracker

class ServingNoLocationDmcMsgReceiver : DmcMsgReceiver<ServingNoLocationMsg> {
    override fun getTargetMsgTypes(): IntArray {
        return intArrayOf(991005)
    }

    override fun onReceived(dmcMsg: DmcMessage<ServingNoLocationMsg>) {
        SdkLogger.getInstance()
            .info(
                "ServingNoLocationDmcMsgReceiver -> ",
                "msgType = " + getTargetMsgTypes().contentToString() + ", data = " + dmcMsg.msgBody
            )

        if (dmcMsg.msgBody == null) {
            return
        }
        // No order check is made here, unlike the dialog receiver, so every non-null body is
        // tracked.
        Tracker.getInstance().trackEvent(
            "hh_tech_serving_no_location_push_resp_ck",
            mapOf(
                "oid" to dmcMsg.msgBody.oid,
                "order_status" to dmcMsg.msgBody.orderStatus
            )
        )
    }
}
