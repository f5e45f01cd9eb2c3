/*
 * Stand-in for the driving-recorder SDK's device info (obfuscated package v0; no registry serves
 * it): the IMEI from TelephonyManager (which refuses apps without the phone-state permission), the
 * Android release and the Android id.
 */
package v0;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.didi.sdk.business.api.BusinessEnvironment;

public final class DeviceInfo {
    public static String getImei(Context context) {
        return context.getSystemService(TelephonyManager.class).getImei();
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceId() {
        return Settings.Secure.getString(BusinessEnvironment.getInstance().getAppContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }
}
