/**
 * Stand-in for the AMap location SDK (com.amap.api, not served): a location fix (an
 * android.location.Location) with its address, or an error (getErrorCode() != 0).
 */
package com.amap.api.location;

import android.location.Address;
import android.location.Location;
import android.location.LocationManager;

import com.amap.api.services.core.GeoSupport;

public class AMapLocation extends Location {
    private int mErrorCode;
    private String mErrorInfo = "";
    private Address mAddress;

    AMapLocation(Location fix, Address address) {
        super(fix);
        mAddress = address;
    }

    AMapLocation(int errorCode, String errorInfo) {
        super("lbs");
        mErrorCode = errorCode;
        mErrorInfo = errorInfo;
    }

    /** 0 on success. */
    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorInfo() {
        return mErrorInfo;
    }

    public String getLocationDetail() {
        return mErrorInfo;
    }

    /** 1 for a satellite fix, 5 for a network one (as the real SDK numbers them). */
    public int getLocationType() {
        return LocationManager.GPS_PROVIDER.equals(getProvider()) ? 1 : 5;
    }

    public int getSatellites() {
        return getExtras() != null ? getExtras().getInt("satellites") : 0;
    }

    public String getCountry() {
        return mAddress == null ? "" : GeoSupport.text(mAddress.getCountryName());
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

    public String getAddress() {
        return GeoSupport.line(mAddress);
    }

    public String getPoiName() {
        return mAddress == null ? "" : GeoSupport.text(mAddress.getFeatureName());
    }

    /** All digits ("0" when unknown), since callers parse it. */
    public String getAdCode() {
        return GeoSupport.adCode(mAddress);
    }

    /** The platform has no city code. */
    public String getCityCode() {
        return "";
    }
}
