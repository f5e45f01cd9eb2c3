/*
 * Drives a guide page shown before a card capture: it fills the bound view from the request's card
 * settings, plays voice prompts, and sends the user either to camera capture or to picking an
 * image from the album. Camera capture goes through the SDK controller, after a permission request
 * when the request asks for one. An album pick is decoded on a worker thread and handed back on
 * the main thread, which then closes the page. The voice switch is stored per business type in the
 * manager's store, and user actions are reported through a tracking object built fresh for each
 * call.
 */
package guide;

import utils.ColorUtils;
import utils.VoiceResources;
import utils.PhotoDecoder;
import utils.WindowUtils;
import utils.PickerUtils;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.safety.onesdk.BIZ_TYPE;
import com.didi.safety.onesdk.R;
import com.didi.safety.onesdk.business.ApolloHolder;
import com.didi.safety.onesdk.business.BuryPoint;
import com.didi.safety.onesdk.business.ConfirmDialogBuilder;
import com.didi.safety.onesdk.business.BusinessPresenter;
import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didi.safety.onesdk.callback.OneSdkCameraInfo;
import com.didichuxing.dfbasesdk.utils.DiSafetyLoading;
import com.didichuxing.omega.sdk.Omega;

import common.LinkOpener;
import common.VoicePlayer;

import page.GuideRequest;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Implements BusinessPresenter itself and returns this from getBusinessPresenter, so callers reach
 * the same instance either way.
 */
public class GuidePresenter extends BasePresenter implements BusinessPresenter {
    public FragmentActivity activity;
    public GuideRequest request;
    /**
     * Null until bindView runs; toggleVoice, reportVoiceState, openLink, pickImage and
     * onPhotoResult all dereference it, so they depend on bindView having been called first.
     */
    public GuideContentView view;
    // number of album picks since the last pause; from the second pick on the document picker is used
    public int pickCount = 0;


    public GuidePresenter(FragmentActivity activity, GuideRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onPermissionsDenied(String[] permissions) {

    }

    @Override
    public void loadPage(String pageUrl) {
    }

    /**
     * Posted to the main handler because decodeImage calls it from the worker thread. A null
     * bitmap hides the progress and tracks the empty image but leaves the page open; otherwise the
     * bitmap goes to onBitmapReady and only then is the page finished through onImageUriDone.
     */
    public final void handleImage(final Uri imageUri, final Bitmap imageBitmap, final int orientation) {
        handler.ThreadHandlers.mainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (imageBitmap == null) {
                    hideProgress();
                    getBuryPoint().trackImageEmpty();
                    return;
                }
                onBitmapReady(imageUri, imageBitmap, orientation);
                onImageUriDone();
            }
        });


    }

    /**
     * These static helpers let the decode runnable, the permission callback and the exit dialog
     * reach presenter methods through an explicit instance.
     */
    public static void sendImageResult(GuidePresenter presenter, Uri imageUri, Bitmap imageBitmap, int orientation) {
        presenter.handleImage(imageUri, imageBitmap, orientation);
    }

    public static void finishWithResult(GuidePresenter presenter, outcome.JalnoVelResult result) {
        presenter.finishWithError(result);
    }

    public static void callStartDetection(GuidePresenter presenter) {
        presenter.startDetection();
    }

    /**
     * Starts camera capture for this card with the album flag false; with no controller the flow
     * ends with STATE_EXCEPTION instead.
     */
    public final void startDetection() {
        if (sdk.JalnoVelManager.getController() == null) {
            finishWithError(outcome.JalnoVelResult.STATE_EXCEPTION);
        } else {
            sdk.JalnoVelManager.getController().startCapture(request.cardIndex, activity, false);
        }

    }


    @Override
    public void onEvent(callbacks.PageEvent event) {

    }

    @Override
    public void setLoading(boolean showLoading) {

    }

    /**
     * The camera and frame hooks in this class do nothing or return null, false or 0; this page
     * starts capture only through the controller.
     */
    @Override
    public camera.FrameDetector getFrameDetector() {
        return null;
    }

    /**
     * Closing does not finish at once; it shows the same exit confirmation as onBack, but without
     * the back-click tracking.
     */
    @Override
    public void onClose() {
        showExitConfirm();
    }

    @Override
    public void addAnimatorListener(Animator.AnimatorListener listener) {

    }

    @Override
    public void onStartCapture() {

    }

    @Override
    public void onCameraReady() {

    }

    @Override
    public OneSdkCameraInfo getCameraInfo() {
        return null;
    }

    @Override
    public Bitmap processBitmap(Bitmap bitmap) {
        return null;
    }

    @Override
    public boolean checkFrame(int width, int height, float centerStartRx, float centerStartRy, float centerEndRx, float centerEndRy) {
        return false;
    }

    @Override
    public Bitmap cropImage(byte[] jpg, int centerX, int centerY, int orientation) {
        return null;
    }

    @Override
    public void setResultCallback(callbacks.ResultCallback callback) {

    }

    @Override
    public GuideResponseResult.Card getCard() {
        return request.card;
    }

    @Override
    public void finishActivity() {
        activity.finish();
    }

    @Override
    public String getPageId() {
        return "guidepg";
    }

    @Override
    public void onStopCapture() {

    }

    @Override
    public DiSafetyLoading createLoading() {
        return new DiSafetyLoading(activity).withIcon(R.drawable.safety_jalnovel_loading);
    }

    @Override
    public boolean isAlgoModelEnabled() {
        return request.card.algoModelSwitch;
    }

    @Override
    public float computeFrameScore(int frameIndex, int expectFrameIndex, float frameTime, float frameExpectTime, float motionX, float motionY) {
        return 0;
    }

    @Override
    public void openPage(String url, int pageId) {

    }

    /**
     * Plays only when the card allows voice broadcast and the stored switch is on. A raw resource
     * id of 0 or more is used first; otherwise a file path is looked up and played only if the
     * file exists, so an empty path, a missing file or an error in the existence check plays
     * nothing.
     */
    @Override
    public void playVoice(final String id, final MediaPlayer.OnCompletionListener completionListener) {
        if (request.card.voicebroadcastSwitch && isVoiceOn()) {
            int rawResId = VoiceResources.getRawResId(request.businessType, id);
            if (rawResId >= 0) {
                VoicePlayer.getInstance().playRaw(rawResId);
                // The listener is attached only after playback starts and only when one is given;
                // with null, this call leaves the player's listener untouched.
                if (completionListener != null) {
                    VoicePlayer.getInstance().setOnCompletionListener(completionListener);
                }
            } else {
                String wavFilePath = VoiceResources.getFilePath(request.businessType, id);
                if (!TextUtils.isEmpty(wavFilePath)) {
                    boolean isFileExists = false;
                    try {
                        File wavFile = new File(wavFilePath);
                        isFileExists = wavFile.exists();
                    } catch (Throwable t) {
                    }
                    if (isFileExists) {
                        VoicePlayer.getInstance().playFile(wavFilePath);
                        if (completionListener != null) {
                            VoicePlayer.getInstance().setOnCompletionListener(completionListener);
                        }
                    }
                }
            }
        }
    }

    @Override
    public int getCardIndex() {
        return request.cardIndex;
    }

    @Override
    public void onImageUri(Uri imageUri) {

    }

    @Override
    public void bindView(final GuideContentView view) {
        // The view is stored before anything else because later actions read it; every text,
        // image, color and switch is then filled from the request's card.
        this.view = view;
        getBuryPoint().trackPageShow();
        view.setViewColor(request.card.viewColor);
        view.setVoiceOn(isVoiceOn());
        view.setVoiceSwitchVisible(request.card.voicebroadcastSwitch);
        view.setCardTitle(request.card.cardImgDesc);
        view.setHintTitle(request.card.hintWritingTitle);
        view.setHint(request.card.hintWriting);
        view.setPreviewUrl(request.card.previewUrl);
        view.setFrameUrl(request.card.guidePageFrameUrl);
        view.setImageDescription(request.card.cardImgDesc);
        view.setLinkText(request.card.linkWriting);
        view.setAlbumUploadEnabled(request.card.albumUploadSwitch);
        view.setRedirectText(request.card.guideRedirectWriting);
        if (request.card.albumUploadSwitch) {
            // Uses the 0/1/2 voice state, taking visibility from the card switch just passed to
            // setVoiceSwitchVisible; e.g. switch shown and voice off gives 2, switch hidden gives
            // 0.
            getBuryPoint().trackAlbumEntryShow(request.card.voicebroadcastSwitch ? (isVoiceOn() ? 1 : 2) : 0);
        }
    }

    /**
     * Tracks the code both as an error and as the page exit, closes this page, then passes the
     * result and JSON to the manager; finishWithError supplies null JSON.
     */
    @Override
    public void onError(outcome.JalnoVelResult result, JSONObject jsonParams) {
        getBuryPoint().trackErrorCode(result.code);
        getBuryPoint().trackPageExit(result.code);
        finishActivity();
        sdk.JalnoVelManager.finishWith(result, jsonParams);
    }

    @Override
    public void setGuideVisible(boolean show) {

    }

    @Override
    public void onTextResult(String text) {

    }

    @Override
    public void onPause() {
        // Resetting the counter makes the next album pick after a pause use the MediaStore picker
        // again; any prompt still playing is stopped.
        pickCount = 0;
        VoicePlayer.getInstance().stop();
    }

    public String getPageUrl() {
        return null;
    }

    @Override
    public BuryPoint getBuryPoint() {
        // A new tracking object is built on every call from the request and its card, so nothing
        // is cached; the algorithm flag becomes 1 when the card switch is on, else 0.
        BuryPoint.Params buryPointInfo = new BuryPoint.Params();
        buryPointInfo.oneId = request.oneId;
        buryPointInfo.token = request.token;
        buryPointInfo.bizCode = request.bizCode;
        buryPointInfo.cardArray = request.cardArray;
        buryPointInfo.collectCard = request.card.cardName;
        buryPointInfo.algo = request.card.algoModelSwitch ? 1 : 0;
        buryPointInfo.alivePlan = com.didi.safety.onesdk.business.AlivePlanUtils.toValue(request.card.alivePlan);
        buryPointInfo.isRealTimeUpload = request.card.isRealTimeUpload;
        buryPointInfo.pageId = "guidepg";
        return new BuryPoint(buryPointInfo);
    }

    @Override
    public void onPrepare() {

    }

    @Override
    public void onRelease() {

    }

    @Override
    public void onVoiceSwitchChanged(boolean isOn) {

    }

    @Override
    public void onResume() {
        // Replays the page prompt, using getPageUrl as the voice id.
        playVoice(getPageUrl());
    }

    @Override
    public void playVoice(String id) {
        playVoice(id, null);
    }

    @Override
    public void onDestroy() {

    }

    private String voiceSwitchKey() {
        // The key includes the business type, so each business keeps its own voice setting in the
        // shared store.
        return "voiceOn_" + request.businessType.toString();
    }

    // 是否可以语音播报
    @Override
    public boolean isVoiceOn() {
        // Car-face and both OCR types default to on, any other type to off. For the two OCR types
        // the value read is written back, so a TYPE_OCR request with nothing stored returns true
        // and stores true.
        if (request.businessType == BIZ_TYPE.TYPE_CAR_FACE) {// 车脸场景默认开启
            return (boolean) sdk.JalnoVelManager.getStore().get(voiceSwitchKey(),
                    true);
        } else if (request.businessType == BIZ_TYPE.TYPE_OCR) {// ocr默认开启
            boolean openSwitch = (boolean) sdk.JalnoVelManager.getStore().get(voiceSwitchKey(),
                    true);
            saveVoiceSwitch(openSwitch);
            return openSwitch;
        } else if (request.businessType == BIZ_TYPE.TYPE_GLOBAL_OCR) {
            boolean openSwitch = (boolean) sdk.JalnoVelManager.getStore().get(voiceSwitchKey(),
                    true);
            saveVoiceSwitch(openSwitch);
            return openSwitch;
        }
        return (boolean) sdk.JalnoVelManager.getStore().get(voiceSwitchKey(),
                false);
    }

    public void saveVoiceSwitch(boolean isOpen) {
        sdk.JalnoVelManager.getStore().put(voiceSwitchKey(), isOpen).apply();
    }

    @Override
    public void toggleVoice() {
        // Works from the effective state, type defaults included, and stores its negation; e.g. an
        // effective true becomes false, the view shows off and the player is stopped, while
        // switching on starts no playback here.
        boolean isOn = isVoiceOn();
        boolean nextSwitchState = !isOn;
        // 保存下一次开关状态
        saveVoiceSwitch(nextSwitchState);

        view.setVoiceOn(nextSwitchState);
        if (isOn) {
            VoicePlayer.getInstance().stop();
        }
        getBuryPoint().trackVoiceSwitch();
    }

    // voice state: 0 switch hidden, 1 voice on, 2 voice off
    public void reportVoiceState() {
        getBuryPoint().trackStartClick(view.isVoiceSwitchVisible() ? (isVoiceOn() ? 1 : 2) : 0);
    }

    public void onImageUriDone() {
        // Finishes the page once a decoded album image has been passed to onBitmapReady.
        finishActivity();
    }

    @Override
    public void onBack() {
        getBuryPoint().trackBackClick();
        showExitConfirm();
    }

    @Override
    public void onPreview() {
    }

    @Override
    public void openCamera() {
        // Tracks the start click with the voice state, then sends an analytics event that carries
        // the card name as ocr_type only for OCR requests.
        reportVoiceState();
        Map<String, Object> map = new HashMap<>();
        if  (request.businessType == BIZ_TYPE.TYPE_OCR) {
            map.put("ocr_type", request.card.cardName);
        }
        Omega.trackEvent("pub_sstg_jalnovel_guide_ck", sdk.JalnoVelManager.buildTrackParams(map));
        // When permission is requested, capture starts only from the controller's success
        // callback; otherwise it starts at once.
        if (request.requestPermission) {
            if (sdk.JalnoVelManager.getController() == null) {
                finishWithError(outcome.JalnoVelResult.STATE_EXCEPTION);
            } else {
                sdk.JalnoVelManager.getController().requestCameraPermission(getCardIndex(),
                        new sdk.SdkController.PermissionCallback() {
                            @Override
                            public void onFailure(outcome.JalnoVelResult jalnoVelResult) {
                                // A camera-unavailable failure is only tracked and keeps the guide
                                // page open; any other failure ends the flow with that result.
                                if (outcome.JalnoVelResult.CAMERA_UNAVAILABLE.code == jalnoVelResult.code) {
                                    getBuryPoint().trackErrorCode(jalnoVelResult.code);
                                } else {
                                    finishWithResult(GuidePresenter.this, jalnoVelResult);
                                }
                            }

                            @Override
                            public void onSuccess() {
                                callStartDetection(GuidePresenter.this);
                            }

                            @Override
                            public void onPermissionResult(int permissionCode, String permissionName) {
                                // Permission codes 0 to 3 are tracked as 0, the success code, the
                                // camera-unavailable code, and -1 with the permission name; any
                                // other code is not tracked.
                                if (permissionCode == 0) {
                                    getBuryPoint().trackPermissionResult(0, null);
                                } else if (1 == permissionCode) {
                                    getBuryPoint().trackPermissionResult(outcome.JalnoVelResult.SUCCESS.code, null);
                                } else if (2 == permissionCode) {
                                    getBuryPoint().trackPermissionResult(outcome.JalnoVelResult.CAMERA_UNAVAILABLE.code, null);
                                } else if (3 == permissionCode) {
                                    getBuryPoint().trackPermissionResult(-1, permissionName);
                                }
                            }
                        });
            }
        } else {
            startDetection();
        }
    }

    @Override
    public void openLink() {
        // The click is tracked even when no link is set; the link opens only for a non-empty
        // address.
        getBuryPoint().trackLinkClick(view.isVoiceSwitchVisible() ? (isVoiceOn() ? 1 : 2) : 0);
        if (!TextUtils.isEmpty(request.card.linkAddress)) {
            LinkOpener.open(activity,
                    getCard().linkAddress);
        }
    }

    public void showExitConfirm() {
        // Only the second button gets a listener, which ends the flow with USER_CANCEL; the first
        // is passed null.
        showDialog(null, new dialog.SafetyDialog.OnButtonClickListener() {
            @Override
            public void onClick() {
                finishWithResult(GuidePresenter.this, outcome.JalnoVelResult.USER_CANCEL);
            }
        });
    }


    @Override
    public void setWindowFlags(int flags) {
        // Does nothing when no activity is held.
        if (activity != null) {
            WindowUtils.setFlags(activity.getWindow(), flags);
        }
    }


    private void finishWithError(outcome.JalnoVelResult result) {
        onError(result, null);
    }

    public void startAlbumDetection() {
        // Same capture start as startDetection but with the album flag true; its caller here,
        // onPhotoResult, has already checked the controller for null.
        sdk.JalnoVelManager.getController().startCapture(request.cardIndex, activity, true);
    }

    @Override
    public ConfirmDialogBuilder createDialogBuilder() {
        // Fills the same tracking fields as getBuryPoint except the real-time upload flag, and
        // hands ColorUtils.parseColor the card's theme color string together with the default
        // theme color resource.
        BuryPoint.Params buryPointInfo = new BuryPoint.Params();
        buryPointInfo.oneId = request.oneId;
        buryPointInfo.token = request.token;
        buryPointInfo.bizCode = request.bizCode;
        buryPointInfo.cardArray = request.cardArray;
        buryPointInfo.collectCard = request.card.cardName;
        buryPointInfo.algo = request.card.algoModelSwitch ? 1 : 0;
        buryPointInfo.alivePlan = com.didi.safety.onesdk.business.AlivePlanUtils.toValue(request.card.alivePlan);
        buryPointInfo.pageId = getPageId();
        return new ConfirmDialogBuilder(activity)
                .setBuryParams(buryPointInfo)
                .setThemeColor(ColorUtils.parseColor(request.card.viewColor.themeColor,
                        activity.getResources().getColor(R.color.df_theme_color)));
    }

    @Override
    public void onRetry() {

    }

    @Override
    public BusinessPresenter getBusinessPresenter() {
        return this;
    }

    @Override
    public void setReportEnabled(boolean canReport) {

    }

    @Override
    public void attachFragment(Fragment fragment) {

    }

    @Override
    public void setFrameCallback(callbacks.FrameCallback callback) {

    }

    @Override
    public void onResumeVoice() {

    }

    public void showDialog(dialog.SafetyDialog.OnButtonClickListener listener1,
                           dialog.SafetyDialog.OnButtonClickListener listener2) {
        // Each call builds a new dialog through createDialogBuilder.
        createDialogBuilder().show(listener1, listener2);
    }

    @Override
    public void pickImage(Activity activity) {
        pickCount = pickCount+1;
        BuryPoint buryPoint = getBuryPoint();
        int triggerVoice = 0;
        if (view.isVoiceSwitchVisible()) {
            triggerVoice = isVoiceOn() ? 1 : 2;
        }
        buryPoint.trackAlbumClick(triggerVoice, pickCount);
        try {
            Intent intent = null;
            if (pickCount < 2) {
                intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            } else {
                intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
            }
            // The intent is wrapped in a chooser titled "Select Picture" unless
            // ApolloHolder.isDirectPickEnabled and PickerUtils.canPickDirectly both return true.
            boolean isUseSystemDocumentUI = ApolloHolder.isDirectPickEnabled() && PickerUtils.canPickDirectly(activity);
            if (!isUseSystemDocumentUI) {
                intent = Intent.createChooser(intent, "Select Picture");
            }
            // Request code 4 marks this pick in the activity result; any exception while building
            // or launching, such as no app to handle the intent, is swallowed and no picker opens.
            activity.startActivityForResult(intent, 4);
        } catch (Throwable t) {
        }
    }

    @Override
    public void onPhotoResult(Uri uri, int resultCode) {
        // Without a controller the flow ends with STATE_EXCEPTION before the result code is
        // examined.
        if (sdk.JalnoVelManager.getController() == null) {
            finishWithError(outcome.JalnoVelResult.STATE_EXCEPTION);
        } else {
            // The tracked codes are 100000 for an OK result with a uri, 100002 for a cancel, and
            // 100001 for anything else, such as OK with a null uri.
            if (uri != null && Activity.RESULT_OK == resultCode) {

                BuryPoint buryPoint = getBuryPoint();
                int triggerVoice = 0;
                if (view.isVoiceSwitchVisible()) {
                    triggerVoice = isVoiceOn() ? 1 : 2;
                }
                buryPoint.trackAlbumResult(triggerVoice, 100000);
                // Album capture is started before the decode is queued on the worker thread; the
                // bitmap reaches onBitmapReady later on the main thread.
                this.startAlbumDetection();
                decodeImage(uri);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // 取消返回
                BuryPoint buryPoint = getBuryPoint();
                int triggerVoice = 0;
                if (view.isVoiceSwitchVisible()) {
                    triggerVoice = isVoiceOn() ? 1 : 2;
                }
                buryPoint.trackAlbumResult(triggerVoice, 100002);
            } else {
                // 数据有误或获取不到
                BuryPoint buryPoint = getBuryPoint();
                int triggerVoice = 0;
                if (view.isVoiceSwitchVisible()) {
                    triggerVoice = isVoiceOn() ? 1 : 2;
                }
                buryPoint.trackAlbumResult(triggerVoice, 100001);
            }
        }

    }

    public final void decodeImage(final Uri imageUri) {
        // Decodes on the worker handler within the card's album length and size limits, then posts
        // the result through sendImageResult in every case, null bitmap included, so handleImage
        // always runs.
        handler.ThreadHandlers.workerHandler().post(new Runnable() {
            @Override
            public void run() {
                Bitmap imageBitmap = null;
                int orientation = 0;
                if (imageUri != null) {
                    PhotoDecoder photoDecoder = new PhotoDecoder(activity,
                            request.card.albumUploadImgLength, request.card.albumUploadImgSize);
                    String errMsg = null;
                    // A thrown error is caught and its text joined to the decoder's debug info in
                    // the failure event; e.g. debug info "d" with no exception gives "d,null".
                    try {
                        imageBitmap = photoDecoder.decode(imageUri);
                    } catch (Throwable t) {
                        errMsg = "" + t;
                        t.printStackTrace();
                    }
                    if (imageBitmap == null) {
                        getBuryPoint().trackDecodeFailure(photoDecoder.getDebugInfo() + "," + errMsg);
                    }
                    // Orientation is read even after a failed decode; with a null uri it stays 0.
                    orientation = photoDecoder.getOrientation();
                } else {
                    getBuryPoint().trackDecodeFailure("imageUri=null");
                }
                GuidePresenter.sendImageResult(GuidePresenter.this, imageUri, imageBitmap, orientation);
            }
        });
    }
}
