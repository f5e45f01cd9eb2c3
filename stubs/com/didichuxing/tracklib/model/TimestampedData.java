/*
 * Stand-in for the track SDK's time-stamped sample type (not served by any registry).
 */
package com.didichuxing.tracklib.model;

public interface TimestampedData {
    /** Milliseconds since the epoch. */
    long getTimeStamp();
}
