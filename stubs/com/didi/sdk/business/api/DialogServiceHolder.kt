/*
 * Stand-in for the maker's dialog service (not served by any registry): DialogServiceProvider
 * holds the description of a dialog (DialogInfo with its buttons, built directly or through the
 * Builders), the button callbacks and the service interface that loading dialogs implement;
 * DialogServiceHolder.createDialogFragment builds the bottom-style HHDialogFragment that shows it.
 */
package com.didi.sdk.business.api

import android.app.Dialog
import android.content.Context
import androidx.fragment.app.DialogFragment
import com.didi.sdk.business.view.dialog.hh.bottom_style.HHDialogFragment

class DialogServiceProvider private constructor() {

    class DialogInfo {
        @JvmField var title: String? = null
        @JvmField var content: String? = null
        @JvmField var button: MutableList<DialogButtonInfo>? = null
        /** 0 hides the header image. */
        @JvmField var showHeader = 1
        /** Gravity of title / content: 1 centres, anything else starts. */
        @JvmField var titleGravity = 0
        @JvmField var contentGravity = 0
        @JvmField var contentMaxLineCount = 0
        @JvmField var highlightColor: String? = null
        @JvmField var cancelable = true
        @JvmField var trackEvent: TrackEvent? = null

        class TrackEvent(@JvmField var eventId: String? = null)

        class DialogButtonInfo {
            @JvmField var text: String? = null
            /** 1 confirms, 2 cancels. */
            @JvmField var type = 0
            @JvmField var action = 0
            @JvmField var is_highlight = false
            @JvmField var url: String? = null
            @JvmField var clickEvent: TrackEvent? = null
            @JvmField var closeOnClick = true
            /** Seconds the button counts down before it closes the dialog by itself; 0 for none. */
            @JvmField var btnCountDown = 0
            /** At the end of the countdown the dialog only closes, without the button's click. */
            @JvmField var onlyCloseForCountDownFinish = false

            class Builder {
                private val info = DialogButtonInfo()
                fun setText(text: String?) = apply { info.text = text }
                fun setType(type: Int) = apply { info.type = type }
                fun setHighlight(highlight: Boolean) = apply { info.is_highlight = highlight }
                fun setCloseOnClick(close: Boolean) = apply { info.closeOnClick = close }
                fun setAction(action: Int) = apply { info.action = action }
                fun build() = info
            }
        }

        class Builder {
            private val info = DialogInfo()
            fun setTitle(title: String?) = apply { info.title = title }
            fun setContent(content: String?) = apply { info.content = content }
            fun setTrackEvent(event: TrackEvent?) = apply { info.trackEvent = event }
            fun setCancelable(cancelable: Boolean) = apply { info.cancelable = cancelable }
            fun setButton(vararg buttons: DialogButtonInfo) = apply { info.button = buttons.toMutableList() }
            fun addButton(button: DialogButtonInfo) = apply {
                (info.button ?: ArrayList<DialogButtonInfo>().also { info.button = it }).add(button)
            }
            fun build() = info
        }
    }

    interface DialogCallback<T> {
        fun onConfirm(orderId: String?, extra: T?, dialogName: String?)
        fun onCancel(orderId: String?, extra: T?, dialogName: String?)
    }

    abstract class DialogCallbackAdapter<T> : DialogCallback<T> {
        override fun onConfirm(orderId: String?, extra: T?, dialogName: String?) {}
        override fun onCancel(orderId: String?, extra: T?, dialogName: String?) {}
    }

    fun interface InterceptViewListener {
        fun onAction(actionBtnID: Int, eventAction: Int, jumpUrl: String?)
    }

    /** A dialog the caller shows and dismisses by itself (loading dialogs). */
    interface DialogService {
        fun show(): Dialog?
        fun show(msg: String?): Dialog?
        fun show(timeout: Long): Dialog?
        fun dismiss()
        fun isShowing(): Boolean
        fun getInstance(): Dialog?
    }
}

class DialogServiceHolder private constructor() {

    fun createDialogFragment(context: Context, dialogInfo: DialogServiceProvider.DialogInfo): DialogFragment =
        HHDialogFragment(dialogInfo)

    companion object {
        private val INSTANCE = DialogServiceHolder()

        @JvmStatic
        fun getInstance(): DialogServiceHolder = INSTANCE
    }
}
