/** Stand-in for the AMap search SDK (com.amap.api, not served): one found place, from an Address. */
package com.amap.api.services.core;

import android.location.Address;

public class PoiItem {
    private final Address mAddress;
    private final String mTitle;

    public PoiItem(Address address, String title) {
        mAddress = address;
        mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getSnippet() {
        return GeoSupport.line(mAddress);
    }

    public String getProvinceName() {
        return GeoSupport.province(mAddress);
    }

    public String getCityName() {
        return GeoSupport.city(mAddress);
    }

    /**
     * A postal code here, while the AMap SDK gives an administrative division code.
     */
    public String getAdCode() {
        return GeoSupport.adCode(mAddress);
    }

    public LatLonPoint getLatLonPoint() {
        return new LatLonPoint(mAddress.getLatitude(), mAddress.getLongitude());
    }
}
