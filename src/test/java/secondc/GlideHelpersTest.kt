/*
 * Checks that GlideRequestHelper returns a RequestManager only for views, contexts and fragments
 * tied to a live, attached activity, and that it builds a request equal to the manager's own load.
 * It also checks that GlideBuilder adds itself to and removes itself from RequestRegistry, and
 * starts a load into its ImageView.
 */
package secondc

import android.content.ContextWrapper
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.request.Request
import iu.GlideRequestHelper
import n7.GlideBuilder
import n7.RequestRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class GlideHelpersTest {

    @Test
    fun requestManagersOnlyForLiveScopes() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val view = ImageView(activity)
        // The view is not yet attached to the activity, so no manager is given.
        assertNull(GlideRequestHelper.getRequestManager(view))
        activity.setContentView(view)
        val manager = GlideRequestHelper.getRequestManager(view)!!
        val file = File("pic.png")
        assertEquals(manager.load(file), GlideRequestHelper.buildRequest(manager, file))
        // A fragment never added to an activity gives null, while a ContextWrapper around the live
        // activity gets a manager.
        assertNull(GlideRequestHelper.getRequestManager(Fragment()))
        assertNotNull(GlideRequestHelper.getRequestManager(ContextWrapper(activity)))
        activity.finish()
        // After finish, both the activity and the wrapper around it give null.
        assertNull(GlideRequestHelper.getRequestManager(activity))
        assertNull(GlideRequestHelper.getRequestManager(ContextWrapper(activity)))
    }

    @Test
    fun builderLoadsUrlIntoItsImageView() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val view = ImageView(activity)
        val builder = GlideBuilder().setFragmentActivity(activity).setView(view)
        builder.register()
        assertTrue(builder in RequestRegistry.builders)
        val request = builder.load("file:///missing.png")
        assertEquals("file:///missing.png", request.url)
        request.into()
        // into places a Glide Request in the view's custom-target tag, even though the file does
        // not exist.
        assertTrue(view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) is Request)
        builder.unregister()
        // unregister takes the builder out of the shared registry again.
        assertTrue(builder !in RequestRegistry.builders)
    }
}
