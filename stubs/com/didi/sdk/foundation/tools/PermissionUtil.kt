/* Stand-in for the maker's permission helper (no registry serves it): whether the app holds the phone-call permission that security calls need. */
package com.didi.sdk.foundation.tools

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

object PermissionUtil {
    @JvmStatic
    fun hasPermission(): Boolean = ContextCompat.checkSelfPermission(
        AppContext.getContext(), Manifest.permission.CALL_PHONE
    ) == PackageManager.PERMISSION_GRANTED
}
