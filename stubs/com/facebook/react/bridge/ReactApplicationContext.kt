/*
 * Stand-in for React Native's application context (see ReadableMap): the app's context, and as the
 * current activity the one in front, as BusinessEnvironment tracks it.
 */
package com.facebook.react.bridge

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import com.didi.sdk.business.api.BusinessEnvironment

open class ReactApplicationContext(context: Context) : ContextWrapper(context.applicationContext) {
    /**
     * React Native instead sets this from the activity its host last resumed.
     */
    val currentActivity: Activity?
        get() = BusinessEnvironment.getInstance().currentActivity
}
