/* Stand-in for the maker's page-jump service interface (no registry serves it); its provider is found through META-INF/services. */
package com.didi.sdk.business.api

import android.content.Context
import android.net.Uri
import android.os.Bundle

interface PageJumpService {
    fun buildUri(scheme: String?, path: String?, params: Bundle?): String
    fun buildDefaultUri(path: String?): String
    fun canJump(uri: Uri?): Boolean
    fun openPrivacyProtocol(context: Context)
    fun jumpUri(uri: Uri?, source: Int, title: String?)
    fun jumpUrl(url: String?, source: Int, title: String?)
    fun getHost(): String
    fun getScheme(): String
    fun navigate(uri: Uri?)
    fun isAppScheme(scheme: String?): Boolean
    fun navigateUrl(path: String?)
}
