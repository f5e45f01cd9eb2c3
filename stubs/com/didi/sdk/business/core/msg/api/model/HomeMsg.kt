/*
 * Stand-in for the message SDK's home message (not served by any registry): the fields the tree
 * reads; the card opens mUrl, the bottom bar mBottom.mUrl, the action button mActionButton.mUrl.
 */
package com.didi.sdk.business.core.msg.api.model

class HomeMsg {
    class Bottom(@JvmField var mText: String? = null, @JvmField var mUrl: String? = null)
    class ActionButton(@JvmField var mText: String? = null, @JvmField var mUrl: String? = null)

    @JvmField var mTitle: String? = null
    @JvmField var mSubTitle: String? = null
    @JvmField var mText: String? = null
    @JvmField var mSubText: String? = null
    @JvmField var mUrl: String? = null
    @JvmField var mSource: String? = null
    @JvmField var mStatisticsContent: String? = null
    @JvmField var mPushTimeInSeconds: Long = 0
    @JvmField var mExtendValue: String? = null
    @JvmField var mBottom: Bottom? = null
    @JvmField var mActionButton: ActionButton? = null
}
