/* Stand-in for the key-report SDK's experience-comment configuration (no registry serves it): its key. */
package com.didi.sdk.keyreport.userexp.entry

class ExpCommentConfig(private val key: String? = null) {
    fun key(): String? = key
}
