/*
 * Process-wide singleton that collects detection statistics for one session and reports them once.
 * start resets all state and sizes the counter array; onEvent then counts each event by index and,
 * when recording, stamps the start time and updates a small face-seen state; reportResult turns
 * the counters and the last ResultCode into one tracking call. finished is an atomic guard, so a
 * session is reported at most once even if reportResult runs twice.
 */
package cf;

import com.didi.safety.onesdk.business.BuryPoint;
import com.didi.safety.onesdk.business.model.RandomPositionParam;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import result.ResultCode;

public final class PassPoint {
    public static final String RESULT_SUCCESS = "success";
    public static final String RESULT_FALLBACK = "fallback";
    public static final String RESULT_INTERRUPT = "interrupt";
    public static final String RESULT_FAIL = "fail";
    public static final int NONE = -1;
    public static final PassPoint INSTANCE = new PassPoint();
    /**
     * onEvent does nothing until start has run; nothing here sets it back to false.
     */
    public boolean started;
    public boolean recording;
    public final AtomicBoolean finished = new AtomicBoolean(false);
    public BuryPoint buryPoint;
    public RandomPositionParam positionParam;
    public int bizType;
    public PassPointState state;
    public long startTime;
    public int[] counters;
    public boolean completed;
    public boolean fallbackUsed;
    public int fallbackStep;

    public static PassPoint getInstance() {
        return INSTANCE;
    }

    public void start(int bizType, boolean recording, RandomPositionParam positionParam, BuryPoint buryPoint) {
        this.bizType = bizType;
        this.positionParam = positionParam != null ? positionParam : new RandomPositionParam();
        this.buryPoint = buryPoint;
        // Recording sessions get 21 slots and others 19; event -1 lands in the last slot, which is
        // index 20 or 18 respectively.
        this.counters = new int[recording ? 21 : 19];
        this.state = new PassPointState();
        this.completed = false;
        this.fallbackUsed = false;
        this.fallbackStep = NONE;
        // -1 means no event yet; the first onEvent while recording replaces it with the current
        // time.
        this.startTime = -1L;
        this.finished.set(false);
        this.recording = recording;
        this.started = true;
    }

    public void increment(int index) {
        if (counters != null && index >= 0 && index < counters.length) {
            counters[index]++;
        }
    }

    public int[] getCounters() {
        return counters;
    }

    public final int getCount(int index) {
        if (counters != null && index >= 0 && index < counters.length) {
            return counters[index];
        }
        return 0;
    }

    public void recordFallback(int fallbackMode) {
        if (!recording) {
            return;
        }
        fallbackUsed = true;
        fallbackStep = toFallbackStep(fallbackMode);
    }

    public void markCompleted() {
        if (recording) {
            completed = true;
        }
    }

    public void reportResult(ResultCode lastState, BuryPoint fallback) {
        BuryPoint bury = this.buryPoint != null ? this.buryPoint : fallback;
        // Returns without reporting when not recording, when there is no state or tracker, or when
        // this session was already reported. compareAndSet flips finished before the report, so a
        // report that throws is not retried.
        if (!recording || lastState == null || bury == null || !finished.compareAndSet(false, true)) {
            return;
        }

        try {
            // completed wins over the code: a session marked completed counts as success even if
            // the last state was a failure.
            boolean success = completed || lastState.code == ResultCode.SUCCESS.code;
            String result;
            if (success) {
                result = fallbackUsed ? RESULT_FALLBACK : RESULT_SUCCESS;
            } else if (isCancelled(lastState)) {
                result = RESULT_INTERRUPT;
            } else {
                result = RESULT_FAIL;
            }

            long end = System.currentTimeMillis();
            // Without any recorded event begin equals end, so the reported duration is zero.
            long begin = startTime > 0 ? startTime : end;
            int resultCode = success ? 1 : lastState.code;
            String resultMsg = success ? null : lastState.message;

            // The fallback step is sent only for a fallback result, otherwise -1; the two flags
            // are 1 when counter 0 or counter 18 is non-zero.
            bury.trackDetectResult(resultCode, resultMsg, bizType, begin, end,
                    positionParam, buildCounts(), result, RESULT_FALLBACK.equals(result) ? fallbackStep : NONE,
                    getCount(0) > 0 ? 1 : 0,
                    getCount(18) > 0 ? 1 : 0,
                    state.getStatus());
        } catch (Throwable ignored) {
        }
    }

    public final boolean isCancelled(ResultCode state) {
        int code = state.code;
        return code == ResultCode.USER_CANCEL.code
                || code == ResultCode.BUSINESS_CANCEL_ACTIVELY.code
                || code == ResultCode.ACTIVITY_DESTROY.code;
    }

    /**
     * Keys come out in insertion order; counters 8 to 12 and 20 are left out, and tooClose reads
     * slot 3 while tooFar reads slot 2.
     */
    public final Map<String, Integer> buildCounts() {
        Map<String, Integer> m = new LinkedHashMap<>();
        m.put("noFaceCount", getCount(0));
        m.put("notCenterCount", getCount(1));
        m.put("tooCloseCount", getCount(3));
        m.put("tooFarCount", getCount(2));
        m.put("wrongPoseCount", getCount(4));
        m.put("blurCount", getCount(6));
        m.put("faceCoverCount", getCount(5));
        m.put("tooDarkCount", getCount(7));
        m.put("randomErrorCount", getCount(13));
        m.put("randomOverCount", getCount(14));
        m.put("tooCloseNewCount", getCount(15));
        m.put("tooFarNewCount", getCount(16));
        m.put("notFrontCount", getCount(17));
        m.put("multipleFacesCount", getCount(18));
        m.put("yawErrorCount", getCount(19));
        return m;
    }

    /**
     * Example: modes 4 and 19 both give 8, mode 5 gives 5, and any other mode such as 3 gives -1.
     */
    public final int toFallbackStep(int fallbackMode) {
        switch (fallbackMode) {
            case 4:
            case 19:
                return 8;
            case 5:
            case 6:
            case 7:
                return fallbackMode;
            default:
                return -1;
        }
    }

    public void onEvent(int event) {
        if (!started) {
            return;
        }

        if (recording) {
            if (startTime < 0) {
                startTime = System.currentTimeMillis();
            }
            state.record(event);
        }

        // Negative events other than -1 are dropped, and events at or past the array length are
        // ignored by the bounds check in increment.
        if (event >= 0) {
            increment(event);
        } else if (event == -1) {
            // -1 计入最后一个计数槽
            if (counters.length > 0) {
                increment(counters.length - 1);
            }
        }
    }

    public static final class PassPointState {
        public int status;
        public boolean faceSeen;

        /**
         * Example: events 3 then 0 set status to 1, and -1 also marks a face as seen; an event 0
         * before any counted index leaves status at 0, and indices 13 and 14 never mark a face as
         * seen.
         */
        public void record(int index) {
            if (index == 0) {
                if (faceSeen) {
                    status = 1;
                }
                return;
            }
            if (isCounted(index)) {
                faceSeen = true;
            }
        }

        public final boolean isCounted(int index) {
            return index == NONE
                    || (index >= 1 && index <= 12)
                    || (index >= 15 && index <= 19);
        }

        public int getStatus() {
            return status;
        }
    }
}
