/* Stand-in for the map SDK's UI settings (no registry serves it): keeps the logo's margins. */
package com.didi.common.map;

public class UiSettings {
    public int logoLeftMargin;
    public int logoBottomMargin;

    public void setLogoMargins(int left, int bottom) {
        logoLeftMargin = left;
        logoBottomMargin = bottom;
    }
}
