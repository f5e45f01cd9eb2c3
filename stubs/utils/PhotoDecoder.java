/*
 * Stand-in for the capture SDK's album decoder (no registry serves it): decodes the image at the
 * uri, sampled down so its longer side stays within maxLength pixels (0: no limit), and reads its
 * EXIF orientation in degrees. maxSize (KB) is kept for the debug text only.
 */
package utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

public class PhotoDecoder {
    private final Context context;
    private final int maxLength;
    private final int maxSize;
    private int orientation;
    private String debugInfo = "";

    public PhotoDecoder(Context context, int maxLength, int maxSize) {
        this.context = context;
        this.maxLength = maxLength;
        this.maxSize = maxSize;
    }

    public Bitmap decode(Uri uri) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        int sample = 1;
        int longer = Math.max(bounds.outWidth, bounds.outHeight);
        while (maxLength > 0 && longer / sample > maxLength) {
            sample *= 2;
        }
        debugInfo = "size=" + bounds.outWidth + "x" + bounds.outHeight + ",sample=" + sample + ",maxSize=" + maxSize;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            orientation = new ExifInterface(in).getRotationDegrees();
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    public int getOrientation() {
        return orientation;
    }

    public String getDebugInfo() {
        return debugInfo;
    }
}
