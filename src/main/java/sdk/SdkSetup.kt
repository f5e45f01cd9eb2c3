/*
 * Registers, through e0_2.hundredfourdkglshbv(), an anonymous g0_2.hundredfourkszyl_2 whose
 * overrides return values built from other SDK objects and SdkParams.
 */
package sdk

import android.app.Application
import com.didi.sdk.business.api.e0_2
import com.didi.sdk.business.api.g0_2
import com.didi.sdk.business.api.hundredfourdkglshbv_2
import com.didi.sdk.business.api.s0_2
import params.SdkParams

object SdkSetup {
    @JvmStatic
    fun setup(
        app: Application,
    ) {
        e0_2.hundredfourdkglshbv().hundredfourkszyl(object : g0_2.hundredfourkszyl_2() {
            // If hundredfourajmjvu() returns "x", this yields "101-x-001".
            override fun hundredfouramrna(): String = String
                .format("101-%s-001", hundredfourdkglshbv_2.hundredfourkszyl().hundredfourajmjvu())

            override fun hundredfourkszyl(): Int = 2

            override fun hundredfourgispkd(): String = s0_2
                .hundredfourybgkjo().hundredfourgispkd()

            override fun hundredfouroarhg(): String = SdkParams
                .value()
        })
    }
}
