/** Stand-in for the AMap location SDK (com.amap.api, not served): receives location reports. */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
