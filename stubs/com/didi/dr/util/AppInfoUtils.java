/* Stand-in for the driving-recorder SDK's app-info helper (no registry serves it): the app's version name and code from the package manager. */
package com.didi.dr.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class AppInfoUtils {
    /** {versionName, versionCode} */
    public static String[] getVersionInfo(Context context) throws PackageManager.NameNotFoundException {
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        return new String[]{info.versionName, String.valueOf(info.getLongVersionCode())};
    }
}
