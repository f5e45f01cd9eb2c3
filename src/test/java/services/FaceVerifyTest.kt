/*
 * Robolectric tests for the face verification service that the SPI loader provides. Each test sets
 * the next result of the face SDK or collector stub, starts one flow, and checks up to three
 * outputs: what the caller's callback received, the report strings written by the reporter
 * installed in setUp, and any toast. setUp also marks the user logged in so the invalid-token path
 * has a login to clear, and tearDown removes the fake server so its answer cannot reach other
 * tests.
 */
package services

import collect.FaceCollector
import com.didi.safety.onesdk.CollectResult
import com.didi.sdk.business.api.FaceVerifyService
import com.didi.sdk.business.api.FaceVerifyService.ErrorListener
import com.didi.sdk.business.api.FaceVerifyService.VerificationToken
import com.didi.sdk.business.api.FaceVerifyService.VerifyCallback
import com.didi.sdk.business.api.FaceVerifyService.VerifyParam
import com.didi.sdk.business.api.FaceVerifyService.VerifyResult
import com.didi.sdk.business.api.HostContext
import com.didi.sdk.business.api.LoginApi
import com.didi.sdk.business.api.ServiceConfig
import com.didichuxing.diface.DiFace
import com.didichuxing.diface.core.DiFaceResult
import com.didichuxing.diface.core.DiFaceResult.ResultCode
import network.NetworkManager
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import spi.ServiceLocator
import spi.SpiLoader

@RunWith(RobolectricTestRunner::class)
class FaceVerifyTest {

    /**
     * A getter, so the loader is asked again on every access rather than one instance being held.
     */
    private val service get() = SpiLoader.load(FaceVerifyService::class.java).get()!!
    private val reports = mutableListOf<String>()
    private val results = mutableListOf<VerifyResult>()
    /**
     * bizCode 7 and session s1 appear in the expected verify report strings.
     */
    private val verifyParam = VerifyParam().apply { bizCode = 7; sessionId = "s1" }
    /**
     * bizCode 9 and greatId g appear in the code reports of token-based flows.
     */
    private val token = VerificationToken().apply { bizCode = 9; token = "t"; greatId = "g" }

    @Before
    fun setUp() {
        // Each reporter method turns its arguments into one string, so a single list captures both
        // the order and the content of reports.
        ServiceConfig.getInstance().faceConfig.reporter = object : ServiceConfig.Reporter {
            override fun reportVerifyResult(bizCode: Int, sessionId: String?, result: VerifyResult) {
                reports += "verify $bizCode $sessionId ${result.resultCode}"
            }
            override fun reportServerError(bizCode: Int, code: Int, sessionId: String?) {
                reports += "serverError $bizCode $code $sessionId"
            }
            override fun reportCode(bizCode: Int, code: Int, greatId: String?) {
                reports += "code $bizCode $code $greatId"
            }
        }
        // Login state is global; starting logged in lets the invalid-token test observe a logout.
        LoginApi.setLogin(true)
    }

    @After
    fun tearDown() {
        NetworkManager.getInstance().server = null
    }

    private fun verify(code: ResultCode, param: VerifyParam = verifyParam, callback: VerifyCallback? = VerifyCallback { results += it }) {
        // The stub SDK returns this result on the next verification, and the assertions that
        // follow rely on the flow finishing before startFaceVerify returns.
        DiFace.nextResult = DiFaceResult(code, "s1")
        service.startFaceVerify(param, callback)
    }

    @Test
    fun initKeepsHostContext() {
        val app = RuntimeEnvironment.getApplication()
        val host = HostContext { app }
        // ServiceLocator must find exactly one implementation, and init keeps the given host
        // context on it.
        val found = ServiceLocator.getInstance(FaceVerifyService::class.java).single()
        found.init(host)
        assertSame(host, found.hostContext)
    }

    @Test
    fun faceVerificationReportsResultToCaller() {
        verify(ResultCode.SUCCESS)
        assertTrue(results.single().isSuccess)
        // SUCCESS is reported as result code 0 with the param's biz code and session, and no toast
        // is shown.
        assertEquals(listOf("verify 7 s1 0"), reports)
        assertNull(ShadowToast.getLatestToast())
    }

    @Test
    fun carFaceCollectionReportsCodeToCaller() {
        // The collector answers code 0 with success; the service passes both to the caller and
        // reports the code with the token's biz code and greatId.
        FaceCollector.nextResult = CollectResult(0, true)
        var got: String? = null
        service.startCarFaceCollect(token) { code, ok -> got = "$code $ok" }
        assertEquals("0 true", got)
        assertEquals(listOf("code 9 0 g"), reports)
    }

    @Test
    fun recognitionTellsCallerTheUserCancelled() {
        var got: String? = null
        // The caller hears the user-cancel code with failure, and the code report carries the
        // recognize param's session where token flows put greatId.
        service.startRecognize(FaceVerifyService.RecognizeParam().apply { bizCode = 5; sessionId = "r" }) { code, ok -> got = "$code $ok" }
        assertEquals("${CollectResult.CODE_USER_CANCEL} false", got)
        assertEquals(listOf("code 5 ${CollectResult.CODE_USER_CANCEL} r"), reports)
    }

    @Test
    fun tokenRequestSendsTokenAndHandsOnServerCode() {
        // The fake server answers 200 only when the request carries both the token and the
        // greatId, so a 200 proves both were sent.
        NetworkManager.getInstance().server = NetworkManager.Server { request, callback ->
            callback.onResult(if (request.params.getString("token") == "t" && request.params.getString("greatId") == "g") 200 else 400, JSONObject())
        }
        var got = 0
        // The listener receives the server's code, and the same code is reported with the token's
        // biz code and greatId.
        service.requestToken(token, ErrorListener { got = it })
        assertEquals(200, got)
        assertEquals(listOf("code 9 200 g"), reports)
    }

    @Test
    fun invalidTokenLogsOutWithScene4AfterCallerCallback() {
        // The callback asserts the user is still logged in, proving the caller is told before
        // logout happens.
        verify(ResultCode.USER_TOKEN_INVALIDATE, callback = VerifyCallback { results += it; assertTrue(LoginApi.isLogin()) })
        assertEquals(ResultCode.USER_TOKEN_INVALIDATE.subCode, results.single().subCode)
        assertFalse(LoginApi.isLogin())
        // The logout event records scene 4, and the toast shows the result code's own message.
        assertEquals(4, LoginApi.lastLogoutEvent!!.getInt("logout_scene"))
        assertEquals(ResultCode.USER_TOKEN_INVALIDATE.resultMessage, ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun withoutCallbackInvalidTokenKeepsLogin() {
        // With no callback, an invalid-token result leaves the login untouched.
        verify(ResultCode.USER_TOKEN_INVALIDATE, callback = null)
        assertTrue(LoginApi.isLogin())
    }

    @Test
    fun serverErrorIsReportedTwiceAndOptOutsSkipToastAndNotify() {
        verify(ResultCode.SERVER_ERROR)
        // A server error gives the normal verify report with code 3, followed by a separate
        // server-error report carrying the same code.
        assertEquals(listOf("verify 7 s1 3", "serverError 7 3 s1"), reports)
        assertEquals(ResultCode.SERVER_ERROR.resultMessage, ShadowToast.getTextOfLatestToast())

        ShadowToast.reset()
        // isIgnoreResultToast suppresses the toast even for a failed result, while the caller
        // still gets that result.
        verify(ResultCode.USER_CANCEL, VerifyParam().apply { isIgnoreResultToast = true })
        assertNull(ShadowToast.getLatestToast())
        assertFalse(results.last().isSuccess)

        // shouldNotify is true for a null param and false once isIgnoreResultNotify is set.
        assertTrue(service.shouldNotify(null))
        assertFalse(service.shouldNotify(VerifyParam().apply { isIgnoreResultNotify = true }))
        reports.clear()
        FaceCollector.nextResult = CollectResult(0, true)
        var got = false
        // With isIgnoreResultNotify on the token, the caller still gets the success but no report
        // is written.
        service.startCarFaceCollect(VerificationToken().apply { isIgnoreResultNotify = true }) { _, ok -> got = ok }
        assertTrue(got && reports.isEmpty())
    }
}
