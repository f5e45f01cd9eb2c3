/*
 * Stand-in for the location SDK's location checks (the maker's SDK; no registry serves it): a
 * coordinate that is not a number, and coordinates outside the valid latitude/longitude ranges.
 */
package com.didichuxing.bigdata.dp.locsdk.common.ext

import com.didichuxing.bigdata.dp.locsdk.common.DLocation

val DLocation.isNaNError: Boolean
    get() = latitude.isNaN() || longitude.isNaN()

val DLocation.isLocCorrect: Boolean
    get() = latitude in -90.0..90.0 && longitude in -180.0..180.0
