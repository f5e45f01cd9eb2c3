/*
 * Checks that WrappedCustomTarget and WrappedSimpleTarget pass Glide's target callbacks on to a
 * TargetWrapper, and that RequestHolder returns the context and view it was given. The wrapper
 * appends each callback's name to calls, so the tests compare whole sequences. settle keeps
 * pumping the main looper until the expected last callback shows up, because Glide loads off the
 * main thread and posts its results back to it.
 */
package webnet

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import glide.adapter.WrappedCustomTarget
import glide.adapter.WrappedSimpleTarget
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import wrapper.TargetWrapper
import zenvoro.RequestHolder
import java.io.File

@RunWith(RobolectricTestRunner::class)
class GlideTargetsTest {
    private val calls = mutableListOf<String>()
    private var resource: Drawable? = null
    private val wrapper = object : TargetWrapper<Drawable> {
        override fun onStart() { calls += "start" }
        override fun onStop() { calls += "stop" }
        override fun onDestroy() { calls += "destroy" }
        override fun onLoadStarted(placeholder: Drawable?) { calls += "started" }
        override fun onLoadFailed(errorDrawable: Drawable?) { calls += "failed" }
        override fun onLoadCleared(placeholder: Drawable?) { calls += "cleared" }
        // The delivered drawable is kept so its color can be checked against the model.
        override fun onResourceReady(resource: Drawable) { calls += "ready"; this@GlideTargetsTest.resource = resource }
    }

    /**
     * Makes up to 500 tries with 10 ms pauses, about five seconds in all. On timeout it returns
     * quietly and the list assertion reports the failure.
     */
    private fun settle(last: String) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (calls.lastOrNull() == last) return
            Thread.sleep(10)
        }
    }

    @Test
    fun customTargetForwardsLoadAndLifecycle() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val placeholder = ColorDrawable(Color.GRAY)
        // The target asks for 8 by 8 pixels; the drawable it receives is expected to keep the gray
        // of the model.
        Glide.with(controller.get()).load(placeholder).into(WrappedCustomTarget(wrapper, 8, 8))
        settle("ready")
        assertEquals(listOf("started", "ready"), calls)
        assertEquals(Color.GRAY, (resource as ColorDrawable).color)
        // Stopping and then destroying the activity is expected to reach the target in this order:
        // stop, destroy, and finally cleared as the load is released.
        controller.pause().stop()
        controller.destroy()
        assertEquals(listOf("started", "ready", "stop", "destroy", "cleared"), calls)
    }

    @Test
    fun simpleTargetForwardsFailure() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // A file that does not exist makes the load fail, so failed follows started and ready
        // never comes.
        Glide.with(activity).load(File("/missing.png")).into(WrappedSimpleTarget(wrapper))
        settle("failed")
        assertEquals(listOf("started", "failed"), calls)
    }

    @Test
    fun requestHolderShowsItsContextAndView() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Both setters return the holder, which allows the chained calls.
        assertSame(activity, RequestHolder().setContext(activity).getContext())
        assertSame(activity.window.decorView, RequestHolder().setView(activity.window.decorView).getView())
    }
}
