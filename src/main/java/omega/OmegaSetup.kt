/*
 * Sets up the shared OmegaTracker from an Application. It builds OmegaOptions with hosts read from
 * HostConfig and a ParamProvider, then adds a source_type parameter. The provider takes company id
 * and package name from DebugConfigProvider and returns fixed values for appId and extra.
 */
package omega

import android.app.Application
import com.didi.sdk.business.api.DebugConfigProvider
import com.didi.sdk.business.api.HostConfig
import com.didi.sdk.business.api.OmegaOptions
import com.didi.sdk.business.api.OmegaTracker

object OmegaSetup {

    /**
     * The provider below returns this fixed value as appId, not the package name from
     * DebugConfigProvider.
     */
    const val OMEGA_VIRTUAL_PACKAGE_NAME = "com.example.driver.fictitious"

    @JvmStatic
    fun init(app: Application) {
        OmegaTracker.getInstance().init(
            OmegaOptions.Builder()
                .setContext(app)
                .setMasHost(HostConfig.getInstance().masHost)
                .setOmegaHost(HostConfig.getInstance().omegaHost)
                .setParamProvider(object : OmegaOptions.ParamProvider {
                    override fun companyId(): String {
                        return DebugConfigProvider.getInstance().getCompanyId()
                    }

                    override fun packageName(): String {
                        return DebugConfigProvider.getInstance().getPackageName()
                    }

                    override fun appId(): String {
                        return OMEGA_VIRTUAL_PACKAGE_NAME
                    }

                    override fun extra(): String {
                        return ""
                    }
                })
                .build())

        // Runs after init, on the same shared tracker instance.
        OmegaTracker.getInstance().addParam("source_type", 2)
    }
}
