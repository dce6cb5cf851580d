/**
 * Stand-in for the AMap map SDK (com.amap.api, not served): a marker on the blank map. Its info
 * window, built by the map's InfoWindowAdapter, is laid over the map view.
 */
package com.amap.api.maps.model;

import android.view.View;
import android.view.ViewGroup;

public class Marker {
    /** Supplies the info window view of a marker (set from AMap.setInfoWindowAdapter). */
    public interface WindowSource {
        View windowFor(Marker marker);
    }

    private final MarkerOptions mOptions;
    private final ViewGroup mHost;
    private final WindowSource mSource;
    private View mWindow;

    public Marker(MarkerOptions options, ViewGroup host, WindowSource source) {
        mOptions = options;
        mHost = host;
        mSource = source;
    }

    /** Shows the adapter's info window over the map. */
    public void showInfoWindow() {
        if (mWindow != null) {
            mHost.removeView(mWindow);
        }
        mWindow = mSource.windowFor(this);
        if (mWindow != null && mOptions.mVisible) {
            mHost.addView(mWindow, new android.widget.FrameLayout.LayoutParams(-2, -2,
                    android.view.Gravity.CENTER));
        }
    }

    /** Pins the marker to a screen point; the blank map draws no marker, so nothing to move. */
    public void setPositionByPixels(int x, int y) {
    }
}
