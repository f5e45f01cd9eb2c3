/* Stand-in for the mode-settings SDK's real-destination section (no registry serves it). */
package com.didi.sdk.business.core.modesettings.model;

public class RealOrder {
    public RealItems items;
}
