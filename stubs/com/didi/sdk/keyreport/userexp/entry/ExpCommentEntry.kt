/* Stand-in for the key-report SDK's comment list (no registry serves it): the comment texts shown as a barrage. */
package com.didi.sdk.keyreport.userexp.entry

class ExpCommentEntry(private val barrages: List<String>? = null) {
    fun barrages(): List<String>? = barrages
}
