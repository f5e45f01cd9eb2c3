/*
 * Stand-in for the network-monitor SDK's OkHttp hook-up (no registry serves it). The SDK weaves
 * calls to the tree's netstat hooks into OkHttp; here install() does the same through OkHttp's own
 * API: an EventListener that hands each call event to netstat.CallEventHooks, and a wrapper around
 * each interceptor that records its entry and exit through netstat.InterceptorHooks.
 * onRequestStart keeps each started request.
 */
package com.didiglobal.rabbit.stat;

import android.util.Log;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import netstat.CallEventHooks;
import netstat.CallState;
import netstat.InterceptorHooks;
import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

public final class RequestTracker {
    public static final List<Request> started = new CopyOnWriteArrayList<>();

    public static void onRequestStart(Call call, Request request) {
        started.add(request);
        Log.d("RequestTracker", "request start " + request.url());
    }

    public static OkHttpClient.Builder install(OkHttpClient.Builder builder) {
        List<Interceptor> interceptors = builder.interceptors();
        for (int i = 0; i < interceptors.size(); i++) {
            Interceptor inner = interceptors.get(i);
            interceptors.set(i, chain -> {
                CallState state = CallState.fromChain(chain);
                InterceptorHooks.push(inner, state);
                try {
                    return inner.intercept(chain);
                } finally {
                    InterceptorHooks.pop(inner, state);
                }
            });
        }
        return builder.eventListenerFactory(call -> new Listener());
    }

    static final class Listener extends EventListener {
        private final CallEventHooks hooks = new CallEventHooks();

        @Override public void callStart(Call call) {
            hooks.callStart(call, this);
            hooks.requestStart(call);
        }
        @Override public void proxySelectStart(Call call, HttpUrl url) { hooks.proxySelectStart(call, url); }
        @Override public void dnsStart(Call call, String domainName) {
            hooks.recordDomain(call, domainName);
            hooks.dnsStart(call, call.request().url(), java.util.Collections.emptyList());
        }
        @Override public void dnsEnd(Call call, String domainName, List<InetAddress> list) { hooks.dnsEnd(call, domainName, list); }
        @Override public void connectStart(Call call, InetSocketAddress address, Proxy proxy) { hooks.connectStart(call, address, proxy); }
        @Override public void secureConnectEnd(Call call, Handshake handshake) { hooks.handshakeDone(call, handshake); }
        @Override public void connectEnd(Call call, InetSocketAddress address, Proxy proxy, Protocol protocol) { hooks.connectEnd(call, address, proxy, protocol); }
        @Override public void connectFailed(Call call, InetSocketAddress address, Proxy proxy, Protocol protocol, IOException ioe) {
            hooks.connectFailed(call, address, proxy, protocol, ioe);
        }
        @Override public void connectionAcquired(Call call, Connection connection) {
            hooks.connectionAcquired(call, connection);
            CallEventHooks.recordConnection(call, connection, "acquired");
        }
        @Override public void requestHeadersStart(Call call) { hooks.requestHeadersStart(call); }
        @Override public void requestHeadersEnd(Call call, Request request) {
            hooks.requestAttempt(call, request);
            hooks.recordRequestId(call);
            hooks.requestHeadersEnd(call);
        }
        @Override public void requestBodyStart(Call call) { hooks.requestBodyStart(call); }
        @Override public void requestBodyEnd(Call call, long byteCount) { hooks.requestBodyEnd(call, byteCount); }
        @Override public void requestFailed(Call call, IOException ioe) { hooks.requestBodyFailed(call, ioe); }
        @Override public void responseHeadersStart(Call call) { hooks.responseHeadersStart(call); }
        @Override public void responseHeadersEnd(Call call, Response response) { hooks.responseReceived(call, response); }
        @Override public void responseBodyEnd(Call call, long byteCount) { hooks.responseBodyEnd(call, byteCount); }
        @Override public void responseFailed(Call call, IOException ioe) { hooks.responseBodyFailed(call, ioe); }
        @Override public void callEnd(Call call) { hooks.callEnd(call); }
        @Override public void callFailed(Call call, IOException ioe) { hooks.callFailed(call, ioe); }
    }
}
