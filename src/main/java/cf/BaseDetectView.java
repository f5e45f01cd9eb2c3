/*
 * Gives every DetectView method a do-nothing body or a default return value, so a concrete view
 * overrides only what it needs. attach stores the hosting activity and a lifecycle listener, and
 * findChildView then looks views up through that activity.
 */
package cf;

import android.animation.Animator;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.fragment.app.FragmentActivity;

public abstract class BaseDetectView implements DetectView {
    /**
     * Both fields stay null until attach is called.
     */
    public FragmentActivity activity;
    public DetectLifecycle lifecycle;

    public void attach(FragmentActivity activity, DetectLifecycle listener) {
        this.activity = activity;
        this.lifecycle = listener;
    }

    public <T extends View> T findChildView(@IdRes int id) {
        // Needs attach first; while activity is still null this throws a NullPointerException. The
        // result type is inferred, so a view of another type fails with a ClassCastException where
        // the caller uses it.
        return activity.findViewById(id);
    }

    /**
     * The animation is ignored and the listener is never called back here, so anything waiting on
     * it depends on an override.
     */
    @Override
    public void startAnimation(int animId, Animator.AnimatorListener listener) {
    }

    @Override
    public void setMessage(String text) {
    }

    @Override
    public void setVisible(boolean visible) {
    }

    @Override
    public void setTipVisible(boolean visible) {
    }

    @Override
    public void setResultVisible(boolean visible) {
    }

    @Override
    public void setBottomVisible(boolean visible) {
    }

    @Override
    public void setTorchEnabled(boolean enabled) {
    }

    @Override
    public void setCameraEnabled(boolean enabled) {
    }

    @Override
    public void setSoundEnabled(boolean enabled) {
    }

    @Override
    public void setSnapshotEnabled(boolean enabled) {
    }

    @Override
    public void setDebugMode(boolean debug) {
    }

    @Override
    public void setMirror(boolean mirror) {
    }

    @Override
    public void setLoading(boolean loading) {
    }

    @Override
    public void setProgress(int progress) {
    }

    @Override
    public void setTitle(String title) {
    }

    @Override
    public void setHelp(String help) {
    }

    @Override
    public void setCapturing(boolean capturing) {
    }

    /**
     * By default the view reports itself as not paused; isReady and isDetecting below likewise
     * return false until overridden.
     */
    @Override
    public boolean isPaused() {
        return false;
    }

    @Override
    public void setImage(Bitmap image) {
    }

    @Override
    public void setBackground(Uri uri) {
    }

    @Override
    public void showHint(String hint) {
    }

    @Override
    public void showTitle(String title) {
    }

    @Override
    public void showTip(String tip) {
    }

    @Override
    public void showSubtitle(String subtitle) {
    }

    @Override
    public void showLabel(String label) {
    }

    @Override
    public void showDialog(String title, String content) {
    }

    @Override
    public void showAction(String action) {
    }

    @Override
    public void showError(String error) {
    }

    @Override
    public void showWarning(String warning) {
    }

    @Override
    public void showBitmap(Bitmap image) {
    }

    @Override
    public void finish() {
    }

    @Override
    public void open() {
    }

    @Override
    public boolean isReady() {
        return false;
    }

    /**
     * Both the root view and the GL surface default to null, so callers must check before using
     * them.
     */
    @Override
    public View getRootView() {
        return null;
    }

    @Override
    public GLSurfaceView getGlSurfaceView() {
        return null;
    }

    /**
     * The numeric getters from here on (state, layout type, face count, frame width and height,
     * rotation) return 0 by default, and getTitle returns null.
     */
    @Override
    public int getState() {
        return 0;
    }

    @Override
    public void setPreviewSize(int[] previewSize) {
    }

    @Override
    public void setAvatarUri(Uri uri) {
    }

    @Override
    public void setImageUri(Uri uri) {
    }

    @Override
    public void setCropPosition(int[] cropPosition) {
    }

    @Override
    public boolean isDetecting() {
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void loadImage(Uri uri) {
    }

    @Override
    public int getLayoutType() {
        return 0;
    }

    @Override
    public int getFaceCount() {
        return 0;
    }

    @Override
    public int getFrameWidth() {
        return 0;
    }

    @Override
    public int getFrameHeight() {
        return 0;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public int getRotation() {
        return 0;
    }
}
