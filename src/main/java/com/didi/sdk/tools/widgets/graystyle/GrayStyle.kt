/*
 * Contract for a component installed once with the Application instance.
 */
package com.didi.sdk.tools.widgets.graystyle

import android.app.Application

interface GrayStyle {
    fun setup(app: Application)
}
