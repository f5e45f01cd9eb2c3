/*
 * Runnable that sends a route id array plus one route id to native code.
 */
package com.didi.flp.v3

import com.didi.flp.v3.jni.JniUtils

class RouteIdsUpdateTask(private val routeIds : LongArray, private val routeId : Long) : Runnable
{
    override fun run() {
        JniUtils.updateRouteIds(routeIds, routeId)
    }
}
