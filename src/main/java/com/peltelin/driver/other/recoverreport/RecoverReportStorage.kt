/*
 * Thin wrapper over the preference store named ServingRecoverStorage, holding the travel ID,
 * comma-separated order IDs and a seconds timestamp for RecoverReportManager and RecoverTimer;
 * reads fall back to an empty string or 0.
 */
package com.peltelin.driver.other.recoverreport

import com.didi.sdk.business.api.PreferenceManagerProvider

object RecoverReportStorage {

    /**
     * Fetched once, on first access to the object.
     */
    private val servingRecoverPrefs =
        PreferenceManagerProvider.getInstance().getStore("ServingRecoverStorage")

    fun getTravelId(): String {
        return servingRecoverPrefs.getString("travel_id", "")
    }

    fun setTravelId(travelId: String?) {
        servingRecoverPrefs.putString("travel_id", travelId)
    }

    fun getOrderIds(): String {
        return servingRecoverPrefs.getString("oids", "")
    }

    fun setOrderIds(orderIds: String) {
        servingRecoverPrefs.putString("oids", orderIds)
    }

    fun getLastkillTimestamp(): Long {
        return servingRecoverPrefs.getLong("lastkill_timestamp", 0L)
    }

    fun setLastkillTimestamp(timestamp: Long) {
        servingRecoverPrefs.putLong("lastkill_timestamp", timestamp)
    }
}
