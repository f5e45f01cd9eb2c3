/*
 * Exercises the IOUtil file helpers inside a temporary folder, the main-thread posting extensions
 * and the IO submit helpers. Main-thread work runs on Robolectric's main looper shadow, whose
 * clock idleFor moves forward, so delayed posts run without real waiting. The last test covers the
 * executor helpers toJob and safeNumLargeThan0.
 */
package second.tools

import android.net.Uri
import android.os.Looper
import com.didi.sdk.the_one_executors.safeNumLargeThan0
import com.didi.sdk.the_one_executors.toJob
import com.didi.sdk.tools.utils.IOUtil
import com.didi.sdk.tools.utils.postRunnableToMainDelayed
import com.didi.sdk.tools.utils.postFunctionAsRunnableToMainDelayed
import com.didi.sdk.tools.utils.postToMainDelayed
import com.didi.sdk.tools.utils.removeFromMain
import com.didi.sdk.tools.utils.submitOnIo
import com.didi.sdk.tools.utils.submitRunnableOnIo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class IoAndSchedulersTest {

    /**
     * The rule must be exposed through its getter for JUnit to find it; TemporaryFolder creates a
     * fresh root before each test and deletes it afterwards.
     */
    @get:Rule
    val tmp = TemporaryFolder()

    @Test
    fun ioUtilWritesReadsCopiesAndDeletesByAge() {
        val file = File(tmp.root, "a.txt")
        // The text is written with spaces around it and a newline, so the read only equals "hi"
        // after trimming.
        assertTrue(IOUtil.File.saveBytes("  hi \n".toByteArray(), file.path))
        assertEquals("hi", IOUtil.readTrimmed(file.path))
        // A missing file gives null, and a null stream makes writeStream return false instead of
        // throwing.
        assertNull(IOUtil.readTrimmed(File(tmp.root, "none").path))
        assertFalse(IOUtil.File.writeStream(null, file.path))
        val out = ByteArrayOutputStream()
        // copy returns the number of bytes moved, here all 3.
        assertEquals(3, IOUtil.copy(ByteArrayInputStream(byteArrayOf(1, 2, 3)), out))
        assertEquals(file.path, IOUtil.getFilePath(RuntimeEnvironment.getApplication(), Uri.fromFile(file)))
        assertTrue(IOUtil.File.writeUri(Uri.fromFile(file), "ok".toByteArray()))
        assertEquals("ok", file.readText())
        // The parent folder "no" does not exist, so writeUri returns false; it does not create
        // folders.
        assertFalse(IOUtil.File.writeUri(Uri.fromFile(File(tmp.root, "no/dir.txt")), "ok".toByteArray()))

        val dir = tmp.newFolder("d")
        // The last-modified time of 1000 ms since the epoch is far older than fresh's current
        // time.
        val old = File(dir, "old").apply { writeText("x"); setLastModified(1000) }
        val fresh = File(dir, "fresh").apply { writeText("y") }
        // The predicate gets each file's timestamp; only old (1000 < 5000) matches. It sits inside
        // folder d, so the walk goes into subfolders but leaves the folders and the recent files
        // in place.
        IOUtil.File.deleteFiles(tmp.root) { it < 5000 }
        assertFalse(old.exists())
        assertTrue(fresh.exists() && dir.exists() && file.exists())
    }

    @Test
    fun schedulersRunWorkAndRepostingRestartsTheDelayOrRemoves() {
        var runs = 0
        val task = Runnable { runs++ }
        task.postRunnableToMainDelayed(100)
        // Posting the same Runnable again within its delay leaves one run, so a repost replaces
        // the pending one rather than adding a second.
        task.postRunnableToMainDelayed(100)
        // Moving the looper clock 200 ms passes the 100 ms delay once.
        shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS)
        assertEquals(1, runs)

        val function: () -> Unit = { runs++ }
        assertTrue(function.postFunctionAsRunnableToMainDelayed(100))
        // The repost replaces the pending lambda too, so runs only rises from 1 to 2.
        function.postFunctionAsRunnableToMainDelayed(100)
        shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS)
        assertEquals(2, runs)
        // Whatever postToMainDelayed(null) schedules, nothing runs after removeFromMain once the
        // looper is drained.
        function.postToMainDelayed(null)
        function.removeFromMain()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, runs)

        var ioThread = ""
        ({ ioThread = Thread.currentThread().name }).submitOnIo().get(5, TimeUnit.SECONDS)
        assertTrue(ioThread.startsWith("io-"))
        // A null receiver gives null instead of a Future.
        assertNull((null as Runnable?).submitRunnableOnIo())
    }

    @Test
    fun executorHelpersWrapJobsAndReplaceOnlyNegatives() {
        var ran = 0
        Runnable { ran++ }.toJob().run()
        val job: () -> Unit = { ran++ }
        job.toJob().run()
        assertEquals(2, ran)
        // Only negatives are replaced by the fallback: -5 becomes 3, while 0 stays 0.
        assertEquals(3, (-5).safeNumLargeThan0(3))
        assertEquals(0, 0.safeNumLargeThan0(3))
        assertEquals(7L, 7L.safeNumLargeThan0(1L))
    }
}
