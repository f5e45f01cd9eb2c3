package com.didi.sdk.business.core.home.util

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatcher FastJsonComparator.compareAsync parses on: JSON parsing is CPU work. */
internal fun Dispatchers.hundredfouramrna(): CoroutineDispatcher = Dispatchers.Default
