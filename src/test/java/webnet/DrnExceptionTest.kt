/*
 * Tests DRNExceptionsManagerModule.reportException. A JavaScript error report arrives as a
 * ReadableMap, and the module is expected to flatten it into one OmegaTracker event under
 * DRNExceptionReporter.EVENT_ID. JsMap backs the bridge interfaces with plain Kotlin maps and
 * lists, so reports can be written as literals. The first test opens an RnPage whose content view
 * id matches the report's rootViewTag and expects that page's class name as the container. The
 * second sends a bare message and expects the default values.
 */
package webnet

import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.didi.drn.container.DRNContainer
import com.didi.drn.exception.DRNExceptionReporter
import com.didi.drn.exception.DRNExceptionsManagerModule
import com.didi.sdk.business.api.OmegaTracker
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.devsupport.interfaces.DevSupportManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DrnExceptionTest {
    /**
     * The root view id 11 matches rootViewTag in the first report; the test expects the reporter
     * to find this activity through that tag.
     */
    class RnPage : FragmentActivity(), DRNContainer {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this).apply { id = 11 })
        }
    }

    /** A report as the bridge hands it over from JavaScript. */
    @Suppress("UNCHECKED_CAST")
    class JsMap(private val m: Map<String, Any?>) : ReadableMap {
        override fun hasKey(name: String) = m.containsKey(name)
        override fun getString(name: String) = m[name] as String?
        override fun getBoolean(name: String) = m[name] as Boolean
        override fun getArray(name: String) = (m[name] as List<*>?)?.let { list ->
            object : ReadableArray {
                override fun size() = list.size
                // Nested maps are wrapped again, so each stack frame is read the same way as the
                // outer report.
                override fun getMap(index: Int) = JsMap(list[index] as Map<String, Any?>)
            }
        }
        /**
         * toHashMap returns a fresh HashMap copied from the backing map.
         */
        override fun toHashMap() = HashMap(m)
    }

    private val module = DRNExceptionsManagerModule(
        ReactApplicationContext(RuntimeEnvironment.getApplication()), object : DevSupportManager {})

    /**
     * The tracker is shared across the process, so this takes the newest event with the reporter's
     * id. last throws if there is none.
     */
    private fun lastReport() = OmegaTracker.getInstance().events.last { it.id == DRNExceptionReporter.EVENT_ID }.params

    @Test
    fun jsExceptionReachesTheReporterWithItsContainer() {
        Robolectric.buildActivity(RnPage::class.java).setup()
        module.reportException(JsMap(mapOf(
            "message" to "boom", "name" to "TypeError", "isFatal" to true,
            "stack" to listOf(mapOf("methodName" to "render", "file" to "main.js", "lineNumber" to 3, "column" to 7)),
            "extraData" to mapOf("rootViewTag" to 11, "bundle" to "home", "name" to "ignored"))))
        val report = lastReport()
        // Each stack frame is appended after ", stack:" as method@file:line:column, one per line.
        // The name key inside extraData does not replace the report's own name.
        assertEquals("boom, stack:\nrender@main.js:3:7\n", report["message"])
        assertEquals(true, report["isFatal"])
        assertEquals("TypeError", report["name"])
        assertEquals("home", report["bundle"])
        assertEquals(RnPage::class.java.name, report["container"])
    }

    @Test
    fun plainReportWithoutExtraDataOrStack() {
        module.reportException(JsMap(mapOf("message" to "late")))
        val report = lastReport()
        assertEquals("late, stack:\n", report["message"])
        assertEquals(false, report["isFatal"])
        // Missing keys are expected to become false and an empty name, and with no container
        // activity open, the container is null.
        assertEquals("", report["name"])
        assertEquals(null, report["container"])
    }
}
