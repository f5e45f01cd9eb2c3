/*
 * Runs a signing flow: startSign keeps the result callback and asks the requester for a sign
 * result; success opens the returned sign URL in a native web page with fixed tracking parameters
 * and the stored token, and failure goes to handleSignFailure. Once a result has arrived, the next
 * onPageResume queries the signing result a single time, guarded by resultReceived.
 */
package sign;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.payment.sign.sdk.open.param.SignParam;
import com.didi.payment.sign.sdk.server.bean.SignResult;
import com.didi.payment.sign.sdk.sign.BaseSignPage;
import com.didi.payment.sign.sdk.sign.SignPageListener;
import com.didi.payment.sign.sdk.sign.SignRequester;
import com.fin.pay.pay.FinPayPageSDK;

import java.util.HashMap;
import java.util.Map;

import storage.StorageUtil;

import callback.SignResultCallback;

public class SignFlowPage extends BaseSignPage implements SignPageListener {
    public boolean resultReceived = false;

    public SignFlowPage(Context context) {
        super(context);
        signType = 183;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public void startSign(@NonNull SignParam param, SignResultCallback result) {
        this.resultCallback = result;
        // Only channelId, bindType and callBackParams are taken from the parameter; the other two
        // arguments are passed as null.
        signRequester.requestSign(param.channelId, param.bindType, null, param.callBackParams, null, new SignRequester.Callback() {
            @Override
            public void onSuccess(SignResult signResult) {
                onSignSuccess(SignFlowPage.this, signResult);
            }

            @Override
            public void onFailure(int code, String msg) {
                onSignError(SignFlowPage.this, code, msg);
            }
        });
    }

    /**
     * These static forwarders let the anonymous callback reach the instance methods, since
     * openSignWeb is private.
     */
    public static void onSignSuccess(SignFlowPage page, SignResult signResult) {
        page.openSignWeb(signResult);
    }

    public static void onSignError(SignFlowPage page, int code, String msg) {
        page.handleSignFailure(code, msg);
    }

    private void openSignWeb(@NonNull SignResult signResult) {
        // Set before the URL check, so even an empty signUrl makes the next resume query the
        // result.
        resultReceived = true;
        String url = signResult.signUrl;
        if (!TextUtils.isEmpty(url)) {
            String token = StorageUtil.getString(context, "token");
            StringBuilder stringBuilder = new StringBuilder(url);
            Map<String, String> param = new HashMap<>();
            param.put("utmSource", "pigApp");
            param.put("utmMedium", "pigPay");
            param.put("utmCampaign", "agreementPay");
            param.put("utmContent", "paySetting");
            param.put("channelId", "6019602014086021");

            // HashMap gives no fixed order, so these pairs may be appended in any order. Each pair
            // is prefixed with "?" (first, when the URL has no query) or "&" and written as is,
            // without encoding.
            for (Map.Entry<String, String> entry : param.entrySet()) {
                stringBuilder.append(stringBuilder.indexOf("?") < 0 ? "?" : "&");
                stringBuilder.append(entry.getKey());
                stringBuilder.append("=");
                stringBuilder.append(entry.getValue());
            }

            // onSignPageOpened runs only after the web page has been asked to open, and not at all
            // when the URL is empty.
            FinPayPageSDK.openNativeWeb(context, stringBuilder.toString(), token, null);
            onSignPageOpened();
        }
    }

    @Override
    public void onPageResume() {
        if (this.resultReceived) {
            // Cleared before querying, so later resumes do not query again until a new sign result
            // arrives.
            this.resultReceived = false;
            querySignResult();
        }
    }

    @Override
    public void onStatusChanged(int i) {
    }
}
