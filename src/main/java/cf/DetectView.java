/*
 * Display contract on top of BaseView for the detection screen: text slots such as hints, tips,
 * warnings, errors and toasts, plus camera, torch, flash and mirror switches, frame and preview
 * dimensions, image, video and animation playback, and the open and finish lifecycle. Every member
 * is abstract, so each implementation decides how these calls render.
 */
package cf;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.view.View;

import af.BaseView;

public interface DetectView extends BaseView {
    void showHint(String text);

    void setHelpText(String text);

    void showTip(String text);

    void showWarning(String text);

    void showNotice(String text);

    void showLabel(String text);

    void showError(String text);

    void showToast(String text);

    void setDebugMode(boolean enabled);

    View getContentView();

    void setTorchEnabled(boolean enabled);

    void setMirror(boolean mirror);

    void showDescription(String text);

    int getOrientation();

    void setLoading(boolean loading);

    void setProgress(int progress);

    void showBitmap(Bitmap bitmap);

    void setPreviewBitmap(Bitmap bitmap);

    void showDialog(String title, String message);

    void setCameraEnabled(boolean enabled);

    void setSoundEnabled(boolean enabled);

    void showButtonText(String text);

    void showSubtitle(String text);

    void setButtonVisible(boolean show);

    void open();

    void finish();

    boolean isPreviewing();

    boolean isDetecting();

    void setCapturing(boolean capturing);

    /**
     * Takes a size array of the same shape as DetectProcessor.getPreviewSize returns, for example
     * {1280, 720} for a horizontal layout.
     */
    void setPreviewSize(int[] size);

    int getFrameHeight();

    int getCameraId();

    void setFlash(boolean enabled);

    void setGuideVisible(boolean visible);

    int getFrameWidth();

    int getPreviewHeight();

    String getTitleText();

    /**
     * The resource id picks the animation; the listener receives the Animator callbacks of that
     * run.
     */
    void playAnimation(int resId, Animator.AnimatorListener listener);

    void loadImage(Uri uri);

    void loadVideo(Uri uri);

    void setResultVisible(boolean visible);

    GLSurfaceView getGLSurfaceView();

    void setActionEnabled(boolean enabled);

    boolean isReady();

    /**
     * The region arrives as an int array whose layout each implementation defines.
     */
    void setCropRegion(int[] region);

    void setImageUri(Uri uri);

    void setVideoUri(Uri uri);

}
