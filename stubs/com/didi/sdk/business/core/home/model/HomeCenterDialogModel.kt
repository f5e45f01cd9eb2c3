/*
 * Stand-in for the home SDK's pushed message model (not served by any registry): the fields the
 * tree reads; showDuration in seconds.
 */
package com.didi.sdk.business.core.home.model

class HomeCenterDialogModel(
    var msgId: String? = null,
    var title: String? = null,
    var subTitle: String? = null,
    var iconUrl: String? = null,
    var textColor: String? = null,
    var bgColor: String? = null,
    var showDuration: Int? = null,
    var jumpUrl: String? = null,
    var actionType: Int? = null
)
