/*
 * Gathers shared constants: preference and storage names, and int codes grouped into nested
 * interfaces that act as namespaces. Codes in different groups reuse the same numbers, so a value
 * is only meaningful alongside the group it came from.
 */
package d50;

public class TrackerConstants {

    public static final String SP_DRIVER_INFO = "SP_DRIVER_INFO";
    public static final String SP_DRIVER_NAME = "SP_DRIVER_NAME";
    public static final String SP_CALL_RECORD = "SP_CALL_RECORD";
    public static final String SP_EVENT_PHONE = "SP_EVENT_PHONE";
    public static final String SP_EVENT_BACKGROUND = "SP_EVENT_BACKGROUND";
    /**
     * DriverInfo appends this and the next key to the driverId, so each driver gets its own stored
     * country and coordinate.
     */
    public static final String SP_KEY_DRIVER_COUNTRY = "SP_KEY_DRIVER_COUNTRY";
    public static final String SP_KEY_DRIVER_COORDINATE = "SP_KEY_DRIVER_COORDINATE";
    public static final String SP_KEY_WARN_DATA = "SP_KEY_WARN_DATA";
    public static final String SP_KEY_WARN_DATA_VERSION = "SP_KEY_WARN_DATA_VERSION";
    public static final String SP_KEY_LAST_WARN_WARNING_CITY = "SP_KEY_LAST_WARN_WARNING_CITY";
    public static final String AUTHORITY_DEVICE_ID = ".provider.securitytracker.deviceid";
    public static final String PATH_DEVICE_ID = "device_id";
    public static final String COLUMN_DEVICE_ID = "COLUMN_DEVICE_ID";
    public static final String FILEPATH_DEVICE_ID = "/security_tracker/";
    public static final String FILENAME_DEVICE_ID = "device_id.txt";
    public static final String PROTOCOL_CHARSET = "UTF-8";
    public static final String STR_UNKNOWN = "-1";
    public static final String VERSION_ACCELERATION_MODEL = "CJ-1.0.0";

    public interface EventSource {
        int PHONE = 1;
        int BACKGROUND = 2;
    }

    public interface CallDirection {
        int CALL_OUT = 1;
        int CALL_IN = 2;
    }

    public interface DeviceType {
        int DEVICE_DEFAULT = 0;
        int DEVICE_BLUETOOTH = 1;
        int DEVICE_HEADSET = 2;
        int DEVICE_SPEAKER = 3;
        int DEVICE_CAR_PLAY = 4;
        int DEVICE_OTHER = 9;
    }

    /**
     * Levels are spaced 100 apart around NORMAL at 0, so values between two levels are possible.
     */
    public interface Priority {
        int VERY_LOW = -200;
        int LOW = -100;
        int NORMAL = 0;
        int HIGH = 100;
        int VERY_HIGH = 200;
    }

    public interface RetryConfig {
        int MAX_RETRY_NUM = 10;
        int DEFAULT_RETRY_COUNT = 3;
        /**
         * Evaluates to 5000.
         */
        int DEFAULT_RETRY_INTERVAL = 5 * 1000;
    }

    public interface DatabaseConfig {
        String DATABASE_NAME = "security_tracker_database";
        String TABLE_NAME = "security_tracker_requests";
    }

    public interface MmkvConfig {
        String ID = "security_tracker_mmkv";
    }

    /**
     * ManeuverType, ManeuverResult and ManeuverAlert share the codes 1 to 4, but differ elsewhere.
     * NONE is 0 here and in ManeuverResult, but -1 in ManeuverAlert. Only this group has
     * NEW_ACCELERATION, 5.
     */
    public interface ManeuverType {
        int NONE = 0;
        int DECELERATION = 1;
        int ACCELERATION = 2;
        int SWERVE = 3;
        int LANE_CHANGING = 4;
        int NEW_ACCELERATION = 5;
    }


    public interface ManeuverResult {
        /**
         * -1 is also ManeuverAlert.NONE, so a result code mixed up with an alert code cannot be
         * told apart.
         */
        int ERROR = -1;
        int NONE = 0;
        int DECELERATION = 1;
        int ACCELERATION = 2;
        int SWERVE = 3;
        int LANE_CHANGING = 4;

        int TEST = -2;
    }

    public interface SensorSource {
        int OBD = 1;
        int SENSOR = 2;
        int GPS = 3;
    }

    public interface ManeuverAlert {
        int NONE = -1;
        int DECELERATION = 1;
        int ACCELERATION = 2;
        int SWERVE = 3;
        int LANE_CHANGING = 4;
    }

    public interface ConfigKeys {
        /**
         * ENABLE_NETWORK_CACHE and ENABLE_LOG are both 1.
         */
        int ENABLE_NETWORK_CACHE = 1;
        int ENABLE_LOG = 1;
        String CONFIG_NAME_BIZ = "tracks_biz_config_android";
        String CONFIG_NAME_MODEL = "tracks_sensor_model_config";
        String CONFIG_NAME_OPEN_MAP = "tracks_open_config_map_android";
        String CONFIG_NAME_OPEN_GULF = "tracks_open_config_gulf_android";
        /**
         * The MASK_OPEN values are distinct powers of two from 1 to 1024. They can be OR-ed into
         * one int and each tested with a bitwise AND.
         */
        int MASK_OPEN_SENSOR = 1;
        int MASK_OPEN_GPS = 2;
        int MASK_OPEN_DISTRACTION = 4;
        int MASK_OPEN_OBD = 8;
        int MASK_OPEN_ACCELERATION = 16;
        int MASK_OPEN_SPEEDING = 32;
        int MASK_OPEN_LOCATION = 64;
        int MASK_OPEN_BACKGROUND = 128;
        int MASK_OPEN_IMU_GPS = 256;
        int MASK_OPEN_COLLISION = 512;
        int MASK_OPEN_RIDE = 1024;
        /**
         * These two reuse bit values of the MASK_OPEN set (1 like MASK_OPEN_SENSOR, 32 like
         * MASK_OPEN_SPEEDING), so they belong to a separate flag word.
         */
        int MASK_WARNING_JOLT = 1 << 0;
        int MASK_RULE_VERSION_V5 = 1 << 5;
        String PARAM_ENABLE_NETWORK_CACHE = "enable_network_cache";
        String PARAM_ENABLE_LOG = "enable_log";
        String PARAM_OMEGA_LIMIT_COMMON = "omega_limit_common";
        String PARAM_OMEGA_LIMIT_HEART_LIMIT = "omega_limit_heart_beat";
        String CONFIG_OPEN_EXEMPT_DISTRACTION = "tracks_open_exempt_distraction";
        String CONFIG_LIMIT_MAP = "tracks_config_limit_map";
    }

    public interface BizType {
        /**
         * DriverInfo.update compares bizType with this value. Combined with the DIDI_HITCHHIKING
         * app source, a match sets the "C" driver-id prefix.
         */
        int HITCHHIKING = 259;
    }

}
