/*
 * Static helpers shared across the location SDK: they hold process-wide flags (switch state,
 * locate and log enablement, a logger hook), pass permission questions to PermissionSwitchUtils,
 * and vet, rank and tag Location and DIDILocation objects. Several methods keep state in static
 * fields between calls, such as the last good MCC/MNC pair, the lazily fetched restriction area
 * and a one-time report flag, so results can depend on earlier calls in the same process.
 * Permission answers come either from the configured Config.sPermissionStrategy or from requiring
 * both app and system permission. System permission results are memoised in AnrCacheValueManager.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.CellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.didi.sdk.util.SystemUtil;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.NRCellLocation;
import com.didichuxing.omega.sdk.Omega;
import com.peltelin.driver.util.MetaDataUtil;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import appinfo.AppInfo;

public class Utils {

    /**
     * Starts at 1; isSwitchDisabled treats only 0 as off, so any other value set through
     * setSwitchState counts as on.
     */
    public static int switchState = 1;
    public static boolean locateEnabled = false;
    public static boolean logEnabled = false;
    /**
     * Filled lazily by isAllowedLocation on first use and then reused for the rest of the process,
     * so later values from ApolloProxy are not read while this field stays set.
     */
    public static ApolloProxy.RestrictLatLngArea restrictLatLngArea;
    /**
     * Set once the first out-of-area location is reported, so at most one report is sent per
     * process.
     */
    public static boolean restrictLogged = false;
    public static boolean sIsDemoDebug = false;
    /**
     * Last MCC/MNC pair whose two parts were both non-zero; getMccMnc falls back to it when a
     * fresh read yields zero for both.
     */
    public static String[] cachedMccMnc;
    public static int reservedState;

    /**
     * Passes the message to the registered logger only; nothing happens when no logger was set
     * through setLcyLogger.
     */
    public static void sendLcyLog(String msg) {
        if (null != sLcyLoggerInterface) {
            sLcyLoggerInterface.log(msg);
        }
    }


    /**
     * Sends the message both to the registered logger, if any, and to the debug log.
     */
    public static void logMessage(String message) {
        sendLcyLog(message);
        LogHelper.debug(message);
    }

    /**
     * Same effect as logMessage, with the null check written inline.
     */
    public static void logLcyMessage(String message) {
        if (null != sLcyLoggerInterface) {
            sLcyLoggerInterface.log(message);
        }
        LogHelper.debug(message);
    }


    public static void setSwitchState(int v) {
        switchState = v;
    }

    public static void setLocateEnabled(boolean v) {
        locateEnabled = v;
    }

    /**
     * Optional sink set through setLcyLogger; null means Lcy messages are dropped and only
     * LogHelper output remains.
     */
    public static LcyLoggerInterface sLcyLoggerInterface;

    public static void setLcyLogger(LcyLoggerInterface l) {
        sLcyLoggerInterface = l;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    /**
     * Unlike setSwitchState, this changes no field here; the flag lives in the
     * PermissionSwitchUtils singleton.
     */
    public static void setSwitchEnabled(boolean enabled) {
        PermissionSwitchUtils.getInstance().setSwitchEnabled(enabled);
    }

    public static int getSwitchState() {
        return switchState;
    }

    public static boolean isLogEnabled() {
        return logEnabled;
    }

    public static boolean isLocateEnabled() {
        return locateEnabled;
    }


    public static boolean isSwitchAllowed(Context context) {
        return PermissionSwitchUtils.getInstance().isSwitchAllowed(context);
    }


    public static int getPermissionSwitchValue(Context context) {
        return PermissionSwitchUtils.getInstance().getPermissionSwitchValue(context);
    }

    public static boolean isSwitchDisabled() {
        return switchState == 0;
    }

    /**
     * Returns false rather than throwing when the manager or its provider list is null.
     */
    public static boolean hasPassiveProvider(LocationManager locationManager) {
        if (locationManager == null) {
            return false;
        }

        List<String> providers = locationManager.getAllProviders();
        if (providers == null) {
            return false;
        }
        return providers.contains(LocationManager.PASSIVE_PROVIDER);
    }

    /**
     * Like hasPassiveProvider, but any exception from getAllProviders is logged and treated as no
     * GPS provider.
     */
    public static boolean hasGpsProvider(LocationManager locationManager) {
        if (locationManager == null) {
            return false;
        }

        try {
            List<String> providers = locationManager.getAllProviders();
            if (providers == null) {
                return false;
            }
            return providers.contains(LocationManager.GPS_PROVIDER);
        } catch (Exception e) {
            LogHelper.debug("hasGpsProvider Exception" + e.getMessage());
            return false;
        }
    }

    /**
     * Linear encoding: switch value 1 gives 2 - 113 = -111, and 0 gives -113.
     */
    public static int encodeSwitchValue(int switchv) {
        return (2 * switchv) - 0x71;
    }

    /**
     * True for the app-only and the all-permission strategies, so under the all-permission
     * strategy both this and shouldCheckSystemPermission return true.
     */
    public static boolean shouldCheckAppPermission() {
        return Config.sPermissionStrategy == Config.LocatePermissonStrategy.LOCATE_IF_APP_PERMISSON_ALLOWED
                || Config.sPermissionStrategy == Config.LocatePermissonStrategy.LOCATE_IF_ALL_PERMISSION_ALLOWED;
    }

    public static boolean shouldCheckSystemPermission() {
        return Config.sPermissionStrategy == Config.LocatePermissonStrategy.LOCATE_IF_SYSTEM_PERMISSON_ALLOWED
                || Config.sPermissionStrategy == Config.LocatePermissonStrategy.LOCATE_IF_ALL_PERMISSION_ALLOWED;
    }

    /**
     * The list must hold at least one element, since the first entry seeds the maximum; the strict
     * comparison keeps the earliest entry on ties.
     */
    public static LocData getMaxConfidenceLoc(List<LocData> locs) {
        LocData maxLoc = locs.get(0);
        for (LocData loc : locs) {
            LogHelper.verbose("-getMaxConfiLoc- confi=" + loc.confidence);
            if (maxLoc.confidence < loc.confidence) {
                maxLoc = loc;
            }
        }
        return maxLoc;
    }

    /**
     * Ranks by confidence times transprob: an entry with 0.8 and 0.5 scores 0.4 and loses to one
     * with 0.6 and 0.9, which scores 0.54. Same non-empty and first-wins-on-tie rules as
     * getMaxConfidenceLoc.
     */
    public static LocData getMaxConfTransprobLoc(List<LocData> locs) {
        LocData maxLoc = locs.get(0);
        for (LocData loc : locs) {
            LogHelper.verbose("-getMaxConfiTransprobLoc- confi*transprob=" + loc.confidence * loc.transprob);
            if (maxLoc.confidence * maxLoc.transprob < loc.confidence * loc.transprob) {
                maxLoc = loc;
            }
        }
        return maxLoc;
    }


    /**
     * 获取当前SDK版本
     *
     * @return
     */
    public static int getSdkVersion() {
        return android.os.Build.VERSION.SDK_INT;
    }

    /**
     * Requires both app and system permission whatever the configured strategy;
     * isLocateAllowedByStrategy is the strategy-aware variant.
     */
    public static boolean isLocateAllowed(Context context) {
        if (!isAppPermissionAllowed(context)) {
            return false;
        }
        if (isSystemPermissionAllowed(context)) {
            return true;
        }
        return false;
    }

    /**
     * 按当前权限策略判断是否可定位
     *
     * @return
     */
    public static boolean isLocateAllowedByStrategy(Context context) {
        // Any strategy outside the four handled cases falls to default and denies location.
        switch (Config.sPermissionStrategy) {
            case LOCATE_IF_APP_PERMISSON_ALLOWED:
                return isAppPermissionAllowed(context);
            case LOCATE_IF_SYSTEM_PERMISSON_ALLOWED:
                return isSystemPermissionAllowed(context);
            case LOCATE_IF_ALL_PERMISSION_ALLOWED:
                // Checks the app permission first so the system check is skipped when the app side
                // already denies.
                if (!isAppPermissionAllowed(context)) {
                    return false;
                }
                if (!isSystemPermissionAllowed(context)) {
                    return false;
                }
                return true;
            case LOCATE_INGORE_PERMISSION:
                return true;
            default: return false;

        }
    }

    public static boolean isMockProvider(Location location) {
        return location.isFromMockProvider();
    }

    public static boolean isMockLocationEnabled(Context applicationContext) {
        return MockLocationChecker.isMockLocationEnabled(applicationContext);
    }

    public static boolean isDrivingRecorderApp(Context context) {
        // Compares the current process name exactly against one package name;
        // isDrivingRecorderProcess does the same test on a name the caller already has.
        return "com.didi.drivingrecorder".equals(AppInfo.getProcessName(context));
    }

    public static boolean isAppPermissionAllowed(Context context) {
        return PermissionSwitchUtils.getInstance().isAppPermissionAllowed(context);
    }

    public static boolean isSystemPermissionAllowed(Context context) {
        return PermissionSwitchUtils.getInstance().isSystemPermissionAllowed(context);
    }

    /**
     * 获取权限状态
     */
    public static int getPermissionState(Context context) {
        return PermissionSwitchUtils.getPermissionState(context);
    }

    public static float doubleToFloat(double value) {
        // Rounds from the value's decimal string, the same string route floatToDouble uses.
        return new BigDecimal(String.valueOf(value)).floatValue();
    }

    public static double floatToDouble(float value) {
        // Widening through the decimal string keeps the printed value: 0.1f becomes 0.1 instead of
        // the 0.10000000149011612 a plain cast gives.
        return new BigDecimal(String.valueOf(value)).doubleValue();
    }

    public static void resetPermissionSwitch() {
        PermissionSwitchUtils.getInstance().reset();
    }

    public static boolean isGpsLocation(DIDILocation loc) {
        if (loc == null) {
            return false;
        }
        return LocationManager.GPS_PROVIDER.equals(loc.getProvider());
    }

    public static boolean isWifiOrCellLocation(DIDILocation loc) {
        if (loc == null) {
            return false;
        }
        return "didi_wifi".equals(loc.getProvider()) || "didi_cell".equals(loc.getProvider());
    }

    /**
     * 保存版本号
     */
    public static void saveAppVersion(Context context, String appVersion) {
        // The same string serves as preferences file name and key; getAppVersion reads that pair
        // back.
        context.getSharedPreferences("prefs_name_appversion", Context.MODE_PRIVATE).edit().putString("prefs_name_appversion", appVersion).apply();
    }

    /**
     * 获取版本号
     */
    public static String getAppVersion(Context context) {
        // Stays empty when nothing was saved or the read throws, for example when a value of
        // another type is stored under the key.
        String appVersion = "";
        SharedPreferences sp = context.getSharedPreferences("prefs_name_appversion", Context.MODE_PRIVATE);
        try {
            appVersion = sp.getString("prefs_name_appversion", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appVersion;
    }

    public static boolean isHuaweiDevice(Context context) {
        // Case-insensitive match on the manufacturer reported by AppInfo; any other or null value
        // gives false.
        if ("Huawei".equalsIgnoreCase(AppInfo.getManufacturer(context))) {
            return true;
        }
        return false;
    }

    public static boolean isHonorDevice(Context context) {
        if ("HONOR".equalsIgnoreCase(AppInfo.getManufacturer(context))) {
            return true;
        }
        return false;
    }

    /**
     * 获取mcc和mnc
     */
    public static String[] getMccMnc(Context context) {
        String operator = AppInfo.getSimOperator(context);
        // Both parts default to "0", which later steps treat as missing.
        String[] mccMnc = new String[]{"0", "0"};

        // Only a digits-only operator of five or more characters is split: "46001" gives MCC "460"
        // from the first three digits and MNC "01" from the rest.
        if (!TextUtils.isEmpty(operator) && TextUtils.isDigitsOnly(operator) && operator.length() > 4) {
            mccMnc[0] = operator.substring(0, 3);
            char[] chars = operator.substring(3).toCharArray();
            int i;
            // Stops at the first non-digit; after the digits-only check above it runs to the end,
            // so the MNC is every character after the MCC.
            for (i = 0; i < chars.length; ++i) {
                if (!Character.isDigit(chars[i])) {
                    break;
                }
            }
            mccMnc[1] = operator.substring(3, i + 3);
        }

        int mcc = 0;
        try {
            // An MCC such as "000" parses to 0 and is normalised to "0" so the zero checks below
            // treat it as missing.
            mcc = Integer.parseInt(mccMnc[0]);
        } catch (Exception e) {
            mcc = 0;
        }
        if (mcc == 0) {
            mccMnc[0] = "0";
        }

        // Only a pair with both parts non-zero refreshes the cache; a pair with just one zero is
        // returned as is and neither updates nor uses the cache.
        if (!mccMnc[0].equals("0") && !mccMnc[1].equals("0")) {
            cachedMccMnc = mccMnc;
        } else if (mccMnc[0].equals("0") && mccMnc[1].equals("0") && null != cachedMccMnc) {
            LogHelper.warn("try to fix mnc_sid mcc");
            // Returns the cached array itself, so a caller that writes into the result also
            // changes the cache.
            mccMnc = cachedMccMnc;
        }

        return mccMnc;
    }


    /**
     * 飞行模式是否打开
     *
     * @param context
     * @return
     */
    public static boolean isAirplaneModeOn(Context context) {

        if (context == null) {
            return false;
        }
        ContentResolver cr = context.getContentResolver();
        try {

            // Read from Settings.Global; any exception, including a missing setting, is logged and
            // reported as airplane mode off.
            return Settings.Global.getInt(cr,
                    Settings.Global.AIRPLANE_MODE_ON) == 1;

        } catch (Exception e) {
            LogHelper.warn("AIRPLANE_MODE: exceptioin 1: "
                    + e.toString());

        }
        return false;
    }

    public static int getActiveNetworkType(NetworkInfo info) {
        // -1 means no available, connected network; otherwise the value is the type constant from
        // NetworkInfo.getType.
        int networkType = -1;
        if (info != null && info.isAvailable() && info.isConnected()) {
            networkType = info.getType();
        }
        return networkType;
    }

    public static int getNetworkTypeCode(Context context) {
        String netName = AppInfo.getNetworkName(context);
        int netWorkTypeCode = 0;

        // Maps AppInfo's network name to 0 for unknown, 1 for Wi-Fi and 2 for any other name, null
        // included.
        if ("UNKNOWN".equalsIgnoreCase(netName)) {
            netWorkTypeCode = 0;
        } else if ("WIFI".equalsIgnoreCase(netName)) {
            netWorkTypeCode = 1;
        } else {
            netWorkTypeCode = 2;
        }

        return netWorkTypeCode;
    }

    public static boolean isDrivingRecorderProcess(String processName) {
        return "com.didi.drivingrecorder".equals(processName);
    }

    public static boolean isValidLocation(Location location) {
        if (location == null) {
            LogHelper.debug("sys loc null!");
            return false;
        }

        final double longitude = location.getLongitude();
        final double latitude = location.getLatitude();
        // (0,0) is rejected only when it carries no accuracy; a (0,0) fix with accuracy passes
        // this check.
        if (longitude == 0 && latitude == 0 && !location.hasAccuracy()) {
            LogHelper.debug("invalid loc: lon&lat 0, no acc.");
            return false;
        }
        if (longitude > 180.0 || latitude > 90.0) {
            LogHelper.debug("invalid loc lon:lat : " + longitude + ":" + latitude);
            return false;
        }
        if (longitude < -180.0 || latitude < -90.0) {
            LogHelper.debug("invalid loc lon:lat : " + longitude + ":" + latitude);
            return false;
        }
        // Needed as its own step because NaN fails every comparison above, so NaN coordinates
        // would otherwise pass.
        if (Double.isNaN(longitude) || Double.isNaN(latitude)) {
            LogHelper.debug("invalid loc lon:lat : " + longitude + ":" + latitude);
            return false;
        }
        return true;
    }

    public static boolean isAllowedLocation(DIDILocation loc) {
        if (loc == null) {
            return false;
        }

        // Any non-zero error code rejects the location before the coordinates are looked at.
        if (loc.getErrorCode() != 0) {
            return false;
        }

        // Both coordinates within 1e-7 of zero count as an empty fix; unlike isValidLocation,
        // accuracy is not considered.
        if (Math.abs(loc.getLongitude()) < 1.0E-07 && Math.abs(loc.getLatitude()) < 1.0E-07) {
            return false;
        }
        if (Math.abs(loc.getLongitude()) > 180.0 || Math.abs(loc.getLatitude()) > 90.0) {
            return false;
        }

        if (restrictLatLngArea == null) {
            restrictLatLngArea = ApolloProxy.getRestrictLatLngArea();
        }

        // When the area is active, anything outside its inclusive min/max box is rejected; points
        // on the edges pass.
        if (restrictLatLngArea.isAllow) {
            if (loc.getLongitude() < restrictLatLngArea.min_longitude || loc.getLongitude() > restrictLatLngArea.max_longitude
                    || loc.getLatitude() < restrictLatLngArea.min_latitude || loc.getLatitude() > restrictLatLngArea.max_latitude) {
                // Reports only the first out-of-area fix in the process, and only if
                // OmegaUtils.isHitPercent samples it at the configured percentage; the location is
                // rejected either way.
                if (!restrictLogged && OmegaUtils.isHitPercent(restrictLatLngArea.omage_percent)) {
                    // 上报到omega
                    Map<String, Object> params = new HashMap<>();
                    params.put("bad_lng", loc.getLongitude());
                    params.put("bad_lat", loc.getLatitude());
                    params.put("acy", loc.getAccuracy());
                    params.put("spd", loc.getSpeed());
                    params.put("src", loc.getSource());
                    params.put("provider", loc.getProvider());
                    params.put("ddfp", SystemUtil.getIMEI());
                    Omega.trackEvent("map_locsdk_restrict_latlng_area_bt", params);
                    restrictLogged = true;
                }
                return false;
            }
        }
        return true;
    }

    public static boolean needBackgroundPermission(Context context) {
        // Returns false once both app and system permission are held, so the checks below only run
        // while location is not allowed.
        if (isLocateAllowed(context)) {
            return false;
        }
        // Up to API 28, except a preview build code-named Q, there is no separate background
        // location permission, so true is returned directly.
        if (Build.VERSION.SDK_INT <= 28 &&
                !"Q".equals(Build.VERSION.CODENAME)) {
            return true;
        }

        // -1: PackageManager.PERMISSION_DENIED
        if (checkSystemPermission(context, "android.permission.ACCESS_BACKGROUND_LOCATION") != -1) {
            return true;
        }

        // With background permission denied, the answer is true only while the app is in the
        // foreground.
        return !AppInfo.isAppInBackground(context);
    }

    public static int checkSystemPermission(Context context, String fullPermissionName) {
        return checkSystemPermission(context, fullPermissionName, false);
    }

    /**
     * Results are cached per permission name; force skips the cached read but still stores the
     * fresh result. A check that throws stores and returns -1, so it reads as denied until a
     * forced recheck.
     */
    public static int checkSystemPermission(Context context, String fullPermissionName, boolean force) {
        String cacheKey = "Utils_checkSystemPermission_" + fullPermissionName;
        int result = -1;
        if (!force && AnrCacheValueManager.getInstance().contains(cacheKey)) {
            return AnrCacheValueManager.getInstance().getInt(cacheKey, -1).intValue();
        }
        try {
            result = ContextCompat.checkSelfPermission(context, fullPermissionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AnrCacheValueManager.getInstance().put(cacheKey, result);
        return result;
    }


    /**
     * Codes: 0 for airplane mode or no cell, 1 GSM, 4 LteCellLocation, 6 NRCellLocation, and 2 for
     * any other CellLocation when the CDMA class can be loaded; if loading fails the code stays 0.
     */
    public static int getCellType(CellLocation cellLoc, Context ctx) {
        boolean airplaneMode = isAirplaneModeOn(ctx);// 飞行模式
        int celltype = 0;
        if (!airplaneMode && cellLoc != null) {
            if (cellLoc instanceof GsmCellLocation) {
                celltype = 1;
            } else if (cellLoc instanceof LteCellLocation) {
                celltype = 4;
            } else if (cellLoc instanceof NRCellLocation) {
                celltype = 6;
            } else {
                try {
                    // Only checks that the class exists; cellLoc itself is not tested against it.
                    Class.forName("android.telephony.cdma.CdmaCellLocation");
                    celltype = 2;
                } catch (Exception se) {
                    LogHelper.warn(se.toString());
                }
            }
        }
        return celltype;
    }

    public static void setUseNtpTimestamp(Location location, boolean useNtp) {
        if (null != location) {
            try {
                // Adds to the existing extras when present so other keys are kept; setExtras runs
                // either way, so a location without extras gets a new bundle. Exceptions are
                // ignored.
                Bundle bundle = null != location.getExtras() ? location.getExtras() : new Bundle();
                bundle.putBoolean("com.didichuxing.bigdata.dp.locsdk.EXTRA_KEY_USE_NTP_TIMESTAMP", useNtp);
                location.setExtras(bundle);
            } catch (Exception e) {
            }
        }
    }

    /**
     * False for a null location, missing extras, an absent key or any exception.
     */
    public static boolean getUseNtpTimestamp(Location location) {
        if (null != location && null != location.getExtras()) {
            try {
                return location.getExtras().getBoolean("com.didichuxing.bigdata.dp.locsdk.EXTRA_KEY_USE_NTP_TIMESTAMP", false);
            } catch (Exception e) {
                return false;
            }

        } else {
            return false;
        }
    }

    /**
     * 获取定位时间(开机以来的毫秒数)，location为空时取当前时间
     * @param location
     * @return
     */
    public static long getLocationTimeMs(Location location) {
        long locTimeMs = 0;
        if (null != location) {
            // Nanoseconds since boot divided by 1,000,000: 5,000,000,000 ns gives 5000 ms, on the
            // same boot clock as SystemClock.elapsedRealtime in the other branch.
            locTimeMs = location.getElapsedRealtimeNanos() / 1000000;
        } else {
            locTimeMs = SystemClock.elapsedRealtime();
        }
        return locTimeMs;
    }

    public static long getElapsedRealtimeMs() {
        return SystemClock.elapsedRealtime();
    }

    /**
     * Hook installed with setLcyLogger; receives every message passed to sendLcyLog, logMessage
     * and logLcyMessage.
     */
    public interface LcyLoggerInterface {
        /**
         * 打印日志
         *
         * @param msg log message
         */
        void log(String msg);
    }

    /**
     * Returns a boxed Float; null or unparsable input yields defaultValue because every exception
     * is caught.
     */
    public static Float parseFloatOrDefault(String s, float defaultValue) {
        try {
            return Float.parseFloat(s);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Null or unparsable input yields defaultValue.
     */
    public static int parseIntOrDefault(String s, int defaultValue) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static Object getMetaDataValue(Context context, String key) {
        Object value = null;
        if (null != context) {
            try {
                // Switches to the application context before the lookup; any Throwable leaves the
                // result null, as does a null context.
                context = context.getApplicationContext();
                value = MetaDataUtil.getValue(context, key);
            } catch (Throwable throwable) {
                // ignore error
            }
        }
        return value;
    }

}
