/**
 * Stand-in for the AMap search SDK (com.amap.api, not served): reverse geocoding of a point through
 * android.location.Geocoder, answered with code 1000 on the main thread.
 */
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.GeoSupport;
import com.amap.api.services.core.LatLonPoint;

public class GeocodeSearch {
    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int code);

        void onGeocodeSearched(GeocodeResult result, int code);
    }

    private final Context mContext;
    private OnGeocodeSearchListener mListener;

    public GeocodeSearch(Context context) {
        mContext = context.getApplicationContext();
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        mListener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        final LatLonPoint point = query.mPoint;
        GeoSupport.post(new Runnable() {
            @Override
            public void run() {
                RegeocodeAddress address = new RegeocodeAddress(
                        GeoSupport.at(mContext, point.getLatitude(), point.getLongitude()), point);
                if (mListener != null) {
                    // Always 1000 here, even when the Geocoder found no address; the AMap SDK
                    // passes its error code when the lookup fails.
                    mListener.onRegeocodeSearched(new RegeocodeResult(address), AMapException.CODE_SUCCESS);
                }
            }
        });
    }
}
