/*
 * Robolectric tests for three pay methods behind the PayMethod interface. The pay helper installs
 * a callback that records each call as a string, starts the payment and idles the main looper, so
 * work posted to the main thread is in the list when the test checks it. The finance SDK task and
 * the transparent page are stubs whose answer the test sets before paying. The test then checks
 * the recorded events and what the stub received.
 */
package sfcpay

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.kf.universal.pay.sdk.method.balance.BalanceMethod
import com.kf.universal.pay.sdk.method.finmonthpay.MonthPayMethod
import com.kf.universal.pay.sdk.method.internal.PayMethod
import com.kf.universal.pay.sdk.method.model.PrepayInfo
import com.kf.universal.pay.sdk.method.unionpay.UnionPayMethod
import com.kf.universal.pay.sdk.method.unionpay.UnionPayTransparentActivity
import com.kf.universal.pay.sdk.model.ThirdPayResult
import com.xiaojukeji.finance.hebe.HebeTask
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PayMethodsTest {

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val events = mutableListOf<String>()

    /** Hands [method] the pay flow's callback and pays, as the flow does through PayMethod. */
    private fun pay(method: PayMethod, info: PrepayInfo?) {
        method.setCallBack(object : PayMethod.PayCallBack {
            override fun onComplete() { events += "complete" }
            override fun onFinish() { events += "finish" }
            override fun onError(code: Int, message: String) { events += "error $code" }
            override fun onThirdPayResult(result: ThirdPayResult) { events += result.name }
        })
        method.pay(info)
        // Idling after pay lets callbacks posted to the main thread land before the assertions.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun balanceCompletesAtOnce() {
        val method: PayMethod = BalanceMethod(RuntimeEnvironment.getApplication())
        pay(method, null)
        assertEquals(listOf("complete"), events)
        // The balance method completes without any UI and reports pay type 126.
        assertEquals(126, method.payType)
    }

    @Test
    fun monthPayPaysThroughTheFinanceSdk() {
        val method = MonthPayMethod(activity).apply { extraParams = PayMethod.ExtraParams().apply { token = "tk" } }
        // The stub answers every task with success.
        HebeTask.getInstance().answer = { it.onSuccess() }
        pay(method, PrepayInfo(PrepayInfo.MonthPayParams("""{"orderId":"o1","bizInfo":"b","actualAmount":1200,"contractInfo":"c"}""")))
        assertEquals(listOf("complete", "PAY_SUCCESS"), events)
        val params = HebeTask.getInstance().lastParams!!
        // The JSON fields reach the SDK params, with actualAmount as a Long and contractInfo in
        // extras, while the token comes from extraParams.
        assertEquals(listOf("tk", "o1", "b", 1200L, "c"), listOf(params.token, params.orderId, params.bizInfo, params.actualAmount, params.extras["contractInfo"]))
    }

    @Test
    fun monthPayMapsFailAndCancelAndSurvivesMissingParams() {
        val method = MonthPayMethod(activity)
        val info = PrepayInfo(PrepayInfo.MonthPayParams("{}"))
        pay(method, info) // unpaid by default: the finance SDK fails
        // A failure reports PAY_FAIL then finish, and shows a toast with the SDK's message.
        assertEquals(listOf("PAY_FAIL", "finish"), events)
        assertEquals("month pay unavailable", ShadowToast.getTextOfLatestToast())
        events.clear()
        HebeTask.getInstance().answer = { it.onCancel() }
        pay(method, info)
        // A cancel reports PAY_CANCEL alone, with no finish.
        assertEquals(listOf("PAY_CANCEL"), events)
        events.clear()
        pay(method, PrepayInfo())
        pay(method, PrepayInfo(PrepayInfo.MonthPayParams("not json")))
        // Missing month pay params and unparsable JSON both produce no callback at all and no
        // crash.
        assertEquals(emptyList<String>(), events)
    }

    @Test
    fun unionPayStartsItsPageAndMapsTheResult() {
        // Each pair gives the page's answer and the single event it must produce: no answer gives
        // error 1, success gives complete, fail gives error 5.
        for ((answer, expected) in listOf(null to "error 1", "success" to "complete", "fail" to "error 5")) {
            events.clear()
            UnionPayTransparentActivity.answer = answer
            pay(UnionPayMethod<PrepayInfo>(activity), PrepayInfo(unionPayParams = PrepayInfo.UnionPayParams("tn-1")))
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(UnionPayTransparentActivity::class.java.name, started.component!!.className)
            // The captured intent is launched as a real activity so the page reads its order info
            // and delivers its answer.
            Robolectric.buildActivity(UnionPayTransparentActivity::class.java, started).setup()
            assertEquals("tn-1", UnionPayTransparentActivity.lastOrderInfo)
            assertEquals(listOf(expected), events)
        }
    }
}
