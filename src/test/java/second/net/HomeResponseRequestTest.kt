/*
 * Checks NetRequestManager against a MockWebServer. A POST built from NetParam goes to the
 * host.api base plus the api name, with form-encoded params, and its JSON is parsed into a
 * HomeResponse whose data is a list of Card. The callback records the response, any error, and
 * whether onReceiveResponse ran on the main thread. awaitAnswer idles the main looper until one of
 * them is set or five seconds pass. The second test gives an explicit URL, so host.api is not
 * needed there.
 */
package second.net

import android.os.Looper
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.net.core.NetRequestType
import com.peltelin.driver.home.model.HomeResponse
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeResponseRequestTest {

    class Card(val title: String?)

    /**
     * The server starts as soon as the test instance is built, and JUnit builds a new instance for
     * each test.
     */
    private val server = MockWebServer().apply { start() }
    private var response: HomeResponse<List<Card>>? = null
    private var error: BaseNetResponse? = null
    private var onMain = false

    private val callback = object : NetRequestCallback<HomeResponse<List<Card>>> {
        override fun onReceiveResponse(id: String?, response: HomeResponse<List<Card>>?) {
            // Records whether delivery ran on the main looper. The first test expects it did.
            onMain = Looper.myLooper() == Looper.getMainLooper()
            this@HomeResponseRequestTest.response = response
        }

        override fun onReceiveError(id: String?, response: BaseNetResponse?) {
            error = response
        }
    }

    @After
    fun stop() {
        server.shutdown()
        System.clearProperty("host.api")
    }

    private fun awaitAnswer() {
        val end = System.currentTimeMillis() + 5000
        while (response == null && error == null && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun postsToTheApiHostAndParsesTheTypedData() {
        System.setProperty("host.api", server.url("/gulfstream/").toString())
        server.enqueue(MockResponse().setBody("""{"errno":0,"errmsg":"ok","data":[{"title":"a"}]}"""))
        val param = NetParam.Builder().setApi("dHomeCards").requestType(NetRequestType.POST)
            .addParam("oid", null).param("city_id", 7).build()
        NetRequestManager.getInstance().request(param, callback)
        awaitAnswer()
        val request = server.takeRequest()
        assertEquals("/gulfstream/dHomeCards", request.path)
        assertEquals("oid=&city_id=7", request.body.readUtf8())
        assertEquals("a", response!!.data!![0].title)
        assertTrue(onMain)
    }

    @Test
    fun httpErrorGoesToOnReceiveError() {
        server.enqueue(MockResponse().setResponseCode(500))
        val param = NetParam.Builder().setUrl(server.url("/").toString()).setApi("dHomeCards").addParam("a", "b").build()
        NetRequestManager.getInstance().sendRequest(param, callback)
        awaitAnswer()
        // With no request type set, the params are sent in the query string instead of a body.
        assertEquals("/dHomeCards?a=b", server.takeRequest().path)
        assertNull(response)
        // The HTTP status 500 reaches onReceiveError as the errno, and no response is delivered.
        assertEquals(500, error!!.errno)
    }
}
