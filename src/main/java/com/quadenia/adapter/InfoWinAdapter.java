/*
 * Shows an AMap marker info window built from this adapter's own view. Each getInfoWindow call
 * inflates a fresh popup layout and puts the string given at construction into its address text,
 * so every marker that uses one adapter shows the same text.
 */
package com.quadenia.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.quadenia.App;
import com.quadenia.R;

public class InfoWinAdapter implements AMap.InfoWindowAdapter, View.OnClickListener {
    private Context mContext;
    private String  mInfo;

    public InfoWinAdapter(String info) {
        // The inflater uses the context from App.getContext(), so building this adapter needs only
        // the text.
        mContext = App.getContext();
        mInfo = info;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return initView();
    }

    @NonNull
    private View initView() {
        // A null parent means a new, detached view is built on every call.
        View commonInfoView =
                LayoutInflater.from(mContext).inflate(R.layout.popup_infodetail_marker, null);
        TextView addressTextView = commonInfoView.findViewById(R.id.tv_address);
        addressTextView.setText(mInfo);
        return commonInfoView;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public void onClick(View v) {

    }
}
