/*
 * View contract that the guide presenter fills. isVoiceSwitchVisible is the only read, so the
 * presenter can query the switch before changing it.
 */
package guide;

import com.didi.safety.onesdk.business.model.GuideResponseResult;

/**
 * The guide page's content as the presenter fills it: card texts, colours, voice switch and album
 * entry.
 */
public interface GuideContentView {
    void setViewColor(GuideResponseResult.ViewColor viewColor);

    void setVoiceOn(boolean on);

    void setVoiceSwitchVisible(boolean visible);

    boolean isVoiceSwitchVisible();

    void setCardTitle(String title);

    void setHintTitle(String title);

    void setHint(String hint);

    void setPreviewUrl(String url);

    void setFrameUrl(String url);

    void setImageDescription(String description);

    void setLinkText(String text);

    void setAlbumUploadEnabled(boolean enabled);

    void setRedirectText(String text);
}
