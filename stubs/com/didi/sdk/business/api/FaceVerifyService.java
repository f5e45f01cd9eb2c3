/*
 * Stand-in for the maker's face-verification service interface (no registry serves it). Its
 * nested types are those the service and its helper use; where the two name one thing
 * differently, the service's name is the helper's type under a second name (VerifyParam is a
 * FaceVerifyParams, VerifyCallback a FaceVerifyCallback, VerificationToken a TokenParams,
 * CarFaceCallback a CollectCallback, ErrorListener a TokenCallback).
 */
package com.didi.sdk.business.api;

public interface FaceVerifyService {

    void init(HostContext context);

    HostContext getHostContext();

    void startFaceVerify(VerifyParam param, VerifyCallback callback);

    void startCarFaceCollect(VerificationToken param, CarFaceCallback callback);

    void startRecognize(RecognizeParam param, RecognizeCallback callback);

    void requestToken(VerificationToken param, ErrorListener listener);

    boolean shouldNotify(VerifyParam param);

    class FaceVerifyParams {
        public int bizCode;
        public String accessToken;
        public String sessionId;
        public String userInfo;
        public String guideNotesTitle;
        public String guideNotesContent;
        public boolean isIgnoreResultToast;
        public boolean isIgnoreResultNotify;

        public boolean needNotify() {
            return !isIgnoreResultNotify;
        }
    }

    class VerifyParam extends FaceVerifyParams {
    }

    class VerifyResult {
        public String sessionId;
        public int faceResultCode;
        public int resultCode = -1;
        public int subCode;
        public String resultMessage;

        /** Result code 0 is a passed verification. */
        public boolean isSuccess() {
            return resultCode == 0;
        }
    }

    interface FaceVerifyCallback {
        void onResult(VerifyResult result);
    }

    interface VerifyCallback extends FaceVerifyCallback {
    }

    class TokenParams {
        public int bizCode;
        public String token;
        public String greatId;
        public boolean isIgnoreResultNotify;
    }

    class VerificationToken extends TokenParams {
    }

    interface TokenCallback {
        void onResult(int code);
    }

    /** A TokenCallback that takes the code as an error code. */
    interface ErrorListener extends TokenCallback {
        void onError(int errorCode);

        @Override
        default void onResult(int code) {
            onError(code);
        }
    }

    interface CollectCallback {
        void onResult(int code, boolean isSuccess);
    }

    interface CarFaceCallback extends CollectCallback {
    }

    class RecognizeParam {
        public int bizCode;
        public String token;
        public String sessionId;
    }

    interface RecognizeCallback {
        void onResult(int code, boolean isSuccess);
    }

    class AudioParams {
        public int bizCode;
        public String token;
        public String voiceSession;
    }

    interface AudioCallback {
        void onResult(boolean isSuccess);
    }
}
