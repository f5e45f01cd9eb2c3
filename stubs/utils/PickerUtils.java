/* Stand-in for the capture SDK's picker helper (no registry serves it): an image can be picked directly when some activity handles ACTION_PICK for images. */
package utils;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

public class PickerUtils {
    public static boolean canPickDirectly(Activity activity) {
        Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        return !activity.getPackageManager().queryIntentActivities(pick, 0).isEmpty();
    }
}
