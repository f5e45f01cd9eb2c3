/*
 * Turns pushed messages of type 991010 into a broadcast. When the body's type is the
 * passenger-bind-success scene, the body's text is put into an intent for the floating bar show
 * action, so a listener for that action can display it. Empty bodies and other types are only
 * logged.
 */
package com.peltelin.driver.order_serving.push

import android.content.Intent
import dmcreceiver.DmcMsgReceiver
import dmcmessage.DmcMessage
import com.didi.sdk.business.api.SdkLogger
import com.didi.sdk.foundation.tools.BroadcastUtil

class RecommendPsgDmcMsgReceiver : DmcMsgReceiver<RecommendPsgDmcMsg> {
    override fun getTargetMsgTypes(): IntArray {
        return intArrayOf(991010)
    }

    override fun onReceived(dmcMsg: DmcMessage<RecommendPsgDmcMsg>) {
        SdkLogger.getInstance()
            .info(
                "RecommendPsgDmcMsgReceiver -> ",
                "msgType = " + getTargetMsgTypes().contentToString() + ", data = " + dmcMsg.msgBody
            )

        if (dmcMsg.msgBody == null) {
            return
        }
        // Only scene 1 is handled, and any other type falls through to the empty branch.
        when (dmcMsg.msgBody.type) {
            RecommendPsgSceneType.SCENE_TYPE_PASSENGER_BIND_SUCCESS -> {
                val intent = Intent("action_recommend_psg_floating_bar_show")
                intent.putExtra(
                    "param_floating_bar_show_text",
                    dmcMsg.msgBody.text
                )
                BroadcastUtil.sendBroadcast(intent)
            }
            else -> {}
        }
    }
}
