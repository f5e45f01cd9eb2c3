/*
 * Opens the privacy protocol in the in-app web page, titled with a localised string resource taken
 * from the given context.
 */
package com.peltelin.driver.other.privacy

import android.content.Context
import com.didi.sdk.business.api.NavigationHelper
import com.peltelin.driver.R

/** The app's privacy protocol, shown as a web page. */
object PrivacyProtocolManager {

    const val PRIVACY_URL = "https://h5.example/driver/privacy-protocol"

    fun showPrivacyProtocol(context: Context) {
        NavigationHelper.getInstance().openWebPage(context, PRIVACY_URL, context.getString(R.string.privacy_protocol_title))
    }
}
