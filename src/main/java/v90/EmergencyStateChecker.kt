/*
 * Decides for the emergency-state service whether a check passes: true in the foreground, or when
 * the driver is online and the type is not emergency; otherwise true only when the online-state
 * service reports offline and the screen is off.
 */
package v90

import com.didi.sdk.business.api.BusinessEnvironment
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService
import com.didi.sdk.tools.utils.device.DeviceUtils
import dh.StateManager
import sj.EmergencyStateService

class EmergencyStateChecker : EmergencyStateService.Listener() {

    override fun checkEmergency(isEmergencyType: Boolean): Boolean {
        val appContext = BusinessEnvironment.getInstance().appContext
        // 是否是前台
        val isForeground = DeviceUtils.isAppInForeground(appContext)
        if (isForeground) {
            return true
        }
        // 是否上线
        val isDrvOnline = StateManager.getInstance().isOnline
        // 未上线，或为紧急类型时
        if (!isDrvOnline || isEmergencyType) {
            // 检测在线状态以及是否灭屏
            return if (OnlineStateBusinessService.getInstance().isOnline
                || DeviceUtils.isScreenOn(BusinessEnvironment.getInstance().appContext)
            ) {
                // Example: app in background, emergency type, screen on gives false.
                false
            } else true
        }
        return true
    }
}
