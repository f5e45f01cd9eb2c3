/*
 * Stand-in for the mode-settings SDK's real-destination items (no registry serves it): the real
 * destination, and a destination level (selected = 1).
 */
package com.didi.sdk.business.core.modesettings.model;

public class RealItems {
    public RealDest realDest;

    public static class RealDest {
        public String title;
    }

    public static class IsDirect {
        public String title;
        public String desc;
        public int selected;

        public IsDirect(String title, String desc, int selected) {
            this.title = title;
            this.desc = desc;
            this.selected = selected;
        }
    }
}
