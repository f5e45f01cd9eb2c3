/*
 * Gives short extension names to resource lookups and screen metrics, resolved through the
 * appContext and appResource set by initialize, plus color parsing that falls back to a default
 * instead of throwing.
 */
package com.didi.sdk.tools.utils.ktx

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.didi.sdk.tools.utils.ScreenUtils

/*给一些api赋予新名字，让写法变的“理所应当”*/

/*----------资源相关新名字----------*/

val screenHeight: Int
    get() = ScreenUtils.getScreenHeight()

val screenWidth: Int
    get() = ScreenUtils.getScreenWidth()

val statusBarHeight: Int
    get() = ScreenUtils.getStatusBarHeight()

// 非正数返回空串
fun Int.getString(vararg params: Any?): String = if (this > 0) appResource.getString(this, *params) else ""

// 非正数返回空串
val Int.string: String
    get() = if (this > 0) appContext.getString(this) else ""

// 非正数返回0
val Int.color: Int
    get() = if (this > 0) ContextCompat.getColor(appContext, this) else 0

/**
 * Unlike string and color, there is no positive-id guard here.
 */
val Int.drawable: Drawable?
    get() = ContextCompat.getDrawable(appContext, this)

val Int.dimensionPixelSize: Int
    get() = appResource.getDimensionPixelSize(this)

// dp 转 px
val Number.pxFloat: Float
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), Resources.getSystem().displayMetrics)

/**
 * Truncates toward zero: 1.5 dp at density 3 is 4.5, giving 4.
 */
val Number.px: Int
    get() = pxFloat.toInt()

/*----------处理过异常的安全解析----------*/

@ColorInt
fun String?.parseColor(@ColorInt default: Int = Color.TRANSPARENT): Int =
        if (this == null) default else runCatching { Color.parseColor(this) }.getOrDefault(default)

/**
 * The default is a color resource id, resolved through Int.color only when the string is null or
 * fails to parse.
 */
@ColorInt
fun String?.parseColorOrRes(@ColorRes default: Int = android.R.color.transparent): Int =
        if (this == null) default.color else runCatching { Color.parseColor(this) }.getOrDefault(default.color)

/**
 * Null or unparsable strings give 0, a fully transparent color.
 */
val String?.color: Int
    get() = this.parseColor(0)

// Int.getString in the call form SFCTravelConfirmDialog uses
fun getStringFormat(id: Int, vararg params: Any?): String = id.getString(*params)
