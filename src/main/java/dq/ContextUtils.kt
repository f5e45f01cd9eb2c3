/*
 * Adds a Context extension that removes at most one theme-wrapper layer and leaves Activities and
 * other contexts as they are.
 */
package dq

import android.app.Activity
import android.content.Context

import androidx.appcompat.view.ContextThemeWrapper
import android.view.ContextThemeWrapper as AndroidContextThemeWrapper

/**
 * 非 Activity 时，剥掉一层 ContextThemeWrapper 并返回其 baseContext
 */
fun Context.unwrapContext() = if (this is Activity) {
    // Activity is checked first because it is itself a platform ContextThemeWrapper and would
    // otherwise be unwrapped by the branch below.
    this
} else {
    when (this) {
        is ContextThemeWrapper -> baseContext
        is AndroidContextThemeWrapper -> baseContext
        else -> this
    }
}
