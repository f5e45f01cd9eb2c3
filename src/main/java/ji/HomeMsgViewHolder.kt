/*
 * Card holder whose action button by default runs the inherited jump-button handling; subclasses
 * may override that.
 */
package ji

import android.view.View
import com.didi.sdk.business.core.msg.api.model.HomeMsg

/**
 * Home message card with an action button: the button jumps like a jump button.
 */
abstract class HomeMsgViewHolder(itemView: View) : JumpMsgHolder(itemView) {

    protected open fun onActionButtonClick(msgHH: HomeMsg) = onJumpButtonClick(msgHH)
}
