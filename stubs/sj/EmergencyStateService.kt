/*
 * Stand-in for the maker's emergency-state service (safety SDK; no registry serves it): it keeps
 * the listener the app registers and puts the service's check to it (null while none is
 * registered).
 */
package sj

object EmergencyStateService {
    abstract class Listener {
        abstract fun checkEmergency(isEmergencyType: Boolean): Boolean
    }

    @Volatile
    var listener: Listener? = null

    fun checkEmergency(isEmergencyType: Boolean): Boolean? = listener?.checkEmergency(isEmergencyType)
}
