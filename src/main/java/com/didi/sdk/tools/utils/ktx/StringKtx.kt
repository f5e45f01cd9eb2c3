package com.didi.sdk.tools.utils.ktx

import java.util.Locale

/*给一些api赋予新名字，让写法变的“理所应当”*/

/*----------格式化相关新名字----------*/
fun String?.toIntSafe(): Int? = runCatching { this?.toInt() }.getOrNull()

/**
 * 安全的格式化版本。内部方法不会抛异常，外部正常使用即可。
 */
fun String?.formatSafe(vararg params: Any?): String? = runCatching { String.format(Locale.getDefault(), this ?: "", *params) }.getOrNull()
