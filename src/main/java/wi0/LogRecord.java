/*
 * Mutable holder of a tag and millisecond time, both public.
 */
package wi0;

public class LogRecord {

    public String tag = null;

    public long timeMillis = 0;

}
