/* Stand-in for the maker's intercept-page model (no registry serves it): what an intercept dialog shows, as the server sends it in JSON. */
package com.didi.sdk.business.core.carstatus.api.model

import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo.DialogButtonInfo

class InterceptModel {
    var title: String? = null
    var content: String? = null
    var button: MutableList<DialogButtonInfo>? = null
}
