/*
 * Tests the card-capture guide presenter using a recording view, an SdkController and the shared
 * OmegaTracker event list. setUp clears tracked events and installs the controller in
 * JalnoVelManager before building the presenter. It then binds the view, so each test starts with
 * the card already shown and one page-show event tracked. Tests drive voice, camera permission,
 * album picking and back handling. They read results from the view's recorded values, the
 * controller's captures and albumImage, and JalnoVelManager.finishedWith.
 */
package pages

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.didi.safety.onesdk.BIZ_TYPE
import com.didi.safety.onesdk.business.model.GuideResponseResult
import com.didi.sdk.business.api.OmegaTracker
import common.VoicePlayer
import guide.GuideContentView
import guide.GuidePresenter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import outcome.JalnoVelResult
import page.GuideRequest
import sdk.JalnoVelManager
import sdk.SdkController
import utils.VoiceResources
import java.io.File
import android.app.AlertDialog
import android.content.DialogInterface

@RunWith(RobolectricTestRunner::class)
class GuidePresenterTest {

    /**
     * Each setter stores its value under a key, so one map comparison checks the whole binding.
     * The preview, frame, image description and redirect setters store nothing and so go
     * unchecked.
     */
    private class View : GuideContentView {
        val texts = mutableMapOf<String, Any?>()
        override fun setViewColor(viewColor: GuideResponseResult.ViewColor?) { texts["color"] = viewColor?.themeColor }
        override fun setVoiceOn(on: Boolean) { texts["voiceOn"] = on }
        override fun setVoiceSwitchVisible(visible: Boolean) { texts["voiceVisible"] = visible }
        /**
         * Reads back the stored flag, so the presenter sees whichever visibility it last set.
         */
        override fun isVoiceSwitchVisible() = texts["voiceVisible"] == true
        override fun setCardTitle(title: String?) { texts["title"] = title }
        override fun setHintTitle(title: String?) { texts["hintTitle"] = title }
        override fun setHint(hint: String?) { texts["hint"] = hint }
        override fun setPreviewUrl(url: String?) {}
        override fun setFrameUrl(url: String?) {}
        override fun setImageDescription(description: String?) {}
        override fun setLinkText(text: String?) { texts["link"] = text }
        override fun setAlbumUploadEnabled(enabled: Boolean) { texts["album"] = enabled }
        override fun setRedirectText(text: String?) {}
    }

    private lateinit var activity: FragmentActivity
    private val controller = SdkController()
    private val view = View()
    /**
     * cardIndex 2 appears as the "2:" prefix of controller captures. OCR is a type for which voice
     * starts on.
     */
    private val request = GuideRequest().apply {
        cardIndex = 2
        businessType = BIZ_TYPE.TYPE_OCR
        requestPermission = true
        card = GuideResponseResult.Card().apply {
            cardName = "driving_license"
            viewColor = GuideResponseResult.ViewColor().apply { themeColor = "#00AA00" }
            voicebroadcastSwitch = true
            albumUploadSwitch = true
            cardImgDesc = "Licence front"
            hintWritingTitle = "Tips"
            hintWriting = "Keep it flat"
            linkWriting = "Help"
        }
    }
    private lateinit var presenter: GuidePresenter

    /**
     * Returns the parameters of every tracked event with this id, in the order they were tracked.
     */
    private fun events(id: String) = OmegaTracker.getInstance().events.filter { it.id == id }.map { it.params }

    @Before
    fun setUp() {
        // The tracker is a singleton, so without this, events from earlier tests would be counted
        // too.
        OmegaTracker.getInstance().events.clear()
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The controller must be in place before the presenter is built and bound.
        JalnoVelManager.setController(controller)
        presenter = GuidePresenter(activity, request)
        presenter.bindView(view)
    }

    @Test
    fun bindsCardTogglesVoiceAndStartsCameraAfterPermission() {
        // The card title comes from cardImgDesc, not cardName; cardName only appears in tracked
        // events.
        assertEquals(mapOf("color" to "#00AA00", "voiceOn" to true, "voiceVisible" to true, "title" to "Licence front",
            "hintTitle" to "Tips", "hint" to "Keep it flat", "link" to "Help", "album" to true), view.texts)
        assertEquals("driving_license", events("jalnovel_page_show").single()["collectCard"])
        // The voice parameter is 1 while voice is on. After toggling voice off, the start click
        // reports 2.
        assertEquals(1, events("jalnovel_album_entry_show").single()["voice"])
        presenter.toggleVoice()
        assertEquals(false, view.texts["voiceOn"])
        assertFalse(presenter.isVoiceOn)
        assertEquals(1, events("jalnovel_voice_switch").size)

        presenter.openCamera()
        assertEquals("driving_license", events("pub_sstg_jalnovel_guide_ck").single()["ocr_type"])
        assertEquals(2, events("jalnovel_start_click").single()["voice"])
        // Passing code 3 is logged as code -1 together with the permission name, and no capture
        // starts until onSuccess.
        controller.permissionCallback.onPermissionResult(3, "android.permission.CAMERA")
        assertEquals(listOf(-1, "android.permission.CAMERA"), events("jalnovel_permission_result").single().let { listOf(it["code"], it["permission"]) })
        assertTrue(controller.captures.isEmpty())
        controller.permissionCallback.onSuccess()
        // A capture is recorded as cardIndex and source, here "2:camera".
        assertEquals(listOf("2:camera"), controller.captures)
    }

    @Test
    fun picksAlbumImageAndDecodesItOffMainThread() {
        presenter.pickImage(activity)
        val first = shadowOf(activity).nextStartedActivityForResult
        assertEquals(4, first.requestCode)
        // Album picks go out as a chooser with request code 4. The first pick wraps ACTION_PICK
        // and the second wraps ACTION_GET_CONTENT.
        assertEquals(Intent.ACTION_PICK, (first.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.action)
        presenter.pickImage(activity)
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(activity).nextStartedActivityForResult.intent
            .getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
        // The album click event counts the picks, giving 1 and then 2.
        assertEquals(listOf(1, 2), events("jalnovel_album_click").map { it["count"] })

        val png = File(activity.cacheDir, "card.png")
        // A real 8x8 PNG, so decoding succeeds.
        png.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        presenter.onPhotoResult(Uri.fromFile(png), Activity.RESULT_OK)
        // The 100000 result and the "2:album" capture are recorded at once. The decoded bitmap
        // reaches the controller later, hence the wait, and the activity then finishes.
        assertEquals(100000, events("jalnovel_album_result").single()["result"])
        assertEquals(listOf("2:album"), controller.captures)
        waitFor { controller.albumImage != null }
        assertTrue(activity.isFinishing)
    }

    @Test
    fun albumAndPermissionFailuresExitAndVoiceRules() {
        presenter.onPhotoResult(null, Activity.RESULT_CANCELED)
        presenter.onPhotoResult(null, Activity.RESULT_OK)
        // A cancelled pick logs 100002, and an OK result without a Uri logs 100001.
        assertEquals(listOf(100002, 100001), events("jalnovel_album_result").map { it["result"] })
        // an image that does not decode keeps the page open
        presenter.onPhotoResult(Uri.fromFile(File(activity.cacheDir, "missing.png")), Activity.RESULT_OK)
        waitFor { events("jalnovel_image_empty").isNotEmpty() }
        assertEquals(1, events("jalnovel_decode_failure").size)
        assertFalse(activity.isFinishing)

        // a voice prompt file plays while voice is on; switching voice off stops it
        val wav = File(VoiceResources.getFilePath(BIZ_TYPE.TYPE_OCR, "start"))
        // The prompt file only has to exist at the path VoiceResources gives for OCR "start".
        wav.parentFile!!.mkdirs(); wav.writeText("RIFF")
        presenter.playVoice("start")
        assertEquals(wav.path, VoicePlayer.getInstance().playing)
        presenter.toggleVoice()
        assertEquals(null, VoicePlayer.getInstance().playing)

        presenter.openCamera()
        controller.permissionCallback.onFailure(JalnoVelResult.CAMERA_UNAVAILABLE)
        assertFalse(activity.isFinishing)
        controller.permissionCallback.onFailure(JalnoVelResult.USER_CANCEL)
        assertEquals(JalnoVelResult.USER_CANCEL, JalnoVelManager.finishedWith)
        // Both failures are logged as errors in the order they were reported, but only USER_CANCEL
        // ends the flow and finishes the activity.
        assertEquals(listOf(104, 102), events("jalnovel_error").map { it["code"] })
        assertTrue(activity.isFinishing)
        // without a controller the flow ends with STATE_EXCEPTION
        presenter.openCamera()
        assertEquals(JalnoVelResult.STATE_EXCEPTION, JalnoVelManager.finishedWith)
    }

    @Test
    fun backAsksBeforeLeaving() {
        presenter.onBack()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The negative button keeps the page open and sets no outcome.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertEquals(null, JalnoVelManager.finishedWith)
        presenter.onBack()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The outcome is only set once queued main-looper work has run.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(JalnoVelResult.USER_CANCEL, JalnoVelManager.finishedWith)
        // Both back presses are tracked, but only the confirmed one logs a page exit.
        assertEquals(2, events("jalnovel_back_click").size)
        assertNotNull(events("jalnovel_page_exit").single())
        // voice is on by default only for OCR and car face
        request.businessType = BIZ_TYPE.TYPE_FACE
        // isVoiceOn reads the request's business type on each call, so changing the type after
        // binding changes the answer.
        assertFalse(presenter.isVoiceOn)
    }
}
