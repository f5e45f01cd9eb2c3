/*
 * Stand-in for the maker's experiment service (not served by any registry): holds the permission
 * tips experiment as the server would hand it out; none until one is set, so callers take their
 * default.
 */
package com.didi.sdk.business.api

class ExperimentCenter private constructor() {

    /** style 1 picks the KF tips card. */
    class TipsConfig(@JvmField val style: Int)

    @JvmField
    @Volatile
    var tipsConfig: TipsConfig? = null

    fun getTipsConfig(): TipsConfig? = tipsConfig

    companion object {
        private val INSTANCE = ExperimentCenter()

        @JvmStatic
        fun getInstance(): ExperimentCenter = INSTANCE
    }
}
