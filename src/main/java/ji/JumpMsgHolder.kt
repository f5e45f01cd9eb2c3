/*
 * Base holder for message list items: bind casts the data of message item types to HomeMsg for the
 * subclass's bindMsg, and the click hooks open the message through MsgJumper with a jump-type
 * code, then report the click to PassPoint under "home".
 */
package ji

import android.view.View

import com.didi.sdk.business.api.DebugConfigProvider
import com.didi.sdk.business.core.home.HHHomeListAdapter
import com.didi.sdk.business.core.home.api.HomeListData
import com.didi.sdk.business.core.home.util.PassPoint
import com.didi.sdk.business.core.msg.api.model.HomeMsg

import ik.MsgJumper

/**
 * Description : 可跳转的消息holder
 *               1. 提供通用的item按钮跳转机制
 *               2. 提供通用的item卡片跳转机制
 */
abstract class JumpMsgHolder(itemView: View) : HHHomeListAdapter.BaseHolder(itemView) {

    private val TYPE_JUMP_BUTTON = 1

    private val TYPE_JUMP_BOTTOM = 2

    private val TYPE_JUMP_CARD = 3

    protected open fun onJumpButtonClick(msgHH: HomeMsg) {
        MsgJumper.jump(itemView.context, msgHH, TYPE_JUMP_BUTTON)
        PassPoint.reportMsgItemClickSimple("home", msgHH.mStatisticsContent)
    }


    protected open fun onJumpCardClick(msgHH: HomeMsg) {
        MsgJumper.jump(itemView.context, msgHH, TYPE_JUMP_CARD)
        PassPoint.reportMsgItemClickSimple("home", msgHH.mStatisticsContent)
    }

    /**
     * 绑定数据基类方法
     */
    final override fun bind(itemData: HomeListData.Item, position: Int) {
        // Types 3, 20, 5 and 6 are cast without a check, so their data must be a HomeMsg or a
        // ClassCastException is thrown.
        when (itemData.type) {
            // item types that carry a HomeMsg
            3, 20, 5, 6 -> {
                bindMsg(itemData.data as HomeMsg)
            }
            else -> {
                // Other types throw only in debuggable builds; otherwise the row is left unbound.
                if (DebugConfigProvider.get().isDebuggable) {
                    throw IllegalStateException("The type(${itemData.type}) mismatch, expect type is 3 or 6 or 5")
                }
            }
        }
    }

    /**
     * Description:  消息类型的item绑定数据
     */
    abstract fun bindMsg(msgHH: HomeMsg)
}
