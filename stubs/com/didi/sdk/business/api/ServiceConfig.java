/*
 * Stand-in for the maker's service configuration (no registry serves it): the face SDK's app id,
 * host and result reporter, as the host app sets them; no reporter until one is set.
 */
package com.didi.sdk.business.api;

public class ServiceConfig {
    private static final ServiceConfig INSTANCE = new ServiceConfig();
    private final FaceConfig faceConfig = new FaceConfig();

    public static ServiceConfig getInstance() {
        return INSTANCE;
    }

    public FaceConfig getFaceConfig() {
        return faceConfig;
    }

    public static class FaceConfig {
        private String appId;
        private String host;
        private Reporter reporter;

        public String getAppId() { return appId; }

        public void setAppId(String appId) { this.appId = appId; }

        public String getHost() { return host; }

        public void setHost(String host) { this.host = host; }

        public Reporter getReporter() { return reporter; }

        public void setReporter(Reporter reporter) { this.reporter = reporter; }
    }

    public interface Reporter {
        void reportVerifyResult(int bizCode, String sessionId, FaceVerifyService.VerifyResult result);

        void reportServerError(int bizCode, int code, String sessionId);

        void reportCode(int bizCode, int code, String greatId);
    }
}
