/*
 * Sends a "hh_receive_msg_sw" tracking event for a received dispatch message. It records the
 * message's dispatch id, status and filter flag, and adds the current dispatch id and status only
 * when they are present.
 */
package ei

import com.didi.sdk.business.api.Tracker
import com.didi.sdk.tools.utils.TextUtil

object DispatchStatusReporter {
    fun report(
        dispatchId: String?,
        dispatchStatus: Int?,
        isFilter: Int,
        currentDispatchId: String?,
        currentDispatchStatus: Int?
    ) {
        val params = HashMap<String, Any?>()
        params["dispatch_id"] = dispatchId
        params["dispatch_status"] = dispatchStatus
        params["is_filter"] = isFilter
        // Null or empty current ids are left out of the map rather than sent as keys.
        if (!TextUtil.isEmpty(currentDispatchId)) {
            params["current_dispatch_id"] = currentDispatchId
        }
        if (currentDispatchStatus != null) {
            params["current_dispatch_status"] = currentDispatchStatus
        }
        Tracker.getInstance().track("hh_receive_msg_sw", params)
    }
}
