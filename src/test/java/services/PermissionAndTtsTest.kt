/*
 * Robolectric tests for the AbsPermission request flow and for the TTS player. CameraRequester
 * wires AbsPermission's hooks: it shows the tips card before the system prompt, forwards a grant
 * to the callback and answers a denial with a two-button dialog. Tests replay the system's answer
 * through onRequestPermissionsResult and idle the main looper so posted UI work runs before they
 * assert. The TTS tests drive TtsPlayer through the shadow TextToSpeech engine and collect what
 * both the lifecycle callback and the player listener hear in one list, so the order between them
 * can be asserted.
 */
package services

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.PermissionApi
import com.didi.sdk.business.api.PermissionApi.Callback
import com.didi.sdk.business.api.PermissionApi.Permission
import com.didi.sdk.foundation.permission.HHPermissionConstants
import com.didi.sdk.foundation.permission.R
import com.didi.sdk.foundation.permission.model.AbsPermission
import com.didi.sdk.foundation.tts.engine.SpeechListener
import com.didi.sdk.foundation.tts.engine.TtsPlayer
import com.didi.speechsynthesizer.SpeechSynthesizer
import com.didi.speechsynthesizer.publicutility.SpeechError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import support.PassPointState

@RunWith(RobolectricTestRunner::class)
class PermissionAndTtsTest {

    /**
     * JUnit makes a fresh instance per test, so each test gets its own activity and event lists.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val camera = Permission(arrayOf(Manifest.permission.CAMERA), "Camera")
    private val events = mutableListOf<String>()
    private val callback = object : Callback {
        override fun onGranted(permission: Permission) { events += "granted" }
        override fun onDenied(permission: Permission) { events += "denied" }
    }

    /** A requester as callers build one: tips card while the system asks, confirm dialog on a denial. */
    private inner class CameraRequester : AbsPermission() {
        /**
         * Kept so tests can press the dialog's buttons after a denial.
         */
        var dialog: DialogFragment? = null

        /**
         * Runs before the system prompt and shows the tips card with the camera title and content.
         */
        override fun prepareRequest(activity: FragmentActivity, permission: Permission) = showPermissionTips(
            activity, HHPermissionConstants.getCameraPermissionTipsWindowTitle(),
            HHPermissionConstants.getCameraPermissionTipsWindowContent()
        )

        override fun onGranted(activity: FragmentActivity, callback: Callback?, permission: Permission) {
            callback?.onGranted(permission)
        }

        /**
         * A denial does not reach the callback at once: only the Not now button passes it on,
         * while Settings just records an event.
         */
        override fun onDenied(activity: FragmentActivity, callback: Callback?, permission: Permission) {
            dialog = showDialog(
                activity, HHPermissionConstants.getCameraPermissionTipsDialogTitle(),
                HHPermissionConstants.getCameraPermissionTipsDialogContent(),
                "Not now", { callback?.onDenied(permission) }, "Settings", { events += "settings" }
            )
        }
    }

    /**
     * Idling the main looper runs posted work such as hiding the tips card and attaching dialog
     * fragments.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun tips(): View? = activity.window.decorView.findViewById(R.id.permissionTips)

    /**
     * Replays an answer for the last request the shadow activity saw, reusing its request code and
     * permissions, then idles so the outcome is applied.
     */
    private fun answerSystem(result: Int) {
        val request = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(result))
        idle()
    }

    /**
     * Clicks the first direct child of the dialog's root whose text equals the label; first throws
     * if there is none.
     */
    private fun click(dialog: DialogFragment, text: String) =
        (dialog.requireView() as ViewGroup).let { root ->
            (0 until root.childCount).map { root.getChildAt(it) }.first { (it as? TextView)?.text == text }.performClick()
        }

    @Test
    fun requestShowsTheTipsCardWhileTheSystemAsksAndGrants() {
        val requester = CameraRequester()
        // -1 means no immediate answer because the request went to the system; 0, seen below,
        // comes back when the permission is already held.
        assertEquals(-1, requester.requestPermission(activity, camera, callback))
        assertEquals(View.VISIBLE, tips()!!.visibility)
        assertEquals("Camera access", tips()!!.findViewById<TextView>(R.id.permissionTipsTitleView).text.toString())
        assertEquals(listOf(Manifest.permission.CAMERA), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())

        // Robolectric only treats the permission as held once the application grants it, so this
        // must precede the replayed answer.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        answerSystem(PackageManager.PERMISSION_GRANTED)
        assertEquals(listOf("granted"), events)
        assertEquals(View.GONE, tips()!!.visibility)
        // Once granted, the next request answers at once.
        assertEquals(0, requester.requestPermission(activity, camera, callback))
    }

    @Test
    fun denialShowsTheConfirmDialogAndANonForcedGroupIsNotAskedAgain() {
        val requester = CameraRequester()
        requester.requestPermission(activity, camera, callback)
        answerSystem(PackageManager.PERMISSION_DENIED)
        // The tips card hides on any answer, and the denial leaves the confirm dialog attached.
        assertEquals(View.GONE, tips()!!.visibility)
        val dialog = requester.dialog!!
        assertTrue(dialog.isAdded)
        click(dialog, "Settings")
        assertEquals(listOf("settings"), events)

        // Remembering the last system request lets the test show that the next non-forced request
        // never reaches the system.
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(-1, requester.requestPermission(activity, camera, callback))
        // Idling first attaches the new dialog fragment so its view exists before the buttons are
        // searched.
        click(requester.dialog!!.also { idle() }, "Not now")
        assertEquals(listOf("settings", "denied"), events)
        // The same object means no new system request was made for the non-forced group already
        // denied.
        assertSame(asked, shadowOf(activity).lastRequestedPermission)
        // A forced group goes to the system again.
        requester.requestPermission(activity, Permission(arrayOf(Manifest.permission.CAMERA), forced = true), callback)
        assertNotSame(asked, shadowOf(activity).lastRequestedPermission)
    }

    @Test
    fun handlerReportsTheGrantStateToTheListener() {
        val heard = mutableListOf<String>()
        val listener = object : PermissionApi.Listener {
            override fun onGranted(permission: Permission) { heard += "granted" }
            override fun onDenied(permission: Permission) { heard += "denied" }
        }
        // The same call with the same arguments reports denied, then granted, so only the grant
        // made between them changes the outcome.
        CameraRequester().handlePermission(activity, camera, false, listener)
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        CameraRequester().handlePermission(activity, camera, false, listener)
        assertEquals(listOf("denied", "granted"), heard)
    }

    private val ttsEvents = mutableListOf<String>()
    /**
     * Records engine lifecycle calls by task id, including the byte count of each audio chunk.
     */
    private val lifecycle = object : PassPointState {
        override fun onStart(id: Int) { ttsEvents += "start $id" }
        override fun onProgress(id: Int, bytes: ByteArray, len: Int) { ttsEvents += "progress $id $len" }
        override fun onFinish(id: Int) { ttsEvents += "finish $id" }
        override fun onError(id: Int) { ttsEvents += "error $id" }
        override fun onCancel(id: Int) { ttsEvents += "cancel $id" }
    }
    private val playerListener = object : TtsPlayer.Listener {
        override fun onStart(id: Int) { ttsEvents += "player start $id" }
        override fun onFinish(id: Int) { ttsEvents += "player finish $id" }
        override fun onError(id: Int) { ttsEvents += "player error $id" }
    }

    @Test
    fun speakSoundsTheTextAndReportsTheTaskToCallbackAndListener() {
        TtsPlayer.setLifecycleCallback(lifecycle)
        // speak returns true on accepting the text; the shadow engine speaks only after its init
        // listener reports success.
        assertTrue(TtsPlayer.speak("Turn left", 7, playerListener))
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        tts.onInitListener.onInit(TextToSpeech.SUCCESS)
        assertEquals("Turn left", tts.lastSpokenText)
        assertTrue(TtsPlayer.isSpeaking())
        idle()
        // After idling, the lifecycle callback hears start then finish for task 7, and only then
        // does the player listener hear finish.
        assertEquals(listOf("start 7", "finish 7", "player finish 7"), ttsEvents)

        // Stopping cancels the open task, which the player's listener hears as a finish; the
        // engine's later reports for it are dropped.
        ttsEvents.clear()
        TtsPlayer.speak("Keep straight", 8, playerListener)
        // Stopping before the looper runs cancels task 8 while it is still open.
        TtsPlayer.stop()
        idle()
        assertEquals(listOf("cancel 8", "player finish 8"), ttsEvents)
    }

    @Test
    fun audioGoesOnlyToTheCallbackAndErrorsToBoth() {
        val engine = SpeechSynthesizer(activity)
        // SpeechListener ties task id 3 to both the player listener and the lifecycle callback.
        val listener = SpeechListener(3, playerListener, lifecycle)
        listener.onSpeechProgressChanged(engine, ByteArray(4), 4)
        listener.onError(engine, SpeechError(-1))
        // Audio progress reaches only the lifecycle callback, while an error reaches both, the
        // callback first.
        assertEquals(listOf("progress 3 4", "error 3", "player error 3"), ttsEvents)
    }
}
