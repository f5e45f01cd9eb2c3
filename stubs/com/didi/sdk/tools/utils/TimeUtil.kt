/* Stand-in for the maker's time helper (not served by any registry): SimpleDateFormat in the default locale. */
package com.didi.sdk.tools.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeUtil {
    /** [timeMillis] in [pattern]; null for a pattern SimpleDateFormat refuses. */
    @JvmStatic
    fun formatTime(timeMillis: Long, pattern: String): String? =
        runCatching { SimpleDateFormat(pattern, Locale.getDefault()).format(Date(timeMillis)) }.getOrNull()
}
