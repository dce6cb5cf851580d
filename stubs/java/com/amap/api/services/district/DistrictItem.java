/** Stand-in for the AMap search SDK (com.amap.api, not served): a found district. */
package com.amap.api.services.district;

import com.amap.api.services.core.LatLonPoint;

public class DistrictItem {
    private final LatLonPoint mCenter;

    DistrictItem(LatLonPoint center) {
        mCenter = center;
    }

    public LatLonPoint getCenter() {
        return mCenter;
    }
}
