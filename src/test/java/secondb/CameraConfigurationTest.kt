/*
 * Tests how CameraConfiguration picks a preview size from "WxH" list strings and rotates a cropped
 * one-byte-per-pixel frame. It also checks that the preview rotation comes from the sensor
 * orientation of a camera opened through Robolectric's ShadowCamera. FakeController stubs every
 * CameraController call, so initFromCameraParameters works only from the real Camera handle it
 * holds.
 */
package secondb

import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.view.SurfaceHolder
import hp.CameraConfiguration
import hp.CameraController
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowCamera

@RunWith(RobolectricTestRunner::class)
class CameraConfigurationTest {

    /**
     * Each access builds a new CameraConfiguration, so tests that need one instance across steps
     * keep it in a local.
     */
    private val config get() = CameraConfiguration(RuntimeEnvironment.getApplication())

    @Test
    fun picksClosestPreviewSize() {
        // The malformed "bad" entry is skipped. With no exact 1920x1080 entry, 1920x1072, only 8
        // rows short, is chosen over 1280x720 and 100x100.
        val size = CameraConfiguration.parseClosestPreviewSize("1280x720, bad, 100x100, 1920x1072", CameraController.Size(1920, 1080))
        assertEquals(CameraController.Size(1920, 1072), size)
        // 38 sizes in an order that the old, inconsistent comparator could not sort
        val sizes = "1008x566,1920x864,1184x666,1056x864,720x480,1072x1072,1520x720,800x480,1088x816,1152x864,1920x720," +
            "1640x720,1280x768,640x480,960x540,1536x864,1440x1080,1200x1200,1800x1080,1280x800,960x720,1600x1200,1088x1088," +
            "960x960,864x480,1660x1080,1280x640,1024x768,800x600,1920x1080,1920x960,1680x720,1280x960,1440x720,1560x720," +
            "1600x900,720x720,1280x720"
        // The list holds an exact 1920x1080, which is returned as the match.
        assertEquals(CameraController.Size(1920, 1080), config.parsePreviewSizes(sizes, CameraController.Size(1920, 1080)))
    }

    @Test
    fun rotatesCropOfFrame() {
        // Row-major: row 0 is 1,2,3 and row 1 is 4,5,6. The width argument of 3 is the row stride.
        val data = byteArrayOf(1, 2, 3, 4, 5, 6) // 3 wide, 2 high
        val c = config
        // Clockwise 90 reads each column bottom-up (4,1 then 5,2 then 6,3). 180 reverses the
        // bytes, and 270 reads the columns from right to left, top-down (3,6 then 2,5 then 1,4).
        assertArrayEquals(byteArrayOf(4, 1, 5, 2, 6, 3), c.rotate90(data, 3, Rect(0, 0, 3, 2)).matrix)
        assertArrayEquals(byteArrayOf(6, 5, 4, 3, 2, 1), c.rotate180(data, 3, Rect(0, 0, 3, 2)).matrix)
        assertArrayEquals(byteArrayOf(3, 6, 2, 5, 1, 4), c.rotate270(data, 3, Rect(0, 0, 3, 2)).matrix)
        // The crop keeps only column 1 (2 over 5), which becomes the single row 5,2.
        assertArrayEquals(byteArrayOf(5, 2), c.rotate90(data, 3, Rect(1, 0, 2, 2)).matrix)
    }

    @Test
    fun previewRotationFollowsSensorOrientation() {
        // The info must be registered before Camera.open so the shadow reports an orientation of
        // 90.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { orientation = 90 })
        val c = config
        c.initFromCameraParameters(FakeController(Camera.open(0)))
        assertEquals(90, c.previewRotation)
        // The frame holds one byte per preview pixel. The luminance source then spans exactly the
        // framing rect, with width and height not swapped by the 90 rotation.
        val source = c.buildLuminanceSource(ByteArray(c.previewSize.width * c.previewSize.height))
        assertEquals(c.previewFramingRect.width() to c.previewFramingRect.height(), source.width to source.height)
    }

    /**
     * Passes id 0 to the base class and sets its camera field in init. Every other override is a
     * no-op or a fixed value.
     */
    private class FakeController(camera: Camera) : CameraController(0) {
        init { this.camera = camera }
        override fun setPreviewSize(w: Int, h: Int) {}
        override fun getPreviewSize() = null
        override fun setPictureSize(w: Int, h: Int) {}
        override fun getPictureSize() = null
        override fun setDisplayOrientation(orientation: Int) {}
        override fun setPreviewDisplay(holder: SurfaceHolder?) {}
        override fun setPreviewCallback(callback: Camera.PreviewCallback?) {}
        override fun startPreview() {}
        override fun stopPreview() {}
        override fun setPreviewTexture(texture: SurfaceTexture?) {}
        override fun isPreviewing() = false
        override fun setZoomRatio(ratio: Float) = false
        override fun setZoom(index: Int) {}
        override fun getZoom() = 0
        override fun getExposureCompensation() = 1
        override fun getMaxZoom() = 0
        override fun stopSmoothZoom() {}
        override fun isZoomSupported() = false
        override fun isSmoothZoomSupported() = false
        override fun setTorch(on: Boolean) {}
        override fun getFlashMode() = null
        override fun setFlashMode(flashMode: String?) {}
        override fun setFocusAreas(focusAreas: MutableList<FocusArea>?) = false
        override fun getMaxNumFocusAreas() = 0
        override fun getWhiteBalance() = null
        override fun getFocusMode() = null
        override fun setFocusMode(focusModeOverride: String?) {}
        override fun autoFocus(focusCallback: FocusCallback?, a11yFocus: Boolean) {}
        override fun cancelAutoFocus() {}
        override fun setAutoFocusCallback(autoFocusCallback: AutoFocusCallback?) {}
        override fun setLocked(locked: Boolean) {}
        override fun unlock() {}
        override fun getMinExposureCompensation() = 0
        override fun getCapabilities() = Capabilities()
        override fun close() {}
    }
}
