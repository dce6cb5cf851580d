/** Stand-in for the AMap search SDK (com.amap.api, not served): a district lookup by name. */
package com.amap.api.services.district;

public class DistrictSearchQuery {
    String mKeywords = "";

    public void setKeywords(String keywords) {
        mKeywords = keywords;
    }

    /** Boundaries are not computed. */
    public void setShowBoundary(boolean show) {
    }
}
