/*
 * Contract for reading and changing map settings. Whole setting data can be fetched, updated,
 * applied, reset and saved. Single options such as traffic, compass, building, satellite, indoor
 * and night mode are changed through set or apply methods, and some of these return a boolean.
 * Many is and get methods answer feature, scene and style queries. Driver identity can be attached
 * or cleared, and a settings page can be opened. MapSettingStorage implements this contract and
 * defines several of its methods itself.
 */
package mapsetting;

import android.content.Context;

import com.didi.map.setting.sdk.business.data.MapSettingData;

import driver.DriverInfo;
import storage.SettingStorage;

public interface MapSettings {

    /**
     * The callback type is nested in SettingStorage, the same storage class that MapSettingStorage
     * builds.
     */
    void setSettingCallback(SettingStorage.SettingCallback callback);

    MapSettingData getSettingData();

    void updateSettingData(MapSettingData settingData);

    void applySettingData(MapSettingData settingData);

    MapSettingData getCurrentSettingData();

    MapSettingData getDefaultSettingData();

    void resetSettings();

    void saveSettingData(MapSettingData data);

    void setSettingKey(String settingKey);

    String getSettingKey();

    void applyAutoNightOption(boolean navi);

    void setNavigationOption(boolean navi);

    boolean applyVoiceOption(boolean auto);

    void setTrafficOption(boolean auto);

    void applyCompassOption(boolean compass);

    boolean applyBuildingOption(boolean building);

    void setSatelliteOption(boolean satellite);

    boolean applyIndoorOption(boolean indoor);

    void setIndoorOption(boolean indoor);

    void setRoadConditionOption(boolean roadConditionOption);

    boolean setOptionFlag(boolean flag);

    void setSettingName(String settingName);

    boolean isSceneSupported(int scene);

    boolean isTrafficEnabled();

    boolean isRouteVisible();

    boolean isStyleSupported(int style);

    int getSceneId();

    int getSceneType();

    int getMapType();

    int getDisplayMode();

    boolean isTrafficLightVisible();

    boolean isRoadConditionEnabled();

    boolean isMapTypeSupported(int type);

    boolean isSpeedCameraEnabled();

    boolean isBuildingEnabled();

    boolean isCompassEnabled();

    boolean isSatelliteEnabled();

    boolean isIndoorMapEnabled();

    boolean isMapLayerVisible();

    boolean isSwitchOpen();

    boolean isNightModeEnabled();

    boolean isDayModeEnabled();

    boolean isVoiceEnabled();

    boolean isSoundEnabled();

    int getStyleId();

    int getStyleIndex();

    String getAppVersion();

    /**
     * In MapSettingStorage, a null phone, phoneToken or appVersion is stored as an empty string,
     * and the result is saved right away.
     */
    void addExtraDriverInfo(String driverId, int thAppid, String phone,
                            String phoneToken, int thInterType, String appVersion);

    void clearExtraDriverInfo();

    DriverInfo getDriverInfo();

    int getRouteMode();

    boolean isNavigationMode();

    /**
     * MapSettingStorage treats the argument as a scene id and also takes the current mode into
     * account.
     */
    boolean checkSceneVisible(int featureType);

    boolean isFeatureEnabled(int featureType);

    boolean isTypeEnabled(int type);

    /**
     * In MapSettingStorage, jumpType 1 opens the selection page and any other value opens the
     * navigation page. There, context has to be a FragmentActivity.
     */
    void openSettingPage(Context context, int jumpType);

    boolean isPoiVisible();

    boolean isOptionEnabled(int featureType);

    String getMapStyleName();

    boolean isLogoVisible();

    String translateKey(String showName);

}
