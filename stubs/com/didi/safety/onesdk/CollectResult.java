/* Stand-in for the capture SDK's collection result (no registry serves it): a code and whether it succeeded. */
package com.didi.safety.onesdk;

public class CollectResult {
    public static final int CODE_USER_CANCEL = 2;

    public final int code;
    private final boolean success;

    public CollectResult(int code, boolean success) {
        this.code = code;
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
