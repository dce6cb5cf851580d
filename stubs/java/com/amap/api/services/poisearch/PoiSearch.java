/**
 * Stand-in for the AMap search SDK (com.amap.api, not served): keyword place search in a city by
 * geocoding "city keyword" (android.location.Geocoder); answered with code 1000 on the main thread,
 * with an empty list when nothing is found.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Address;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.GeoSupport;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    /** A search request; the type filter is accepted but not applied. */
    public static class Query {
        final String mKeyword;
        final String mCity;

        public Query(String keyword, String type, String city) {
            mKeyword = GeoSupport.text(keyword);
            mCity = GeoSupport.text(city);
        }
    }

    private static final int MAX_RESULTS = 20;

    private final Context mContext;
    private final Query mQuery;
    private OnPoiSearchListener mListener;

    public PoiSearch(Context context, Query query) {
        mContext = context.getApplicationContext();
        mQuery = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        mListener = listener;
    }

    public void searchPOIAsyn() {
        GeoSupport.post(new Runnable() {
            @Override
            public void run() {
                List<PoiItem> items = new ArrayList<>();
                if (!mQuery.mKeyword.trim().isEmpty()) {
                    String name = (mQuery.mCity + " " + mQuery.mKeyword).trim();
                    for (Address a : GeoSupport.named(mContext, name, MAX_RESULTS)) {
                        items.add(new PoiItem(a, a.getFeatureName() != null ? a.getFeatureName() : mQuery.mKeyword));
                    }
                }
                if (mListener != null) {
                    mListener.onPoiSearched(new PoiResult(mQuery, items), AMapException.CODE_SUCCESS);
                }
            }
        });
    }
}
