/*
 * Declares an abstract camera wrapper keyed by a camera id, together with the small value types
 * its preview, zoom, focus and flash operations exchange. Subclasses implement every abstract
 * operation. CameraConfiguration reads getCamera and getCameraId from it to pick preview size and
 * rotation. Size is an immutable width and height pair with value equality, Capabilities gathers
 * what a camera reports, and the callback interfaces carry focus and error results back to
 * callers.
 */
package hp;

import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.didi.sdk.foundation.qrscan.camera3.cameracontroller.CameraControllerException;

import java.util.List;

public abstract class CameraController {
    public static final String TAG = "CameraController";

    public final int cameraId;
    public int cameraType;
    /**
     * Never assigned in this class, so getCamera returns null until the field is set elsewhere.
     */
    public Camera camera;

    public CameraController(int cameraId) {
        this.cameraId = cameraId;
    }

    /**
     * The base class answers false; subclasses can override this.
     */
    public boolean isSupported() {
        return false;
    }

    public int getCameraId() {
        return cameraId;
    }

    public Camera getCamera() {
        return camera;
    }

    public abstract void setPreviewSize(int w, int h);

    public abstract Size getPreviewSize();

    public abstract void setPictureSize(int w, int h);

    public abstract Size getPictureSize();

    public abstract void setDisplayOrientation(int orientation);

    public abstract void setPreviewDisplay(SurfaceHolder holder) throws CameraControllerException;

    public abstract void setPreviewCallback(Camera.PreviewCallback callback);

    public abstract void startPreview() throws CameraControllerException;

    public abstract void stopPreview();

    public abstract void setPreviewTexture(SurfaceTexture texture) throws CameraControllerException;

    public abstract boolean isPreviewing();

    public abstract boolean setZoomRatio(float ratio);

    public abstract void setZoom(int index);

    public abstract int getZoom();

    public abstract int getExposureCompensation();

    public abstract int getMaxZoom();

    public abstract void stopSmoothZoom();

    public abstract boolean isZoomSupported();

    public abstract boolean isSmoothZoomSupported();

    public abstract void setTorch(boolean on);

    public abstract String getFlashMode();

    public abstract void setFlashMode(String flashMode);

    public abstract boolean setFocusAreas(List<FocusArea> focusAreas);

    public abstract int getMaxNumFocusAreas();

    public abstract String getWhiteBalance();

    public abstract String getFocusMode();

    public abstract void setFocusMode(String focusModeOverride);

    public abstract void autoFocus(FocusCallback focusCallback, boolean a11yFocus);

    public abstract void cancelAutoFocus();

    public abstract void setAutoFocusCallback(AutoFocusCallback autoFocusCallback);

    public abstract void setLocked(boolean locked);

    public abstract void unlock();

    public abstract int getMinExposureCompensation();

    public abstract Capabilities getCapabilities() throws CameraControllerException;

    public abstract void close();

    public interface AutoFocusCallback {
        void onAutoFocus(boolean success);
    }

    public interface ErrorCallback {
        void onError();
    }

    public interface FocusCallback {
        void onFocus(boolean success);
    }

    /**
     * Every field starts as null, 0 or false, so a field left unset reads as one of those values.
     */
    public static class Capabilities {
        public List<Size> videoSizes = null;
        public List<Size> previewSizes = null;
        public List<Size> pictureSizes = null;
        public int maxZoom = 0;
        public List<Integer> zoomRatios = null;
        public boolean isZoomSupported = false;
        public List<String> supportedFlashValues = null;
        public List<String> supportedFocusValues = null;
        public int maxNumFocusAreas = 0;
        public float minimumFocusDistance = 0.0f;

        public Capabilities() {
        }
    }

    /**
     * Pairs a rectangle with a weight for setFocusAreas; neither value is checked here.
     */
    public static class FocusArea {
        public final int weight;
        public final Rect rect;

        public FocusArea(Rect rect, int weight) {
            this.rect = rect;
            this.weight = weight;
        }
    }

    /**
     * Immutable width and height pair; the constructor takes width first even though height is
     * declared first.
     */
    public static class Size {
        public final int height;
        public final int width;

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }

        /**
         * Equal only to another Size with the same width and height; instances of subclasses also
         * pass the instanceof check.
         */
        @Override
        public boolean equals(Object another) {
            if (!(another instanceof Size)) {
                return false;
            }
            Size other = (Size) another;
            if (this.width == other.width && this.height == other.height) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Consistent with equals: 1920x1080 hashes to 1920*31 + 1080 = 60600.
            return (this.width * 31) + this.height;
        }
    }

    /**
     * Holds a list of choices and the selected one; the list reference is stored as given.
     */
    public static class ValueOptions {
        public final String selectedValue;
        public final List<String> values;

        public ValueOptions(List<String> values, String selectedValue) {
            this.values = values;
            this.selectedValue = selectedValue;
        }
    }
}
