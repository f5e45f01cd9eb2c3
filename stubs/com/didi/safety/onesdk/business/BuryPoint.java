/*
 * Stand-in for the face-detection SDK's event reporter (its collection server can't be had):
 * hands each report to the tracking SDK entry (Omega) as one event. A reporter built from Params
 * (the capture pages') adds the session's parameters to each of its events, named
 * "jalnovel_<action>".
 */
package com.didi.safety.onesdk.business;

import com.didi.safety.onesdk.business.model.RandomPositionParam;
import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BuryPoint {
    public static final String EVENT_DETECT_RESULT = "detect_result";

    public static class Params {
        public String oneId;
        public String token;
        public String bizCode;
        public List<String> cardArray;
        public String collectCard;
        public int algo;
        public int alivePlan;
        public boolean isRealTimeUpload;
        public String pageId;
    }

    private final Params params;

    public BuryPoint() {
        this(null);
    }

    public BuryPoint(Params params) {
        this.params = params;
    }

    private void track(String action, Object... keyValues) {
        Map<String, Object> attrs = new HashMap<>();
        if (params != null) {
            attrs.put("oneId", params.oneId);
            attrs.put("token", params.token);
            attrs.put("bizCode", params.bizCode);
            attrs.put("cardArray", params.cardArray);
            attrs.put("collectCard", params.collectCard);
            attrs.put("algo", params.algo);
            attrs.put("alivePlan", params.alivePlan);
            attrs.put("isRealTimeUpload", params.isRealTimeUpload);
            attrs.put("pageId", params.pageId);
        }
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            attrs.put((String) keyValues[i], keyValues[i + 1]);
        }
        Omega.trackEvent("jalnovel_" + action, attrs);
    }

    public void trackPageShow() { track("page_show"); }

    public void trackPageExit(int code) { track("page_exit", "code", code); }

    public void trackErrorCode(int code) { track("error", "code", code); }

    public void trackImageEmpty() { track("image_empty"); }

    public void trackAlbumEntryShow(int voice) { track("album_entry_show", "voice", voice); }

    public void trackAlbumClick(int voice, int count) { track("album_click", "voice", voice, "count", count); }

    public void trackAlbumResult(int voice, int result) { track("album_result", "voice", voice, "result", result); }

    public void trackDecodeFailure(String info) { track("decode_failure", "info", info); }

    public void trackVoiceSwitch() { track("voice_switch"); }

    public void trackStartClick(int voice) { track("start_click", "voice", voice); }

    public void trackLinkClick(int voice) { track("link_click", "voice", voice); }

    public void trackBackClick() { track("back_click"); }

    public void trackPermissionResult(int code, String permission) { track("permission_result", "code", code, "permission", permission); }

    public void trackDialogShow() { track("dialog_show"); }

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
