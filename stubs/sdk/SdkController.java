/*
 * Stand-in for the capture SDK's controller (the capture engine and camera can't be had): keeps
 * every capture it is asked to start, the permission callback it is handed and the album image
 * it receives, so callers and tests can see them; captures nothing.
 */
package sdk;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class SdkController {
    public interface PermissionCallback {
        void onFailure(outcome.JalnoVelResult result);

        void onSuccess();

        void onPermissionResult(int permissionCode, String permissionName);
    }

    public final List<String> captures = new ArrayList<>();
    public PermissionCallback permissionCallback;
    public Bitmap albumImage;

    public void startCapture(int cardIndex, Activity activity, boolean fromAlbum) {
        captures.add(cardIndex + (fromAlbum ? ":album" : ":camera"));
    }

    public void requestCameraPermission(int cardIndex, PermissionCallback callback) {
        permissionCallback = callback;
    }

    public void onAlbumImage(Uri uri, Bitmap bitmap, int orientation) {
        albumImage = bitmap;
    }
}
