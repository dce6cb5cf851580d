/**
 * Stand-in for the AMap search SDK (com.amap.api, not served): the address of a point. Without a
 * Geocoder answer only the formatted address ("lat,lng") is known and the ad code is "0".
 */
package com.amap.api.services.geocoder;

import android.location.Address;

import com.amap.api.services.core.GeoSupport;
import com.amap.api.services.core.LatLonPoint;

public class RegeocodeAddress {
    private final Address mAddress;
    private final LatLonPoint mPoint;

    RegeocodeAddress(Address address, LatLonPoint point) {
        mAddress = address;
        mPoint = point;
    }

    public String getFormatAddress() {
        return mAddress != null ? GeoSupport.line(mAddress)
                : mPoint.getLatitude() + "," + mPoint.getLongitude();
    }

    public String getAdCode() {
        return GeoSupport.adCode(mAddress);
    }

    public String getProvince() {
        return GeoSupport.province(mAddress);
    }

    public String getCity() {
        return GeoSupport.city(mAddress);
    }

    public String getDistrict() {
        return GeoSupport.district(mAddress);
    }
}
