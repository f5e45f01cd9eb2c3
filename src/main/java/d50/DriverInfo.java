/*
 * Holds the current driver's identity and region settings, filled from an ITrackerContext and a
 * PassPoint through update. It can persist the country and coordinate to shared preferences and
 * compare them with the stored copies. Stored keys are the driverId joined to a TrackerConstants
 * key name and passed through KeyUtils.encodeKey; values go through ValueCodec. driverId therefore
 * must be set by update before saving or loading, or the keys start with "null".
 */
package d50;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didichuxing.tracklib.AppSource;
import com.didichuxing.tracklib.Country;
import com.didichuxing.tracklib.GPSCoordinate;
import com.didichuxing.tracklib.ITrackerContext;
import com.didichuxing.tracklib.PassPoint;

import q50.KeyUtils;
import q50.TrackerUtils;
import wc0.ValueCodec;

public class DriverInfo {
    public String token = null;
    public String driverId = null;
    public int bizType = -1;
    public int dataSourceType;
    /**
     * Stays empty unless update detects the hitchhiking app and business type. It is then used by
     * getPrefixedDriverId.
     */
    public String channelPrefix = "";
    public String country;
    public String coordinate;
    public String extraKey;

    /**
     * Reads with a null default, so an absent entry hands null to ValueCodec.decode.
     */
    public final String loadCountry(@NonNull Context context) {
        String key = driverId + TrackerConstants.SP_KEY_DRIVER_COUNTRY;
        return ValueCodec.decode(TrackerUtils.getPreferences(context).getString(KeyUtils.encodeKey(key), null));
    }

    public final String loadCoordinate(@NonNull Context context) {
        String key = driverId + TrackerConstants.SP_KEY_DRIVER_COORDINATE;
        return ValueCodec.decode(TrackerUtils.getPreferences(context).getString(KeyUtils.encodeKey(key), null));
    }

    public String getToken() {
        return token;
    }

    public String getCoordinate() {
        return coordinate;
    }

    public String getCountry() {
        return country;
    }

    public String getExtraKey() {
        return extraKey;
    }

    public int getDataSourceType() {
        return dataSourceType;
    }

    public void updateContext(ITrackerContext context) {
        update(context, null);
    }

    /**
     * Token, driverId, bizType and dataSourceType are overwritten on every call with a non-null
     * context. Country and coordinate are overwritten only when the context supplies them, so
     * earlier values survive a null. channelPrefix is set to "C" but never cleared by a later
     * context. The passPoint is applied independently, even when the context is null.
     */
    public void update(@Nullable ITrackerContext context, @Nullable PassPoint passPoint) {
        if (context != null) {
            token = context.getToken();
            driverId = context.getDriverId();
            bizType = context.getBizType();
            dataSourceType = context.getDataSourceType();
            Country country = context.getCountry();
            if (country != null) {
                this.country = country.getCode();
            }
            GPSCoordinate coordinate = context.getGPSCoordinate();
            if (coordinate != null) {
                this.coordinate = coordinate.getValue();
            }
            if (context.getAppSource() == AppSource.DIDI_HITCHHIKING && bizType == TrackerConstants.BizType.HITCHHIKING) {
                channelPrefix = "C";
            }
        }
        if (passPoint != null) {
            this.extraKey = passPoint.getKey();
        }
    }

    /**
     * Compares the in-memory value with the value stored under the current driverId.
     * TextUtils.equals treats two nulls as equal, so an unset value matches a missing entry.
     */
    public boolean isSameCoordinate(Context context) {
        return TextUtils.equals(this.coordinate, loadCoordinate(context));
    }

    public boolean isSameCountry(Context context) {
        return TextUtils.equals(this.country, loadCountry(context));
    }

    /**
     * Empty values are skipped, so an entry stored earlier is kept rather than erased. apply
     * commits the edits in memory at once and writes them to disk asynchronously.
     */
    public void saveToPrefs(Context context) {
        SharedPreferences.Editor editor = TrackerUtils.getEditor(context);
        if (!TextUtils.isEmpty(this.country)) {
            String countryKey = driverId + TrackerConstants.SP_KEY_DRIVER_COUNTRY;
            editor.putString(KeyUtils.encodeKey(countryKey), ValueCodec.encode(this.country));
        }
        if (!TextUtils.isEmpty(this.coordinate)) {
            String coordinateKey = driverId + TrackerConstants.SP_KEY_DRIVER_COORDINATE;
            editor.putString(KeyUtils.encodeKey(coordinateKey), ValueCodec.encode(this.coordinate));
        }
        editor.apply();
    }

    public int getBizType() {
        return bizType;
    }

    /**
     * With channelPrefix "C" and driverId "123", this returns "C123". With no prefix, it returns
     * driverId unchanged.
     */
    public String getPrefixedDriverId() {
        return TextUtils.isEmpty(channelPrefix) ? driverId : (channelPrefix + driverId);
    }
}
