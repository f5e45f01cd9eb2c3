/*
 * Abstract base for one detection step bound to a DetectSession: subclasses must implement start
 * and stop, and may override the neutral defaults, which are enabled, zero max faces, no frame
 * skipping, threshold 0 and null models and bitmaps. setSession has to run before getPreviewSize
 * or reportError, since both read the session field without a null check.
 */
package cf;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.didi.safety.onesdk.business.DetectSession;
import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didichuxing.alphaonesdk.databean.DetectModel;
import com.didichuxing.alphaonesdk.databean.DetectResultBean;

import org.json.JSONObject;

import ye.ResultCode;

public abstract class DetectProcessor {
    public DetectSession session;
    /**
     * Two-element size arrays kept as public mutable fields; getPreviewSize hands back the array
     * itself, so writing into the returned array changes what later calls return.
     */
    public int[] preferredVerticalSize = new int[]{640, 480};
    public int[] preferredHorizontalSize = new int[]{1280, 720};

    public DetectProcessor() {
    }

    public void setSession(DetectSession session) {
        this.session = session;
    }

    public DetectSession getSession() {
        return this.session;
    }

    public boolean isEnabled() {
        return true;
    }

    public int getMaxFaces() {
        return 0;
    }

    public boolean needsFaceAlignment() {
        return false;
    }

    public boolean isRecording() {
        return false;
    }

    public boolean isMuted() {
        return false;
    }

    public abstract void start();

    public abstract void stop();

    public void reset() {
    }

    public void release() {
    }

    public void onFrameResult(@NonNull DetectResultBean bean, byte[] frameData, int width, int height) {
    }

    // Vertical layouts use the smaller preview size.
    public int[] getPreviewSize() {
        // The session and its config must be non-null here; with a vertical config and untouched
        // fields this yields {640, 480}.
        return this.session.getConfig().isVertical() ? this.preferredVerticalSize : this.preferredHorizontalSize;
    }

    public boolean isMirrored() {
        return false;
    }

    public float getThreshold() {
        return 0.0F;
    }

    public int getCardPosition(GuideResponseResult.Card card) {
        // Ignores the card, so every card, null included, maps to -1 unless a subclass overrides
        // this.
        return -1;
    }

    public int getFrameInterval() {
        return 0;
    }

    public boolean shouldSkipFrame() {
        return false;
    }

    public DetectModel[] getDetectModels() {
        // The default is null rather than an empty array.
        return null;
    }

    public void reportError(ResultCode resultCode, JSONObject data) {
        // Only forwards to the session, so how the code and payload are delivered is decided by
        // the session's reportResult.
        this.session.reportResult(resultCode, data);
    }

    public Bitmap getPreviewBitmap() {
        return null;
    }

    public Bitmap getOverlayBitmap() {
        return null;
    }

    public void setOverlayBitmap(Bitmap bitmap) {
    }
}
