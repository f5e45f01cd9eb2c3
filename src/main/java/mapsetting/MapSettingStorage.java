/*
 * Map settings backed by a MapSettingConfig and a SettingStorage, both built for the one storage
 * type given at construction. Query methods read from the config, passing the current mode where
 * the answer depends on it, and return 0 or false when no config is set. Driver details are merged
 * into the held DriverInfo and then saved. The settings page opens as one of two activities, each
 * for the same storage type.
 */
package mapsetting;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.didi.map.setting.sdk.BaseMapSettings;
import com.didi.map.setting.sdk.MapSettingConfig;
import com.didi.map.setting.sdk.MapSettingLog;
import com.didi.map.setting.sdk.MapSettingNavigationActivity;
import com.didi.map.setting.sdk.MapSettingSelectedActivity;

import driver.DriverInfo;
import storage.SettingStorage;

/**
 * 多地图储存
 */
public class MapSettingStorage extends BaseMapSettings implements
        MapSettings {

    public static final String EXTRA_STORAGE_TAG = "ExtraStorage";

    public int storageType;

    /**
     * Keeps the application context rather than the one passed in, so the instance does not hold
     * on to a short-lived context. Config and storage share the same storageType.
     */
    public MapSettingStorage(Context context, int storageType) {
        mContext = context.getApplicationContext();
        this.storageType = storageType;
        mConfig = new MapSettingConfig(mContext, storageType);
        mStorage = new SettingStorage(mContext, storageType, true);
    }

    @Override
    public int getStyleIndex() {
        int index = 0;
        if (mConfig != null) {
            index = mConfig.getStyleIndex(getCurrentMode());
        }
        return index;
    }

    @Override
    public boolean isSceneSupported(int scene) {
        boolean isSupported = false;

        if (mConfig != null) {
            isSupported = mConfig.isSceneSupported(scene);
        }
        return isSupported;
    }

    @Override
    public void openSettingPage(Context context, int jumpType) {
        if (context == null) {
            return;
        }

        // Only jumpType 1 opens the selection page; any other value, 0 or 2 included, opens the
        // navigation settings page. context must be a FragmentActivity, or the cast throws
        // ClassCastException.
        if (jumpType != 1) {
            MapSettingNavigationActivity.launch((FragmentActivity) context, "home", true, storageType, false);
        } else {
            MapSettingSelectedActivity.launch((FragmentActivity) context, true, "home", true, storageType);
        }
    }

    @Override
    public int getSceneType() {
        int type = 0;
        if (mConfig != null) {
            type = mConfig.getSceneType();
        }
        return type;
    }

    @Override
    public void addExtraDriverInfo(String driverId, int thAppid, String phone, String phoneToken, int thInterType, String appVersion) {
        // Null phone, token and app version each become an empty string and are logged, so update
        // never receives null for them. driverId is passed on unchecked.
        if (phone == null) {
            phone = "";
            MapSettingLog.log(EXTRA_STORAGE_TAG, "addExtraDriverInfo phone == null");
        }
        if (phoneToken == null) {
            phoneToken = "";
            MapSettingLog.log(EXTRA_STORAGE_TAG, "addExtraDriverInfo token == null");
        }
        if (appVersion == null) {
            appVersion = "";
            MapSettingLog.log(EXTRA_STORAGE_TAG, "addExtraDriverInfo appVersion == null");
        }
        // An existing DriverInfo is updated in place; a new one is created only when none is held
        // yet.
        DriverInfo driverInfo = getDriverInfo();
        if (driverInfo == null) {
            driverInfo = new DriverInfo();
        }
        driverInfo.update(driverId, thAppid, phone, phoneToken, thInterType, appVersion);
        // The model is stored before saveSettings runs, so the save sees the updated driver
        // details.
        setSettingModel(driverInfo);
        saveSettings();
    }

    @Override
    public boolean checkSceneVisible(int scene) {
        boolean isCheck = false;
        if (mConfig != null) {
            isCheck = mConfig.checkSceneVisible(scene, getCurrentMode());
        }
        return isCheck;
    }

    public void setSettingModel(DriverInfo driverInfo) {
        this.mDriverInfo = driverInfo;
    }

    /**
     * Map key whose equals and hashCode use bizType only. Keys with bizType 3 and storageType 1 or
     * 2 are equal and hash alike, so storageType never separates entries.
     */
    public static class BizTypeKey {

        public int bizType;
        public int storageType;

        @Override
        public boolean equals(@Nullable Object object) {
            if (object == null) {
                return false;
            }
            if (!(object instanceof BizTypeKey)) {
                return false;
            }
            BizTypeKey other = ((BizTypeKey) object);
            if (other.bizType == bizType) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            return bizType;
        }
    }

}
