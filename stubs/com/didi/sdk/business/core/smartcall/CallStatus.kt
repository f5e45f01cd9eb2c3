/* Stand-in for the maker's security-call status codes (no registry serves them); the state number is this stand-in's own. */
package com.didi.sdk.business.core.smartcall

class CallStatus {
    enum class Status(val state: Int) {
        NO_PERMISSION(3)
    }
}
