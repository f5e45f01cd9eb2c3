/* Stand-in for the mode-settings SDK's switch item (no registry serves it). */
package com.didi.sdk.business.core.modesettings.model;

public class Switch {
    public String title;
    public int status;
}
