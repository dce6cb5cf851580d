/**
 * Stand-in for the AMap search SDK (com.amap.api, not served): finds a district's centre by
 * geocoding its name (android.location.Geocoder), answered on the main thread.
 */
package com.amap.api.services.district;

import android.content.Context;
import android.location.Address;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.GeoSupport;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class DistrictSearch {
    public interface OnDistrictSearchListener {
        void onDistrictSearched(DistrictResult result);
    }

    private final Context mContext;
    private DistrictSearchQuery mQuery = new DistrictSearchQuery();
    private OnDistrictSearchListener mListener;

    public DistrictSearch(Context context) {
        mContext = context.getApplicationContext();
    }

    public void setQuery(DistrictSearchQuery query) {
        mQuery = query;
    }

    public void setOnDistrictSearchListener(OnDistrictSearchListener listener) {
        mListener = listener;
    }

    public void searchDistrictAnsy() {
        final String keywords = mQuery.mKeywords;
        GeoSupport.post(new Runnable() {
            @Override
            public void run() {
                List<DistrictItem> items = new ArrayList<>();
                // Only the first geocoded match is kept, while the AMap SDK can return several
                // districts along with their subdistricts.
                for (Address a : GeoSupport.named(mContext, keywords, 1)) {
                    items.add(new DistrictItem(new LatLonPoint(a.getLatitude(), a.getLongitude())));
                }
                AMapException outcome = items.isEmpty()
                        ? new AMapException("no district named " + keywords, AMapException.CODE_NO_RESULT)
                        : new AMapException("success", AMapException.CODE_SUCCESS);
                if (mListener != null) {
                    mListener.onDistrictSearched(new DistrictResult(items, outcome));
                }
            }
        });
    }
}
