/*
 * Stand-in for the maker's resource helpers (not served by any registry): dimensions, strings and
 * layouts read from the application's resources (AppContext).
 */
package com.didi.sdk.foundation.tools

import android.view.LayoutInflater
import android.view.View

private val res get() = AppContext.getContext().resources

/** A dimension resource in whole pixels. */
fun dimenPx(id: Int): Int = res.getDimensionPixelSize(id)

@JvmName("dimenToPxOf")
fun dimenToPx(id: Int): Int = dimenPx(id)

fun Int.dimenToPx(): Int = dimenPx(this)

/** A dimension resource (given by its id, not a dp number) in pixels. */
fun dp(id: Int): Int = dimenPx(id)

fun dimenToFloat(id: Int): Float = res.getDimension(id)

fun resString(id: Int): String = res.getString(id)

fun Int.inflateView(): View = LayoutInflater.from(AppContext.getContext()).inflate(this, null)

fun dimen(id: Int): Int = dimenPx(id)
