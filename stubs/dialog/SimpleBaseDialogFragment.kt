/*
 * Stand-in for the maker's base dialog fragment (not served by any registry): a DialogFragment
 * that applies a DialogConfig (cancelable, canceled on touch outside, window width and height)
 * when it starts.
 */
package dialog

import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

open class SimpleBaseDialogFragment : DialogFragment() {

    private var dialogConfig = DialogConfig.Builder().build()

    fun setDialogConfig(config: DialogConfig) {
        dialogConfig = config
        isCancelable = config.isCancelable
    }

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(dialogConfig.isCanceledOnTouchOutside)
        dialog?.window?.setLayout(dialogConfig.width, dialogConfig.height)
    }

    class DialogConfig(val isCancelable: Boolean, val isCanceledOnTouchOutside: Boolean, val width: Int, val height: Int) {
        class Builder {
            var isCancelable = true
            var isCanceledOnTouchOutside = true
            var width = ViewGroup.LayoutParams.WRAP_CONTENT
            var height = ViewGroup.LayoutParams.WRAP_CONTENT

            fun build() = DialogConfig(isCancelable, isCanceledOnTouchOutside, width, height)
        }
    }
}
