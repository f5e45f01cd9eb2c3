/*
 * Holds RTT tuning settings. Every getter raises the stored value to a fixed floor, so a lower or
 * negative setting never reaches readers, though the backing field itself keeps that value.
 */
package com.didiglobal.teemo

internal class RttConfig {
    /**
     * Setting 500 reads back as 1000, while the backing field still holds 500.
     */
    var failedRequestRTT = 7000
        get() {
            return field.coerceAtLeast(1000)
        }
    val rttMaxCache = 30
        get() {
            return field.coerceAtLeast(10)
        }
    val rttHalfLife = 15000
        get() {
            return field.coerceAtLeast(5000)
        }
    val transRTTCoefficient = 1.0
        get() {
            return field.coerceAtLeast(0.1)
        }
    var httpRttThreshold = 500
        get() {
            return field.coerceAtLeast(100)
        }
    var transRttThreshold = 500
        get() {
            return field.coerceAtLeast(100)
        }
    var updateInterval = 7000
        get() {
            return field.coerceAtLeast(1000)
        }
    var updateRttCount = 10
        get() {
            return field.coerceAtLeast(5)
        }
    var updateRttDiff = 10
        get() {
            return field.coerceAtLeast(5)
        }
    var rttEffectiveTimeMax = 10000
        get() {
            return field.coerceAtLeast(1000)
        }
    /**
     * The default is 524288; setting 512 reads back as 1024.
     */
    var httpRttEffectiveBodySize = 1024 * 1024 / 2
        get() {
            return field.coerceAtLeast(1024)
        }
}
