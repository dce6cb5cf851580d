/**
 * Stand-in for the AMap location SDK (com.amap.api, not served): each startLocation reports once,
 * on the main thread, the newest fix android.location.LocationManager holds (last known location of
 * any provider) with its Geocoder address, or an error when it holds none.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.amap.api.services.core.GeoSupport;

public class AMapLocationClient {
    private final Context mContext;
    private AMapLocationClientOption mOption = new AMapLocationClientOption();
    private AMapLocationListener mListener;
    private boolean mStarted;

    public AMapLocationClient(Context context) {
        mContext = context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) {
        mOption = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    public void startLocation() {
        mStarted = true;
        GeoSupport.post(new Runnable() {
            @Override
            public void run() {
                if (mStarted && mListener != null) {
                    mStarted = false;
                    mListener.onLocationChanged(locate());
                }
            }
        });
    }

    /** A report not yet delivered is dropped. */
    public void stopLocation() {
        mStarted = false;
    }

    /** Releases the client: the listener is let go and nothing more is reported. */
    public void onDestroy() {
        mStarted = false;
        mListener = null;
    }

    private AMapLocation locate() {
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            for (String provider : manager.getAllProviders()) {
                Location fix = manager.getLastKnownLocation(provider);
                if (fix != null && (best == null || fix.getTime() > best.getTime())) {
                    best = fix;
                }
            }
        } catch (SecurityException e) {
            return new AMapLocation(12, "location permission missing");
        }
        if (best == null) {
            return new AMapLocation(4, "no location available");
        }
        return new AMapLocation(best, mOption.mNeedAddress
                ? GeoSupport.at(mContext, best.getLatitude(), best.getLongitude()) : null);
    }
}
