package si

import ak0.Exposed
import android.text.SpannableString
import com.didi.sdk.tools.utils.TextUtil

object HomeTextSmallUtil {

    const val SMALL_FONT_SCALE = 0.44f

    // Shrinks the decimal part of the price, or its last character when there is no decimal point
    @Exposed
    @JvmStatic
    fun formatPrice(price: String?, unit: String?): SpannableString? {
        // An empty price returns null, like a null one.
        val price = if (price?.isNotEmpty() == true) {
            price
        } else null
        return price?.let { priceStr ->
            val suffix = unit ?: ""
            if (priceStr.contains(".")) {
                // The first dot lies inside the price; e.g. "12.5" plus "元" gives index 2.
                TextUtil.createScaledSpan(priceStr + suffix, (priceStr + suffix).indexOf("."), ".", SMALL_FONT_SCALE)
            } else TextUtil.createScaledSpan(priceStr + suffix, priceStr.length - 1, priceStr[priceStr.length - 1].toString(), SMALL_FONT_SCALE)
        }
    }
}
