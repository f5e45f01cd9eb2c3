/*
 * Declares callbacks for a guide screen: hiding progress and loading, camera readiness, bitmap and
 * photo-pick results, voice toggling and resuming, and user actions for camera, link, back and
 * retry.
 */
package guide;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;

public interface GuideView
{
    void hideProgress();
    
    void onCameraReady();
    
    void onBitmapReady(Uri imageUri, Bitmap bitmap, int rotation);
    
    void toggleVoice();
    
    void pickImage(Activity activity);
    
    void onPhotoResult(Uri data, int resultCode);
    
    void openCamera();
    
    void openLink();
    
    void onBack();
    
    void onRetry();
    
    void onResumeVoice();
    
    void hideLoading();
}
