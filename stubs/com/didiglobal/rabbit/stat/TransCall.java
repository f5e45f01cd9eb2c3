/*
 * Stand-in for the network-monitor SDK's record of a call sent over its own transport (no registry
 * serves it). That transport is not rebuilt, so it stays off and unsuccessful; it keeps the
 * request start time it is given.
 */
package com.didiglobal.rabbit.stat;

public class TransCall {
    private long requestStartTime;

    public void setRequestStartTime(long requestStartTime) {
        this.requestStartTime = requestStartTime;
    }

    public boolean isEnabled() {
        return false;
    }

    public boolean isSuccess() {
        return false;
    }

    public long getRequestBodyFlow() {
        return 0;
    }

    public long getResponseBodyFlow() {
        return 0;
    }

    public String getRequestId(long startTime) {
        return null;
    }

    public String getDomain() {
        return null;
    }
}
