/*
 * Checks that RecoverReportStorage turns a null travel id into an empty string, keeps order ids as
 * given and starts with a zero kill timestamp. It then checks that RecoverTimer.startTimer stores
 * a timestamp, in seconds, no earlier than the test's start.
 */
package second.recover

import com.peltelin.driver.other.recoverreport.RecoverReportStorage
import com.peltelin.driver.other.recoverreport.RecoverTimer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RecoverTimerTest {

    @Test(timeout = 5000)
    fun timerStoresTheAliveTimeAndStorageKeepsOrders() {
        RecoverReportStorage.setTravelId(null)
        RecoverReportStorage.setOrderIds("a,b")
        assertEquals("", RecoverReportStorage.getTravelId())
        assertEquals("a,b", RecoverReportStorage.getOrderIds())
        assertEquals(0L, RecoverReportStorage.getLastkillTimestamp())

        val before = System.currentTimeMillis() / 1000
        RecoverTimer.startTimer()
        // The timestamp may be written after startTimer returns, so the test polls every 10 ms;
        // the 5 s timeout ends the wait if nothing is ever written.
        while (RecoverReportStorage.getLastkillTimestamp() == 0L) Thread.sleep(10)
        assertTrue(RecoverReportStorage.getLastkillTimestamp() >= before)
    }
}
