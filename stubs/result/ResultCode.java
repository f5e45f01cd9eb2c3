/*
 * Stand-in for the face-detection SDK's result codes (not served by any registry): each code
 * with its message.
 */
package result;

public enum ResultCode {
    SUCCESS(100000, "success"),
    USER_CANCEL(102, "user cancel"),
    BUSINESS_CANCEL_ACTIVELY(103, "business cancel"),
    ACTIVITY_DESTROY(104, "activity destroyed"),
    NOT_SUPPORTED_BIZ(105, "biz not supported");

    public final int code;
    public final String message;

    ResultCode(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
