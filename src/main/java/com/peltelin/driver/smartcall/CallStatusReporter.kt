/*
 * Uploads the call status of an order to the backend without blocking the caller. The public
 * static entry point passes its arguments to a private step that schedules the work on the light
 * background pool. There, a NetParam is built against the configured API host and sent through the
 * shared NetRequestManager. The outcome reaches only the optional callback, and no state is kept
 * between calls.
 */
package com.peltelin.driver.smartcall

import annotation.Exposed
import com.didi.sdk.business.api.ApiConfig
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.tools.utils.Schedulers

/**
 * Uploads the call status to the backend.
 */
class CallStatusReporter {

    companion object {

        @Exposed
        @JvmStatic
        fun reportCallStatus(
            phoneId: String?,
            phoneType: Int?,
            status: Int?,
            oid: String?,
            callback: NetRequestCallback<BaseNetResponse>?
        ) {
            postCallStatus(phoneId, phoneType, status, oid, callback)
        }


        private fun postCallStatus(
            phoneId: String?,
            phoneType: Int?,
            status: Int?,
            oid: String?,
            callback: NetRequestCallback<BaseNetResponse>?
        ) {
            // The upload runs on a background scheduler
            Schedulers.lightPool {
                // The argument order changes here, with oid moving to the front, so positional
                // edits must follow each signature.
                uploadCallStatus(oid, phoneId, phoneType, status, callback)
            }
        }

        private fun uploadCallStatus(
            oid: String?,
            phoneId: String?,
            phoneType: Int?,
            status: Int?,
            callback: NetRequestCallback<BaseNetResponse>?
        ) {
            // Nullable values go to addParam exactly as received, with no defaulting or filtering
            // in this class.
            var param = NetParam.Builder()
                .setUrl(ApiConfig.getInstance().getHost())
                .setApi("dUploadCallStatus")
                .addParam("oid", oid)
                .addParam("phone_id", phoneId)
                .addParam("phone_type", phoneType)
                .addParam("status", status)
                .build()
            // A null callback is passed straight through, as SecurityCallHandler does for its
            // no-permission report.
            NetRequestManager.getInstance().sendRequest(param, callback)
        }
    }
}
