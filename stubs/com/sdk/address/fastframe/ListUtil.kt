/* Stand-in for the address SDK's list helper (no registry serves it). */
package com.sdk.address.fastframe

object ListUtil {
    @JvmStatic
    fun isEmpty(list: Collection<*>?) = list == null || list.isEmpty()
}
