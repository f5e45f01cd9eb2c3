/*
 * Stand-in for the face-detection SDK's event reporter (its collection server can't be had):
 * hands each report to the tracking SDK entry (Omega) as one event.
 */
package com.didi.safety.onesdk.business;

import com.didi.safety.onesdk.business.model.RandomPositionParam;
import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

public class BuryPoint {
    public static final String EVENT_DETECT_RESULT = "detect_result";

    public void trackDetectResult(int code, String msg, int bizType, long begin, long end,
                                  RandomPositionParam positionParam, Map<String, Integer> counts,
                                  String result, int fallbackStep, int noFace, int multipleFaces,
                                  int status) {
        Map<String, Object> attrs = new HashMap<String, Object>(counts);
        attrs.put("code", code);
        attrs.put("msg", msg);
        attrs.put("bizType", bizType);
        attrs.put("duration", end - begin);
        attrs.put("result", result);
        attrs.put("fallbackStep", fallbackStep);
        attrs.put("noFace", noFace);
        attrs.put("multipleFaces", multipleFaces);
        attrs.put("status", status);
        Omega.trackEvent(EVENT_DETECT_RESULT, attrs);
    }
}
