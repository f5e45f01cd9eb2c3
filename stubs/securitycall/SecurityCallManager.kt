/*
 * Stand-in for the maker's security-call SDK (the call service can't be had): keeps the busy flag
 * and each call handed over, in order, so the caller's effect can be seen.
 */
package securitycall

import com.didi.sdk.business.core.smartcall.api.model.SecurityCallEntity
import java.util.concurrent.CopyOnWriteArrayList

class SecurityCallManager private constructor() {

    @Volatile
    private var processing = false

    val calls: MutableList<SecurityCallEntity> = CopyOnWriteArrayList()

    fun isProcessing(): Boolean = processing

    fun setProcessing(processing: Boolean) {
        this.processing = processing
    }

    fun handleSecurityCall(entity: SecurityCallEntity) {
        calls.add(entity)
    }

    companion object {
        private val INSTANCE = SecurityCallManager()

        @JvmStatic
        fun getInstance(): SecurityCallManager = INSTANCE
    }
}
