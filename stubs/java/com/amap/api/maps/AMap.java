/**
 * Stand-in for the AMap map SDK (com.amap.api, not served): the map controller of a blank map view.
 * It keeps the camera position; every camera move, even to the same position, is reported to the
 * camera listener (onCameraChange then onCameraChangeFinish), and the map reports itself loaded
 * once, all posted on the main thread.
 */
package com.amap.api.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

public class AMap {
    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private final Handler mMain = new Handler(Looper.getMainLooper());
    private final ViewGroup mView;
    private final UiSettings mUiSettings = new UiSettings();
    private CameraPosition mPosition = new CameraPosition(new LatLng(0, 0), 10f, 0f, 0f);
    private OnCameraChangeListener mCameraListener;
    private OnMapLoadedListener mLoadedListener;
    private InfoWindowAdapter mInfoWindowAdapter;
    private boolean mLoadPosted;

    AMap(ViewGroup view) {
        mView = view;
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    /** The blank map draws no location dot. */
    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        mCameraListener = listener;
    }

    /** Registers the listener; the map reports loaded once, on the main thread. */
    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        mLoadedListener = listener;
        if (!mLoadPosted) {
            mLoadPosted = true;
            mMain.post(new Runnable() {
                @Override
                public void run() {
                    if (mLoadedListener != null) {
                        mLoadedListener.onMapLoaded();
                    }
                }
            });
        }
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        mInfoWindowAdapter = adapter;
    }

    public CameraPosition getCameraPosition() {
        return mPosition;
    }

    /** Moves the camera at once and reports the move. */
    public void moveCamera(CameraUpdate update) {
        final CameraPosition position = update.mPosition;
        mPosition = position;
        mMain.post(new Runnable() {
            @Override
            public void run() {
                if (mCameraListener != null) {
                    mCameraListener.onCameraChange(position);
                    mCameraListener.onCameraChangeFinish(position);
                }
            }
        });
    }

    public Marker addMarker(MarkerOptions options) {
        return new Marker(options, mView, new Marker.WindowSource() {
            @Override
            public View windowFor(Marker m) {
                if (mInfoWindowAdapter == null) {
                    return null;
                }
                View window = mInfoWindowAdapter.getInfoWindow(m);
                return window != null ? window : mInfoWindowAdapter.getInfoContents(m);
            }
        });
    }
}
