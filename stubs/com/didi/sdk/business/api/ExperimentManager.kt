/* Stand-in for the maker's experiment switches (their server can't be had): a switch is on when the Apollo toggle of its name allows, its default when no such toggle arrived; looked up by name alone, off when none arrived. */
package com.didi.sdk.business.api

import com.didichuxing.apollo.sdk.Apollo

class ExperimentManager private constructor() {

    class Switch(val isOn: Boolean) {
        val isEnabled get() = isOn
    }

    fun getSwitch(name: String, default: Boolean) = Switch(Apollo.getToggle(name, default).allow())

    operator fun get(name: String) = getSwitch(name, false)

    companion object {
        private val INSTANCE = ExperimentManager()

        @JvmStatic
        fun getInstance(): ExperimentManager = INSTANCE

        @JvmStatic
        fun getExperiments(): ExperimentManager = INSTANCE
    }
}
