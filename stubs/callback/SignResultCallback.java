/* Stand-in for the payment sign SDK's result callback (no registry serves it). */
package callback;

import com.didi.payment.sign.sdk.server.bean.SignResult;

public interface SignResultCallback {
    void onSuccess(SignResult result);

    void onFailure(int code, String msg);
}
