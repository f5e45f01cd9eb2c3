/*
 * Periodically overwrites the stored timestamp with the current time in seconds, starting on the
 * first startTimer call and ignoring later ones.
 */
package com.peltelin.driver.other.recoverreport

import com.didi.sdk.business.api.SdkLogger
import com.didi.sdk.tools.utils.Schedulers
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.max

object RecoverTimer {

    private val _initFlag = AtomicBoolean(false)

    fun startTimer() {
        if (_initFlag.get()) {
            SdkLogger.getInstance().info("RecoverReportManager -> ", "already init")
            return
        }
        _initFlag.set(true)
        SdkLogger.getInstance().info("RecoverReportManager -> ", "startTimer")
        // The interval has a 15-second floor: a configured 10 still schedules every 15000 ms,
        // while 30 schedules every 30000 ms.
        val intervalTime = max(15, RecoverReportConfig.getIntervalSeconds())
        // An initial delay of 0 writes the timestamp right away.
        Schedulers.schedulePeriodically(mRunnable,0L, intervalTime * 1000L)
    }

    private val mRunnable = object: Runnable {
        override fun run() {
            val lastTime = System.currentTimeMillis() / 1000
            RecoverReportStorage.setLastkillTimestamp(lastTime)
            SdkLogger.getInstance().info("RecoverReportManager -> " , "更新本地时间戳（轮询）：lastTime = $lastTime")
        }
    }
}
