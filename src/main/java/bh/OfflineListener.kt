/*
 * Callback taking a boolean that says whether the state is now offline.
 */
package bh

import t00.NotProguard

@NotProguard
interface OfflineListener {
    fun onOfflineChanged(isOffline: Boolean)
}
