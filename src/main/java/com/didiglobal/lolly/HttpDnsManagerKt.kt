/*
 * Runs DNS tasks one at a time, in submission order, on a single background thread that is created
 * on first use. A throwable from a task never escapes the executor: it is logged and reported with
 * the milliseconds elapsed since HttpDnsManager.initTime.
 */
package com.didiglobal.lolly

import com.didichuxing.omega.sdk.Omega
import m60.Logger
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

private const val tag = "manager"

private val dnsExecutor: ExecutorService by lazy {
    Executors.newSingleThreadExecutor()
}

internal fun execute(run: () -> Unit) {
    dnsExecutor.submit(Runnable {
        try {
            run()
        } catch (e: Throwable) {
            // The flag is set before reporting, so it stays set even if logging or tracking then
            // fails.
            HttpDnsManager.markThreadError = true
            try {
                Logger.error(tag, "thread error", e)
                val map = HashMap<String, Any?>()
                map["thread_error"] = e.message
                map["after_init"] = System.currentTimeMillis() - HttpDnsManager.initTime
                Omega.trackEvent("tech_lolly_dns_thread_error", map)
            } catch (ignored: Throwable) {
                // Reporting the thread error must not fail the executor.
            }
        }
    })
}
