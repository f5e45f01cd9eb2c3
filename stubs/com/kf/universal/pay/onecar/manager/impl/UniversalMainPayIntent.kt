/* Stand-in for the pay SDK's page intents (not served by any registry): what the pay page's rows ask the page to do. */
package com.kf.universal.pay.onecar.manager.impl

sealed class UniversalMainPayIntent {
    data class TimesCardID(val deductionId: String?) : UniversalMainPayIntent()
    data class AddChannelID(val channelId: Int) : UniversalMainPayIntent()
    data class RemoveChannelID(val channelId: Int) : UniversalMainPayIntent()
    data class CheckBoxClick(val channelId: Int, val select: Boolean) : UniversalMainPayIntent()
    data class DeductionClick(val url: String) : UniversalMainPayIntent()
}
