/*
 * Caches timestamped items in arrival order and prunes old ones after each insert. An insert can
 * be rejected if it is too close in time to the last accepted item, or, when duplicates are
 * disallowed, if it has the same timestamp. The last accepted item is kept in latest, and both
 * filters compare against it. Readers can select items by time window, take the newest N, check
 * whether the oldest item has aged past a limit, or drain everything. The queue is a
 * ConcurrentLinkedQueue, so iteration does not throw on concurrent change.
 */
package d50;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didichuxing.tracklib.model.TimestampedData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import q50.DebugLog;
import q50.TrackerUtils;

public class CacheCollection<T extends TimestampedData> {

    public static final String TAG = "CacheCollection";

    /**
     * Passed to TrackerUtils.removeExpired after every accepted add. isExpired takes its own limit
     * and does not read this field.
     */
    public long expiryMillis = 0L;
    public Queue<T> queue = new ConcurrentLinkedQueue<>();
    public boolean allowDuplicate;
    public long minIntervalMillis = 0L;
    @Nullable
    public T latest;

    public CacheCollection(long expiry) {
        this(expiry, true);
    }

    public CacheCollection(long expiry, boolean allowDuplicate) {
        this.expiryMillis = expiry;
        this.allowDuplicate = allowDuplicate;
    }

    public void setAllowDuplicate(boolean allowDuplicate) {
        this.allowDuplicate = allowDuplicate;
    }

    public void setExpiryMillis(long expiryMillis) {
        this.expiryMillis = expiryMillis;
    }

    public long getExpiryMillis() {
        return this.expiryMillis;
    }

    public boolean isEmpty() {
        return this.queue.isEmpty();
    }

    public void clear() {
        this.queue.clear();
    }

    /**
     * Window is half-open: start 1000 and end 2000 include a stamp of 1000 and exclude one of
     * 2000. A bound of zero or less, or an end not after the start, yields an empty list.
     */
    public List<T> getBetween(long startTime, long endTime) {
        DebugLog.log("[CacheCollection] startMillis: " + startTime + " endMillis: " + endTime + " size: " + queue.size());
        List<T> result = new LinkedList<>();
        if (startTime > 0 && endTime > 0 && endTime > startTime) {
            for (T item : queue) {
                if (item.getTimeStamp() >= startTime && item.getTimeStamp() < endTime) {
                    result.add(item);
                }
            }
        }
        return result;
    }

    /**
     * Skips the first size minus count items: with 5 queued and count 2, it skips 3 and returns
     * the 4th and 5th. A count larger than the size returns all items. A negative count makes the
     * ArrayList constructor throw IllegalArgumentException.
     */
    public List<T> getLast(int count) {
        List<T> result = new ArrayList<>(count);
        T item;
        int iterCount = 0;
        int skipCount = queue.size() - count;
        if (skipCount < 0) {
            skipCount = 0;
        }
        for (Iterator<T> iterator = queue.iterator(); iterator.hasNext(); ) {
            item = iterator.next();
            iterCount++;
            if (iterCount > skipCount) {
                result.add(item);
            }
        }
        return result;
    }

    @Nullable
    public T peek() {
        return queue.peek();
    }

    @Nullable
    public T getLatest() {
        return latest;
    }

    public void setMinInterval(long milliseconds) {
        this.minIntervalMillis = milliseconds;
    }

    public long getMinInterval() {
        return this.minIntervalMillis;
    }

    /**
     * Judges only the head, which is the oldest item. An empty cache reports false rather than
     * expired.
     */
    public boolean isExpired(long expiryMillis) {
        T data = peek();
        if (data != null) {
            return (System.currentTimeMillis() - data.getTimeStamp()) >= expiryMillis;
        }
        return false;
    }

    public void add(@Nullable T data) {
        if (data == null) {
            return;
        }
        // Both checks compare against latest, so the order of items matters. latest is updated
        // only for accepted items, after pruning.
        if (isIntervalOk(data) && isDistinct(data)) {
            queue.add(data);
            TrackerUtils.removeExpired(queue, expiryMillis);
            this.latest = data;
        }
    }

    public final boolean isDistinct(@NonNull T data) {
        // With duplicates disallowed, rejects only an item whose timestamp equals that of the last
        // accepted item. Equal stamps further back are not checked.
        return allowDuplicate || latest == null || data.getTimeStamp() != latest.getTimeStamp();
    }

    public final boolean isIntervalOk(@NonNull T data) {
        // Rejects only positive gaps below the minimum. With a minimum of 1000 and latest at 5000,
        // a stamp of 5600 (gap 600) is rejected. Stamps of 4000 (gap -1000) and 5000 (gap 0) pass,
        // so equal stamps are left to isDistinct.
        if (minIntervalMillis > 0 && latest != null) {
            long interval = data.getTimeStamp() - latest.getTimeStamp();
            if (interval > 0L && interval < minIntervalMillis) {
                return false;
            }
        }
        return true;
    }

    public List<T> drainAll() {
        List<T> list = new LinkedList<>();
        T data;
        while ((data = queue.poll()) != null) {
            list.add(data);
        }
        return list;
    }

    public int size() {
        return queue.size();
    }

    public List<T> toList() {
        return new ArrayList<>(queue);
    }
}
