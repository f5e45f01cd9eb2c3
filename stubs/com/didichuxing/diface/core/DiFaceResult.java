/*
 * Stand-in for the face SDK's verification result (no registry serves it): its result code and
 * session; the unified code is the result code's own.
 */
package com.didichuxing.diface.core;

public class DiFaceResult {
    public enum ResultCode {
        SUCCESS(0, 0, "认证成功"),
        USER_CANCEL(2, 0, "用户取消"),
        SERVER_ERROR(3, 0, "网络异常，请稍后重试"),
        USER_TOKEN_INVALIDATE(4, 1, "登录已失效，请重新登录");

        public final int resultCode;
        public final int subCode;
        public final String resultMessage;

        ResultCode(int resultCode, int subCode, String resultMessage) {
            this.resultCode = resultCode;
            this.subCode = subCode;
            this.resultMessage = resultMessage;
        }
    }

    public final ResultCode resultCode;
    private final String sessionId;

    public DiFaceResult(ResultCode resultCode, String sessionId) {
        this.resultCode = resultCode;
        this.sessionId = sessionId;
    }

    public String hundredfourkszyl() {
        return sessionId;
    }

    public int hundredfourgispkd() {
        return resultCode == null ? -1 : resultCode.resultCode;
    }
}
