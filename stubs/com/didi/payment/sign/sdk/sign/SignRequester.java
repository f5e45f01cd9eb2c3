/*
 * Stand-in for the payment sign SDK's server client (its server can't be had): asks for a sign
 * URL and for the sign result over HTTP through NetRequestManager (APIs "sign/request" and
 * "sign/query" on ApiConfig's host). An answer with errno 0 goes to onSuccess; any other errno,
 * or a failed request, goes to onFailure with its code and message.
 */
package com.didi.payment.sign.sdk.sign;

import com.didi.payment.sign.sdk.server.bean.SignResult;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didi.sdk.foundation.net.core.NetRequestType;

public class SignRequester {
    public interface Callback {
        void onSuccess(SignResult signResult);

        void onFailure(int code, String msg);
    }

    public void requestSign(int channelId, int bindType, String bankCardId, String callBackParams,
                            String extInfo, Callback callback) {
        send(new NetParam.Builder().setApi("sign/request").setRequestType(NetRequestType.POST)
                .addParam("channelId", channelId).addParam("bindType", bindType)
                .addParam("bankCardId", bankCardId).addParam("callBackParams", callBackParams)
                .addParam("extInfo", extInfo).build(), callback);
    }

    public void querySignResult(int signType, Callback callback) {
        send(new NetParam.Builder().setApi("sign/query").setRequestType(NetRequestType.POST)
                .addParam("signType", signType).build(), callback);
    }

    private void send(NetParam param, final Callback callback) {
        NetRequestManager.getInstance().request(param, new ResultCallback(callback));
    }

    private static class ResultCallback implements NetRequestCallback<SignResult> {
        private final Callback callback;

        ResultCallback(Callback callback) {
            this.callback = callback;
        }

        @Override
        public void onReceiveResponse(String id, SignResult response) {
            if (response != null && response.getErrno() == 0) {
                callback.onSuccess(response);
            } else {
                onReceiveError(id, response);
            }
        }

        @Override
        public void onReceiveError(String id, BaseNetResponse response) {
            callback.onFailure(response == null ? -1 : response.getErrno(), response == null ? null : response.getErrmsg());
        }
    }
}
