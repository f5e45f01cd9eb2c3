/* Stand-in for the capture SDK's collection parameters (no registry serves it): plain values set through its builder. */
package com.didi.safety.onesdk;

public class OneSdkParam {
    public String oneId, token, host;
    public int bizCode;
    public BIZ_TYPE bizType;

    public static Builder hundredfourgispkd_2() {
        return new Builder();
    }

    public static class Builder {
        private final OneSdkParam param = new OneSdkParam();

        public Builder hundredfourjvftum(String oneId) { param.oneId = oneId; return this; }

        public Builder hundredfourgispkd(int bizCode) { param.bizCode = bizCode; return this; }

        public Builder hundredfourllwywpxqv(String token) { param.token = token; return this; }

        public Builder hundredfouramrna(BIZ_TYPE bizType) { param.bizType = bizType; return this; }

        public Builder hundredfourxfxnxex(String host) { param.host = host; return this; }

        public OneSdkParam hundredfourkszyl() { return param; }
    }
}
