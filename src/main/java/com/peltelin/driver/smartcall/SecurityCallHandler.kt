/*
 * Handles pushed security-call messages of type 990005. Without permission, it reports
 * NO_PERMISSION through CallStatusReporter and stops. Otherwise, the shared SecurityCallManager
 * takes the entity unless it already marks a call as processing.
 */
package com.peltelin.driver.smartcall

import com.didi.sdk.business.core.smartcall.CallStatus
import com.didi.sdk.business.core.smartcall.api.model.SecurityCallEntity
import com.didi.sdk.foundation.tools.PermissionUtil
import bh.MsgHandler
import ch.DmcMsg
import securitycall.SecurityCallManager

/**
 * Handles security call messages.
 */
class SecurityCallHandler : MsgHandler<SecurityCallEntity> {
    override fun getTargetMsgTypes(): IntArray {
        return intArrayOf(990005)
    }

    override fun onReceived(dmcMsg: DmcMsg<SecurityCallEntity>) {
        // A message with no body is dropped silently, and no status is reported for it.
        val securityCallEntity = dmcMsg.msgBody ?: return
        if (!PermissionUtil.hasPermission()) {
            CallStatusReporter.reportCallStatus(
                securityCallEntity.phoneId,
                securityCallEntity.phoneType,
                CallStatus.Status.NO_PERMISSION.state,
                securityCallEntity.oid,
                null
            )
            return
        }

        // Ignore the message while another security call is being processed
        if (!SecurityCallManager.getInstance().isProcessing()) {
            // The flag is raised before handling starts, so later messages are skipped while it
            // stays set.
            SecurityCallManager.getInstance().setProcessing(true)
            SecurityCallManager.getInstance().handleSecurityCall(securityCallEntity)
        }
    }
}
