/*
 * Null check that returns its argument, so callers can check and assign inline.
 */
package zr;

public class Preconditions {
    public static <T> T checkNotNull(T object) {
        if (object == null) {
            throw new NullPointerException();
        }
        return object;
    }
}
