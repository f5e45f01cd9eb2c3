/*
 * Record of one attempt of an OkHttp call, filled in by event callbacks. Event codes and their
 * uptime go into an insertion-ordered map, while the connection, handshake, response, error and
 * body byte counts go into fields. isSkipped reports a repeated event. endEventFor and setEndEvent
 * close this attempt. newAttempt starts the next one with the same CallState, an empty event map
 * and a start time of now.
 */
package netstat;

import android.os.SystemClock;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.Route;

/**
 * One try of a call: the events it went through (code to uptime), its connection, request id,
 * byte counts and the error that ended it. An event the try has already seen starts the next try.
 */
public class CallAttempt {
    public static class RequestStats {
        public long requestBodyFlow;
    }

    public static class ResponseStats {
        public long responseBodyFlow;
    }

    public final CallState state;
    /**
     * LinkedHashMap keeps first-insertion order; recording a code again replaces its time but not
     * its position.
     */
    public final Map<Integer, Long> events = new LinkedHashMap<>();
    public final RequestStats requestStats = new RequestStats();
    public final ResponseStats responseStats = new ResponseStats();
    /**
     * Zero until setStartTime is called. newAttempt sets it from SystemClock.uptimeMillis, the
     * same clock onRequestStart uses, so the two can be subtracted.
     */
    public long startTime;
    public long requestStartTime;
    public int endEvent;
    public IOException error;
    public String requestId;
    public String domain;
    public String via;
    public boolean dnsMatched;
    public Handshake handshake;
    public Response response;
    public InetSocketAddress failedAddress;

    public CallAttempt(CallState state) {
        this.state = state;
    }

    public void setStartTime(long time) {
        this.startTime = time;
    }

    public void onRequestStart() {
        this.requestStartTime = SystemClock.uptimeMillis();
    }

    public void recordEvent(int eventCode, long time) {
        events.put(eventCode, time);
    }

    /**
     * Code 19 marks both the request's start and the call's failure, which belong to one try.
     */
    public boolean isSkipped(int eventCode) {
        // Example: with codes 3 and 5 recorded, code 5 gives true and code 7 gives false; code 19
        // gives false even when it is recorded.
        return eventCode != 19 && events.containsKey(eventCode);
    }

    /**
     * The try ends at the last event it recorded.
     */
    public int endEventFor(int eventCode) {
        // Starting from the given code means an empty map returns that code unchanged. Otherwise
        // the loop ends on the final key in insertion order; for example, codes 1, 4, 9 give 9.
        int last = eventCode;
        for (int code : events.keySet()) {
            last = code;
        }
        return last;
    }

    public void setEndEvent(int endEvent) {
        this.endEvent = endEvent;
    }

    public CallAttempt newAttempt() {
        // The new attempt shares this one's CallState but gets its own events, stats and fields.
        CallAttempt next = new CallAttempt(state);
        next.setStartTime(SystemClock.uptimeMillis());
        return next;
    }

    public void recordConnection(Connection connection, CallState state, String via) {
        // domain is the host of the route's URL. The host added to the state is the socket
        // address's host string, which can be a literal IP, since getHostString does no reverse
        // lookup.
        Route route = connection.route();
        this.domain = route.address().url().host();
        this.via = via;
        state.addHost(route.socketAddress().getHostString());
    }

    public String getDomain() {
        return domain;
    }

    public String getRequestId(long startTime) {
        // Falls back to the given start time as text; for example, a null requestId with startTime
        // 1234 gives "1234".
        return requestId != null ? requestId : String.valueOf(startTime);
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setDnsMatched(boolean dnsMatched) {
        this.dnsMatched = dnsMatched;
    }

    public void setError(IOException error) {
        this.error = error;
    }

    public IOException getError() {
        return error;
    }

    public void setConnectFailure(InetSocketAddress address, Proxy proxy, Protocol protocol) {
        this.failedAddress = address;
    }

    public void setHandshake(Handshake handshake) {
        this.handshake = handshake;
    }

    public void setResponse(Response response) {
        this.response = response;
    }

    public void recordRequestBody(Call call, long byteCount) {
        // Counts accumulate across calls, so several body writes sum into one total; for example,
        // 512 then 256 leaves 768.
        requestStats.requestBodyFlow += byteCount;
    }

    /**
     * Accumulates the same way as the request body count, one read after another.
     */
    public void recordResponseBody(Call call, long byteCount) {
        responseStats.responseBodyFlow += byteCount;
    }

    /**
     * Returns the same holder object each time, so later byte counts show through a reference
     * already handed out.
     */
    public RequestStats getRequestStats() {
        return requestStats;
    }

    public ResponseStats getResponseStats() {
        return responseStats;
    }
}
