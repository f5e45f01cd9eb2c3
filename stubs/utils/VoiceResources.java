/*
 * Stand-in for the capture SDK's voice prompt index (no registry serves it): a prompt is the raw
 * resource "jalnovel_<type>_<id>" when the app ships one, else the file
 * <files>/jalnovel/<type>/<id>.wav.
 */
package utils;

import android.content.Context;

import com.didi.safety.onesdk.BIZ_TYPE;
import com.didi.sdk.business.api.BusinessEnvironment;

import java.io.File;
import java.util.Locale;

public class VoiceResources {
    public static int getRawResId(BIZ_TYPE type, String id) {
        if (id == null) {
            return -1;
        }
        Context context = BusinessEnvironment.getInstance().getAppContext();
        String name = ("jalnovel_" + type + "_" + id).toLowerCase(Locale.ROOT);
        int resId = context.getResources().getIdentifier(name, "raw", context.getPackageName());
        return resId == 0 ? -1 : resId;
    }

    public static String getFilePath(BIZ_TYPE type, String id) {
        if (id == null) {
            return null;
        }
        File dir = new File(BusinessEnvironment.getInstance().getAppContext().getFilesDir(), "jalnovel/" + type);
        return new File(dir, id + ".wav").getPath();
    }
}
