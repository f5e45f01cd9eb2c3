/* Stand-in for the address SDK's map element control (a map renderer): keeps the search place it is given and offers it as the best-view elements; draws nothing. */
package app.layout

import com.sdk.address.address.confirm.search.page.map.SearchPoiDataPair

class SearchMapElementControl {
    var searchPoi: SearchPoiDataPair? = null
        private set
    var searchPoiShown = false
        private set

    fun setSearchPoi(show: Boolean, pair: SearchPoiDataPair) {
        searchPoiShown = show
        searchPoi = pair
    }

    fun getBestViewElements(): List<SearchPoiDataPair> = listOfNotNull(searchPoi)
}
