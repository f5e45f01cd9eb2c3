/*
 * Shows dispatch popups and dialogs, and turns a DMC message into dialog data. showPop wraps pop
 * info in a PopDialog and hands it to DialogViewManager. showDialog adds a default single button
 * when the info has none, then passes it to DialogManager. parseHookInfo reads the message body's
 * JSON content as exception info and converts it to DialogInfo, which a caller can then pass to
 * showDialog.
 */
package ei

import android.content.Context
import android.text.TextUtils
import androidx.fragment.app.FragmentManager
import bi.PopDialog
import ch.Message
import com.didi.sdk.business.api.DialogManager
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.SdkLogger
import com.didi.sdk.business.core.dispatch.R
import com.didi.sdk.business.core.dispatch.model.DispatchDmcData
import com.didi.sdk.business.view.DialogViewManager
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import ev.ListUtils

object DispatchDialogUtils {
    fun showPop(
        supportFragmentManager: FragmentManager,
        context: Context,
        popInfo: DispatchDmcData.PopInfo?
    ) {
        // a missing pop info is still shown; only a present one without title is skipped
        if (popInfo != null && TextUtils.isEmpty(popInfo.title)) {
            return
        }
        val popDialog = PopDialog(
            context,
            popInfo
        )
        DialogViewManager.getInstance().show(
            supportFragmentManager,
            popDialog,
            0
        )
    }

    fun showDialog(
        context: Context,
        hookInfo: DialogServiceProvider.DialogInfo?
    ) {
        // A dialog without a title is dropped silently, and so is a null info.
        if (hookInfo == null || TextUtils.isEmpty(hookInfo.title)) {
            return
        }
        // This makes sure at least one button exists. The button is added to the passed-in
        // hookInfo itself, so the caller's object gains it too.
        if (ListUtils.isEmpty(hookInfo.button)) {
            val buttonInfos =
                ArrayList<DialogServiceProvider.DialogInfo.DialogButtonInfo>()
            val buttonInfo =
                DialogServiceProvider.DialogInfo.DialogButtonInfo()
            buttonInfo.text = context.getString(R.string.hh_dispatch_know)
            buttonInfo.is_highlight = true
            buttonInfo.type = 2
            buttonInfos.add(buttonInfo)
            hookInfo.button = buttonInfos
        }
        // At this point hookInfo has a title and a non-empty button list.
        DialogManager.getInstance().showDialog(context, hookInfo)
    }

    fun parseHookInfo(dmcMsg: Message<DispatchDmcData.Data>): DialogServiceProvider.DialogInfo? {
        try {
            // Empty content skips parsing and falls through to the null return.
            if (!TextUtils.isEmpty(dmcMsg.msgBody.content)) {
                return Gson()
                    .fromJson(
                        dmcMsg.msgBody?.content,
                        DispatchDmcData.ExceptionInfo::class.java
                    ).toDialogInfo()
            }
        } catch (e: JsonSyntaxException) {
            // Malformed JSON is only logged, so the caller gets null just as for empty content.
            SdkLogger.logger().error("DispatchDialogUtils", "解析DMC HookInfo失败")
        }
        return null
    }
}
