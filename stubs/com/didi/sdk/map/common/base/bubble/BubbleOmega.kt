/* Stand-in for the map SDK's bubble tracking parameters (no registry serves it). */
package com.didi.sdk.map.common.base.bubble

class BubbleOmega {
    class ExtParam {
        var pageId: String? = null
    }
}
