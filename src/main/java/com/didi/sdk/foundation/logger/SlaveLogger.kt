/*
 * Maps each logging level onto one android.util.Log priority and sends all of them through write,
 * which appends any stack trace and substitutes the default tag for a null one.
 */
package com.didi.sdk.foundation.logger

import android.util.Log

/**
 * The log writers behind [DefaultTagLogger]: each writes through android.util.Log at the
 * priority its level maps to, with the throwable's stack trace after the message.
 */
open class SlaveLogger {

    /**
     * A null msg becomes empty: with msg and e both null the line is empty; with msg "x" and an
     * exception it is x, a newline, then the trace.
     */
    private fun write(priority: Int, tag: String?, msg: String?, e: Throwable?) {
        val text = if (e == null) msg.orEmpty() else msg.orEmpty() + '\n' + Log.getStackTraceString(e)
        // Nothing here calls Log.isLoggable; each call goes straight to Log.println.
        Log.println(priority, tag ?: DEFAULT_LOG_TAG, text)
    }

    /**
     * Several levels share one priority: alert, critical, error and severe are ERROR; emergency
     * and fatal are ASSERT; audit, event, info and notice are INFO.
     */
    open fun logAlert(tag: String?, msg: String?, e: Throwable?) = write(Log.ERROR, tag, msg, e)
    open fun logAudit(tag: String?, msg: String?, e: Throwable?) = write(Log.INFO, tag, msg, e)
    open fun logConfig(tag: String?, msg: String?, e: Throwable?) = write(Log.DEBUG, tag, msg, e)
    open fun logCritical(tag: String?, msg: String?, e: Throwable?) = write(Log.ERROR, tag, msg, e)
    open fun logDebug(tag: String?, msg: String?, e: Throwable?) = write(Log.DEBUG, tag, msg, e)
    open fun logEmergency(tag: String?, msg: String?, e: Throwable?) = write(Log.ASSERT, tag, msg, e)
    open fun logError(tag: String?, msg: String?, e: Throwable?) = write(Log.ERROR, tag, msg, e)
    open fun logEvent(tag: String?, msg: String?, e: Throwable?) = write(Log.INFO, tag, msg, e)
    open fun logFatal(tag: String?, msg: String?, e: Throwable?) = write(Log.ASSERT, tag, msg, e)
    /**
     * fine, finer, finest, trace and verbose all log at VERBOSE, so logcat cannot tell them apart.
     */
    open fun logFine(tag: String?, msg: String?, e: Throwable?) = write(Log.VERBOSE, tag, msg, e)
    open fun logFiner(tag: String?, msg: String?, e: Throwable?) = write(Log.VERBOSE, tag, msg, e)
    open fun logFinest(tag: String?, msg: String?, e: Throwable?) = write(Log.VERBOSE, tag, msg, e)
    open fun logInfo(tag: String?, msg: String?, e: Throwable?) = write(Log.INFO, tag, msg, e)
    open fun logNotice(tag: String?, msg: String?, e: Throwable?) = write(Log.INFO, tag, msg, e)
    open fun logSevere(tag: String?, msg: String?, e: Throwable?) = write(Log.ERROR, tag, msg, e)
    open fun logTrace(tag: String?, msg: String?, e: Throwable?) = write(Log.VERBOSE, tag, msg, e)
    open fun logVerbose(tag: String?, msg: String?, e: Throwable?) = write(Log.VERBOSE, tag, msg, e)
    open fun logWarn(tag: String?, msg: String?, e: Throwable?) = write(Log.WARN, tag, msg, e)
}
