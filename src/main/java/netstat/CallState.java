/*
 * Holds the per-call statistics record that the hooks attach to an OkHttp request as a tag and
 * find again through the static from* methods. It keeps the current CallAttempt and the list of
 * earlier attempts, call and request timestamps, seen hosts and domains, and an InterceptorTree
 * for interceptor timings. Request id, domain and body sizes are read from the TransCall when it
 * reports enabled, and from the current attempt otherwise.
 */
package netstat;

import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didiglobal.rabbit.stat.RequestTracker;
import com.didiglobal.rabbit.stat.TransCall;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import logging.Logger;
import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Interceptor;
import okhttp3.Request;

public class CallState {
    public final String tag = CallState.class.getSimpleName();

    public final TransCall transCall = new TransCall();

    /**
     * Current attempt; stateFor in CallEventHooks moves a finished one into attempts and replaces
     * this field.
     */
    public CallAttempt attempt = new CallAttempt(this);

    public List<CallAttempt> attempts = new ArrayList<>();
    /**
     * Call start.
     */
    public long startTime;
    /**
     * Zero until start runs; start treats a non-zero value as a sign that it already ran.
     */
    public long requestStartTime;
    public long callEndTime;

    public Request request;
    public String method;
    public boolean canceled;

    public EventListener listener;
    public final InterceptorTree tree = new InterceptorTree();

    public int eventCode;
    public final Set<String> hosts = new HashSet<>();
    public final Set<String> domains = new HashSet<>();

    public boolean flag = false;

    @Nullable
    public static CallState fromRetrofit(@NonNull retrofit2.Call<?> retrofitCall) {
        return retrofitCall.request().tag(CallState.class);
    }

    /**
     * Returns the state tagged on the call's request, or null if there is none.
     */
    @Nullable
    public static CallState fromCall(@NonNull Call call) {
        return call.request().tag(CallState.class);
    }

    @NonNull
    public static CallState fromChainOrNew(@NonNull Interceptor.Chain chain) {
        CallState ret = chain.call().request().tag(CallState.class);
        // A state created here is not tagged on the request, so later lookups do not see what is
        // written to it.
        if (ret == null) {
            ret = new CallState();
        }
        return ret;
    }

    @Nullable
    public static CallState fromChain(@NonNull Interceptor.Chain chain) {
        return chain.call().request().tag(CallState.class);
    }

    public void begin(long time) {
        this.startTime = time;
        this.attempt.setStartTime(time);
    }

    public long requestBodyFlow() {
        if (this.usesTransCall()) {
            return this.transCall.getRequestBodyFlow();
        } else {
            return this.attempt.getRequestStats().requestBodyFlow;
        }
    }

    public void addHost(String host) {
        Logger.log(tag,"hostRecord host = " + host);
        this.hosts.add(host);
    }

    @NonNull
    public TransCall transCall() {
        return transCall;
    }

    public boolean isFlag() {
        return flag;
    }

    public void fail(Call call, IOException e) {
        this.start(call);
        this.attempt.setError(e);
    }

    public long getRequestStartTime() {
        return requestStartTime;
    }

    public void addDomain(String domain) {
        domains.add(domain);
    }

    public EventListener getListener() {
        return listener;
    }

    public int getEventCode() {
        return eventCode;
    }

    public void setEventCode(int eventCode) {
        this.eventCode = eventCode;
    }

    public void setCallEndTime(long callEndTime) {
        this.callEndTime = callEndTime;
    }

    public String getMethod() {
        return method;
    }

    public void start(Call call) {
        // Returns early on a repeat unless the cancel status differs from the stored one; for
        // example requestStart, then a cancel, then callFailed runs the body twice.
        if (this.requestStartTime != 0L &&
                call.isCanceled() == this.canceled) {
            return;
        }

        this.attempt.onRequestStart();

        // The first request seen is kept even if a later start sees a different call.request().
        this.request = this.request == null ? call.request() : this.request;
        this.requestStartTime = SystemClock.uptimeMillis();
        this.method = this.request.method();

        this.transCall.setRequestStartTime(this.requestStartTime);
        this.canceled = call.isCanceled();

        RequestTracker.onRequestStart(call, this.request);
    }

    public String getRequestId() {
        return usesTransCall() ? transCall().getRequestId(startTime) : getAttempt().getRequestId(startTime);
    }

    public String getDomain() {
        return usesTransCall() ? transCall().getDomain() : getAttempt().getDomain();
    }

    /**
     * 主流程是否被取消、失败
     */
    public boolean isCanceledOrFailed() {
        // && binds tighter than ||, so this is true if canceled, or if the attempt's error message
        // contains "Canceled"; any other error, or one without a message, gives false.
        return canceled || getAttempt().getError() != null && getAttempt().getError().getMessage() != null
                && getAttempt().getError().getMessage().contains("Canceled");
    }

    public long getResponseBodyFlow() {
        return usesTransCall() ? transCall().getResponseBodyFlow() : getAttempt().getResponseStats().responseBodyFlow;
    }

    public Request getRequest() {
        return request;
    }

    public void setListener(EventListener listener) {
        this.listener = listener;
    }

    public void markCanceled(@NonNull Call call) {
        this.canceled = call.isCanceled();
    }

    public boolean usesTransCall() {
        return transCall().isEnabled();
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getRequestDelay() {
        // Start at 1000 and request start at 1250 give 250; before start runs, requestStartTime is
        // 0 and the result is negative.
        return requestStartTime - this.startTime;
    }

    public long getCallDuration() {
        // callEndTime is set only through setCallEndTime; before that the result is -startTime.
        return callEndTime - startTime;
    }

    public int getAttemptCount() {
        // One is added for a successful TransCall, so two finished attempts plus success gives 3.
        int successAttempt = transCall().isSuccess() ? 1 : 0;
        return attempts.size() + successAttempt;
    }

    public int getExtraHostCount() {
        // The larger set size minus one: 3 hosts and 1 domain give 2, and both sets empty give -1.
        return Math.max(this.hosts.size() - 1, this.domains.size() - 1);
    }

    /**
     * @return the previous attempts of this call.
     */
    @NonNull
    public List<CallAttempt> getAttempts() {
        // Returns the field itself, so callers see attempts added later.
        return attempts;
    }

    @NonNull
    public CallAttempt getAttempt() {
        return attempt;
    }
}
