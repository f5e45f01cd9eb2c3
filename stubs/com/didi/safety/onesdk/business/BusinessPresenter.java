/* Stand-in for the capture SDK's business presenter contract (no registry serves it): the calls its capture pages make on a presenter. */
package com.didi.safety.onesdk.business;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;

import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didi.safety.onesdk.callback.OneSdkCameraInfo;
import com.didichuxing.dfbasesdk.utils.DiSafetyLoading;

import org.json.JSONObject;

public interface BusinessPresenter {
    camera.FrameDetector getFrameDetector();

    void addAnimatorListener(Animator.AnimatorListener listener);

    void onStartCapture();

    void onStopCapture();

    OneSdkCameraInfo getCameraInfo();

    Bitmap processBitmap(Bitmap bitmap);

    boolean checkFrame(int width, int height, float centerStartRx, float centerStartRy, float centerEndRx, float centerEndRy);

    Bitmap cropImage(byte[] jpg, int centerX, int centerY, int orientation);

    void setResultCallback(callbacks.ResultCallback callback);

    GuideResponseResult.Card getCard();

    DiSafetyLoading createLoading();

    boolean isAlgoModelEnabled();

    float computeFrameScore(int frameIndex, int expectFrameIndex, float frameTime, float frameExpectTime, float motionX, float motionY);

    void playVoice(String id, MediaPlayer.OnCompletionListener completionListener);

    void playVoice(String id);

    int getCardIndex();

    void onImageUri(Uri imageUri);

    void onError(outcome.JalnoVelResult result, JSONObject jsonParams);

    void setGuideVisible(boolean show);

    void onTextResult(String text);

    BuryPoint getBuryPoint();

    void onVoiceSwitchChanged(boolean isOn);

    boolean isVoiceOn();

    void onPreview();

    ConfirmDialogBuilder createDialogBuilder();

    BusinessPresenter getBusinessPresenter();

    void setReportEnabled(boolean canReport);

    void setFrameCallback(callbacks.FrameCallback callback);
}
