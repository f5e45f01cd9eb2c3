/*
 * Sends a card-switch analytics event through EventTrackerApi; order_id is added only when given,
 * so a null id sends empty params.
 */
package com.peltelin.driver.order_serving.voiceassistant

import com.didi.sdk.business.api.EventTrackerApi

class VoiceAssistantOmegaUtil {
    companion object {
        @JvmStatic
        fun reportCardSwitch(orderId: String?) {
            val params = mutableMapOf<String, Any>()
            orderId?.let { params.put("order_id", it) }
            EventTrackerApi.getInstance().trackEvent("hh_voice_assistant_card_sw", params)
        }
    }
}
