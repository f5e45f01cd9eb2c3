/* Stand-in for the map-setting SDK's settings record (no registry serves it); callers read no field. */
package com.didi.map.setting.sdk.business.data;

public class MapSettingData {
}
