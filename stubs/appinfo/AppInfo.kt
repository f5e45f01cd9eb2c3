/*
 * Stand-in for the maker's device-info helper (no registry serves it): the device model and build
 * from android.os.Build, the device id (Android id), the package of the running application, and
 * a client id made once per install and kept in the SharedPreferences file "app_info".
 */
package appinfo

import android.content.Context
import android.os.Build
import android.provider.Settings
import com.didi.sdk.business.api.BusinessEnvironment
import java.util.UUID

object AppInfo {
    @JvmStatic
    fun getDeviceModel(): String? = Build.MODEL

    @JvmStatic
    fun getDeviceId(context: Context): String? = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    @JvmStatic
    @Synchronized
    fun getClientId(context: Context): String {
        val prefs = context.getSharedPreferences("app_info", Context.MODE_PRIVATE)
        return prefs.getString("client_id", null)
            ?: UUID.randomUUID().toString().also { prefs.edit().putString("client_id", it).apply() }
    }

    @JvmStatic
    fun getBuildInfo(): String = Build.FINGERPRINT

    @JvmStatic
    fun getPackageName(): String = BusinessEnvironment.getInstance().appContext.packageName
}
