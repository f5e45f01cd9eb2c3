/*
 * Routes every call of the Logger interface to one wrapped Logger, a DefaultLogger built inside
 * this class, and adds no filtering, formatting or buffering of its own. Callers reach the single
 * shared instance through getInstance, which returns the value held by the nested Holder object.
 * Configuration goes through initializeWithConfig, which checks the config's context and then
 * hands the config to the wrapped logger via setConfig. The logging methods forward their
 * arguments unchanged. Because the wrapped logger is fixed at construction, behavior such as
 * output format or what flush writes is decided there.
 */
package com.didi.sdk.foundation.logger

import annotations.Exposed
import com.didi.sdk.business.api.LogConfig
import java.util.Objects

/**
 * The constructor is private and the wrapped logger defaults to a new DefaultLogger, so the
 * instance created in Holder delegates to a DefaultLogger; the val cannot be reassigned after
 * construction.
 */
class DelegatingLogger private constructor(private val slave: Logger = DefaultLogger()) : Logger {
    companion object {

        // The shared instance is created by the holder object on first access.
        @JvmStatic
        @Exposed
        fun getInstance(): DelegatingLogger {
            // Holder is a Kotlin object, so its instance is built in Holder's static initializer,
            // which the JVM runs once and makes visible to every thread without any locking in
            // this class.
            return Holder.instance
        }
    }

    /**
     * Tag, message and throwable are passed as they are, nulls included, so any null handling
     * happens in the wrapped logger.
     */
    override fun logAssertTagged(tag: String?, msg: String?, tr: Throwable?) {
        slave.logAssertTagged(tag, msg, tr)
    }

    /**
     * Unlike initializeWithConfig, this override forwards the config without checking its context.
     */
    override fun setConfig(config: LogConfig) {
        slave.setConfig(config)
    }

    override fun printDebugTagged(tag: String?, msg: String?) {
        slave.printDebugTagged(tag, msg)
    }

    /**
     * Holder is public, so Holder.instance is the same object that getInstance returns; the nested
     * object may call the private constructor because it is declared inside the class.
     */
    object Holder {
        val instance = DelegatingLogger()
    }

    fun initializeWithConfig(config: LogConfig) {
        // Throws NullPointerException with this message when the context is null, and does so
        // before setConfig runs, so a rejected config never reaches the wrapped logger.
        Objects.requireNonNull(config.context, "The context of logger shouldn't be null.")
        // Goes through the overriding setConfig above, so the checked config ends up at the
        // wrapped logger.
        setConfig(config)
    }

    override fun printWarnDefault(msg: String?) {
        slave.printWarnDefault(msg)
    }

    override fun printDebugDefault(msg: String?) {
        slave.printDebugDefault(msg)
    }

    override fun logInfoTaggedThrowable(tag: String?, msg: String?, tr: Throwable?) {
        slave.logInfoTaggedThrowable(tag, msg, tr)
    }

    override fun logInfoTagged(tag: String?, msg: String?) {
        slave.logInfoTagged(tag, msg)
    }

    override fun logErrorDefault(msg: String?, tr: Throwable?) {
        slave.logErrorDefault(msg, tr)
    }

    override fun logDebugDefault(msg: String?) {
        slave.logDebugDefault(msg)
    }

    /**
     * Nothing is buffered at this level, so whether flush writes anything depends entirely on the
     * wrapped logger.
     */
    override fun flush() {
        slave.flush()
    }

    override fun logFatalDefault(msg: String?) {
        slave.logFatalDefault(msg)
    }

    override fun logWarnTaggedThrowable(tag: String?, msg: String?, tr: Throwable?) {
        slave.logWarnTaggedThrowable(tag, msg, tr)
    }

    override fun logWarnThrowable(msg: String?, tr: Throwable?) {
        slave.logWarnThrowable(msg, tr)
    }

    override fun logDebugTaggedWithThrowable(tag: String?, msg: String?, tr: Throwable?) {
        slave.logDebugTaggedWithThrowable(tag, msg, tr)
    }

    override fun logVerboseTaggedThrowable(tag: String?, msg: String?, tr: Throwable?) {
        slave.logVerboseTaggedThrowable(tag, msg, tr)
    }

    override fun logErrorTaggedThrowable(tag: String?, msg: String?, tr: Throwable?) {
        slave.logErrorTaggedThrowable(tag, msg, tr)
    }

    override fun logErrorThrowable(msg: String?, tr: Throwable?) {
        slave.logErrorThrowable(msg, tr)
    }

    override fun logVerboseDefault(msg: String?) {
        slave.logVerboseDefault(msg)
    }

    override fun logFatalThrowable(msg: String?, tr: Throwable?) {
        slave.logFatalThrowable(msg, tr)
    }

    override fun logAssertTaggedThrowableMsg(tag: String?, msg: String?, tr: Throwable?) {
        slave.logAssertTaggedThrowableMsg(tag, msg, tr)
    }

    /**
     * Like the other logging overrides, this one does no level check of its own, so which calls
     * produce output is decided by the wrapped logger and the config it received.
     */
    override fun logTaggedThrowable(tag: String?, msg: String?, tr: Throwable?) {
        slave.logTaggedThrowable(tag, msg, tr)
    }

    override fun logWarnTagged(tag: String?, msg: String?) {
        slave.logWarnTagged(tag, msg)
    }

    override fun logAssertTaggedThrowable(tag: String?, msg: String?, tr: Throwable?) {
        slave.logAssertTaggedThrowable(tag, msg, tr)
    }

    override fun logAssertTaggedMsg(tag: String?, msg: String?) {
        slave.logAssertTaggedMsg(tag, msg)
    }

    override fun logVerboseTaggedThrowableMsg(tag: String?, msg: String?, tr: Throwable?) {
        slave.logVerboseTaggedThrowableMsg(tag, msg, tr)
    }

    override fun logDebugTaggedThrowableMsg(tag: String?, msg: String?, tr: Throwable?) {
        slave.logDebugTaggedThrowableMsg(tag, msg, tr)
    }

    override fun logAssertDefault(msg: String?) {
        slave.logAssertDefault(msg)
    }

    override fun logWarnTaggedThrowableMsg(tag: String?, msg: String?, tr: Throwable?) {
        slave.logWarnTaggedThrowableMsg(tag, msg, tr)
    }

    override fun logWarnMessage(msg: String?) {
        slave.logWarnMessage(msg)
    }

    override fun logErrorTaggedThrowableMsg(tag: String?, msg: String?, tr: Throwable?) {
        slave.logErrorTaggedThrowableMsg(tag, msg, tr)
    }

    override fun logInfoThrowableDefault(msg: String?, tr: Throwable?) {
        slave.logInfoThrowableDefault(msg, tr)
    }

    override fun logDebugThrowable(msg: String?, tr: Throwable?) {
        slave.logDebugThrowable(msg, tr)
    }

    override fun logInfoDefault(msg: String?) {
        slave.logInfoDefault(msg)
    }

    override fun logFatalTagged(tag: String?, msg: String?) {
        slave.logFatalTagged(tag, msg)
    }

    override fun logFatalTaggedThrowableMsg(tag: String?, msg: String?, tr: Throwable?) {
        slave.logFatalTaggedThrowableMsg(tag, msg, tr)
    }

    override fun logErrorPlain(msg: String?) {
        slave.logErrorPlain(msg)
    }

    /**
     * Each override keeps the exact parameter order of the Logger method it implements: the tag
     * comes before msg, and the throwable comes last where present.
     */
    override fun logVerboseDefaultMsg(msg: String?) {
        slave.logVerboseDefaultMsg(msg)
    }

    override fun logFatalTaggedMsg(tag: String?, msg: String?) {
        slave.logFatalTaggedMsg(tag, msg)
    }

    override fun logAssertThrowable(msg: String?, tr: Throwable?) {
        slave.logAssertThrowable(msg, tr)
    }

    override fun logErrorTaggedAlt(tag: String?, msg: String?) {
        slave.logErrorTaggedAlt(tag, msg)
    }

    override fun logTaggedDefault(tag: String?, msg: String?) {
        slave.logTaggedDefault(tag, msg)
    }

    override fun logInfoTaggedThrowableAlt(tag: String?, msg: String?, tr: Throwable?) {
        slave.logInfoTaggedThrowableAlt(tag, msg, tr)
    }

    override fun logDebugThrowableDefault(msg: String?, tr: Throwable?) {
        slave.logDebugThrowableDefault(msg, tr)
    }

    override fun logVerboseTaggedThrowableAlt(tag: String?, msg: String?, tr: Throwable?) {
        slave.logVerboseTaggedThrowableAlt(tag, msg, tr)
    }

    override fun logDefaultThrowable(msg: String?, tr: Throwable?) {
        slave.logDefaultThrowable(msg, tr)
    }

    override fun logWarnTaggedAlt(tag: String?, msg: String?) {
        slave.logWarnTaggedAlt(tag, msg)
    }

    override fun logAssertThrowableAlt(msg: String?, tr: Throwable?) {
        slave.logAssertThrowableAlt(msg, tr)
    }

    override fun logErrorTagged(tag: String?, msg: String?) {
        slave.logErrorTagged(tag, msg)
    }

    override fun logVerboseThrowable(msg: String?, tr: Throwable?) {
        slave.logVerboseThrowable(msg, tr)
    }

    override fun logFatalDefaultMsg(msg: String?) {
        slave.logFatalDefaultMsg(msg)
    }

    override fun logWarnThrowableDefault(msg: String?, tr: Throwable?) {
        slave.logWarnThrowableDefault(msg, tr)
    }

    override fun logFatalTaggedAlt(tag: String?, msg: String?) {
        slave.logFatalTaggedAlt(tag, msg)
    }

    override fun logDefaultMessage(msg: String?) {
        slave.logDefaultMessage(msg)
    }

    /**
     * The name and parameter list match what Logger declares; this override takes no tag and
     * passes only the message and throwable.
     */
    override fun logFatalTaggedThrowable(msg: String?, tr: Throwable?) {
        slave.logFatalTaggedThrowable(msg, tr)
    }

    override fun logDebugThrowableAlt(msg: String?, tr: Throwable?) {
        slave.logDebugThrowableAlt(msg, tr)
    }

    override fun logDebugPlain(msg: String?) {
        slave.logDebugPlain(msg)
    }

    override fun logInfoTaggedAlt(tag: String?, msg: String?) {
        slave.logInfoTaggedAlt(tag, msg)
    }

    override fun logInfoPlain(msg: String?) {
        slave.logInfoPlain(msg)
    }

    override fun logVerboseTaggedMsgThrowable(tag: String?, msg: String?, tr: Throwable?) {
        slave.logVerboseTaggedMsgThrowable(tag, msg, tr)
    }

    override fun logWarnPlain(msg: String?) {
        slave.logWarnPlain(msg)
    }

    override fun logWarnThrowableTagged(msg: String?, tr: Throwable?) {
        slave.logWarnThrowableTagged(msg, tr)
    }

    override fun logErrorDefaultMsg(msg: String?) {
        slave.logErrorDefaultMsg(msg)
    }

    override fun logFatalMessage(msg: String?) {
        slave.logFatalMessage(msg)
    }

    override fun logInfoThrowableTagged(msg: String?, tr: Throwable?) {
        slave.logInfoThrowableTagged(msg, tr)
    }

    /**
     * Runs on the calling thread, and this class adds no synchronization, so ordering between
     * threads is whatever the wrapped logger provides.
     */
    override fun printTagged(tag: String?, msg: String?) {
        slave.printTagged(tag, msg)
    }

    override fun logFatalDefaultThrowable(msg: String?, tr: Throwable?) {
        slave.logFatalDefaultThrowable(msg, tr)
    }

    override fun logVerboseTaggedMsg(tag: String?, msg: String?) {
        slave.logVerboseTaggedMsg(tag, msg)
    }

    override fun logWarnTaggedMsg(tag: String?, msg: String?) {
        slave.logWarnTaggedMsg(tag, msg)
    }

    override fun logDebugDefaultThrowable(msg: String?, tr: Throwable?) {
        slave.logDebugDefaultThrowable(msg, tr)
    }

    override fun logDebugTaggedMsg(tag: String?, msg: String?) {
        slave.logDebugTaggedMsg(tag, msg)
    }

    override fun logErrorMessage(msg: String?) {
        slave.logErrorMessage(msg)
    }

    override fun logInfoTaggedDefault(tag: String?, msg: String?) {
        slave.logInfoTaggedDefault(tag, msg)
    }

    override fun logDebugTaggedThrowable(tag: String?, msg: String?, tr: Throwable?) {
        slave.logDebugTaggedThrowable(tag, msg, tr)
    }

    /**
     * An abstract method added to Logger needs a matching override here, because the class
     * implements the interface by hand rather than with Kotlin's by delegation.
     */
    override fun logErrorTaggedMsg(tag: String?, msg: String?) {
        slave.logErrorTaggedMsg(tag, msg)
    }
}
