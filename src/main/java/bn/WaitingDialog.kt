/*
 * Wraps a MsgDialog as a loading indicator behind DialogService. The dialog is built once at
 * construction, with a default loading string resource when no message is given. Every show
 * overload goes through showWithMessage, which may replace the text, shows the dialog and, for a
 * positive timeout, posts a reusable runnable that calls dismiss. dismiss closes the dialog and
 * then clears the stored runnable.
 */
package bn

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.tools.utils.Schedulers
import com.didi.sdk.tools.utils.UiThreadHandler
import com.didi.sdk.tools.widgets.R
import xu.DefaultDialogFactory
import xu.DialogFactory
import xu.MsgDialog

open class WaitingDialog constructor(
    context: Context,
    msg: String?,
    cancelable: Boolean = true,
    dimEnable: Boolean = true,
    factory: DialogFactory = DefaultDialogFactory(),
) : DialogServiceProvider.DialogService {

    companion object {
        /**
         * Unlike the constructor, this accepts a null factory and substitutes
         * DefaultDialogFactory.
         */
        @JvmStatic
        fun create(
            context: Context,
            msg: String?,
            cancelable: Boolean = true,
            dimEnable: Boolean = true,
            factory: DialogFactory?,
        ): WaitingDialog {
            return WaitingDialog(
                context,
                msg,
                cancelable,
                dimEnable,
                factory ?: DefaultDialogFactory()
            )
        }
    }

    @JvmField
    protected var mDialog: MsgDialog? = MsgDialog.create(
        context,
        msg ?: context.resources.getString(R.string.kf_default_loading_tips),
        cancelable,
        dimEnable,
        factory
    )
    protected var mAutoDismissRunnable: Runnable? = null

    override fun dismiss() {
        // Exceptions from closing are swallowed, so the runnable cleanup below still runs.
        try {
            mDialog?.dismiss()
        } catch (e: Exception) {
        }

        mAutoDismissRunnable?.let {
            Schedulers.removeCallbacks(it)
            mAutoDismissRunnable = null
        }
    }

    override fun getInstance(): Dialog? = mDialog

    /**
     * A null dialog reads as not loading.
     */
    val isLoading: Boolean
        get() = mDialog?.isDialogShowing() == true

    override fun show(timeout: Long): Dialog? {
        showWithMessage(null, timeout)
        return mDialog
    }

    override fun isShowing(): Boolean = isLoading

    override fun show(msg: String? ): Dialog? {
        showWithMessage(msg, 0)
        return mDialog
    }

    override fun show(): Dialog? {
        showWithMessage(null, 0)
        return mDialog
    }

    /**
     * A timeout of zero or less shows the dialog with no auto-dismiss; the untimed show overloads
     * pass 0.
     */
    private fun showWithMessage(msg: String? = null, timeout: Long = 0) {
        mDialog?.apply {
            try {
                // A null or empty msg keeps the current text, such as the constructor's default
                // tip.
                if (!TextUtils.isEmpty(msg)) {
                    setMessage(msg)
                }
                show()
                if (timeout > 0) {
                    prepareAutoDismiss()
                    UiThreadHandler.postDelayed(mAutoDismissRunnable, timeout)
                }
            } catch (e: Exception) {
            }
        }
    }

    private fun prepareAutoDismiss() {
        // The runnable is created once and reused, so repeated timed shows post the same instance.
        if (mAutoDismissRunnable == null) {
            mAutoDismissRunnable = Runnable {
                dismiss()
            }
        }
    }
}
