/*
 * Sends analytics events for the screenshot-share moment, WeChat, card-switch and cancel actions,
 * each carrying the page name as its only parameter.
 */
package app.share

import com.didi.sdk.business.api.BusinessAnalytics
import java.util.HashMap

class ShareTracker {

    /**
     * With JvmStatic, Java callers can use these functions as static methods without an instance.
     */
    companion object {
        @JvmStatic
        fun trackMomentShare(page: String?) {
            // A null page is still put in the map, so the event carries an explicit null page
            // value.
            val params: MutableMap<String, Any?> = HashMap()
            params["page"] = page
            BusinessAnalytics.getInstance().trackEvent("kf_screenshot_share_moment_ck", params)
        }

        @JvmStatic
        fun trackCardSwitch(page: String?) {
            val params: MutableMap<String, Any?> = HashMap()
            params["page"] = page
            BusinessAnalytics.getInstance().trackEvent("kf_screenshot_share_card_sw", params)
        }

        @JvmStatic
        fun trackCancel(page: String?) {
            val params: MutableMap<String, Any?> = HashMap()
            params["page"] = page
            BusinessAnalytics.getInstance().trackEvent("kf_screenshot_share_cancel_ck", params)

        }

        @JvmStatic
        fun trackWechatShare(page: String?) {
            val params: MutableMap<String, Any?> = HashMap()
            params["page"] = page
            BusinessAnalytics.getInstance().trackEvent("kf_screenshot_share_wechat_ck", params)
        }
    }
}
