/** Stand-in for the AMap search SDK (com.amap.api, not served): a district answer. */
package com.amap.api.services.district;

import com.amap.api.services.core.AMapException;

import java.util.List;

public class DistrictResult {
    private final List<DistrictItem> mDistricts;
    private final AMapException mException;

    DistrictResult(List<DistrictItem> districts, AMapException exception) {
        mDistricts = districts;
        mException = exception;
    }

    public List<DistrictItem> getDistrict() {
        return mDistricts;
    }

    /** Its error code is 1000 when a district was found. */
    public AMapException getAMapException() {
        return mException;
    }
}
