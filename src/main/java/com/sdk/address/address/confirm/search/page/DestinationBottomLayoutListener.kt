/*
 * Forwards the confirm card's callbacks to the search view and the map page, ignoring null places
 * and drag offsets.
 */
package com.sdk.address.address.confirm.search.page

import com.sdk.address.address.confirm.search.SearchView
import com.sdk.address.address.confirm.search.widget.SearchBottomLayout
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.model.RpcPoi

/**
 * The map pick page's answer to its confirm card: confirming hands the card's place to the search
 * view, a recommended place is shown on the map, and a change of the card's state moves the map's
 * best view to the card's new height.
 */
class DestinationBottomLayoutListener(
    private val searchView: SearchView,
    private val poiSelectParam: PoiSelectParam<*, *>,
    private val page: MapSearchPoiPage,
    private val card: SearchBottomLayout
) : SearchBottomLayout.OnDestinationBottomLayoutListener {

    override fun onDestinationClick(poi: RpcPoi?) {
        // A null place is dropped, so the search view only ever confirms a real place.
        if (poi != null) searchView.onConfirmPoi(poi)
    }

    override fun onStateChanged(oldState: Int, newState: Int, cardHeight: Int) {
        // Every state change, whatever the old and new states and the height, posts one best-view
        // animation on the page.
        page.postAnimateBestView()
    }

    /** The card's drag offset moves nothing else on this page. */
    override fun onOffsetChanged(offset: Float) {}

    override fun onItemClick(poi: RpcPoi?) {
        // The place is passed with a fixed source tag naming where the click came from.
        if (poi != null) page.showPoi(poi, "click_card_list_poi")
    }
}
