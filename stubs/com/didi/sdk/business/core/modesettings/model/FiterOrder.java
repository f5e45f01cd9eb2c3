/* Stand-in for the mode-settings SDK's order-filter section (no registry serves it). */
package com.didi.sdk.business.core.modesettings.model;

import java.util.List;

public class FiterOrder {
    public String title;
    public SettingItems settingItems;

    public static class SettingItems {
        public List<Switch> buttonList;
        public TrafficControl trafficControl;
    }

    public static class TrafficControl {
        public String title;
        public int status;
    }
}
