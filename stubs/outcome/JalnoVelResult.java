/* Stand-in for the capture SDK's result codes (no registry serves it). */
package outcome;

public class JalnoVelResult {
    public static final JalnoVelResult SUCCESS = new JalnoVelResult(100000, "success");
    public static final JalnoVelResult USER_CANCEL = new JalnoVelResult(102, "user cancel");
    public static final JalnoVelResult CAMERA_UNAVAILABLE = new JalnoVelResult(104, "camera unavailable");
    public static final JalnoVelResult STATE_EXCEPTION = new JalnoVelResult(105, "state exception");

    public final int code;
    public final String message;

    public JalnoVelResult(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
