/*
 * Tests how OtherPresenter maps a listen-mode response onto its view and when it hides the group.
 * Each bind builds a fresh activity and recording view, wraps the data in a ListenModeResponse and
 * returns the setter calls in order. One list comparison then shows which sections were set and in
 * what order.
 */
package pages

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.core.modesettings.model.CountyOrder
import com.didi.sdk.business.core.modesettings.model.FiterOrder
import com.didi.sdk.business.core.modesettings.model.GoodOrderInfo
import com.didi.sdk.business.core.modesettings.model.ListenModeResponse
import com.didi.sdk.business.core.modesettings.model.RealItems
import com.didi.sdk.business.core.modesettings.model.RealOrder
import com.didi.sdk.business.core.modesettings.model.Switch
import modesettings.OtherPresenter
import modesettings.OtherView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OtherPresenterTest {

    /**
     * Each setter appends its name and a short summary of its argument, such as a list size or a
     * title, with "null" when the argument or field is missing.
     */
    private class View : OtherView {
        val calls = mutableListOf<String>()
        override fun setGoodOrder(data: GoodOrderInfo?) { calls += "good:${data?.settingItems?.size}" }
        override fun setRealDest(dest: RealItems.RealDest?) { calls += "dest:${dest?.title}" }
        override fun setCountyOrder(data: CountyOrder?) { calls += "county:${data != null}" }
        override fun setButtonList(list: List<Switch>?) { calls += "buttons:${list?.size}" }
        override fun setTrafficControl(t: FiterOrder.TrafficControl?) { calls += "traffic:${t?.title}" }
        override fun setGroupTitle(title: String?) { calls += "title:$title" }
        override fun setVisible(visible: Boolean) { calls += "visible:$visible" }
    }

    /**
     * A new activity and view for each call keep recorded calls from mixing across binds within
     * one test.
     */
    private fun bind(data: ListenModeResponse.Data?): List<String> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val view = View()
        OtherPresenter(activity, view).bindData(ListenModeResponse().apply { this.data = data })
        return view.calls
    }

    @Test
    fun bindsEverySection() {
        val data = ListenModeResponse.Data().apply {
            fiterOrder = FiterOrder().apply {
                title = "Other"
                settingItems = FiterOrder.SettingItems().apply {
                    buttonList = listOf(Switch(), Switch())
                    trafficControl = FiterOrder.TrafficControl().apply { title = "limit" }
                }
            }
            goodOrder = GoodOrderInfo().apply { settingItems = listOf(Switch()) }
            realOrder = RealOrder().apply { items = RealItems().apply { realDest = RealItems.RealDest().apply { title = "home" } } }
        }
        // Visibility and title come first, then good order, buttons, real destination, traffic and
        // county. County is still set, with null, when countyOrder is absent.
        assertEquals(listOf("visible:true", "title:Other", "good:1", "buttons:2", "dest:home", "traffic:limit", "county:false"), bind(data))
    }

    @Test
    fun hidesGroupWithoutFilterGoodOrCountyItems() {
        // Null data and empty data both hide the group and set nothing else.
        assertEquals(listOf("visible:false"), bind(null))
        assertEquals(listOf("visible:false"), bind(ListenModeResponse.Data()))
        // a real destination alone does not keep the group
        val realOnly = ListenModeResponse.Data().apply { realOrder = RealOrder().apply { items = RealItems() } }
        // The group is hidden here with no section setters called at all.
        assertEquals(listOf("visible:false"), bind(realOnly))
        val countyOnly = ListenModeResponse.Data().apply {
            countyOrder = CountyOrder().apply { items = CountyOrder.Items().apply { settingItems = listOf(Switch()) } }
        }
        // County items alone show the group. Good order is still set, with null, while the title,
        // buttons, destination and traffic setters are skipped because fiterOrder and realOrder
        // are absent.
        assertEquals(listOf("visible:true", "good:null", "county:true"), bind(countyOnly))
    }
}
