/* Stand-in for the key-report SDK's popup host state (no registry serves it): whether an event popup shows, and the listeners and extra data of the popup being shown. */
package com.didi.sdk.keyreport.ui.widge.popupdialog

object PopupDialogHelper {
    @JvmField
    var sEventDialogShow = false

    @JvmField
    var popupListener: PopupDialog.Listener? = null

    @JvmField
    var dismissListener: PopupDialog.OnDismissListener? = null

    @JvmField
    var extendData: PopupDialog.ExtendData? = null
}
