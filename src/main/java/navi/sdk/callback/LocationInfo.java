/*
 * Holds one location fix as public mutable fields, with getters and setters over most of them,
 * plus int codes for GPS provider status and error types. Callers may write the fields directly or
 * through setters; no method checks ranges or keeps fields consistent with each other. The helper
 * methods classify the provider string as GPS or VDR by a case-insensitive substring match, format
 * the fix as text, and compare two fixes field by field.
 */
package navi.sdk.callback;

import com.didi.hawaii.utils.StringUtil;

public class LocationInfo {

    /**
     * The GPS status and error codes are plain ints; nothing in this class reads or sets them.
     */
    public static final int GPS_STATUS_DISABLED = 0;    //GPS Provider 是禁用状态
    public static final int GPS_STATUS_ENABLED = 1;     //GPS Provider 是正常的可用状态。
    public static final int GPS_STATUS_DENIED = 2;      //GPS Provider 是权限被拒绝状态
    public static final int GPS_STATUS_AVAILABLE = 3;
    public static final int GPS_STATUS_UNAVAILABLE = 4;
    public static final int ERROR_TYPE_OK = 0;          //定位数据正常
    public static final int ERROR_TYPE_NETWORK = 1;     //网络定位数据导致error报错
    public static final int ERROR_TYPE_BAD_JSON = 2;    //定位json json字段缺失或者值有问题
    public static final int ERROR_TYPE_WGS84 = 4;       //定位数据wgs84有问题
    public static final int ERROR_TYPE_UNKNOWN = 404;
    public static final String GPS_PROVIDER = "gps";
    public static final String NETWORK_PROVIDER = "network";
    public static final int GPS_STATUS_UNKNOWN = -1;    //未知
    /**
     * Several fields start at -1 rather than 0, and toString prints them unchanged, so a fix whose
     * fields were never written shows -1 or -1.0 there.
     */
    public long localTime = -1;          //定位时候系统时间
    public double latitude = 0;          //纬度
    public double longitude = 0;         //经度
    public float accuracy = 0;           //精度
    public float direction = -1;
    public float velocity = 0;           //返回的速度
    public long time = 0;                //时间
    public double altitude = 0;         //返回的高度
    public String provider = "";
    public String source = "";           //获取当前定位的来源
    public float phoneDirection = -1;    //手机传感器方向
    public float gyroDirection = -1;
    public float nvdrcDirection = -1;
    public int fixType = -1;
    public int locationType = 0;
    public double orgLng = -1;
    public double orgLat = -1;
    public float orgDir = -1;
    public float orgAcc = -1;
    public String flpPoint = "";
    public int satellitesNum = -1;
    public boolean isBeiDou = false;

    /**
     * Lowercases the argument and returns true if it contains "gps" or "vdr" anywhere, so "GPS"
     * and "fused_gps" give true and "network" gives false. Unlike isGpsOrVdr there is no empty
     * check first, and a null argument throws NullPointerException on toLowerCase.
     */
    public static boolean isGpsOrVdrProvider(String provider) {
        return provider.toLowerCase().contains(GPS_PROVIDER) || provider.toLowerCase().contains("vdr");
    }

    /**
     * Returns null in every case, as getFlpAccuracy does; flpPoint is not consulted, so callers
     * must handle null.
     */
    public String getFlpDistance() {
        return null;
    }

    public String getFlpAccuracy() {
        return null;
    }

    public String getFlpPoint() {
        return this.flpPoint;
    }

    public void setFlpPoint(String flpPoint) {
        this.flpPoint = flpPoint;
    }

    public String getSource() {
        return this.source;
    }

    public String getProvider() {
        return this.provider;
    }

    public long getTime() {
        return this.time;
    }

    public float getVelocity() {
        return this.velocity;
    }

    public float getDirection() {
        return this.direction;
    }

    public float getAccuracy() {
        return this.accuracy;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public double getAltitude() {
        return this.altitude;
    }

    @Override
    public String toString() {
        // Writes a bracketed, comma-separated list in a fixed order, longitude before latitude,
        // and only nvdrcDirection carries a label. Accuracy, altitude, phoneDirection, the org
        // fields and flpPoint are left out. With all defaults the result is "[0.0, 0.0, 0.0, 0,
        // -1, , -1.0, -1.0, nvdrc:-1.0, 0, -1, , -1, false]", where the empty provider and source
        // show as nothing between commas.
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        builder.append(this.longitude);
        builder.append(", ");
        builder.append(this.latitude);
        builder.append(", ");
        builder.append(this.velocity);
        builder.append(", ");
        builder.append(this.time);
        builder.append(", ");
        builder.append(this.localTime);
        builder.append(", ");
        builder.append(this.provider);
        builder.append(", ");
        builder.append(this.direction);
        builder.append(", ");
        builder.append(this.gyroDirection);
        builder.append(", ");
        builder.append("nvdrc:");
        builder.append(this.nvdrcDirection);
        builder.append(", ");
        builder.append(this.locationType);
        builder.append(", ");
        builder.append(this.fixType);
        builder.append(", ");
        builder.append(this.source);
        builder.append(", ");
        builder.append(this.satellitesNum);
        builder.append(", ");
        builder.append(this.isBeiDou);
        builder.append("]");
        return builder.toString();
    }

    /**
     * 卫星数
     */
    public void setSatellitesNum(int satellitesNum) {
        this.satellitesNum = satellitesNum;
    }

    public boolean isGpsOrVdr() {
        // The empty test runs before toLowerCase; past it, the result follows the same substring
        // rule as isGpsOrVdrProvider.
        if (StringUtil.isEmpty(provider)) {
            return false;
        }
        return provider.toLowerCase().contains(GPS_PROVIDER) || provider.toLowerCase().contains("vdr");
    }

    /**
     * Gives exactly the result of isGpsOrVdr; no coordinate, accuracy or time check is added.
     */
    public boolean isValidGpsOrVdr() {
        return isGpsOrVdr();
    }

    public float getGyroDirection() {
        return this.gyroDirection;
    }

    public void setGyroDirection(float gyroDirection) {
        this.gyroDirection = gyroDirection;
    }

    public float getNvdrcDirection() {
        return this.nvdrcDirection;
    }

    public void setNvdrcDirection(float nvdrcDirection) {
        this.nvdrcDirection = nvdrcDirection;
    }

    public int getSatellitesNum() {
        return this.satellitesNum;
    }

    public int getFixType() {
        return this.fixType;
    }

    public void setFixType(int fixType) {
        this.fixType = fixType;
    }

    public int getLocationType() {
        return this.locationType;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    public double getOrgLng() {
        return orgLng;
    }

    public void setOrgLng(double orgLng) {
        this.orgLng = orgLng;
    }

    public double getOrgLat() {
        return orgLat;
    }

    public void setOrgLat(double orgLat) {
        this.orgLat = orgLat;
    }

    public float getOrgDir() {
        return orgDir;
    }

    public void setOrgDir(float orgDir) {
        this.orgDir = orgDir;
    }

    /**
     * Reads orgAcc, which is written through setOrgAcc; the getter and setter names differ.
     */
    public float getOrgAccuracy() {
        return orgAcc;
    }

    public void setOrgAcc(float orgAcc) {
        this.orgAcc = orgAcc;
    }

    /**
     * Uses Java's default double-to-string conversion with longitude first and no space, so the
     * defaults give "0.0,0.0" and longitude 116.4 with latitude 39.9 gives "116.4,39.9".
     */
    public String toLngLatString() {
        return longitude + "," + latitude;
    }

    /**
     * check the two locations are same or not.
     *
     * @return true is same
     */
    public boolean isSameAs(LocationInfo other) {
        boolean isSameAs = true;
        // A null argument yields false before any field is read.
        if (other == null) {
            return false;
        }
        // Compares only latitude, longitude, direction, altitude, accuracy and velocity, with
        // exact != and no tolerance; time, provider, source and the other fields are ignored.
        // Because NaN != NaN, a fix with NaN in any of these six fields never matches another fix,
        // not even itself, while 0.0 and -0.0 count as equal.
        if (latitude != other.latitude || longitude != other.longitude
                || direction != other.direction || altitude != other.altitude
                || accuracy != other.accuracy || velocity != other.velocity) {
            isSameAs = false;
        }
        return isSameAs;
    }
}
