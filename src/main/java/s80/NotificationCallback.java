/*
 * Callback that receives a Notification.Builder, a from-cache flag and a list of image URLs.
 */
package s80;

import android.app.Notification;

import java.util.List;

public interface NotificationCallback {
    void onBuilt(boolean isFromCache, Notification.Builder builder, List<String> imgUrls);
}
