/*
 * Holds one process-wide Context and its Resources; initialize must run first, as reading either
 * lateinit property earlier throws.
 */
package com.didi.sdk.tools.utils.ktx

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources

/*整个应用唯一的上下文实例，压根不要管内存泄漏*/
@SuppressLint("StaticFieldLeak")
lateinit var appContext: Context

lateinit var appResource: Resources

fun initialize(context: Context) {
    appContext = context
    appResource = context.resources
}
