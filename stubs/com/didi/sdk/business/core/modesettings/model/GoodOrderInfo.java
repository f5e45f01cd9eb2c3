/* Stand-in for the mode-settings SDK's good-order section (no registry serves it). */
package com.didi.sdk.business.core.modesettings.model;

import java.util.List;

public class GoodOrderInfo {
    private List<Switch> settingItems;
    private List<Switch> switchItems;

    public List<Switch> getSettingItems() { return settingItems; }

    public void setSettingItems(List<Switch> items) { settingItems = items; }

    public List<Switch> getSwitchItems() { return switchItems; }

    public void setSwitchItems(List<Switch> items) { switchItems = items; }
}
