/*
 * Builds analytics events for a drop-off map page and a suggestion tips bar, and sends each one
 * through Omega.trackEvent under a fixed event name. Every function is a stateless companion
 * member: it makes a new HashMap, fills it from the PoiSelectParam and its own arguments, and
 * posts it. No state is kept between calls, and the code itself needs no particular call order.
 * Null strings are sent as empty strings rather than left out.
 */
package de0

import com.didichuxing.omega.sdk.Omega
import com.sdk.poibase.PoiSelectParam

class DropoffMapTracker {
    companion object {
        /**
         * These are plain vals, not const, so Kotlin reads them through getters instead of
         * inlining them.
         */
        val DROPOFF_MAP_PAGE_TYPE_DRAG = 3
        val DROPOFF_MAP_PAGE_TYPE_POINT = 2

        fun trackPoiClick(
            param: PoiSelectParam<*, *>,
            dropoffMapPageType: Int,
            clickType: Int,
            poiId: String?,
            poiName: String?,
            query: String?,
            searchId: String?
        ) {
            // HashMap<String, Any> cannot hold null values, which is why each nullable argument
            // falls back to "" with the elvis operator.
            val event = HashMap<String, Any>()
            // If getUserInfoCallback is null, or getUid returns null, passenger_id is sent as "".
            val uid = param.getUserInfoCallback?.getUid()
            event["passenger_id"] = uid ?: ""
            event["dropoff_map_page_type"] = dropoffMapPageType
            event["click_type"] = clickType
            event["poi_id"] = poiId ?: ""
            event["poi_name"] = poiName ?: ""
            event["query"] = query ?: ""
            event["searchid"] = searchId ?: ""
            Omega.trackEvent("map_wyc_select_dropoff_map_page_poi_ck", event)
        }

        fun trackDropoffConfirm(
            param: PoiSelectParam<*, *>,
            dropoffMapPageType: Int,
            poiId: String?,
            poiName: String?,
            dropoffId: String,
            dropoffName: String,
            searchId: String?
        ) {
            val event = HashMap<String, Any>()
            val uid = param.getUserInfoCallback?.getUid()
            event["passenger_id"] = uid ?: ""
            event["dropoff_map_page_type"] = dropoffMapPageType
            event["poi_id"] = poiId ?: ""
            event["poi_name"] = poiName ?: ""
            // dropoffId and dropoffName are non-null parameters, so they go into the map as given
            // with no fallback.
            event["dropoff_id"] = dropoffId
            event["dropoff_name"] = dropoffName
            event["searchid"] = searchId ?: ""
            Omega.trackEvent("map_wyc_select_dropoff_map_page_dropoff_confirm_ck", event)
        }

        fun trackPageEnter(param: PoiSelectParam<*, *>) {
            val event = HashMap<String, Any>()
            val uid = param.getUserInfoCallback?.getUid()
            event["passenger_id"] = uid ?: ""
            // The page-enter event carries only the passenger id.
            Omega.trackEvent("map_wyc_select_dropoff_map_page_en", event)
        }

        fun trackSuggestionBarSwitch(
            param: PoiSelectParam<*, *>,
            searchId: String?,
            isHaveSearchButton: Boolean
        ) {
            val event = HashMap<String, Any>()
            // 1 = pickup, 2 = destination, 5 = waypoint
            when (param.addressType) {
                1 -> {
                    event["page_id"] = "indvpickup"
                }

                2 -> {
                    event["page_id"] = "indvdestination"
                }

                5 -> {
                    event["page_id"] = "waypoint"
                }
            }
            event["entrance_page_id"] = param.entrancePageId ?: ""
            val uid = param.getUserInfoCallback?.getUid()
            // This event uses the key passager_id, while the drop-off map events use passenger_id,
            // so consumers must match each spelling.
            event["passager_id"] = uid ?: ""
            // The Boolean is sent as the integer 1 or 0.
            event["is_have_search_button"] = if (isHaveSearchButton) 1 else 0
            event["searchid"] = searchId ?: ""
            Omega.trackEvent("map_wyc_sug_tipsbar_sw", event)
        }

        fun trackDropoffMove(
            param: PoiSelectParam<*, *>,
            pinCurrentDropoffId: String?,
            pinCurrentDropoffName: String?,
            currentCardOptNum: String?,
            moveReason: String?,
            absorbType: String?,
            searchId: String?
        ) {
            val event = HashMap<String, Any>()
            val uid = param.getUserInfoCallback?.getUid()
            event["passenger_id"] = uid ?: ""
            // callerId comes from the param and falls back to "" when it is null.
            event["caller_id"] = param.callerId ?: ""
            event["pin_current_dropoff_id"] = pinCurrentDropoffId ?: ""
            event["pin_current_dropoff_name"] = pinCurrentDropoffName ?: ""
            event["current_card_opt_num"] = currentCardOptNum ?: ""
            event["move_reason"] = moveReason ?: ""
            event["absorb_type"] = absorbType ?: ""
            event["searchid"] = searchId ?: ""
            Omega.trackEvent("map_wyc_select_dropoff_map_page_dropoff_move_ck", event)
        }

        fun trackSuggestionBarClick(
            param: PoiSelectParam<*, *>,
            searchId: String?
        ) {
            val event = HashMap<String, Any>()
            // 1 = pickup, 2 = destination, 5 = waypoint
            when (param.addressType) {
                1 -> {
                    event["page_id"] = "indvpickup"
                }

                2 -> {
                    event["page_id"] = "indvdestination"
                }

                5 -> {
                    event["page_id"] = "waypoint"
                }
            }
            event["entrance_page_id"] = param.entrancePageId ?: ""
            val uid = param.getUserInfoCallback?.getUid()
            event["passager_id"] = uid ?: ""
            event["searchid"] = searchId ?: ""
            Omega.trackEvent("map_wyc_sug_tipsbar_ck", event)
        }

        /**
         * This is the only function that accepts a nullable param; a null param gives an empty
         * passenger_id.
         */
        fun trackPageDuration(param: PoiSelectParam<*, *>?, pubPageDuration: Long) {
            val event = HashMap<String, Any>()
            val uid = param?.getUserInfoCallback?.getUid()
            event["passenger_id"] = uid ?: ""
            // milliseconds to seconds
            event["pub_page_duration"] = pubPageDuration / 1000f
            // Because the division is by 1000f, the duration is sent as a Float, so 2500 ms
            // becomes 2.5 and not the integer 2.
            Omega.trackEvent("map_wyc_select_dropoff_map_page_ex", event)
        }
    }
}
