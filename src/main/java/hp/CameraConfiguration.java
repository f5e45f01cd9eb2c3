/*
 * Chooses a camera preview size, works out the frame rotation, and turns raw preview frames into
 * cropped, upright ZXing luminance sources. initFromCameraParameters must run first: it reads the
 * camera's parameters and sensor orientation and stores previewSize and previewRotation, which
 * buildLuminanceSource reads later. Each frame goes through buildLuminanceSource. It maps the
 * on-screen scan square from getFramingRect into preview coordinates with getPreviewFramingRect
 * and adjusts the frame size and crop rectangle for quarter turns. It then crops directly or hands
 * off to rotate90, rotate180 or rotate270, which share one reusable byte buffer. Both framing
 * rectangles are computed once and then cached.
 */
package hp;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import com.didi.sdk.foundation.qrscan.R;
import com.google.zxing.LuminanceSource;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.peltelin.driver.util.ServiceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Pattern;

public final class CameraConfiguration {

    public static final String TAG = "hundredfourkszyl";
    public static final Pattern COMMA_PATTERN = Pattern.compile(",");

    /**
     * Inclusive area bounds for parsed preview sizes, 150400 to 2073600 pixels; entries outside
     * this range are skipped.
     */
    public static final int MIN_PREVIEW_PIXELS = 470 * 320;
    public static final int MAX_PREVIEW_PIXELS = 1920 * 1080;
    /**
     * In findClosestSize, an exact size match is searched for only when the target's shorter side
     * is at most this value.
     */
    public static final int SMALL_SIDE_LIMIT = 800;
    public static final int SIZE_LIST_CAPACITY = 30;
    /**
     * Lower bound in pixels on the side of the square framing rectangle.
     */
    public static final int MIN_FRAMING_SIZE = 240;
    public static final int ROTATION_360 = 360;
    public static final int ROTATION_270 = 270;
    public static final int ROTATION_180 = 180;
    public static final int ROTATION_90 = 90;
    public final Context context;
    public final CameraController.Size screenResolution;
    /**
     * Holds a Surface.ROTATION_* value read from the display at construction;
     * initFromCameraParameters converts it to degrees.
     */
    public int displayRotation;
    /**
     * Degrees from 0 to 359, computed by initFromCameraParameters; the one-argument
     * buildLuminanceSource passes this as the frame rotation.
     */
    public int previewRotation;
    public int orientation;
    public CameraController.Size previewSize;
    /**
     * Output array shared by rotate90, rotate180 and rotate270 and reallocated only when the crop
     * area changes. Each returned source wraps this same array, so the next rotated crop
     * overwrites the bytes of the previous one.
     */
    public byte[] buffer;
    /**
     * Both rectangles are computed lazily on first request and then kept; previewFramingRect is
     * derived from framingRect and from previewSize as it is at that moment.
     */
    public Rect framingRect;
    public Rect previewFramingRect;


    /**
     * Captures the default display's size and rotation once; later display changes do not update
     * screenResolution or displayRotation.
     */
    public CameraConfiguration(Context context) {
        this.buffer = new byte[0];
        this.context = context;
        Display display = ((WindowManager) ServiceUtils.getSystemService(context, "window")).getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        this.screenResolution = new CameraController.Size(width, height);
        this.displayRotation = display.getRotation();

    }

    /**
     * Parses a comma list of WxH entries and skips those with no 'x', non-numeric parts or an area
     * out of range. It picks the smallest |dw|+|dh| to preSize, keeps the first on ties and stops
     * at an exact match. For target 1920x1080, 1280x720 scores 1000 and 1920x1072 scores 8, so
     * 1920x1072 wins. Returns null if nothing qualifies.
     */
    public static CameraController.Size parseClosestPreviewSize(CharSequence previewSizeValueString, CameraController.Size preSize) {
        int bestWidth = 0;
        int bestHeight = 0;
        int diff = Integer.MAX_VALUE;
        for (String s : COMMA_PATTERN.split(previewSizeValueString)) {
            String previewSize = s.trim();
            int dimPosition = previewSize.indexOf('x');
            if (dimPosition >= 0) {
                try {
                    int newX = Integer.parseInt(previewSize.substring(0, dimPosition));
                    int newY = Integer.parseInt(previewSize.substring(dimPosition + 1));
                    int newArea = newX * newY;
                    if (newArea >= MIN_PREVIEW_PIXELS && newArea <= MAX_PREVIEW_PIXELS) {
                        int newDiff = Math.abs(newX - preSize.width) + Math.abs(newY - preSize.height);
                        if (newDiff == 0) {
                            bestWidth = newX;
                            bestHeight = newY;
                            break;
                        } else if (newDiff < diff) {
                            diff = newDiff;
                            bestWidth = newX;
                            bestHeight = newY;
                        }
                    }
                } catch (NumberFormatException e) {
                }
            }
        }
        if (bestWidth > 0 && bestHeight > 0) {
            return new CameraController.Size(bestWidth, bestHeight);
        }
        return null;
    }

    /**
     * Parses and filters entries exactly as parseClosestPreviewSize does, but collects every
     * in-range size and lets findClosestSize choose by aspect ratio rather than by summed width
     * and height distance. Returns null if no entry qualifies.
     */
    public CameraController.Size parsePreviewSizes(CharSequence previewSizeValueString, CameraController.Size preSize) {
        List<CameraController.Size> previewSizes = new ArrayList<>(SIZE_LIST_CAPACITY);
        for (String s : COMMA_PATTERN.split(previewSizeValueString)) {
            String previewSize = s.trim();
            int dimPosition = previewSize.indexOf('x');
            if (dimPosition >= 0) {
                try {
                    int newX = Integer.parseInt(previewSize.substring(0, dimPosition));
                    int newY = Integer.parseInt(previewSize.substring(dimPosition + 1));
                    int newArea = newX * newY;
                    if (newArea >= MIN_PREVIEW_PIXELS && newArea <= MAX_PREVIEW_PIXELS) {
                        previewSizes.add(new CameraController.Size(newX, newY));
                    }
                } catch (NumberFormatException e) {
                }
            }
        }
        return findClosestSize(preSize.width, preSize.height, previewSizes);
    }

    /**
     * Reads the plural preview-size-values key, falls back to the singular key, and picks the
     * entry nearest to screenResolution. If there is no list or no entry qualifies, it returns the
     * screen size cut down to multiples of 8, so 2340x1084 becomes 2336x1080.
     */
    public final CameraController.Size findBestPreviewSize(Camera.Parameters parameters, CameraController.Size screenResolution) {
        String previewSizeValueString = parameters.get("preview-size-values");
        if (previewSizeValueString == null) {
            previewSizeValueString = parameters.get("preview-size-value");
        }
        CameraController.Size preSize = null;
        if (previewSizeValueString != null) {
            preSize = parseClosestPreviewSize(previewSizeValueString, screenResolution);
        }
        if (preSize == null) {
            // Fall back to the screen size rounded down to a multiple of 8
            return new CameraController.Size((screenResolution.width >> 3) << 3, (screenResolution.height >> 3) << 3);
        }
        return preSize;
    }

    /**
     * For rotations 0 and 180 the frame dimensions are swapped when screen and preview
     * orientations differ; for 90 and 270 they are swapped when the orientations match. With a
     * 1920x1080 preview on a 1080x2340 screen, rotation 90 keeps 1920x1080 and rotation 0 uses
     * 1080x1920. Only 0, 90, 180 and 270 are accepted; getPreviewFramingRect needs previewSize, so
     * initFromCameraParameters must have run.
     */
    public synchronized LuminanceSource buildLuminanceSource(byte[] data, int rotation) {
        boolean noQuarterTurn = false;
        Rect rect = getPreviewFramingRect();
        CameraController.Size previewSizeInPortrait = getPreviewSize();
        CameraController.Size screenResolutionInPortrait = getScreenResolution();
        // No source is built if any of the three inputs is missing.
        if (rect == null || previewSizeInPortrait == null || screenResolutionInPortrait == null) {
            return null;
        }
        boolean isScreenPortrait = screenResolutionInPortrait.width < screenResolutionInPortrait.height;
        boolean isPreviewPortrait = previewSizeInPortrait.width < previewSizeInPortrait.height;
        int width = previewSizeInPortrait.width;
        int height = previewSizeInPortrait.height;
        if (rotation % ROTATION_180 == 0) {
            noQuarterTurn = true;
        }
        if (noQuarterTurn != (isScreenPortrait == isPreviewPortrait)) {
            width = previewSizeInPortrait.height;
            height = previewSizeInPortrait.width;
        }
        if (!noQuarterTurn) {
            // For a quarter turn the crop rectangle is turned to match. With height 1080, the rect
            // (100, 200, 400, 500) as left, top, right, bottom becomes (200, 680, 500, 980).
            rect = new Rect(rect.top, height - rect.right, rect.bottom, height - rect.left);
        }
        switch (rotation) {
            case 0:
                // Rotation 0 needs no copy: the source crops the original frame by offsets.
                return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top, rect.width(), rect.height(), false);
            case ROTATION_90:
                return rotate90(data, width, rect);
            case ROTATION_180:
                return rotate180(data, width, rect);
            case ROTATION_270:
                return rotate270(data, width, rect);
            default:
                throw new IllegalArgumentException("Bad rotation: " + rotation);
        }
    }

    /**
     * Requires an opened camera, because it reads getCamera().getParameters(). A portrait screen
     * size is swapped to landscape before the preview size is chosen, so 1080x2340 is matched as
     * 2340x1080.
     */
    public void initFromCameraParameters(CameraController camera) {
        int rotation;
        Camera.Parameters cameraParameters = camera.getCamera().getParameters();
        if (screenResolution.width < screenResolution.height) {
            previewSize = findBestPreviewSize(cameraParameters, new CameraController.Size(screenResolution.height, screenResolution.width));
        } else {
            previewSize = findBestPreviewSize(cameraParameters, this.screenResolution);
        }
        // Surface.ROTATION_0 to ROTATION_270 map to 0, 90, 180 and 270 degrees. Any other multiple
        // of 90 is wrapped into range, so -90 becomes 270; anything else throws.
        switch (displayRotation) {
            case Surface.ROTATION_0:
                rotation = 0;
                break;
            case Surface.ROTATION_90:
                rotation = ROTATION_90;
                break;
            case Surface.ROTATION_180:
                rotation = ROTATION_180;
                break;
            case Surface.ROTATION_270:
                rotation = ROTATION_270;
                break;
            default:
                if (displayRotation % ROTATION_90 == 0) {
                    rotation = (displayRotation + ROTATION_360) % ROTATION_360;
                    break;
                } else {
                    throw new IllegalArgumentException("Bad rotation: " + displayRotation);
                }
        }
        // Subtracts the display rotation from the camera's sensor orientation, wrapped by 360;
        // 90 with display rotation 90 gives 0. buildLuminanceSource(data) later uses this result,
        // and it must be 0, 90, 180 or 270 there.
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(camera.getCameraId(), info);
        rotation = ((info.orientation + ROTATION_360) - rotation) % ROTATION_360;
        orientation = rotation;
        previewRotation = rotation;
    }

    /**
     * Copies the crop column by column from its right edge leftwards, each column top to bottom,
     * which gives a counterclockwise quarter turn. A 3x2 crop with rows a b c and d e f comes out
     * as rows c f, b e and a d, so the source is height wide and width tall.
     */
    public final synchronized PlanarYUVLuminanceSource rotate270(byte[] data, int dataWidth, Rect rect) {
        int width = rect.width();
        int height = rect.height();
        int area = width * height;
        if (buffer.length != area) {
            buffer = new byte[area];
        }
        byte[] matrix = this.buffer;
        // Starts at the crop's top-right pixel; data is read as a row-major luminance plane with
        // dataWidth bytes per row.
        int inputOffset = (width - 1) + (rect.top * dataWidth) + rect.left;
        int x = width - 1;
        int outputOffset = 0;
        while (x >= 0) {
            int offset = inputOffset;
            for (int y = 0; y < height; y++) {
                matrix[outputOffset] = data[offset];
                offset += dataWidth;
                outputOffset++;
            }
            inputOffset--;
            x--;
        }
        return new PlanarYUVLuminanceSource(this.buffer, height, width, 0, 0, height, width, false);
    }

    public LuminanceSource buildLuminanceSource(byte[] data) {
        return buildLuminanceSource(data, this.previewRotation);
    }

    /**
     * Scales the screen framing rectangle into preview coordinates with the axes crossed: x by
     * preview height over screen width, y by preview width over screen height. This matches a
     * landscape preview behind a portrait screen. On a 1080x2340 screen with a 1920x1080 preview,
     * top 220 becomes 220*1920/2340, truncated to 180. previewSize must be set before the first
     * call.
     */
    public Rect getPreviewFramingRect() {
        if (this.previewFramingRect == null) {
            Rect rect = new Rect(getFramingRect());
            CameraController.Size cameraResolution = getPreviewSize();
            CameraController.Size screenResolution = getScreenResolution();
            rect.left = (rect.left * cameraResolution.height) / screenResolution.width;
            rect.right = (rect.right * cameraResolution.height) / screenResolution.width;
            rect.top = (rect.top * cameraResolution.width) / screenResolution.height;
            rect.bottom = (rect.bottom * cameraResolution.width) / screenResolution.height;
            this.previewFramingRect = rect;
        }
        return this.previewFramingRect;
    }

    public CameraController.Size getPreviewSize() {
        return this.previewSize;
    }

    /**
     * Reverses both the row order and the pixel order within rows, so rows a b c and d e f come
     * out as f e d and c b a; the crop keeps its width and height.
     */
    public final synchronized PlanarYUVLuminanceSource rotate180(byte[] data, int dataWidth, Rect rect) {
        int width = rect.width();
        int height = rect.height();
        int area = width * height;
        if (buffer.length != area) {
            buffer = new byte[area];
        }
        byte[] matrix = this.buffer;
        // Offset of the crop's bottom row; each pass of the outer loop moves up one row by
        // subtracting dataWidth.
        int inputOffset = ((rect.top + height) - 1) * dataWidth;
        int outputOffset = 0;
        int y = height - 1;
        while (y >= 0) {
            int inputOffset2 = inputOffset + (rect.left + width) - 1;
            int outputOffset2 = outputOffset;
            for (int x = width - 1; x >= 0; x--) {
                matrix[outputOffset2] = data[inputOffset2];
                inputOffset2--;
                outputOffset2++;
            }
            inputOffset -= dataWidth;
            y--;
            outputOffset = outputOffset2;
        }
        return new PlanarYUVLuminanceSource(matrix, width, height, 0, 0, width, height, false);
    }

    /**
     * Builds a square centred horizontally on the screen. Its side comes from a dimension resource
     * and is raised to at least 240; its top comes from another resource. On a 1080-wide screen, a
     * side of 870 gives left 105 and right 975.
     */
    public Rect getFramingRect() {
        CameraController.Size screenResolution = getScreenResolution();
        if (this.framingRect == null) {
            if (screenResolution == null) {
                return null;
            }
            int dimension = this.context.getResources().getDimensionPixelSize(R.dimen._290_dp);
            if (dimension < MIN_FRAMING_SIZE) {
                dimension = MIN_FRAMING_SIZE;
            }
            int left = (screenResolution.width - dimension) / 2;
            int top = this.context.getResources().getDimensionPixelOffset(R.dimen._80_dp);
            this.framingRect = new Rect(left, top, left + dimension, top + dimension);
        }
        return this.framingRect;
    }

    /**
     * Normalises the target into a long and a short side, so 720x1280 and 1280x720 are treated
     * alike. Returns null for a null or empty list. It sorts the passed list in place.
     */
    public CameraController.Size findClosestSize(int width, int height, List<CameraController.Size> supportedPreviewSizes) {
        int shortSide;
        int longSide;
        if (height > width) {
            shortSide = width;
            longSide = height;
        } else {
            longSide = width;
            shortSide = height;
        }
        CameraController.Size bestSize = null;
        if (supportedPreviewSizes == null || supportedPreviewSizes.size() == 0) {
            return null;
        }
        // When the short side is at most 800, a landscape entry equal to the target is returned at
        // once, before any sorting.
        if (Math.min(width, height) <= SMALL_SIDE_LIMIT) {
            for (CameraController.Size candidate : supportedPreviewSizes) {
                if (candidate.width == longSide && candidate.height == shortSide) {
                    return candidate;
                }
            }
        }
        // Sorts ascending by height, then by width, so the backward walk below meets larger sizes
        // first.
        Collections.sort(supportedPreviewSizes, new Comparator<CameraController.Size>() {

            @Override
            public int compare(CameraController.Size a, CameraController.Size b) {
                if (a.height == b.height && a.width == b.width) {
                    return 0;
                }
                if (a.height < b.height || (a.height == b.height && a.width < b.width)) {
                    return -1;
                }
                return 1;
            }
        });
        int size = supportedPreviewSizes.size();
        float targetRatio = ((float) longSide) / ((float) shortSide);
        float minDiffPercentage = Float.MAX_VALUE;
        // Walk from the largest size down and stop once the aspect ratio is close enough
        for (int i = size - 1; i >= 0; i--) {
            CameraController.Size supportedPreviewSize = supportedPreviewSizes.get(i);
            float previewSizeRatio = ((float) supportedPreviewSize.width) / ((float) supportedPreviewSize.height);
            // minDiffPercentage holds an absolute ratio difference, not a percentage, and the
            // first size within 0.1 of the target ratio is returned. For target 1920x1080 (ratio
            // 1.778) and the list {640x480, 1920x1080}, 1920x1080 has difference 0 and wins on the
            // first step.
            if (Math.abs(targetRatio - previewSizeRatio) < minDiffPercentage) {
                minDiffPercentage = Math.abs(targetRatio - previewSizeRatio);
                bestSize = supportedPreviewSize;
            }
            if (minDiffPercentage <= 0.1f) {
                return bestSize;
            }
        }
        return bestSize;
    }

    public CameraController.Size getScreenResolution() {
        return this.screenResolution;
    }

    /**
     * Copies the crop column by column from left to right, each column bottom to top, which gives
     * a clockwise quarter turn. Rows a b c and d e f come out as d a, e b and f c.
     */
    public final synchronized PlanarYUVLuminanceSource rotate90(byte[] data, int dataWidth, Rect rect) {
        int width = rect.width();
        int height = rect.height();
        int area = width * height;
        if (buffer.length != area) {
            buffer = new byte[area];
        }
        byte[] matrix = this.buffer;
        // Offset of the crop's bottom-left pixel; each column is then read upwards by subtracting
        // dataWidth.
        int startOffset = ((rect.bottom - 1) * dataWidth) + rect.left;
        int index = 0;
        int x = 0;
        while (x < width) {
            int offset = startOffset + x;
            for (int y = height - 1; y >= 0; y--) {
                matrix[index] = data[offset];
                offset -= dataWidth;
                index++;
            }
            x++;
        }
        return new PlanarYUVLuminanceSource(this.buffer, height, width, 0, 0, height, width, false);
    }
}
