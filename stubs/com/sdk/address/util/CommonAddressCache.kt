/* Stand-in for the address SDK's small settings cache (no registry serves it): ints in the app's SharedPreferences, the backup-sync switch under file "common_address" key "backup_sync". */
package com.sdk.address.util

import android.content.Context
import com.didi.sdk.business.api.BusinessEnvironment

object CommonAddressCache {
    @JvmStatic
    fun getSpFileName() = "common_address"

    @JvmStatic
    fun getSpKey() = "backup_sync"

    operator fun set(file: String, key: String, value: Int) {
        BusinessEnvironment.getInstance().appContext.getSharedPreferences(file, Context.MODE_PRIVATE)
            .edit().putInt(key, value).apply()
    }
}
