/*
 * Converts Chinese text to lowercase toneless pinyin with pinyin4j, for the whole string or only
 * its first character.
 */
package com.didi.sdk.tools.utils.ktx

import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType

fun String?.fullSpell(fullSpell: Boolean): String? {
    // Null, empty or whitespace-only input gives null.
    if (this?.trim().isNullOrEmpty()) return null

    val format = HanyuPinyinOutputFormat().apply {
        caseType = HanyuPinyinCaseType.LOWERCASE
        toneType = HanyuPinyinToneType.WITHOUT_TONE
        vCharType = HanyuPinyinVCharType.WITH_V
    }

    val result = StringBuffer()
    // return@loop leaves forEach entirely, so with fullSpell false "中国" gives just "zhong".
    run loop@{
        this?.forEach {
            val pinyinArray = runCatching { PinyinHelper.toHanyuPinyinStringArray(it, format) }.getOrNull()
            if (pinyinArray != null && pinyinArray.isNotEmpty()) {
                // Only the first reading is kept; characters without pinyin, such as digits, are
                // copied unchanged.
                result.append(pinyinArray[0])
            } else {
                result.append(it)
            }
            // 非全拼时只取第一个字
            if (!fullSpell) return@loop
        }
    }
    return result.toString()
}
