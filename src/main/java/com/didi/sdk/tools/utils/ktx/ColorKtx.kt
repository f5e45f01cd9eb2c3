/*
 * Turns color ints, or color resource ids resolved through a Context, into hex strings, returning
 * an empty string if anything throws.
 */
package com.didi.sdk.tools.utils.ktx

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import java.util.Locale

fun Int.colorResToHex(context: Context): String =
        runCatching { ContextCompat.getColor(context, this).colorToHex() }.getOrDefault("")

fun Int.colorToHex(): String =
        runCatching {
            // Alpha comes first: 0xFF00FF00 gives #FF00FF00.
            String.format("#%02X%02X%02X%02X", Color.alpha(this), Color.red(this), Color.green(this), Color.blue(this))
                    .uppercase(Locale.getDefault())
        }.getOrDefault("")
