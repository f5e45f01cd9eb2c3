/*
 * Stand-in for the maker's remote toggle SDK (its toggle server can't be had). Toggles live in
 * memory: set(name, allow, params) plays the part of a toggle arriving from the server; an
 * unknown toggle is off with no parameters. Callers reach the toggle both by the SDK's
 * obfuscated names (hundredfourydwethvxh, hundredfourkszyl, hundredfouramrna, hundredfourgispkd)
 * and by its plain ones.
 */
package com.didichuxing.apollo.sdk

import java.util.concurrent.ConcurrentHashMap

interface IExperiment {
    fun <T> getParam(key: String, default: T): T
    fun <T> hundredfourgispkd(key: String, default: T): T = getParam(key, default)
    fun getString(key: String, default: String): String = getParam(key, default)
}

interface IToggle {
    fun allow(): Boolean
    fun getExperiment(): IExperiment
    fun hundredfourkszyl(): Boolean = allow()
    fun hundredfouramrna(): IExperiment = getExperiment()
    fun experiment(): IExperiment = getExperiment()
    fun isEnabled(): Boolean = allow()
}

object Apollo {

    private class Toggle(private val allow: Boolean, private val params: Map<String, Any?>) : IToggle, IExperiment {
        override fun allow() = allow
        override fun getExperiment(): IExperiment = this

        @Suppress("UNCHECKED_CAST")
        override fun <T> getParam(key: String, default: T): T {
            val value = params[key] ?: return default
            return when {
                default is Int && value is Number -> value.toInt() as T
                default is Long && value is Number -> value.toLong() as T
                default is Double && value is Number -> value.toDouble() as T
                default is Float && value is Number -> value.toFloat() as T
                default is String -> value.toString() as T
                default == null || default!!::class.java.isInstance(value) -> value as T
                else -> default
            }
        }
    }

    private val toggles = ConcurrentHashMap<String, IToggle>()

    fun set(name: String, allow: Boolean, params: Map<String, Any?> = emptyMap()) {
        toggles[name] = Toggle(allow, params)
    }

    @JvmStatic
    fun getToggle(name: String, default: Boolean): IToggle = toggles[name] ?: Toggle(default, emptyMap())

    @JvmStatic
    fun hundredfourydwethvxh(name: String): IToggle = getToggle(name, false)
}
