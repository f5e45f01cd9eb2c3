package com.didi.sdk.foundation.push.didi.listener.base

/**
 * A push listener that DiPushCenter registers by itself when it is listed for SPI
 * (META-INF/services); only those that are also AbsPushRcvDataListener receive pushes.
 */
interface DiPushListener
