/*
 * Stand-in for the message SDK's jumper (obfuscated package, not served by any registry): opens
 * the message's address for the clicked part (1 action button, 2 bottom bar, else the card)
 * through NavigationHelper.
 */
package ik

import android.content.Context
import com.didi.sdk.business.api.NavigationHelper
import com.didi.sdk.business.core.msg.api.model.HomeMsg

object MsgJumper {
    @JvmStatic
    fun jump(context: Context, msg: HomeMsg, type: Int) {
        val url = when (type) {
            1 -> msg.mActionButton?.mUrl
            2 -> msg.mBottom?.mUrl
            else -> msg.mUrl
        }
        NavigationHelper.openUrl(context, url)
    }
}
