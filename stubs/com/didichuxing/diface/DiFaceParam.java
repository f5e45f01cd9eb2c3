/* Stand-in for the face SDK's verification parameters (no registry serves it): plain values set through the SDK's setters. */
package com.didichuxing.diface;

public class DiFaceParam {
    public String appId, host, token, sessionId, userInfo, notesTitle, notesContent, lat, lng;
    public int bizCode;

    public void hundredfourstgvwovpw(String appId) { this.appId = appId; }

    public void hundredfourmocdkkc(int bizCode) { this.bizCode = bizCode; }

    public void hundredfourjiyvnrdp(String host) { this.host = host; }

    public void b(String token) { this.token = token; }

    public void hundredfourewesbxqg(String sessionId) { this.sessionId = sessionId; }

    public void c(String userInfo) { this.userInfo = userInfo; }

    public void hundredfourntqsugw(String title, String content) {
        this.notesTitle = title;
        this.notesContent = content;
    }

    public void hundredfourixuyuxqbr(String lat) { this.lat = lat; }

    public void hundredfourohpuafdnb(String lng) { this.lng = lng; }
}
