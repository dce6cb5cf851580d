/** Stand-in for the AMap search SDK (com.amap.api, not served): a place search answer. */
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;

import java.util.List;

public class PoiResult {
    private final PoiSearch.Query mQuery;
    private final List<PoiItem> mPois;

    PoiResult(PoiSearch.Query query, List<PoiItem> pois) {
        mQuery = query;
        mPois = pois;
    }

    /** The very query the search was made with. */
    public PoiSearch.Query getQuery() {
        return mQuery;
    }

    public List<PoiItem> getPois() {
        return mPois;
    }
}
