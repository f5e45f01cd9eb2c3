/* Stand-in for the home SDK's privilege-list response (not served by any registry): the special-offer child the tree reads. */
package com.didi.sdk.business.core.home.orderboom.model

import tagflow.TagItem

class PrivilegeListResponse {
    class SpecialChild(
        var title: String? = null,
        var iconUrl: String? = null,
        var priceTypeText: String? = null,
        var tags: List<TagItem>? = null,
        var tips: List<String>? = null,
        var jumpUrl: String? = null
    )
}
