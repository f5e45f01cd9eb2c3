/* Stand-in for the home SDK's home-list data (not served by any registry): typed items. */
package com.didi.sdk.business.core.home.api

class HomeListData {
    class Item(var type: Int, var data: Any? = null)
}
