/*
 * Stand-in for the location SDK's remote-config proxy (its config server can't be had): the
 * fusion settings it holds, at their defaults until set.
 */
package com.didi.flp.utils

class ApolloProxy private constructor() {
    class FusionConfig(var isUseGnss: Boolean = true, var fusionVersion: Int = 0, var is84: Boolean = false)

    private val fusionConfig = FusionConfig()

    fun getFusionConfig() = fusionConfig

    companion object {
        private val INSTANCE = ApolloProxy()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
