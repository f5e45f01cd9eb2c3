/*
 * Sets the alpha byte of an ARGB color int from either a 0..255 integer or a 0..1 fraction,
 * keeping the low 24 RGB bits; the member extensions delegate to the static companion methods.
 */
package com.didi.sdk.tools.utils

import androidx.annotation.ColorInt
import androidx.annotation.FloatRange
import androidx.annotation.IntRange

class ColorAlphaUtils {

    fun Int.withAlphaFloat(@FloatRange(from = 0.0, to = 1.0) alpha: Float): Int {
        return Companion.alphaFloat(this, alpha)
    }

    fun Int.withAlphaInt(@IntRange(from = 0x00, to = 0xFF) alpha: Int): Int {
        return Companion.alphaInt(this, alpha)
    }

    companion object {
        // Replaces the alpha byte of the color, clamping alpha to 0..255
        @JvmStatic
        @Suppress("unused")
        fun alphaInt(
            @ColorInt color: Int,
            @IntRange(from = 0x00, to = 0xFF) alpha: Int
        ): Int {
            val clipedAlpha: Int = Math.min(255, Math.max(0, alpha))
            val clipedColor: Int = color and 0x00FFFFFF
            // The bits do not overlap, so adding acts as OR; for example, alpha 128 on 0xFF112233
            // gives 0x80112233.
            return (clipedAlpha shl 24) + clipedColor
        }

        @JvmStatic
        @Suppress("unused")
        fun alphaFloat(
            @ColorInt color: Int,
            @FloatRange(from = 0.0, to = 1.0) alpha: Float
        ): Int {
            // The fraction is truncated rather than rounded, so 0.5f gives 127; 1.2f gives 306,
            // which is clamped to 255.
            val clipedAlpha: Int = Math.min(255, Math.max(0, (alpha * 255).toInt()))
            val clipedColor: Int = color and 0x00FFFFFF
            return (clipedAlpha shl 24) + clipedColor
        }
    }
}
