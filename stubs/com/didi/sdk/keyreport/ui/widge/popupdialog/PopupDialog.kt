/* Stand-in for the key-report SDK's popup contract (no registry serves it): what the popup host asks of a panel, and the listeners and extra data it hands in. */
package com.didi.sdk.keyreport.ui.widge.popupdialog

import params.ShowParams

interface PopupDialog {
    fun isAutoShow(): Boolean

    fun getPopupListener(): Listener?

    fun show(params: ShowParams?, fullscreen: Boolean, isHideNavigation: Boolean, showType: Int, extendData: ExtendData?)

    fun isOpen(): Boolean

    fun dismissContent()

    fun dismissDialog(isAnimate: Boolean)

    interface Listener

    fun interface OnDismissListener {
        fun onDismiss(eventId: String?)
    }

    fun interface UpdateSpeedListener {
        fun currentSpeed(): Float?
    }

    class ExtendData(val updateSpeedListener: UpdateSpeedListener? = null)
}
