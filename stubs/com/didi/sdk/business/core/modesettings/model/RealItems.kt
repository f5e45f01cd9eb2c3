/* Stand-in for the mode-settings SDK's model (not served by any registry): a destination level, selected = 1. */
package com.didi.sdk.business.core.modesettings.model

class RealItems {
    class IsDirect(var title: String? = null, var desc: String? = null, var selected: Int = 0)
}
