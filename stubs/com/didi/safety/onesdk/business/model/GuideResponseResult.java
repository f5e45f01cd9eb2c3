/* Stand-in for the capture SDK's guide configuration answer (no registry serves it): a card's texts, colours and switches. */
package com.didi.safety.onesdk.business.model;

public class GuideResponseResult {
    public static class ViewColor {
        public String themeColor;
    }

    public static class Card {
        public String cardName;
        public ViewColor viewColor;
        public boolean voicebroadcastSwitch;
        public boolean albumUploadSwitch;
        public boolean algoModelSwitch;
        public boolean isRealTimeUpload;
        public String alivePlan;
        public String cardImgDesc;
        public String hintWritingTitle;
        public String hintWriting;
        public String previewUrl;
        public String guidePageFrameUrl;
        public String linkWriting;
        public String linkAddress;
        public String guideRedirectWriting;
        public int albumUploadImgLength;
        public int albumUploadImgSize;
    }
}
