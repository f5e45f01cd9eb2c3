/*
 * Routes share requests to a share library: generic shares go through a dispatcher, card shares
 * briefly swap the global share handler, and single-platform shares build the share info from
 * plain fields. Loading the object installs the default handler, and every method puts the default
 * back or leaves it in place.
 */
package app.share

import androidx.fragment.app.FragmentActivity
import com.didi.onekeyshare.OneKeyShare
import com.didi.onekeyshare.ShareConfig
import com.didi.onekeyshare.entity.OneKeyShareInfo
import com.didi.onekeyshare.entity.ShareInfo
import com.didi.onekeyshare.entity.SharePlatform
import com.didi.sdk.business.api.BusinessAnalytics
import com.didi.sdk.foundation.share.view.ShareCardHandler
import com.didi.sdk.foundation.share.view.ShareDefaultHandler
import org.json.JSONObject
import qc.ShareCallbacks
import zc.ShareDispatcher

object ShareHelper {
    init {
        // Runs once on first use of the object, so the shared config holds the default handler
        // before any share.
        ShareConfig.getInstance().shareHandler = ShareDefaultHandler()
    }

    /**
     * 分享调用逻辑
     *
     * @param oneKeyShareInfo 携带分享信息
     */
    @JvmStatic
    fun share(activity: FragmentActivity, oneKeyShareInfo: OneKeyShareInfo) {
        // A null callback means no custom callback reaches the dispatcher.
        shareWithCallback(activity, oneKeyShareInfo, null)
    }

    /**
     * 支持传入自定义分享回调
     */
    @JvmStatic
    fun shareWithCallback(activity: FragmentActivity, oneKeyShareInfo: OneKeyShareInfo, callback: ShareCallbacks.Callback?) {
        ShareDispatcher.share(activity, oneKeyShareInfo, callback)
    }

    /**
     * 弹出分享卡片
     */
    @JvmStatic
    fun shareCard(activity: FragmentActivity?, shareInfo: ShareInfo) {
        val page = BusinessAnalytics.getInstance().getCurrentPage(activity)
        val extra: HashMap<String, String> = HashMap()
        // Throws a NullPointerException if analytics returns no page for this activity.
        extra["page"] = page!!
        shareInfo.extra = extra
        // The handler is global state, so it is set only for this one share call and reset to the
        // default right after.
        ShareConfig.getInstance().shareHandler = ShareCardHandler()
        OneKeyShare.share(activity, shareInfo, null, null, null)
        ShareConfig.getInstance().shareHandler = ShareDefaultHandler()
    }

    /**
     * 分享到指定平台
     *
     * @param title         分享的标题
     * @param content       分享的内容
     * @param url           分享的url
     * @param imageUrl      分享的图片url
     * @param extra         分享小程序时用到，包含 appId、path、miniprogramType
     * @param platform      平台,see [SharePlatform]
     * @param callback      支持传入自定义分享回调
     */
    @JvmStatic
    fun shareWithPlatform(activity: FragmentActivity?, title: String?, content: String?, url: String?, imageUrl: String?, extra: JSONObject?, platform: SharePlatform, callback: ShareCallbacks.Callback?) {
        // Limits the share to the single given platform.
        val platforms = ArrayList<SharePlatform>()
        platforms.add(platform)
        val shareInfo = ShareInfo()
        shareInfo.title = title
        shareInfo.content = content
        shareInfo.url = url
        shareInfo.imageUrl = imageUrl
        shareInfo.platforms = platforms
        // Given extra, the share becomes a mini-program share; missing keys become empty strings
        // through optString.
        extra?.let {
            shareInfo.extra = hashMapOf<String, String>().apply {
                this["appId"] = it.optString("appId")
                this["path"] = it.optString("path")
                this["miniprogramType"] = it.optString("miniprogramType")
            }
            shareInfo.type = "miniApp"
        }

        OneKeyShare.share(activity, shareInfo, null, callback, null)
    }
}
