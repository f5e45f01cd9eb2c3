/*
 * Drives the common-address container under Robolectric against a MockWebServer, covering how it
 * loads the home and company rows, starts place picks, deletes a place, syncs the backup switch
 * and shows the info-gathering explanation. setUp starts the server, signs in u1, attaches the
 * container to a LinearLayout and waits until the fake Host records a successful result. Every
 * test therefore begins with both rows and the switch already loaded from the get reply. Each
 * request is kept as a "path body" string, so tests can count requests and check the parameters
 * sent.
 */
package pages

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.UserInfoProvider
import com.sdk.address.R
import com.sdk.address.address.widget.CommonAddressBackupServerLayout
import com.sdk.address.commute.container.CommonAddressContainer
import com.sdk.address.commute.container.InfoGatheringExplainContainer
import com.sdk.address.commute.view.HomeCompanyItemView
import com.sdk.poibase.AddressParam
import com.sdk.poibase.UserInfoCallback
import com.sdk.poibase.model.RpcPoi
import com.sdk.poibase.model.RpcPoiBaseInfo
import commonpoi.CommonPoiRepository
import host.AddressPageContract
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import re0.ContainerHost

@RunWith(RobolectricTestRunner::class)
class CommonAddressTest {
    /**
     * Started in setUp and shut down in tearDown; a test may shut it down early to make the host
     * unreachable.
     */
    private val server = MockWebServer()
    /**
     * Reply for every path other than get and delete, which covers the backup switch call. Errno 0
     * is a success here, and a test swaps in errno 1001 to make the server refuse.
     */
    private var syncAnswer = """{"errno":0}"""
    private val requests = mutableListOf<String>()
    private lateinit var activity: FragmentActivity
    private lateinit var parent: LinearLayout
    private lateinit var host: Host
    private lateinit var container: CommonAddressContainer

    /**
     * Fake host that records the container's result and loading callbacks in the order they
     * arrive; the hidden and resumed callbacks are ignored.
     */
    private class Host(val activity: FragmentActivity) : AddressPageContract.Host {
        val calls = mutableListOf<String>()
        override fun getHostContext() = activity
        override fun getSupportFragmentManager() = activity.supportFragmentManager
        override fun onContainerResult(container: Any?, result: Boolean) { calls += "result:$result" }
        override fun showLoading(cancelable: Boolean) { calls += "loading" }
        override fun hideLoading() { calls += "hide" }
        override fun onContainerHidden() {}
        override fun onContainerResumed() {}
    }

    @Before
    fun setUp() {
        // Answers by path. Get returns "Home A" as type 3, "Office B" as type 4 and the switch on;
        // delete returns the list without the company place.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Reading the body consumes it, so this string is the only copy of the request
                // that tests can inspect.
                requests += "${request.path} ${request.body.readUtf8()}"
                return MockResponse().setBody(when (request.path) {
                    "/poi/commonaddress/get" -> """{"errno":0,"homeCompanySwitch":1,"commonAddresses":[{"type":3,"displayName":"Home A"},{"type":4,"displayName":"Office B"}]}"""
                    "/poi/commonaddress/delete" -> """{"errno":0,"commonAddresses":[{"type":3,"displayName":"Home A"}]}"""
                    else -> syncAnswer
                })
            }
        }
        server.start()
        // Points host.api at the mock server's root URL so the container's requests reach this
        // dispatcher.
        System.setProperty("host.api", server.url("/").toString())
        // Set before initView so every request carries uid u1. It is cleared in tearDown so the
        // signed-in state does not carry into other tests.
        UserInfoProvider.getInstance().setUid("u1") // signed in
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        parent = LinearLayout(activity)
        activity.setContentView(parent)
        host = Host(activity)
        container = CommonAddressContainer(host)
        container.initView(LayoutInflater.from(activity), parent, AddressParam<Any, Any>().apply { userInfoCallback = UserInfoCallback { "u1" } })
        // Without this wait, the row and switch assertions would race the first load.
        waitFor { host.calls.contains("result:true") }
    }

    @After
    fun tearDown() { server.shutdown(); UserInfoProvider.getInstance().setUid(null) }

    private fun row(id: Int) = parent.findViewById<HomeCompanyItemView>(id)
    private fun name(id: Int) = row(id).nameView.text.toString()
    private val switch get() = parent.findViewById<CommonAddressBackupServerLayout>(R.id.home_company_item_backup_server_view)
    /**
     * Waits until a dialog is actually showing, so a click that opens no dialog never returns a
     * stale one.
     */
    private fun latestDialog(): AlertDialog { waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }; return ShadowDialog.getLatestDialog() as AlertDialog }
    /**
     * nextStartedActivityForResult removes the intent from Robolectric's queue, so each call reads
     * the next pick. The result is the request code, the address_type extra and the toast_text_res
     * extra, with 0 for a missing extra.
     */
    private fun startedPick() = shadowOf(activity).nextStartedActivityForResult.let { listOf(it.requestCode, it.intent.getIntExtra("address_type", 0), it.intent.getIntExtra("toast_text_res", 0)) }

    @Test
    fun loadsRowsPicksANewPlaceAndRefreshes() {
        assertEquals(listOf("Home A", "Office B"), listOf(name(R.id.home_company_item_home_view), name(R.id.home_company_item_company_view)))
        assertTrue(switch.isBackupSwitchOn)
        // At this point only the initial get has been sent, and it carried the uid.
        assertTrue(requests.single().contains("uid=u1"))

        row(R.id.home_company_item_company_view).performClick()
        shadowOf(latestDialog()).clickOnItem(0)
        // On a filled row, the first dialog item starts a pick with request code 102, type 4 for
        // the company row and the modify-success text.
        assertEquals(listOf(102, 4, R.string.poi_one_address_modify_success), startedPick())

        val rows = { listOf(name(R.id.home_company_item_home_view), name(R.id.home_company_item_company_view)) }
        val newRows = listOf("Home C", activity.getString(R.string.poi_one_address_set_hint))
        CommonPoiRepository.getInstance(activity).setHomePoi(RpcPoi(RpcPoiBaseInfo().apply { displayname = "Home C" }))
        CommonPoiRepository.getInstance(activity).setCompanyPoi(null)
        // The rows follow the repository directly: setting home and clearing company updates them
        // with no request and no activity result.
        assertEquals(newRows, rows())
        // a picked result refreshes the rows from the cached list, which holds the new place and the deletion
        container.onActivityResult(101, Activity.RESULT_OK, Intent())
        assertEquals(newRows, rows())
        container.onDestroyView()
        CommonPoiRepository.getInstance(activity).setHomePoi(null)
        // After onDestroyView the rows no longer follow the repository, so clearing home leaves
        // them as they were.
        assertEquals(newRows, rows())
    }

    @Test
    fun deleteAndBackupSyncRulesAndFailures() {
        row(R.id.home_company_item_company_view).performClick()
        // The second dialog item deletes the place.
        shadowOf(latestDialog()).clickOnItem(1)
        waitFor { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.infor_delete_success) }
        // The delete names type 4, and its home-only reply drives the rows checked next.
        assertTrue(requests.last(), requests.last().startsWith("/poi/commonaddress/delete") && requests.last().contains("type=4"))
        assertEquals("Home A", name(R.id.home_company_item_home_view))
        assertEquals(activity.getString(R.string.poi_one_address_set_hint), name(R.id.home_company_item_company_view))
        // The delete is wrapped in a loading indicator that is hidden once the delete completes.
        assertEquals(listOf("loading", "hide"), host.calls.takeLast(2))
        // an empty row asks to set it
        row(R.id.home_company_item_company_view).performClick()
        // The text passed is the set-success one, not the modify-success one.
        assertEquals(listOf(102, 4, R.string.poi_one_address_set_success), startedPick())

        // turning backup off asks first; cancel sends nothing
        switch.performClick()
        latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Only the initial get and the delete have been sent, which shows that cancelling the
        // confirm dialog sends no switch request.
        assertEquals(2, requests.size)
        switch.performClick()
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { !switch.isBackupSwitchOn }
        assertTrue(requests.last().contains("switch=0"))
        // The off state is also stored as 0 under backup_sync; the default of -1 would show that
        // nothing was written.
        assertEquals(0, activity.getSharedPreferences("common_address", Context.MODE_PRIVATE).getInt("backup_sync", -1))
        // turning it on goes straight to the server; a refusal and an unreachable server keep it off
        syncAnswer = """{"errno":1001}"""
        // Turning the switch on opens no dialog, and the refused reply leads to the fail toast.
        switch.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.backup_server_home_company_fail) }
        // With the server down, the same click ends in the network-error toast. Neither failure
        // turns the switch on.
        server.shutdown()
        switch.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.poi_one_address_error_net) }
        assertFalse(switch.isBackupSwitchOn)
    }

    @Test
    fun explanationFollowsTheInfoGatheringContent() {
        val column = LinearLayout(activity)
        InfoGatheringExplainContainer(object : ContainerHost.HostActivity {})
            .inflateContent(LayoutInflater.from(activity), column, AddressParam<Any, Any>())
        // The column must hold exactly the title and then the explanation, as TextViews in that
        // order.
        assertEquals(listOf(R.string.commute_info_gathering_title, R.string.commute_info_gathering_explain).map { activity.getString(it) },
            (0 until column.childCount).map { (column.getChildAt(it) as TextView).text.toString() })
    }
}
