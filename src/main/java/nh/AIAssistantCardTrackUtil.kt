/*
 * Forwards an AiTrackEvent to the shared tracker, dropping the whole event when its id is null or
 * blank and stripping blank keys and null values from its params.
 */
package nh

import com.didi.sdk.business.api.TrackerProvider
import com.didi.sdk.business.core.ai_assistant.model.AiTrackEvent

internal object AIAssistantCardTrackUtil {

    fun track(event: AiTrackEvent?) {
        val eventId = event?.eventId?.takeIf { it.isNotBlank() } ?: return
        val filteredMap = (event.params ?: emptyMap())
            .filter { (key, value) -> key.isNotBlank() && value != null }
            .mapValues { (_, value) -> value!! }
        TrackerProvider.getTracker()
            .trackEvent(eventId, filteredMap)
    }
}
