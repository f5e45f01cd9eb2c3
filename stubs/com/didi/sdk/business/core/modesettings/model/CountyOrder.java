/* Stand-in for the mode-settings SDK's county-order section (no registry serves it). */
package com.didi.sdk.business.core.modesettings.model;

import java.util.List;

public class CountyOrder {
    private Items items;

    public Items getItems() { return items; }

    public void setItems(Items items) { this.items = items; }

    public static class Items {
        private List<Switch> settingItems;

        public List<Switch> getSettingItems() { return settingItems; }

        public void setSettingItems(List<Switch> items) { settingItems = items; }
    }
}
