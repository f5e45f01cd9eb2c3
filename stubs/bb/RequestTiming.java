/*
 * Stand-in for the hybrid engine's per-request timing record (com.didi.onehybrid, obfuscated
 * package bb; no registry serves it): keeps whether the offline package answered and how long it took.
 */
package bb;

public class RequestTiming {
    public int hit = -1;
    public long duration = -1;

    public void setHit(int hit) {
        this.hit = hit;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
