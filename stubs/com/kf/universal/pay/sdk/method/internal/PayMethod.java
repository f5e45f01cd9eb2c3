/*
 * Stand-in for the universal pay SDK's pay-method base (not served by any registry): the context,
 * the pay flow's callback (mCallBack, a field the methods read directly) and the extra parameters
 * (the sign-in token) that the flow hands to each method. onThirdPayResult passes the provider's
 * result on to the callback.
 */
package com.kf.universal.pay.sdk.method.internal;

import android.content.Context;

import com.kf.universal.pay.sdk.method.model.PrepayInfo;
import com.kf.universal.pay.sdk.model.ThirdPayResult;

public abstract class PayMethod {

    protected Context mContext;
    protected PayCallBack mCallBack;
    private ExtraParams mExtraParams;

    public PayMethod(Context context) {
        mContext = context;
    }

    public void setCallBack(PayCallBack callBack) {
        mCallBack = callBack;
    }

    public ExtraParams getExtraParams() {
        return mExtraParams;
    }

    public void setExtraParams(ExtraParams extraParams) {
        mExtraParams = extraParams;
    }

    protected void onThirdPayResult(ThirdPayResult result) {
        if (mCallBack != null) {
            mCallBack.onThirdPayResult(result);
        }
    }

    public abstract void pay(PrepayInfo prepayInfo);

    public abstract int getMinVersion();

    public abstract int getPayType();

    public abstract <T> boolean isParamValid(T param);

    public abstract <T> boolean isAvailable(T param);

    public static class ExtraParams {
        public String token;
    }

    /** The pay flow's side of a payment. */
    public interface PayCallBack {
        void onComplete();

        void onFinish();

        void onError(int code, String message);

        void onThirdPayResult(ThirdPayResult result);
    }
}
