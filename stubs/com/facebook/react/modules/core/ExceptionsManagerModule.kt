/*
 * Stand-in for React Native's core exceptions module (see bridge/ReadableMap): the bridge calls
 * reportException for each error JavaScript reports; the stock module keeps its developer-support
 * manager and shows no red box.
 */
package com.facebook.react.modules.core

import com.facebook.react.bridge.ReadableMap
import com.facebook.react.devsupport.interfaces.DevSupportManager

open class ExceptionsManagerModule(val devSupportManager: DevSupportManager) {
    /**
     * Ignores reports; React Native's throws JavascriptException for fatal ones.
     */
    open fun reportException(data: ReadableMap?) {}

    open fun canOverrideExistingModule(): Boolean = false
}
