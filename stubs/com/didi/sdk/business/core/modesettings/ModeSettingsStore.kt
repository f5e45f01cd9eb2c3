/* Stand-in for the maker's mode-settings storage (not served by any registry): values kept in the "mode_settings" store. */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.PreferenceManagerProvider

object ModeSettingsStore {
    @JvmStatic
    fun saveSelectedTitle(title: String?) = PreferenceManagerProvider.getInstance().getStore("mode_settings").putString("selected_title", title)
}
