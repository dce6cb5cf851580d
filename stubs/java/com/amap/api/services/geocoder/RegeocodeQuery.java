/** Stand-in for the AMap search SDK (com.amap.api, not served): a reverse-geocode request. */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
    final LatLonPoint mPoint;

    /** Radius and coordinate type are accepted; the lookup is by the point alone. */
    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        mPoint = point;
    }
}
