/* Stand-in for the payment sign SDK's page listener (no registry serves it): the host page's resume and status changes. */
package com.didi.payment.sign.sdk.sign;

public interface SignPageListener {
    void onPageResume();

    void onStatusChanged(int status);
}
