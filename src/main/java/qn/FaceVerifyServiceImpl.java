/*
 * Face verification service registered for FaceVerifyService that forwards each call to the
 * FaceVerifyHelper singleton. init stores the host context that getHostContext returns and
 * initialises the helper with its Android context. The verify callback and the token error
 * listener are wrapped before they are forwarded, and a null one stays null. The verify wrapper
 * also logs the user out when the helper reports the token invalid.
 */
package qn;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.business.api.AccountApi;
import com.didi.sdk.business.api.FaceVerifyService;
import com.didi.sdk.business.api.HostContext;
import com.didi.sdk.business.api.SdkLogger;

import face.FaceVerifyHelper;
import spi.ServiceProvider;

@ServiceProvider(FaceVerifyService.class)
public class FaceVerifyServiceImpl implements FaceVerifyService {
    public static final String TAG = "FaceVerifyServiceImpl -> ";
    /**
     * Set by init; getHostContext returns it as stored, with no check.
     */
    public HostContext hostContext;

    @Override
    public void startFaceVerify(@NonNull VerifyParam param, @Nullable VerifyCallback callback) {
        startFaceVerifyInternal(param, callback);
    }

    @Override
    public void startCarFaceCollect(@NonNull VerificationToken param, @Nullable CarFaceCallback callback) {
        FaceVerifyHelper.INSTANCE.startCarFaceCollectWithCallback(param, callback);
    }

    @Override
    public void startRecognize(@NonNull RecognizeParam param, @Nullable RecognizeCallback callback) {
        FaceVerifyHelper.INSTANCE.startRecognize(param, callback);
    }

    @Override
    public void requestToken(@NonNull VerificationToken param, @Nullable ErrorListener listener) {
        // Token requests go through addListener, which wraps the error listener before handing it
        // to the helper.
        addListener(param, listener);
    }

    @Override
    public boolean shouldNotify(@Nullable VerifyParam param) {
        return FaceVerifyHelper.INSTANCE.shouldNotify(param);
    }


    public final void startFaceVerifyInternal(@NonNull VerifyParam param, @Nullable VerifyCallback callback) {
        // Only a non-null callback is wrapped, so the helper receives null rather than a wrapper
        // around nothing.
        TokenCallbackWrapper tokenCallbackWrapper = (callback != null) ? new TokenCallbackWrapper(callback) : null;
        FaceVerifyHelper.INSTANCE.startFaceVerify(param, tokenCallbackWrapper);
    }

    @Override
    @NonNull
    public HostContext getHostContext() {
        return hostContext;
    }

    @Override
    public void init(@NonNull HostContext context) {
        this.hostContext = context;
        FaceVerifyHelper.INSTANCE.init(context.getContext());
    }


    public final void addListener(@NonNull VerificationToken verificationToken, @Nullable ErrorListener listener) {
        ErrorCallbackWrapper errorCallbackWrapper = (listener != null) ? new ErrorCallbackWrapper(listener) : null;
        FaceVerifyHelper.INSTANCE.requestTokenWithCallback(verificationToken, errorCallbackWrapper);
    }

    public static class TokenCallbackWrapper implements VerifyCallback {
        public VerifyCallback callback;

        public TokenCallbackWrapper(@NonNull VerifyCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onResult(@NonNull VerifyResult result) {
            // The caller gets the result before any logout, even when the session is then ended.
            callback.onResult(result);
            // An invalid token ends the session: logout runs with the logout_scene extra set to 4.
            if (FaceVerifyHelper.INSTANCE.isTokenInvalid(result)) {
                SdkLogger.l().info(TAG, "logout. (ticket expired！)");
                Bundle extra = new Bundle();
                extra.putInt("logout_scene", 4);
                AccountApi.getInstance().logout(extra);
            }


        }
    }

    /**
     * Passes each error code straight to the wrapped listener, with no handling of its own.
     */
    public static class ErrorCallbackWrapper implements ErrorListener {
        public ErrorListener callback;

        public ErrorCallbackWrapper(@NonNull ErrorListener callback) {
            this.callback = callback;
        }

        @Override
        public void onError(@NonNull int errorCode) {
            callback.onError(errorCode);
        }
    }
}
