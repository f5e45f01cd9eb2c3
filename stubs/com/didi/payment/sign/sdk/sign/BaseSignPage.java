/*
 * Stand-in for the payment sign SDK's sign page base (no registry serves it): holds the context,
 * the sign type, the caller's result callback and the server client; reports a failure to the
 * callback and queries the sign result, handing the answer to the callback.
 */
package com.didi.payment.sign.sdk.sign;

import android.content.Context;
import android.util.Log;

import com.didi.payment.sign.sdk.open.param.SignParam;
import com.didi.payment.sign.sdk.server.bean.SignResult;

import callback.SignResultCallback;

public abstract class BaseSignPage {
    protected final Context context;
    protected int signType;
    protected SignResultCallback resultCallback;
    protected SignRequester signRequester = new SignRequester();

    public BaseSignPage(Context context) {
        this.context = context;
    }

    public abstract boolean isAvailable();

    public abstract void startSign(SignParam param, SignResultCallback result);

    protected void handleSignFailure(int code, String msg) {
        if (resultCallback != null) {
            resultCallback.onFailure(code, msg);
        }
    }

    protected void onSignPageOpened() {
        Log.i("SignPage", "sign page opened, type " + signType);
    }

    protected void querySignResult() {
        signRequester.querySignResult(signType, new SignRequester.Callback() {
            @Override
            public void onSuccess(SignResult signResult) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(signResult);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                handleSignFailure(code, msg);
            }
        });
    }
}
