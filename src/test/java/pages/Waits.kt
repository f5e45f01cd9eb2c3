/*
 * Gives the page tests one polling loop: it drains the main looper, checks the condition, and
 * fails with an IllegalStateException once five seconds pass.
 */
package pages

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [done] holds (network answers arrive on OkHttp threads, then post to main). */
fun waitFor(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
    }
}
