/*
 * Static helpers for a navigation screen, grouped by job. Screen size is measured once by
 * initScreenSize into static fields; the size getters, the long-phone test, the map scale values,
 * map padding and drawableToBitmap all read that cache. Each number formatter (minutes, distance,
 * duration) pairs with a unit picker that switches at the same threshold, so a caller asks both
 * with one input. Location lookups go through the location manager or a helper with a freshness
 * check. Click throttling relies on static timestamps shared by every caller. The bitmap helpers
 * mask, render or capture images into new ARGB_4444 bitmaps.
 */
package navi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowMetrics;
import android.widget.ImageView;

import com.didi.hawaii.utils.DisplayUtils;
import com.didi.map.outer.model.LatLng;
import com.didi.nav.sdk.common.R;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;
import com.didichuxing.bigdata.dp.locsdk.DIDILocBusinessHelper;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationListener;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption;

import device.DeviceUtils;
import d8.VoiceBroadcast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 导航通用工具方法
 */
public final class NaviUtils {
    public static final String TAG = "UtilsFunction";
    /**
     * Cached screen size in pixels, with the smaller side stored as width. Zero means not measured
     * yet; getScreenWidth and getScreenHeight then call initScreenSize, which fills both fields
     * together.
     */
    public static int screenWidth = 0;

    public static int screenHeight = 0;
    /**
     * Timestamp from SystemClock.elapsedRealtime shared by isRepeatValue (1 s window) and
     * isRapidClick (2 s window), so calls to either one move the other's reference point.
     */
    public static long lastClickTime;
    /**
     * Last value passed to isRepeatValue; its starting value of 0 means the first isRepeatClick
     * call takes the same-value branch.
     */
    public static long lastValue;
    /**
     * Separate timestamp for isRepeatWithin8s, so that check never interferes with the click
     * throttling.
     */
    public static long lastEightSecondTime;

    /**
     * A single shared HH:mm formatter in the default locale, used by buildArrivalTime for the
     * arrival clock text.
     */
    public static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

    public static final String minuteUnit = "分";
    public static final String hourUnit = "小时";
    public static final String minuteLabel = "分钟";

    public static final String meterUnit = "米";
    public static final String kilometerUnit = "公里";

    /**
     * Used by calculateDistanceRaw to convert degrees to radians by hand, while
     * calculateApproxDistance uses Math.toRadians for the same formula.
     */
    public static final double PI = 3.1415926535897932384626;


    public static void openPaymentCodePage(Context context) {
        String url = "https://pay.example/qrcode/index.html?scene_id=S002&utmSource=driver_app&utmMedium=utmmedia_navimap&utmCampaign=paymentcode";
        // The web address is concatenated into a custom-scheme URI without encoding and handed to
        // startActivity, which fails if no activity handles that scheme.
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse("unidriver://web?url=" + url));

        context.startActivity(intent);
    }

    /**
     * 创建开始播报
     */
    public static VoiceBroadcast createStartSound() {
        // Builds a broadcast with a single-space text and a sound asset path under navi/.
        return new VoiceBroadcast(0, " ", "navi/nav_start.wav", "");
    }

    public static VoiceBroadcast createVoiceBroadcast(String content) {
        return new VoiceBroadcast(content);
    }

    /**
     * 屏幕信息
     */

    public static int getScreenWidth(Context context) {
        // On a device whose brand string equals "huawei", the size is measured again on every call
        // instead of using the cache. Elsewhere it is measured only while the cache is still zero
        // and a context is available.
        if (DeviceUtils.getBrand().equals("huawei")
                || (screenWidth == 0 && context != null)) {
            initScreenSize(context);
        }
        return screenWidth;
    }

    public static int getScreenHeight(Context context) {
        if (DeviceUtils.getBrand().equals("huawei")
                || (screenHeight == 0 && context != null)) {
            initScreenSize(context);
        }
        return screenHeight;
    }

    public static int dpToPx(Context context, float dip) {
        // The result is truncated, not rounded: 15 dp at density 1.5 gives 22.5, which becomes 22
        // px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dip * scale);
    }

    public static int dpToPxInt(Context context, int dip) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dip * scale);
    }

    public static boolean isLongPhone(Context context) {
        int w = getScreenWidth(context);
        int h = getScreenHeight(context);
        // Because initScreenSize stores the smaller side as width, the ratio is at most 1. For
        // example, 1080×2400 gives 0.45, a long phone, while 1080×1920 gives 0.5625, which is not.
        // A zero size from a failed measurement returns false.
        if (w > 0 && h > 0) {
            float s = w * 1.0f / h;
            NaviLog.info(TAG, "isLongPhone:w:"
                    + w + ", h:" + h + ", s:"
                    + s + "|0.54");
            if (s < 0.54f) {
                return true;
            }
        }
        return false;
    }

    public static float getSmallScale(Context context) {
        // Long phones get a smaller scale factor; calculateMapPadding divides by this value.
        if (isLongPhone(context)) {
            return 1.4f;
        }
        return 1.6f;
    }

    public static float getLargeScale(Context context) {
        if (isLongPhone(context)) {
            return 1.2f;
        }
        return 1.4f;
    }

    /***
     * 计算地图的padding。
     * @param context 上下文
     * @param scale 缩放
     */
    public static int calculateMapPadding(Context context, float scale) {
        // Takes the screen width less a 20-dp margin, divides it by scale, adds 0.5 and truncates
        // (that is, rounds), then adds a fixed 56-dp offset. A larger scale therefore gives a
        // smaller padding.
        return (int) ((getScreenWidth(context) - DisplayUtils.dip2px(context, 20)) / scale + 0.5f) + DisplayUtils.dip2px(context, 56);
    }

    public static int getHighwayIconRes(boolean tunnel, boolean entrance) {
        // Picks one of four icons: tunnel chooses the "fast" set, and entrance chooses entrance
        // over exit within each set.
        if (tunnel) {
            if (entrance) {
                return com.didi.nav.sdk.common.R.drawable.nav_high_way_entrance_icon_fast;
            }
            return com.didi.nav.sdk.common.R.drawable.nav_high_way_exit_icon_fast;
        }

        if (entrance) {
            return com.didi.nav.sdk.common.R.drawable.nav_high_way_entrance_icon;
        }

        return com.didi.nav.sdk.common.R.drawable.nav_high_way_exit_icon;
    }

    public static String getTimeUnitText(Context context, int minutes, boolean isLocale) {
        // Above 60 minutes the unit depends on isLocale: true gives the minute string, false gives
        // the hour string. That matches formatMinuteText, which shows leftover minutes or whole
        // hours under the same flag. Each branch falls back to a hard-coded label when context is
        // null.
        if(minutes > 60){
            if (isLocale) {
                return context != null ? context.getString(R.string.nav_common_minute) : minuteLabel;
            }
            return context == null ? hourUnit : context.getString(R.string.nav_common_hour);
        }
        return context == null ? minuteLabel: context.getString(com.didi.nav.sdk.common.R.string.nav_common_minute);
    }

    public static String getTimeUnitLabel(int duration) {
        // The 120 cutoff matches formatDurationNumber, which keeps values up to 120 unchanged and
        // divides larger ones by 60.
        return duration <= 120 ? minuteLabel : hourUnit;
    }

    public static String formatDistanceUnit(int meters) {
        // The 1000 cutoff matches formatDistanceText, which prints metres below 1000 and tenths of
        // a kilometre from 1000 up.
        return meters < 1000 ? meterUnit : kilometerUnit;
    }

    public static String getDistanceUnitText(Context context, int minutes, boolean isLocale) {
        // Same branching as getTimeUnitText, except that the isLocale case uses the
        // single-character minute resource, or minuteUnit when context is null.
        if(minutes > 60){
            return isLocale ? (context == null ? minuteUnit : context.getString(com.didi.nav.sdk.common.R.string.nav_common_minute_single)) : (context == null ? hourUnit: context.getString(com.didi.nav.sdk.common.R.string.nav_common_hour) );
        }
        return context == null ? minuteLabel: context.getString(com.didi.nav.sdk.common.R.string.nav_common_minute);
    }

    public static String formatMinuteText(int minute, boolean isLocale) {
        if (minute > 60) {
            // For example, 135 gives "15" (leftover minutes) when isLocale is true and "2" (whole
            // hours) when it is false. Values of 60 or less are shown as-is, with a minimum of 1.
            return isLocale ? String.valueOf(minute % 60) : String.valueOf(minute / 60);
        }

        return minute >= 1 ? String.valueOf(minute) : String.valueOf(1);
    }

    public static String formatDistanceText(int meters) {
        // Negative values and Integer.MAX_VALUE are shown as 0.
        if (meters < 0 || meters == Integer.MAX_VALUE) {
            meters = 0;
        }
        if (meters < 1000){
            return String.valueOf(meters);
        }
        // Works in hundreds of metres, truncating rather than rounding. 1250 gives 12, shown as
        // "1.2". 3000 gives 30; its tenths digit is 0, so it shows "3". 123456 gives 1234, which
        // is 100 km or more, so the decimal is dropped and it shows "123".
        int hundredMeters = meters / 100;
        if (hundredMeters % 10 == 0) {
            return hundredMeters / 10 + "";
        }
        if (hundredMeters / 10 >= 100) {
            return hundredMeters / 10 + "";
        }
        return String.valueOf(hundredMeters / 10) + "." + String.valueOf(hundredMeters % 10);
    }

    public static String formatDurationNumber(int second) {
        // Values up to 120 are returned as-is, with a minimum of 1.
        if (second <= 120) {
            return String.valueOf(second > 0 ? second : 1);
        }

        // Adds 3 before the division, which nudges values just under a tenth boundary up to it.
        second += 3;

        // Works in tenths of the value divided by 60, truncated. 150 becomes 153, then 25.5, then
        // 25, shown as "2.5". 180 becomes 183, then 30, shown as "3" with no decimal.
        int _10minute = (int) (second / 60f * 10);
        return _10minute % 10 > 0 ? _10minute / 10 + "." + _10minute % 10 : _10minute / 10 + "";
    }

    /**
     * 秒数换算为分钟，不足一分钟的部分四舍五入
     */
    public static int roundSecondsToMinutes(long seconds) {
        // Negative input and exactly Integer.MAX_VALUE return 0. Otherwise 89 s gives 1 minute
        // with 29 s left over, so the result stays 1. 90 s leaves 30 s over, so it rounds up to 2.
        if (seconds >= 0L && seconds != Integer.MAX_VALUE) {
            int minutes = (int) seconds / 60;
            return seconds % 60L >= 30L ? minutes + 1 : minutes;
        }
        return 0;
    }

    public static double calculateApproxDistance(LatLng latLng1, LatLng latLng2) {
        double l1LatRa = Math.toRadians( latLng1.latitude);
        double l1LngRa = Math.toRadians( latLng1.longitude);

        double l2LatRa = Math.toRadians( latLng2.latitude);
        double l2LngRa = Math.toRadians( latLng2.longitude);

        // The radius shrinks linearly from 6378137 m at the equator to 6356725 m at latitude 90,
        // using only the first point's latitude.
        double radius = 21412.0D * (90.0D - latLng1.latitude) / 90.0D + 6356725.0D;

        // This is an equirectangular approximation. The east–west span is scaled by cos(latitude),
        // and the north–south span uses the radius directly. At the equator one degree of
        // longitude is about 0.01745 × 6378137 ≈ 111319 m. Accuracy drops over long distances.
        double l1 = (l2LngRa - l1LngRa) * (radius * Math.cos(l1LatRa));

        double l2 = (l2LatRa - l1LatRa) * radius;

        return Math.sqrt(l1 * l1 + l2 * l2);
    }


    /**
     * 计算两个经纬度之间的距离
     *
     * @param from 起点坐标
     * @param to   终点坐标
     */
    public static double calculateDistance(LatLng from, LatLng to) {
        // Note the argument order: calculateDistanceRaw takes longitude before latitude for each
        // point.
        return calculateDistanceRaw(from.longitude, from.latitude, to.longitude, to.latitude);
    }

    public static double calculateDistanceRaw(double longitude1, double latitude1, double longitude2, double latitude2) {
        double l1LatRa = latitude1 * PI / 180.0D;
        double l1LngRa = longitude1 * PI / 180.0D;

        double l2LatRa = latitude2 * PI / 180.0D;
        double l2LngRa = longitude2 * PI / 180.0D;

        // Same varying radius and formula as calculateApproxDistance. Only the degree-to-radian
        // conversion is written differently.
        double radius = (90.0D - latitude1) * 21412.0D / 90.0D + 6356725.0D;

        double l1 = (l2LngRa - l1LngRa) * (Math.cos(l1LatRa) * radius);

        double l2 = (l2LatRa - l1LatRa) * radius;

        return Math.sqrt(l1 * l1 + l2 * l2);
    }

    public static BitmapDrawable getBitmapDrawable(ImageView imageView) {
        if (imageView == null) {
            return null;
        }

        Drawable d = imageView.getBackground();
        // Returns the background only when it is a BitmapDrawable. Other drawable types and a
        // missing background both give null.
        if (d != null && d instanceof BitmapDrawable) {
            return (BitmapDrawable) d;
        }
        return null;
    }

    public static void recycleBackgroundBitmap(ImageView imageView) {

        if (imageView == null) {
            return;
        }

        Drawable d = imageView.getBackground();
        if (d != null && d instanceof BitmapDrawable) {
            BitmapDrawable bd = (BitmapDrawable) d;
            // The background is detached before its bitmap is recycled, so the view never draws a
            // recycled bitmap.
            imageView.setBackgroundDrawable(null);
            Bitmap bitmap = bd.getBitmap();

            // Skips a bitmap that is already recycled, so repeated calls on the same view are
            // harmless.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    public static void initScreenSize(Context context) {
        // 初始化屏幕宽、高
        if (context instanceof Activity) {
            // On API 31 and above an Activity reports its maximum window bounds. Below that, real
            // display metrics are used, which include the system bars.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
                WindowMetrics windowMetrics = ((Activity) context).getWindowManager().getMaximumWindowMetrics();
                screenWidth = windowMetrics.getBounds().width();
                screenHeight = windowMetrics.getBounds().height();
            }else{
                DisplayMetrics dm = new DisplayMetrics();
                ((Activity) context).getWindowManager().getDefaultDisplay().getRealMetrics(dm);
                screenWidth = dm.widthPixels;
                screenHeight = dm.heightPixels;
            }

        } else {
            // Any other context falls back to resource display metrics, which may exclude the
            // system decorations.
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            if (dm != null) {
                screenWidth = dm.widthPixels;
                screenHeight = dm.heightPixels;
            }
        }

        // 统一屏幕横、竖屏幕的值，统一将较小值设置为屏幕宽度，较大值为屏幕高度
        if (screenWidth > screenHeight) {
            int temp = screenWidth;
            screenWidth = screenHeight;
            screenHeight = temp;
        }
    }

    public static String formatDateTime(Date date) {
        // A fixed pattern under Locale.CHINA, with a new formatter on each call.
        return new SimpleDateFormat("yyyyMMdd HH:mm:ss", Locale.CHINA).format(date);
    }

    public static boolean isSameDay(long upTimeToWork) {
        Date date = new Date(upTimeToWork);
        Date now = new Date();
        // Compares year, month and day of month in the default time zone, using the deprecated
        // Date getters, against the moment of the call.
        boolean isSameDay = date.getYear() == now.getYear()
                && date.getMonth() == now.getMonth()
                && date.getDate() == now.getDate();
        return isSameDay;
    }

    public static String formatTime(long time, String format) {
        // A null or empty pattern returns an empty string instead of throwing.
        if (!TextUtils.isEmpty(format)) {
            Date date = new Date(time);
            SimpleDateFormat sf = new SimpleDateFormat(format);
            return sf.format(date);
        } else {
            return "";
        }
    }

    public static String formatTimeNow(String format){
        return formatTime(currentTimeMillis(), format);
    }

    public static long currentTimeMillis() {
        long time = System.currentTimeMillis();
        // Any clock reading below 100000000000 is treated as seconds and scaled to milliseconds.
        if (time < 100000000000L) {
            time = time * 1000;
        }
        return time;
    }

    public static String[] buildEstimatedArrival(int duration){
        return buildArrivalTime("预计", duration);
    }

    public static String[] buildArrivalTime(String label, int duration) {
        // result[0] is the label plus an optional day word, and result[1] is the HH:mm clock time
        // duration minutes from now.
        String[] result = new String[2];
        result[0] = label;
        Calendar today = Calendar.getInstance();
        today.add(Calendar.MINUTE, duration);
        result[1] = timeFormat.format(today.getTime());

        Calendar endCalendar = Calendar.getInstance();
        // endCalendar becomes today at 23:59:59, keeping the current milliseconds. Arrival after
        // it means a later day. After the same time tomorrow, the weekday name is used instead of
        // "tomorrow" (明天). For example, at 22:00 a duration of 180 gives "预计明天" and "01:00", while
        // a duration of 3000 minutes, more than two days ahead, gives a weekday.
        endCalendar.set(Calendar.SECOND, 59);
        endCalendar.set(Calendar.MINUTE, 59);
        endCalendar.set(Calendar.HOUR_OF_DAY, 23);
        if (today.after(endCalendar)) {
            endCalendar.add(Calendar.DAY_OF_YEAR, 1);
            if (today.after(endCalendar)) {
                // 周几
                switch (today.get(Calendar.DAY_OF_WEEK)) {
                    case Calendar.MONDAY:
                        result[0] = result[0] + "周一";
                        break;
                    case Calendar.TUESDAY:
                        result[0] = result[0] + "周二";
                        break;
                    case Calendar.WEDNESDAY:
                        result[0] = result[0] + "周三";
                        break;
                    case Calendar.THURSDAY:
                        result[0] = result[0] + "周四";
                        break;
                    case Calendar.FRIDAY:
                        result[0] = result[0] + "周五";
                        break;
                    case Calendar.SATURDAY:
                        result[0] = result[0] + "周六";
                        break;
                    case Calendar.SUNDAY:
                        result[0] = result[0] + "周日";
                        break;
                    default:
                        break;
                }
            } else {
                result[0] = result[0] + "明天";
            }
        }

        return result;

    }

    public static int[] splitMinutesAndSeconds(int second) {
        int[] times = new int[2];
        // Zero or negative input returns {0, 1}, so the display never shows zero time. 125 gives
        // {2, 5}.
        if (second <= 0) {
            times[1] = 1;
            return times;
        }

        times[0] = second / 60;
        times[1] = second % 60;
        return times;
    }

    public static LatLng getCurrentLatLng(Context context) {
        // LocationConfig chooses the path. The first path checks freshness. The second accepts
        // whatever the manager holds, after toLatLng's check.
        if (LocationConfig.isNewLocationEnabled()) {
            return getRecentLocation(context);
        }

        return getLastKnownLatLng(context);
    }

    public static LatLng getLocationFromManager(Context context){
        DIDILocation location = DIDILocationManager.hundredfourzvqryhp(context).hundredfourkszyl();
        if(location != null){
            LatLng latLng = new LatLng(location.hundredfourllwywpxqv(), location.hundredfourzvqryhp());
            // Coordinates that fail isValidCoordinate, including (0, 0) and out-of-range values,
            // give null.
            if(!NaviUtils.isInvalidLatLng(latLng)){
                return latLng;
            }
        }
        return null;
    }



    public static LatLng getLastKnownLatLng(Context context) {
        final DIDILocation location = DIDILocationManager.hundredfourzvqryhp(context).hundredfourkszyl();

        NaviLog.info(TAG, "getCurrentLocationOld location:" + location);
        return NaviUtils.toLatLng(location);
    }

    public static LatLng getRecentLocation(Context context) {
        DIDILocation location = DIDILocBusinessHelper.hundredfourgyhfq().hundredfourajmjvu(0);

        if (location != null) {
            long current = System.currentTimeMillis();
            long lastUpdateTime = location.hundredfourwkyfupo();
            long deltaTime = current - lastUpdateTime;
            // A fix is accepted only if its age is within the configured number of seconds. With a
            // 30-second window, a fix 45 seconds old returns null. Each result, accepted or
            // rejected, is logged and reported through LocationTrace.
            long validTime = LocationConfig.getLocationValidSeconds() * 1000;
            if (deltaTime <= validTime) {
                LocationTrace.traceLocationEffect(location.hundredfourfjmsjwb(), "true");
                NaviLog.info(TAG, "getCurrentLocationNew location is effect:" + location);
                return new LatLng(location.hundredfourllwywpxqv(), location.hundredfourzvqryhp());
            } else {
                NaviLog.info(TAG, "getCurrentLocationNew location is not effect:" + location);
                LocationTrace.traceLocationEffect(location.hundredfourfjmsjwb(), "false");
            }
        }

        return null;
    }

    public static boolean isInvalidLatLng(LatLng latLng) {
        return latLng == null
                || !NaviUtils.isValidCoordinate(latLng.latitude, latLng.longitude);
    }

    public static LatLng toLatLng(final DIDILocation location) {
        // Returns null when location is null or when its hundredfourohpuafdnb() check returns
        // false.
        if (location == null || !location.hundredfourohpuafdnb()) {
            return null;
        }

        return new LatLng(location.hundredfourllwywpxqv(), location.hundredfourzvqryhp());
    }

    public static void startLocationUpdates(
            Context context,
            DIDILocationUpdateOption.IntervalMode mode,
            final DIDILocationListener listener) {

        final DIDILocationManager locationManager = DIDILocationManager.hundredfourzvqryhp(context);
        if(locationManager != null){
            DIDILocationUpdateOption locationOption = locationManager.hundredfourewkaciuss();

            // Sets a fixed tag string and the requested interval mode on the option object
            // obtained from the manager.
            locationOption.hundredfourvlcvrbxug("mapRouter.sdk");
            locationOption.hundredfourajmjvu(mode);


            // Makes the same manager call that removeLocationListener uses, before handing over
            // the listener and option. Calling this again with the same listener therefore repeats
            // that call each time.
            locationManager.hundredfourgwmmej(listener);
            locationManager.hundredfourdicvc(listener, locationOption);
        }

    }

    public static void removeLocationListener(Context context, DIDILocationListener listener){
        DIDILocationManager locationManager = DIDILocationManager.hundredfourzvqryhp(context);
        if(locationManager != null){
            locationManager.hundredfourgwmmej(listener);
        }
    }

    public static boolean isRepeatClick(){
        return isRepeatValue(0);
    }

    public static boolean isRepeatValue(int value){

        // A new value is never a repeat; it replaces lastValue and restarts the timer. For view
        // clicks the value is the view's hashCode, so switching views resets the check.
        if(lastValue != value){
            lastValue = value;
            lastClickTime = SystemClock.elapsedRealtime();
            return false;
        }

        long time = SystemClock.elapsedRealtime();
        // Within 1 s of the last accepted call, the same value counts as a repeat and the
        // timestamp is not updated. A fast burst is therefore measured from the first accepted
        // tap, not the latest one.
        if(time - lastClickTime > 1 * 1000L){
            lastClickTime = time;
            return false;
        }

        return true;
    }

    /**
     * 距上次调用是否在2s内
     **/
    public static boolean isRapidClick(){
        long time = SystemClock.elapsedRealtime();
        // Uses the same timestamp as isRepeatValue, with a 2-second window. Only a call that
        // returns false resets it.
        if(time - lastClickTime > 2 * 1000L){
            lastClickTime = time;
            return false;
        }
        return true;
    }

    /**
     * 距上次调用是否在8秒以内
     **/
    public static boolean isRepeatWithin8s(){
        long time = SystemClock.elapsedRealtime();
        if(time - lastEightSecondTime > 8 * 1000L){
            lastEightSecondTime = time;
            return false;
        }
        return true;
    }

    public static void forceInvalidate(final View targetView) {
        if (null != targetView) {
            // Nothing is invalidated unless the toggle for this key exists and its
            // hundredfourkszyl() returns true. The delay comes from the toggle's
            // "delayTimeInMills" parameter, which defaults to 0.
            IToggle toggle = Apollo.hundredfourydwethvxh("gray_map_navi_fix_view_not_show");
            boolean isApolloOpen = toggle != null && toggle.hundredfourkszyl();
            long delayTimeInMills = 0L;
            if (isApolloOpen) {
                delayTimeInMills = toggle.hundredfouramrna().hundredfourgispkd("delayTimeInMills", 0).intValue();
            }

            NaviLog.info(TAG, "forceInvalidate view=" + targetView + " isApolloOpen=" + isApolloOpen + " delayTimeInMills=" + delayTimeInMills);
            if (isApolloOpen) {
                // The view is refreshed once immediately. With a positive delay, it is refreshed a
                // second time later, but only if it is still attached to a window at that point.
                targetView.requestLayout();
                targetView.invalidate();
                if(delayTimeInMills > 0L) {
                    targetView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (targetView == null) {
                                NaviLog.error(TAG, "forceInvalidate post delay VIEW IS NULL!!!");
                            } else {
                                if (targetView.isAttachedToWindow()) {
                                    targetView.requestLayout();
                                    targetView.invalidate();
                                } else {
                                    NaviLog.error(TAG, "forceInvalidate post delay but view is not attached");
                                }
                            }

                        }
                    }, delayTimeInMills);
                }

            }
        } else {
            NaviLog.error(TAG, "forceInvalidate BUT VIEW IS NULL!!!");
        }
    }

    public static boolean isValidLatLng(LatLng latLng) {
        // Exactly (0, 0) counts as invalid, along with anything outside ±90 latitude or ±180
        // longitude. A null argument throws, which is why isValidNonNullLatLng checks for null
        // first.
        if (Double.compare(latLng.latitude, 0.0) == 0 && Double.compare(latLng.longitude, 0.0) == 0) {
            return false;
        }
        if (latLng.longitude > 180.0D || latLng.latitude > 90.0D) {
            return false;
        }
        return !(latLng.longitude < -180.0D) && !(latLng.latitude < -90.0D);
    }

    public static boolean isValidNonNullLatLng(LatLng latLng) {
        return latLng != null && isValidLatLng(latLng);
    }

    public static boolean isValidCoordinate(double latitude, double longitude) {
        // Same range rules as isValidLatLng, but the (0, 0) test goes through NumberUtils.isEqual
        // instead of Double.compare.
        if (NumberUtils.isEqual(latitude, 0.0) && NumberUtils.isEqual(longitude, 0.0)) {
            return false;
        }
        if (longitude > 180.0 || latitude > 90.0) {
            return false;
        }
        if (longitude < -180.0 || latitude < -90.0) {
            return false;
        }
        return true;
    }

    /**
     * 改方法只能针对圆角方法不能裁剪圆图
     * @param bitmap 原Bitmap
     * @param roundPixels 圆角半径
     * @return 圆角Bitmap
     */
    public static Bitmap cropRoundBitmap(Bitmap bitmap, int roundPixels) {
        // The output is a new bitmap the same size as the input, and the input is left untouched.
        // ARGB_4444 stores 4 bits per channel, so colours are coarser than in the source.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(output);
        int color = 0xff000000;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final float roundPx = roundPixels;

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        // An opaque rounded rectangle is drawn first as a mask. SRC_IN then keeps source pixels
        // only where the mask has alpha, so the corners outside the radius become transparent.
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }

    /**
     * 裁剪图片，上部为方角，下部为圆角
     * @param bitmap 原Bitmap
     * @param roundPixels 圆角半径
     * @return 裁剪后的Bitmap
     */
    public static Bitmap roundBitmapWithRect(Bitmap bitmap, int roundPixels) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(output);
        int color = 0xff000000;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final float roundPx = roundPixels;

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);// 先画圆角
        // Filling the top roundPixels rows squares off the top two corners, so only the bottom
        // ones stay rounded. With radius 16 on a 200×100 image, rows 0 to 15 are fully opaque.
        canvas.drawRect(new Rect(0, 0, bitmap.getWidth(), roundPixels), paint);// 再画矩形 覆盖上部圆角，上部为方角
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN)); // 设置图片与路径的交集
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }

    public static Bitmap drawableToBitmap(Context context, Drawable drawable) {
        //宽高
        int width = getScreenWidth(context);
        // The size is the cached screen width by a fixed 197 dp, for example 591 px at density 3.
        // The drawable is stretched to fill those bounds.
        int height = dpToPxInt(context, 197);
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);

        return bitmap;
    }

    public static Bitmap captureView(View view) {
        // The view must already have a non-zero measured size, because Bitmap.createBitmap rejects
        // a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        Drawable bgDrawable = view.getBackground();
        // The background, or plain white when there is none, is painted first so that transparent
        // areas of the capture are not left empty.
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return bitmap;
    }

    public static boolean isViewRepeatClick(View view) {
        // A null view maps to value 0, the same value isRepeatClick uses, so the two share one
        // repeat window.
        return isRepeatValue(view != null ? view.hashCode() : 0);
    }
}
