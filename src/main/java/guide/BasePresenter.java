/*
 * Abstract base that gives no-op progress and loading hides and forwards album images to the
 * current capture controller.
 */
package guide;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Base of the guide page presenters: hands a decoded album image on to the capture controller.
 * The guide page shows no progress of its own, so there is none to hide.
 */
public abstract class BasePresenter implements GuideHost, GuideView {

    @Override
    public void hideProgress() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onBitmapReady(Uri imageUri, Bitmap bitmap, int rotation) {
        // With no controller set, the decoded image is dropped.
        if (sdk.JalnoVelManager.getController() != null) {
            sdk.JalnoVelManager.getController().onAlbumImage(imageUri, bitmap, rotation);
        }
    }
}
