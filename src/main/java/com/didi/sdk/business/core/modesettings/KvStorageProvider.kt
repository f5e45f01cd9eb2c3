/*
 * Supplies PreferenceManagerProvider as a no-argument function usable wherever a provider lambda
 * is expected.
 */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.PreferenceManagerProvider

internal object KvStorageProvider : () -> PreferenceManagerProvider {
    override fun invoke(): PreferenceManagerProvider = PreferenceManagerProvider.getInstance()
}
