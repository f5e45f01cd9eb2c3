/* Stand-in for the payment sign SDK's sign request parameters (no registry serves it). */
package com.didi.payment.sign.sdk.open.param;

public class SignParam {
    public int channelId;
    public int bindType;
    public String callBackParams;
}
