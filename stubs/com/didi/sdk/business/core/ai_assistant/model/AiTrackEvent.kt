/*
 * Stand-in for the maker's AI-assistant SDK model (not served by any registry): a tracking event
 * the assistant asks the app to send, its id and parameters.
 */
package com.didi.sdk.business.core.ai_assistant.model

class AiTrackEvent(val eventId: String?, val params: Map<String, Any?>?)
