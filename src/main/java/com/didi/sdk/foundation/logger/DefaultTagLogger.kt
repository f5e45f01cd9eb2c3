/*
 * Forwards each LevelLogger call to the SlaveLogger writer for the same level and adds nothing
 * else. The overloads come in three shapes. A message-only call gets DEFAULT_LOG_TAG and a null
 * Throwable. A (msg, e) call keeps the default tag and passes the Throwable through. A (tag, msg)
 * call uses the caller's tag and a null Throwable. The class holds no state of its own, so the
 * order of calls only matters to SlaveLogger.
 */
package com.didi.sdk.foundation.logger

import androidx.annotation.RestrictTo

/**
 * Routes every call of [LevelLogger] to the matching [SlaveLogger] writer,
 * using [DEFAULT_LOG_TAG] when no tag is given.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
class DefaultTagLogger : SlaveLogger(), LevelLogger {

    /**
     * p0 forwards the caller's tag to logAudit with no Throwable, which is the same call that
     * audit(tag, msg) makes further down.
     */
    override fun p0(tag: String?, msg: String?) {
        super.logAudit(tag, msg, null)
    }

    /**
     * Message-only overloads fill in both missing arguments, so audit("x") reaches
     * logAudit("default", "x", null).
     */
    override fun audit(msg: String?) {
        super.logAudit(DEFAULT_LOG_TAG, msg, null)
    }

    override fun severe(msg: String?) {
        super.logSevere(DEFAULT_LOG_TAG, msg, null)
    }

    override fun critical(tag: String?, msg: String?) {
        super.logCritical(tag, msg, null)
    }

    override fun info(msg: String?, e: Throwable?) {
        super.logInfo(DEFAULT_LOG_TAG, msg, e)
    }

    /**
     * The short name d gives the same logDebug call as debug(msg, null), and both use the default
     * tag.
     */
    override fun d(msg: String?) {
        super.logDebug(DEFAULT_LOG_TAG, msg, null)
    }

    override fun e(msg: String?) {
        super.logError(DEFAULT_LOG_TAG, msg, null)
    }

    override fun notice(msg: String?) {
        super.logNotice(DEFAULT_LOG_TAG, msg, null)
    }

    /**
     * Both this overload and fatal(tag, msg) take a nullable second parameter, so Kotlin rejects
     * fatal("x", null) as ambiguous. Callers must type the null, or name the argument.
     */
    override fun fatal(msg: String?, e: Throwable?) {
        super.logFatal(DEFAULT_LOG_TAG, msg, e)
    }

    override fun debug(msg: String?, e: Throwable?) {
        super.logDebug(DEFAULT_LOG_TAG, msg, e)
    }

    override fun finer(msg: String?) {
        super.logFiner(DEFAULT_LOG_TAG, msg, null)
    }

    override fun error(msg: String?, e: Throwable?) {
        super.logError(DEFAULT_LOG_TAG, msg, e)
    }

    /**
     * Tagged overloads like this one always pass null for the Throwable. No overload here takes
     * both a tag and a Throwable.
     */
    override fun fatal(tag: String?, msg: String?) {
        super.logFatal(tag, msg, null)
    }

    override fun config(tag: String?, msg: String?) {
        super.logConfig(tag, msg, null)
    }

    override fun alert(msg: String?) {
        super.logAlert(DEFAULT_LOG_TAG, msg, null)
    }

    override fun fine(msg: String?) {
        super.logFine(DEFAULT_LOG_TAG, msg, null)
    }

    override fun trace(msg: String?, e: Throwable?) {
        super.logTrace(DEFAULT_LOG_TAG, msg, e)
    }

    override fun notice(msg: String?, e: Throwable?) {
        super.logNotice(DEFAULT_LOG_TAG, msg, e)
    }

    override fun emergency(msg: String?) {
        super.logEmergency(DEFAULT_LOG_TAG, msg, null)
    }

    override fun emergency(tag: String?, msg: String?) {
        super.logEmergency(tag, msg, null)
    }

    override fun fatal(msg: String?) {
        super.logFatal(DEFAULT_LOG_TAG, msg, null)
    }

    override fun verbose(msg: String?) {
        super.logVerbose(DEFAULT_LOG_TAG, msg, null)
    }

    /**
     * A null tag is passed on as null and is not replaced by DEFAULT_LOG_TAG. Only the overloads
     * without a tag put in the default.
     */
    override fun trace(tag: String?, msg: String?) {
        super.logTrace(tag, msg, null)
    }

    override fun finer(msg: String?, e: Throwable?) {
        super.logFiner(DEFAULT_LOG_TAG, msg, e)
    }

    override fun finest(tag: String?, msg: String?) {
        super.logFinest(tag, msg, null)
    }

    override fun event(tag: String?, msg: String?) {
        super.logEvent(tag, msg, null)
    }

    override fun critical(msg: String?, e: Throwable?) {
        super.logCritical(DEFAULT_LOG_TAG, msg, e)
    }

    /**
     * The Throwable is passed on unchanged. What happens to it, and to a null msg, depends on
     * SlaveLogger.logEvent.
     */
    override fun event(msg: String?, e: Throwable?) {
        super.logEvent(DEFAULT_LOG_TAG, msg, e)
    }

    override fun fine(tag: String?, msg: String?) {
        super.logFine(tag, msg, null)
    }

    override fun finest(msg: String?, e: Throwable?) {
        super.logFinest(DEFAULT_LOG_TAG, msg, e)
    }

    override fun finer(tag: String?, msg: String?) {
        super.logFiner(tag, msg, null)
    }

    override fun alert(msg: String?, e: Throwable?) {
        super.logAlert(DEFAULT_LOG_TAG, msg, e)
    }

    override fun trace(msg: String?) {
        super.logTrace(DEFAULT_LOG_TAG, msg, null)
    }

    override fun emergency(msg: String?, e: Throwable?) {
        super.logEmergency(DEFAULT_LOG_TAG, msg, e)
    }

    override fun notice(tag: String?, msg: String?) {
        super.logNotice(tag, msg, null)
    }

    override fun event(msg: String?) {
        super.logEvent(DEFAULT_LOG_TAG, msg, null)
    }

    override fun verbose(msg: String?, e: Throwable?) {
        super.logVerbose(DEFAULT_LOG_TAG, msg, e)
    }

    override fun warn(msg: String?, e: Throwable?) {
        super.logWarn(DEFAULT_LOG_TAG, msg, e)
    }

    override fun critical(msg: String?) {
        super.logCritical(DEFAULT_LOG_TAG, msg, null)
    }

    override fun alert(tag: String?, msg: String?) {
        super.logAlert(tag, msg, null)
    }

    override fun config(msg: String?) {
        super.logConfig(DEFAULT_LOG_TAG, msg, null)
    }

    override fun warn(msg: String?) {
        super.logWarn(DEFAULT_LOG_TAG, msg, null)
    }

    override fun fine(msg: String?, e: Throwable?) {
        super.logFine(DEFAULT_LOG_TAG, msg, e)
    }

    override fun info(msg: String?) {
        super.logInfo(DEFAULT_LOG_TAG, msg, null)
    }

    override fun finest(msg: String?) {
        super.logFinest(DEFAULT_LOG_TAG, msg, null)
    }

    /**
     * The one-letter tagged forms i, v, w, d and e map to logInfo, logVerbose, logWarn, logDebug
     * and logError.
     */
    override fun i(tag: String?, msg: String?) {
        super.logInfo(tag, msg, null)
    }

    override fun audit(tag: String?, msg: String?) {
        super.logAudit(tag, msg, null)
    }

    override fun audit(msg: String?, e: Throwable?) {
        super.logAudit(DEFAULT_LOG_TAG, msg, e)
    }

    /**
     * v is the only tagged way to reach logVerbose. Both verbose overloads use the default tag.
     */
    override fun v(tag: String?, msg: String?) {
        super.logVerbose(tag, msg, null)
    }

    override fun w(tag: String?, msg: String?) {
        super.logWarn(tag, msg, null)
    }

    override fun severe(msg: String?, e: Throwable?) {
        super.logSevere(DEFAULT_LOG_TAG, msg, e)
    }

    override fun d(tag: String?, msg: String?) {
        super.logDebug(tag, msg, null)
    }

    /**
     * Here e is the method name, not the Throwable parameter, and this overload sends null to
     * logError.
     */
    override fun e(tag: String?, msg: String?) {
        super.logError(tag, msg, null)
    }

    override fun config(msg: String?, e: Throwable?) {
        super.logConfig(DEFAULT_LOG_TAG, msg, e)
    }

    /**
     * severe has all three shapes: message only, (msg, e) and (tag, msg). Each one ends in
     * logSevere.
     */
    override fun severe(tag: String?, msg: String?) {
        super.logSevere(tag, msg, null)
    }
}
