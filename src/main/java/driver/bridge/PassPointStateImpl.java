/*
 * Supplies the PassPointState identity for the driver app: business type, ids, keys, versions,
 * colors, resources, a composed user agent and a device description. Most values come from
 * AppConfig, AppInfo or BusinessInfo. Union-app status comes from the package name matching one of
 * two fixed names, and it drives both the user-agent suffix and the union flag. Three instance
 * fields cache values lazily: the main and first colors and the static part of the device info
 * text.
 */
package driver.bridge;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.business.api.AccountService;
import com.didi.sdk.business.api.BusinessEnvironment;
import com.didi.sdk.business.api.BusinessInfo;
import com.didi.sdk.business.api.DebugConfigProvider;
import com.didi.sdk.business.api.PassPointState;
import com.didi.sdk.business.api.ToggleService;
import com.didi.sdk.tools.utils.AppUtil;
import com.didi.sdk.tools.utils.TextUtil;
import com.didi.sdk.util.SystemUtil;
import com.peltelin.driver.R;
import com.peltelin.driver.app.HHDriverApplication;
import com.peltelin.driver.util.DeviceUtil;

import appinfo.AppInfo;
import config.AppConfig;
import spi.ServiceProvider;

@ServiceProvider(PassPointState.class)
public class PassPointStateImpl implements PassPointState {

    public static final String FIRST_UNION_PACKAGE_NAME = "com.peltelin.danlaile.driver";
    public static final String SECOND_UNION_PACKAGE_NAME = "com.peltelin.youdichuzu.driver";
    public static final String PRODUCT_ID = "2010000001";

    /**
     * Zero marks a color not yet read. getMainColor and getFirstColor fill these from the app
     * resources on their first call.
     */
    public int mMainColor = 0;
    public int mFirstColor = 0;

    /**
     * Cached static part of getDeviceInfo. A null or empty value triggers a rebuild.
     */
    public String mDeviceInfo = null;

    @Override
    public String getBizType() {
        return AppConfig.getBizType();
    }

    @Override
    public String getOriginId() {
        return "";
    }

    @Override
    @NonNull
    public String getPackageName() {
        return AppInfo.getPackageName();
    }

    @Override
    public String getPlatformType() {
        return "2";
    }

    @Override
    public String getProductId() {
        return BusinessInfo.getInstance().getBusinessId();
    }

    @Override
    public String getTerminalId() {
        return "";
    }

    @Override
    public String getVersionCode() {
        return "" + AppUtil.Version.getCode(BusinessEnvironment.getInstance().getAppContext());
    }

    @Override
    public String getVersionName() {
        return AppUtil.Version.getName(BusinessEnvironment.getInstance().getAppContext());
    }

    @Override
    public String getAppId() {
        return AppConfig.getAppId();
    }

    @NonNull
    @Override
    public String getCompanyId() {
        return AppConfig.getCompanyId();
    }

    @Override
    public int getRoleValue() {
        // getRole returns the fixed "5", so this yields 5. The catch maps any role that cannot be
        // parsed to 0.
        try {
            return Integer.parseInt(getRole());
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public String getUserAgent() {
        // Union apps get "_union_app" appended at the very end, after the prefix and the base
        // agent.
        final String postFix = isUnionApp() ? "_union_app" : "";
        String ua = DeviceUtil.getUserAgent(BusinessEnvironment.getInstance().getAppContext());

        // When this toggle is enabled, the company id is spliced in before the prefix and suffix
        // are added. For example, base "a_didigsui_b" with company id 7 becomes
        // "mvpdriver/Android" + "a_didigsui_7_b" + suffix.
        if (ToggleService.getInstance().getToggle("hhdriver_ua_rule_change", true).isEnabled()) {
            ua = withDidigsuiInfo(ua);
        }
        return getUserAgentPrefix() + ua + postFix;
    }


    @Override
    public boolean isPrimaryApp() {
        // Counts as primary only when AppConfig's app id equals "130001" exactly.
        return "130001".equals(AppConfig.getAppId());
    }

    @NonNull
    @Override
    public String getAppKey() {
        return AppConfig.getAppKey();
    }

    @Override
    public int getCountryId() {
        return AppConfig.getCountryId();
    }

    @Override
    public boolean isFirstUnionApp() {
        return FIRST_UNION_PACKAGE_NAME.equals(AppInfo.getPackageName());
    }

    @Override
    public int getAboutLogoRes() {
        return R.drawable.ic_about_us_logo;
    }

    @Override
    public int getFirstColor() {
        // Read once from R.color.first_color through the app context, then returned from the
        // cached field.
        if (mFirstColor == 0) {
            mFirstColor = BusinessEnvironment.getInstance().getAppContext().getResources().getColor(R.color.first_color);
        }
        return mFirstColor;
    }

    @Override
    public int getUnionAppFlag() {
        return isUnionApp() ? 1 : 0;
    }

    @Override
    public String getAppName() {
        return AppConfig.getAppName();
    }

    @Override
    public String getPassportProductId() {
        // Returns the fixed PRODUCT_ID only while the passport product flag is on, and an empty
        // string otherwise. getProductId is separate and comes from BusinessInfo.
        if (AppConfig.isPassportProductEnabled()) {
            return PRODUCT_ID;
        }
        return "";

    }

    @Override
    public String getSignature() {
        return AppConfig.getSignature();
    }

    // Inserts the company id after the "_didigsui_" marker of the user agent
    public final String withDidigsuiInfo(final String userAgent) {
        String companyId = getCompanyId();
        // If either the agent or the company id is null or empty, the agent is returned unchanged.
        // replaceFirst alters only the first marker, and the marker contains no regex
        // metacharacters.
        if(TextUtil.isEmpty(userAgent) || TextUtil.isEmpty(companyId)) {
            return userAgent;
        }
        return userAgent.replaceFirst("_didigsui_", "_didigsui_" + companyId + "_");
    }

    @NonNull
    @Override
    public String getCountryCode() {
        return AppConfig.getCountryCode();
    }

    @Override
    public String getUserAgentPrefix() {
        return "mvpdriver/Android";
    }

    @Override
    public String getBusinessName() {
        return BusinessInfo.getInstance().getBusinessName();
    }

    @Override
    public int getCityId() {
        return AppConfig.getCityId();
    }


    @NonNull
    @Override
    public String getRegion() {
        return AppConfig.getRegion();
    }

    @Nullable
    @Override
    public String getDeviceInfo() {
        // The static part is built once and cached. The passport channel is appended on every
        // call, so a channel change shows without a rebuild. For example, version name 1.2 with
        // code 12 gives
        // "1.2(12)-flavor-buildType-buildNumber-bizType(…)…-passportChannel(channel)".
        if (TextUtil.isEmpty(mDeviceInfo)) {
            StringBuilder sb = new StringBuilder();
            sb.append(getVersionName());
            sb.append("(");
            sb.append(getVersionCode());
            sb.append(")");
            sb.append("-");
            sb.append(AppConfig.getFlavor());
            sb.append("-");
            sb.append(AppConfig.getBuildType());
            sb.append("-");
            sb.append(AppConfig.getBuildNumber());
            sb.append("-bizType(" + AppConfig.getBizType() + ")");
            sb.append("-appId(" + AppConfig.getAppId() + ")");
            sb.append("-companyId(" + AppConfig.getCompanyId() + ")");
            sb.append("-msgGateType(" + AppConfig.getMsgGateType() + ")");
            sb.append("-wxKey(" + AppConfig.getWxKey() + ")");
            mDeviceInfo = sb.toString();
        }
        StringBuilder sb2 = new StringBuilder();
        sb2.append(mDeviceInfo + "-passportChannel(");
        sb2.append(SystemUtil.getChannelId());
        sb2.append(")");
        return sb2.toString();
    }

    @Override
    public String getToken() {
        return AccountService.getInstance().getToken();
    }

    @Override
    public String getAppSecret() {
        return AppConfig.getAppSecret();
    }

    @Override
    public String getSource() {
        return AppConfig.getSource();
    }

    @Override
    public String getRole() {
        return "5";
    }

    @Override
    public String getFlavor() {
        return AppConfig.getFlavor();
    }

    @Override
    public String getResourceAppId() {
        return BusinessEnvironment.getInstance().getAppContext().getString(R.string.APP_ID);
    }

    @Override
    public boolean isPartnerDriverApp() {
        // Compares against DebugConfigProvider's package name, whereas the union checks use
        // AppInfo's package name.
        return "com.huaxiaozhu.driver".equals(DebugConfigProvider.getInstance().getPackageName());
    }

    @Override
    public int getMainColor() {
        // Same lazy pattern as getFirstColor, using R.color.main_color.
        if (mMainColor == 0) {
            mMainColor = BusinessEnvironment.getInstance().getAppContext().getResources().getColor(R.color.main_color);
        }
        return mMainColor;
    }

    @Override
    public boolean isSecondUnionApp() {
        return SECOND_UNION_PACKAGE_NAME.equals(AppInfo.getPackageName());
    }

    @Override
    public boolean isUnionApp() {
        return isFirstUnionApp() || isSecondUnionApp();
    }

    @Override
    public String getWxKey() {
        return AppConfig.getWxKey();
    }

    @DrawableRes
    @Override
    public int getLauncherIconRes() {
        return R.drawable.ic_launcher;
    }

    @Override
    public boolean isDebuggable() {
        return HHDriverApplication.getApplicationContext().isDebuggable();
    }
}
