/*
 * Turns a count of seconds into a localized minutes-and-seconds string, filling an app string
 * resource with whole minutes and leftover seconds, with negative input treated as zero.
 */
package format

import com.didi.sdk.business.api.BusinessEnvironment
import com.didi.sdk.foundation.map.R
import java.util.concurrent.TimeUnit

object TimeFormat {

    /**
     * 将单位为秒的时间转为XX分XX秒
     *
     * @param timeUnitSecond 时间，单位秒，负数按0处理
     * @return xx分xx秒
     */
    @JvmStatic
    fun formatMinuteSecond(timeUnitSecond: Long): String =
        String.format(
            BusinessEnvironment.getInstance().appContext.getString(R.string.common_txt_minute_second),
            TimeUnit.SECONDS.toMinutes(if (timeUnitSecond < 0) 0 else timeUnitSecond),
            if (timeUnitSecond < 0) {
                0L
            } else {
                // Leftover seconds after whole minutes: 125 gives 2 minutes, then 125 - 120 = 5.
                timeUnitSecond - TimeUnit.MINUTES.toSeconds(
                    TimeUnit.SECONDS.toMinutes(
                        timeUnitSecond
                    )
                )
            }
        )

}
