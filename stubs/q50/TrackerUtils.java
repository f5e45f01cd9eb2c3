/*
 * Stand-in for the track SDK's helpers (not served by any registry): drops the samples of a
 * queue that are older than the expiry, as judged against the current time.
 */
package q50;

import com.didichuxing.tracklib.model.TimestampedData;

import java.util.Iterator;
import java.util.Queue;

public final class TrackerUtils {

    /** A non-positive expiry keeps everything. */
    public static <T extends TimestampedData> void removeExpired(Queue<T> queue, long expiryMillis) {
        if (queue == null || expiryMillis <= 0) {
            return;
        }
        long now = System.currentTimeMillis();
        for (Iterator<T> it = queue.iterator(); it.hasNext(); ) {
            if (now - it.next().getTimeStamp() >= expiryMillis) {
                it.remove();
            }
        }
    }
}
