/*
 * Abstract base of the search pages. Subclasses supply a page id and override only the empty
 * lifecycle hooks they need. The map, select parameters, search view and element control are fixed
 * once in the constructor and shared with every subclass.
 */
package com.sdk.address.address.confirm.search.page;

import app.layout.SearchMapElementControl;

import com.didi.common.map.Map;
import com.sdk.address.address.confirm.search.SearchView;
import com.sdk.poibase.PoiSelectParam;

/**
 * A page of the address search flow shown over the map. It holds the map, the select parameters,
 * the search view and the map element control, and places the map logo.
 */
public abstract class SearchPage {
    protected final Map mMap;
    protected final PoiSelectParam<?, ?> mPoiSelectParam;
    protected final SearchView searchView;
    protected final SearchMapElementControl searchMapElementControl;
    /** The logo's bottom margin in pixels while no card covers the map. */
    protected int defaultLogoBottom = 20;

    public SearchPage(Map map, PoiSelectParam<?, ?> poiSelectParam, SearchView searchView,
                      SearchMapElementControl searchMapElementControl) {
        this.mMap = map;
        this.mPoiSelectParam = poiSelectParam;
        this.searchView = searchView;
        // A null control is replaced by a fresh one, so subclasses can use searchMapElementControl
        // without null checks.
        this.searchMapElementControl = searchMapElementControl != null ? searchMapElementControl : new SearchMapElementControl();
    }

    public abstract String getPageId();

    public void onPageCreate() {
    }

    public void onPageShow(boolean isAnimDelay) {
    }

    public void onPageResume() {
    }

    public void onPageStop() {
    }

    public void onPageDestroy() {
    }

    /**
     * Takes bottom before left but passes them to setLogoMargins as left, then bottom. A null map
     * or UI settings makes it a no-op. For example, setMapLogoPadding(defaultLogoBottom, 0) calls
     * setLogoMargins(0, 20).
     */
    protected void setMapLogoPadding(int bottom, int left) {
        if (mMap != null && mMap.getUiSettings() != null) {
            mMap.getUiSettings().setLogoMargins(left, bottom);
        }
    }
}
