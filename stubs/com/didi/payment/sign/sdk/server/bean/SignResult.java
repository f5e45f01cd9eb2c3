/* Stand-in for the payment sign SDK's server answer (no registry serves it): the sign URL, or the sign status when queried. */
package com.didi.payment.sign.sdk.server.bean;

import com.didi.sdk.foundation.net.BaseNetResponse;

public class SignResult extends BaseNetResponse {
    public String signUrl;
    public int signStatus;
}
