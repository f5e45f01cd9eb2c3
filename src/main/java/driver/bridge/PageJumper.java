/*
 * Implements PageJumpService, registered through ServiceProvider, to route links. http and https
 * URIs open as a web page through NavigationHelper, and any other URI goes to the in-app
 * DriverRouter. URIs are built from a scheme, which defaults to AppConfig's, and a path. The
 * string-based entry points parse first, then log any exception instead of throwing it.
 */
package driver.bridge;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.business.api.BusinessEnvironment;
import com.didi.sdk.business.api.NavigationHelper;
import com.didi.sdk.business.api.PageJumpService;
import com.didi.sdk.business.api.SdkLogger;
import com.peltelin.driver.DriverRouter;
import com.peltelin.driver.other.privacy.PrivacyProtocolManager;

import config.AppConfig;
import spi.ServiceProvider;

@ServiceProvider(PageJumpService.class)
public class PageJumper implements PageJumpService {

    public static final int URI_TYPE_1 = 1;

    public static final int URI_TYPE_2 = 2;

    @Override
    public String buildUri(@Nullable String scheme, String path, @Nullable Bundle params) {
        // Only the scheme and path are joined, and params does not appear in the result. For
        // example, a null scheme with path "home" gives getScheme() + "://home".
        return (scheme == null ? getScheme() : scheme) + "://" + path;
    }

    @Override
    public boolean canJump(Uri uri) {
        return DriverRouter.getInstance().canHandle(uri);
    }

    @Override
    public void openPrivacyProtocol(Context context) {
        PrivacyProtocolManager.INSTANCE.showPrivacyProtocol(context);
    }

    @Override
    public String buildDefaultUri(String path) {
        return buildUri(getScheme(), path, null);
    }

    @Override
    public void jumpUri(Uri uri, int source, @Nullable String title) {
        // The source argument does not affect routing. Only the URI scheme chooses between the web
        // page and the router.
        if (isHttpUrl(uri)) {
            // Concatenating uri with "" passes its string form to the web page opener.
            NavigationHelper.getInstance().openWebPage(BusinessEnvironment.getInstance().getAppContext(), uri + "",
                    title);
        } else {
            navigate(uri);
        }
    }

    @Override
    public void jumpUrl(String url, int source, @Nullable String title) {
        // Any exception from parsing or navigating is logged with the url and swallowed, so the
        // caller gets no failure signal.
        try {
            Uri uri = Uri.parse(url);
            if (isHttpUrl(uri)) {
                NavigationHelper.getInstance().openWebPage(BusinessEnvironment.getInstance().getAppContext(), url, title);
            } else {
                navigate(uri);
            }
        } catch (Exception e) {
            SdkLogger.getInstance().log("PageJumpService", "Failed to jump " + url, e);
        }
    }

    @NonNull
    @Override
    public String getHost() {
        return AppConfig.getHost();
    }

    @NonNull
    @Override
    public String getScheme() {
        return AppConfig.getScheme();
    }

    public final boolean isHttpUrl(Uri uri) {
        // The check ignores case, so "HTTPS" counts. A null URI, or one without a scheme such as a
        // bare path, is not treated as http.
        return uri != null && uri.getScheme() != null && ("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme()));
    }

    @Override
    public void navigate(Uri uri) {
        DriverRouter.getInstance().navigate(uri);
    }

    @Override
    public boolean isAppScheme(String scheme) {
        if (scheme == null) {
            return false;
        }
        // This is a case-sensitive prefix match, so any scheme that begins with one of these four
        // names is accepted, including longer ones.
        return scheme.startsWith("kfhxzdriver")
                || scheme.startsWith("kfinternaldriver")
                || scheme.startsWith("hhmvpdriver")
                || scheme.startsWith("hhinternaldriver");
    }

    @Override
    public void navigateUrl(String path) {
        // Unlike jumpUrl, this never opens a web page: even an http path goes to the router.
        try {
            Uri uri = Uri.parse(path);
            navigate(uri);
        } catch (Exception e) {
            SdkLogger.getInstance().log("PageJumpService", "Failed to jump " + path, e);
        }
    }

}
