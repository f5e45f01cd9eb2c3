/*
 * Feeds OkHttp call events into a CallState carried as a tag on the call's request. callStart must
 * run first: it creates the state and, through the reflected tags field, puts it on the call's own
 * request, where the other hooks look for it. Every later hook goes through stateFor with a fixed
 * event code, which may close the current CallAttempt and open a new one before stamping the event
 * time. Some hooks then copy details such as DNS match, handshake, response or errors onto the
 * current attempt, and callEnd only refreshes the canceled flag.
 */
package netstat;

import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peltelin.driver.util.DnsUtil;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

public class CallEventHooks {

    /**
     * Reflected handle on Request's tags field; it stays null if the lookup fails, and callStart
     * then throws instead of leaving the call untagged.
     */
    public static Field tagField;

    static {
        try {
            Field tag = Request.class.getDeclaredField("tags");
            tag.setAccessible(true);
            tagField = tag;
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the state tagged on the call and records the event on its current attempt.
     * A call without a state gets a fresh one, on which nothing is recorded.
     */
    public static CallState stateFor(Call call, int eventCode) {
        CallState state = CallState.fromCall(call);

        if (state != null) {
            // When the current attempt reports this code as skipped, it is filed in attempts,
            // given the end event it derives from the code, and replaced by newAttempt(), so the
            // event is stamped on the new attempt.
            if (state.getAttempt().isSkipped(eventCode)) {
                // Finish the previous attempt
                state.attempts.add(state.getAttempt());
                state.getAttempt().setEndEvent(state.getAttempt().endEventFor(eventCode));

                // create a new Attempt.
                state.attempt = state.getAttempt().newAttempt();
            }
            state.getAttempt().recordEvent(eventCode, SystemClock.uptimeMillis());
        } else {
            // This state is not tagged on the request, so whatever the calling hook writes to it
            // is lost once the hook returns.
            state = new CallState();
        }

        return state;
    }

    public static void recordConnection(@NonNull Call call, Connection connection, String via) {
        CallState state = stateFor(call, 10);
        // A null connection still counts as an event; only the connection details are skipped.
        if (connection != null) {
            state.getAttempt().recordConnection(connection, state, via);
        }
    }

    public void callStart(@NonNull Call call, EventListener listener) {
        // tagField is null only when the static lookup failed, and without it the state could not
        // be attached.
        if (tagField == null) {
            throw new RuntimeException("FirstInterceptor tagField reflect failed!");
        }
        try {
            CallState state = new CallState();
            state.begin(SystemClock.uptimeMillis());
            state.setListener(listener);
            // copy the tags of a rebuilt request into the call's own request
            Request.Builder builder = call.request().newBuilder()
                    .tag(CallState.class, state);
            Request tmp = builder.build();
            // The tag is added on a rebuilt copy and the copy's tag map is written into the call's
            // request, so fromCall, which reads call.request(), finds the state in every later
            // hook.
            tagField.set(call.request(), tagField.get(tmp));
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            throw new RuntimeException("FirstInterceptor tagField set failed!", e);
        }
    }


    /**
     * OkHttp call failed
     */
    public void callFailed(@NonNull Call call, @NonNull IOException ioe) {
        // fail runs CallState.start first, so a call that fails before requestStart still gets its
        // request and request start time recorded.
        stateFor(call, 19).fail(call, ioe);
    }


    public void proxySelectStart(@NonNull Call call, @NonNull HttpUrl url) {
        stateFor(call, 1);
    }


    public void recordDomain(@NonNull Call call, @NonNull String domain) {
        CallState state = stateFor(call, 3);
        state.addDomain(domain);
    }


    public void dnsStart(@NonNull Call call, @NonNull HttpUrl url, @NonNull List<Proxy> proxies) {
        stateFor(call, 2);
    }

    public void dnsEnd(
            @NonNull final Call call,
            @NonNull String domainName,
            @NonNull List<InetAddress> list) {
        CallState state = stateFor(call, 4);

        // An empty result records the event but checks nothing.
        if (list.size() > 0) {
            // compare the first address's host name with the one recorded for it
            InetAddress inetAddress = list.get(0);
            // dnsMatched is set only when DnsUtil holds a recorded host for the address; otherwise
            // it keeps its earlier value.
            if (DnsUtil.getRecordedHost(inetAddress) != null) {
                state.getAttempt().setDnsMatched(inetAddress.getHostName().equals(
                        DnsUtil.getRecordedHost(inetAddress)));
            }

        }
    }


    public void connectStart(@NonNull Call call, @NonNull InetSocketAddress inetSocketAddress, @NonNull Proxy proxy) {
        stateFor(call, 5);
    }


    public void recordRequestId(@NonNull Call call) {
        CallState state = stateFor(call, 11);
        // state.request is filled only by CallState.start, reached from requestStart or
        // callFailed, so before that no id is read.
        if (state.request != null) {
            state.getAttempt().setRequestId(state.request.header("didi-header-rid"));
        }
    }

    public void connectionAcquired(@NonNull Call call, @NonNull Connection connection) {
        stateFor(call, 9);
    }


    public void connectEnd(@NonNull Call call, @NonNull InetSocketAddress inetSocketAddress,
                           @NonNull Proxy proxy, @Nullable Protocol protocol) {
        stateFor(call, 8);
    }


    public void connectFailed(@NonNull Call call, @NonNull InetSocketAddress inetSocketAddress,
                              @NonNull Proxy proxy, @Nullable Protocol protocol,
                              @NonNull IOException ioe) {
        CallState state = stateFor(call, 20);
        // The error and the failed address, proxy and protocol go on whichever attempt is current
        // after stateFor, which may be a new one opened for this code.
        state.getAttempt().setError(ioe);
        state.getAttempt().setConnectFailure(inetSocketAddress, proxy, protocol);
    }


    public void handshakeDone(@NonNull Call call, @Nullable Handshake handshake) {
        CallState state = stateFor(call, 7);
        if (handshake != null) {
            state.getAttempt().setHandshake(handshake);
        }
    }


    public void requestHeadersStart(@NonNull Call call) {
        stateFor(call, 6);
    }

    public void requestStart(@NonNull final Call call) {
        CallState state = stateFor(call, 19);
        // A repeat start does nothing unless the call's cancel status has changed since the last
        // start.
        state.start(call);
    }

    public void requestAttempt(@NonNull Call call, @NonNull Request request) {
        stateFor(call, 12);
    }


    public void requestHeadersEnd(@NonNull Call call) {
        stateFor(call, 15);
    }


    public void requestBodyStart(@NonNull Call call) {
        stateFor(call, 13);
    }


    public void requestBodyEnd(@NonNull Call call, long byteCount) {
        CallState state = stateFor(call, 14);

        state.getAttempt().recordRequestBody(call, byteCount);
    }

    public void requestBodyFailed(@NonNull Call call, @NonNull IOException ioe) {
        CallState state = stateFor(call, 21);
        state.getAttempt().setError(ioe);
    }


    public void responseHeadersStart(@NonNull Call call) {
        stateFor(call, 17);
    }

    public void responseReceived(@NonNull Call call, @NonNull Response response) {
        CallState state = stateFor(call, 16);
        state.getAttempt().setResponse(response);
    }


    public void responseBodyEnd(@NonNull Call call, long byteCount) {
        CallState state = stateFor(call, 18);
        state.getAttempt().recordResponseBody(call, byteCount);
    }

    public void responseBodyFailed(@NonNull Call call, @NonNull IOException ioe) {
        CallState state = stateFor(call, 22);
        state.getAttempt().setError(ioe);
    }

    public void callEnd(@NonNull Call call) {
        // Reads the state directly instead of through stateFor, so no event is recorded and no
        // attempt is rolled over; only the canceled flag is refreshed.
        CallState state = CallState.fromCall(call);
        if (state != null) {
            state.markCanceled(call);
        }
    }

}
