/* Stand-in for the maker's toggle service (no registry serves it): the Apollo toggles under another name. */
package com.didi.sdk.business.api

import com.didichuxing.apollo.sdk.Apollo
import com.didichuxing.apollo.sdk.IToggle

object ToggleService {
    @JvmStatic fun getInstance(): ToggleService = this

    fun getToggle(name: String, default: Boolean): IToggle = Apollo.getToggle(name, default)
}
