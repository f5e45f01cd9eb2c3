/*
 * View contract driven by OtherPresenter, with one setter per settings section plus setVisible.
 * The presenter calls setVisible before any section setter, and skips all section setters once it
 * has hidden the group. setGoodOrder and setCountyOrder can be called with null.
 */
package modesettings;

import com.didi.sdk.business.core.modesettings.model.CountyOrder;
import com.didi.sdk.business.core.modesettings.model.FiterOrder;
import com.didi.sdk.business.core.modesettings.model.GoodOrderInfo;
import com.didi.sdk.business.core.modesettings.model.RealItems;
import com.didi.sdk.business.core.modesettings.model.Switch;

import java.util.List;

import mvp.BaseView;

public interface OtherView extends BaseView {

    void setGoodOrder(GoodOrderInfo data);

    void setRealDest(RealItems.RealDest dest);

    void setCountyOrder(CountyOrder data);

    void setButtonList(List<Switch> list);

    void setTrafficControl(FiterOrder.TrafficControl trafficControl);

    void setGroupTitle(String title);

    void setVisible(boolean visible);

}
