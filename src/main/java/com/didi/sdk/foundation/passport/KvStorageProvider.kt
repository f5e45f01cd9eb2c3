/*
 * Supplies a PreferenceManagerProvider as a no-argument function, calling getInstance() on every
 * invoke without caching.
 */
package com.didi.sdk.foundation.passport

import com.didi.sdk.business.api.PreferenceManagerProvider

internal object KvStorageProvider : () -> PreferenceManagerProvider {
    override fun invoke(): PreferenceManagerProvider {
        return PreferenceManagerProvider.getInstance()
    }
}
