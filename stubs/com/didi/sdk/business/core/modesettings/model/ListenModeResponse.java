/* Stand-in for the mode-settings SDK's listen-mode answer (no registry serves it): the sections the presenters read. */
package com.didi.sdk.business.core.modesettings.model;

public class ListenModeResponse {
    public Data data;

    public static class Data {
        public FiterOrder fiterOrder;
        public GoodOrderInfo goodOrder;
        public CountyOrder countyOrder;
        public RealOrder realOrder;
    }
}
