/* Stand-in for the key-report SDK's experience-comment configuration (no registry serves it): its key and the comments shown with it. */
package com.didi.sdk.keyreport.userexp.entry

class ExpCommentConfig(private val key: String? = null, private val entry: ExpCommentEntry? = null) {
    fun key(): String? = key

    fun entry(): ExpCommentEntry? = entry
}
