/*
 * Shared start time and failure flag; initTime is taken on first access to the object, and the
 * volatile flag is seen across threads.
 */
package com.didiglobal.lolly

/**
 * The HTTP-DNS manager's state: when it started and whether its worker thread has failed.
 */
object HttpDnsManager {
    val initTime: Long = System.currentTimeMillis()

    @Volatile
    var markThreadError = false
}
