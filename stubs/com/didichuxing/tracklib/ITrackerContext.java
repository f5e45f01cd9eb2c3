/*
 * Stand-in for the track SDK's tracker context contract (not served by any registry): the
 * app's gateway credentials.
 */
package com.didichuxing.tracklib;

public interface ITrackerContext {
    String getAppKey();

    String getAppSecret();
}
