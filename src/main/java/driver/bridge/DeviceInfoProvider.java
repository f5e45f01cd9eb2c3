/*
 * Registered through the ServiceProvider annotation as the DeviceInfoService implementation, it
 * answers device, language and network queries. Each call is delegated to an app-level helper,
 * most of them given the application context from the BusinessEnvironment singleton. Nothing is
 * cached here, so every call reads afresh, and language results follow changes made through
 * LanguageManager.
 */
package driver.bridge;

import androidx.annotation.Nullable;

import com.didi.sdk.business.api.BusinessEnvironment;
import com.didi.sdk.business.api.DeviceInfoService;
import com.didi.sdk.tools.utils.AppUtil;
import com.didi.sdk.tools.utils.DeviceInfoUtil;
import com.didi.sdk.tools.utils.NetworkUtil;
import com.peltelin.driver.other.lang.LanguageManager;

import java.util.Locale;

import appinfo.AppInfo;
import spi.ServiceProvider;

@ServiceProvider(DeviceInfoService.class)
public class DeviceInfoProvider implements DeviceInfoService {

    @Override
    public String getDeviceId() {
        return AppInfo.getDeviceId(BusinessEnvironment.getInstance().getAppContext());
    }

    @Override
    public String getLanguage() {
        return LanguageManager.getInstance().getLanguage();
    }

    @Override
    public String getDeviceModel() {
        return DeviceInfoUtil.getDeviceModel();
    }

    @Override
    public String getClientId() {
        return AppInfo.getClientId(BusinessEnvironment.getInstance().getAppContext());
    }

    @Nullable
    @Override
    public Locale getLocale() {
        // As annotated, the locale may be null, and callers must handle that case.
        return LanguageManager.getInstance().getLocale();
    }

    @Nullable
    @Override
    public String getLanguageTag() {
        // Returns exactly what getLanguage returns rather than building a separate tag, so the two
        // methods always agree.
        return LanguageManager.getInstance().getLanguage();
    }

    @Override
    public String getHardwareId() {
        return AppUtil.Hardware.getId(BusinessEnvironment.getInstance().getAppContext());
    }

    @Nullable
    @Override
    public String getOperatorName() {
        return NetworkUtil.getOperatorName(BusinessEnvironment.getInstance().getAppContext());
    }

    @Override
    public String getBuildInfo() {
        return AppInfo.getBuildInfo();
    }
}
