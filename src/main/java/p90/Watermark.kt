/*
 * Connects the watermark module to the host app by giving WatermarkManager one dependency object
 * whose getters read values from the app's provider singletons. Nothing is cached, so every call
 * to a getter queries its provider again, and values such as city, user or token are current at
 * that moment. refresh only hands off to WatermarkManager.
 */
package p90

import ak0.Exposed
import android.app.Application
import b70.WatermarkDependencies
import com.didi.sdk.business.api.DebugConfigProvider
import com.didi.sdk.business.api.LocationServiceProvider
import com.didi.sdk.business.api.LoginServiceProvider
import com.didi.sdk.foundation.hybrid.view.HybridContainer
import com.didi.sdk.foundation.passport.PassportManager
import x60.WatermarkManager

object Watermark {
    // Apollo开关Key
    const val APOLLO_KEY = "driver_watermark_enable"

    const val API_URL = "https://guard.example/api/driver/watermark/getImage"

    @JvmStatic
    @Exposed
    fun initialize(application: Application) {
        WatermarkManager.initialize(object : WatermarkDependencies {

            override fun getApplication(): Application {
                return application
            }

            override fun getPlatformType(): Int {
                // Falls back to 2 when the configured platform type is null or is not an integer
                // string; for example "abc" turns into null through toIntOrNull and then into 2.
                return DebugConfigProvider.getInstance().getPlatformType()?.toIntOrNull() ?: 2
            }

            override fun getApolloKey(): String {
                return APOLLO_KEY
            }

            override fun getApiUrl(): String {
                return API_URL
            }

            override fun getContainerName(container: Any): String {
                // Hybrid containers are named by their page name, or by an empty string when the
                // model or its page name is null; any other container is named by its class's
                // simple name.
                if (container is HybridContainer) {
                    return container.getHybridModel()?.getPageName() ?: ""
                }
                return container.javaClass.simpleName
            }

            override fun getDriverId(): String? {
                return com.didi.sdk.business.api.DriverServiceProvider.getInstance().getDriverId()
            }

            override fun getExtraParams(): java.util.HashMap<String, Any>? {
                return null
            }

            override fun getUserId(): String? {
                return PassportManager.getInstance().getUserId()
            }

            override fun getCityId(): String? {
                return LocationServiceProvider.getInstance().getCityId()
            }

            override fun getToken2(): String? {
                return LoginServiceProvider.getInstance().getToken()
            }

            override fun getAppVersion(): String {
                return DebugConfigProvider.getInstance().getVersionName()
            }

        })
    }


    @JvmStatic
    @Exposed
    fun refresh() {
        WatermarkManager.refresh()
    }

}
