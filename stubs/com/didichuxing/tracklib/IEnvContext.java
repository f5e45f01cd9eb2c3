/*
 * Stand-in for the track SDK's environment settings contract (not served by any registry).
 */
package com.didichuxing.tracklib;

import java.util.Map;

public interface IEnvContext {
    String getUrlKop();

    Map<String, String> getKopHeaders();
}
