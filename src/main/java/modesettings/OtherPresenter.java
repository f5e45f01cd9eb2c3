/*
 * Presenter that decides whether the settings group in OtherView is shown and, when it is, pushes
 * each section of the listen-mode response into the view. bindData calls setVisible first. It then
 * calls the title, good order, button list, real destination, traffic control and county order
 * setters in that order. Sections are null-checked only where the presenter reads into them, so
 * setGoodOrder and setCountyOrder may receive null.
 */
package modesettings;

import android.content.Context;

import com.didi.sdk.business.core.modesettings.SpiDepsApi;
import com.didi.sdk.business.core.modesettings.model.FiterOrder;
import com.didi.sdk.business.core.modesettings.model.ListenModeResponse;
import com.didi.sdk.business.core.modesettings.model.RealOrder;

import mvp.BasePresenter;

public class OtherPresenter extends BasePresenter<OtherView> {
    public static final String TAG = "OtherPresenter";

    public OtherPresenter(Context context, OtherView view) {
        super(context, view);
    }

    @Override
    public void bindData(ListenModeResponse data) {
        // A missing response or payload hides the whole group and logs the fact.
        if (data == null || data.data == null) {
            view.setVisible(false);
            SpiDepsApi.log("OtherPresenter:fiter data is null,view gone!");
            return;
        } else {
            // The group is hidden only when all three sections lack items: the filter order has no
            // setting items, the good order has neither setting nor switch items, and the county
            // order has no setting items. The real order is not checked here, so a real order by
            // itself cannot keep the group visible.
            if (((data.data.fiterOrder == null || data.data.fiterOrder.settingItems == null)  && (data.data.goodOrder == null || (data.data.goodOrder.getSettingItems() == null &&
                    data.data.goodOrder.getSwitchItems() == null))) && (data.data.countyOrder == null || data.data.countyOrder.getItems() == null ||
                    data.data.countyOrder.getItems().getSettingItems() == null)) {
                view.setVisible(false);
                SpiDepsApi.log("OtherPresenter:fiter data is null,view gone!");
                return;
            }
            view.setVisible(true);
            FiterOrder fiter = data.data.fiterOrder;
            // The filter section may be absent when only the good or county order is present
            if (fiter != null) {
                view.setGroupTitle(fiter.title);
            }
            // Passed even when null; the view must cope with a null good order, and likewise with
            // a null county order below.
            view.setGoodOrder(data.data.goodOrder);
            if (fiter != null && fiter.settingItems != null) {
                view.setButtonList(fiter.settingItems.buttonList);
            }
            // The real destination is set only when the real order and its items both exist;
            // otherwise the view keeps whatever it already shows.
            RealOrder realOrder = data.data.realOrder;
            if (realOrder != null && realOrder.items != null) {
                view.setRealDest(realOrder.items.realDest);
            }
            if (fiter != null && fiter.settingItems != null) {
                view.setTrafficControl(fiter.settingItems.trafficControl);
            }
            view.setCountyOrder(data.data.countyOrder);

        }

    }
}
