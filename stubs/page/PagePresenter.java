/* Stand-in for the capture SDK's page presenter contract (no registry serves it): the page lifecycle its activity drives. */
package page;

import androidx.fragment.app.Fragment;

public interface PagePresenter {
    void onPrepare();

    void onResume();

    void onPause();

    void onDestroy();

    void onRelease();

    String getPageId();

    void loadPage(String pageUrl);

    void openPage(String url, int pageId);

    void onEvent(callbacks.PageEvent event);

    void setLoading(boolean showLoading);

    void onClose();

    void finishActivity();

    void setWindowFlags(int flags);

    void attachFragment(Fragment fragment);

    void onPermissionsDenied(String[] permissions);
}
