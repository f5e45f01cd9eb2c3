/* Stand-in for the POI SDK's place extras (no registry serves it): the drop-off bubble texts. */
package com.sdk.poibase.model;

public class RpcPoiExtendInfo {
    public DropOffBubbleInfo dropOffBubbleInfo;

    public static class DropOffBubbleInfo {
        public ContentAndColor bubbleTop;
        public ContentAndColor bubbleBottom;
    }
}
