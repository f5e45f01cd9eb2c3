/*
 * Stand-in for the POI SDK's signed-in user source (not served by any registry).
 */
package com.sdk.poibase;

public interface UserInfoCallback {
    String getUid();
}
