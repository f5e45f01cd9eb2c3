/*
 * Builds a dialog description from an InterceptModel and hands a dialog fragment for it to the
 * shared dialog service. It returns whatever the service reports about showing it.
 */
package com.peltelin.driver.order_serving.serving.util

import com.didi.sdk.business.api.BusinessEnvironment
import com.didi.sdk.business.api.DialogService
import com.didi.sdk.business.api.DialogServiceHolder
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.core.carstatus.api.model.InterceptModel

/**
 * Shows the intercept dialog of an arrival (title, content and buttons of the model) on the
 * activity in front.
 */
object ArrivedInterceptUtil {

    /** False when no activity is in front to show it on. */
    @JvmStatic
    fun show(model: InterceptModel): Boolean {
        val activity = BusinessEnvironment.getInstance().currentActivity ?: return false
        val info = DialogServiceProvider.DialogInfo.Builder().setTitle(model.title).setContent(model.content).build()
        // The buttons are copied onto the info after build, because the builder calls here set
        // only the title and content.
        info.button = model.button
        return DialogService.showDialog(DialogServiceHolder.getInstance().createDialogFragment(activity, info))
    }
}
