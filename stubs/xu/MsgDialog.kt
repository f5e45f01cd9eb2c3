/*
 * Stand-in for the maker's loading dialog (obfuscated package, not served by any registry): a
 * Dialog with a spinner and a message line, which a DialogFactory makes.
 */
package xu

import android.app.Dialog
import android.content.Context
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

interface DialogFactory {
    fun createMessageView(context: Context): TextView
}

class DefaultDialogFactory : DialogFactory {
    override fun createMessageView(context: Context) = TextView(context).apply { setPadding(24, 0, 24, 0) }
}

class MsgDialog private constructor(context: Context, factory: DialogFactory) : Dialog(context) {

    private val messageView = factory.createMessageView(context)

    init {
        setContentView(LinearLayout(context).apply {
            addView(ProgressBar(context))
            addView(messageView)
        })
    }

    fun setMessage(msg: String?) {
        messageView.text = msg
    }

    fun getMessage(): CharSequence = messageView.text

    fun isDialogShowing(): Boolean = isShowing

    companion object {
        @JvmStatic
        fun create(context: Context, msg: String?, cancelable: Boolean, dimEnable: Boolean, factory: DialogFactory): MsgDialog =
            MsgDialog(context, factory).apply {
                setMessage(msg)
                setCancelable(cancelable)
                if (!dimEnable) window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }
    }
}
