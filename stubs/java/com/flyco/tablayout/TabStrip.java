/** Stand-in helper for FlycoTabLayout (not served for the support library): a scrollable row of TextView tabs, the selected one coloured. */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.List;

abstract class TabStrip extends HorizontalScrollView {
    /**
     * Colours are fixed here, and no indicator or underline is drawn; the XML attributes
     * FlycoTabLayout reads for these are ignored.
     */
    private static final int SELECTED = Color.parseColor("#F08300"), NORMAL = Color.parseColor("#51504F");
    private final LinearLayout mTabs;
    private int mCurrentTab;
    private OnTabSelectListener mListener;

    TabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        mTabs = new LinearLayout(context);
        addView(mTabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    void setTitles(List<String> titles) {
        mTabs.removeAllViews();
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < titles.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(pad, 0, pad, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == mCurrentTab) {
                        if (mListener != null) {
                            mListener.onTabReselect(position);
                        }
                        return;
                    }
                    setCurrentTab(position);
                    if (mListener != null) {
                        mListener.onTabSelect(position);
                    }
                }
            });
            mTabs.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        mCurrentTab = Math.min(mCurrentTab, Math.max(0, titles.size() - 1));
        updateSelection();
    }

    /** May be called off the main thread; the change is applied on it. */
    public void setCurrentTab(final int currentTab) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            post(new Runnable() {
                @Override
                public void run() {
                    setCurrentTab(currentTab);
                }
            });
            return;
        }
        mCurrentTab = currentTab;
        updateSelection();
        onTabChanged(currentTab);
    }

    /** Hook for subclasses: the selected tab changed through setCurrentTab or a tap. */
    void onTabChanged(int position) {
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    private void updateSelection() {
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            TextView tab = (TextView) mTabs.getChildAt(i);
            tab.setTextColor(i == mCurrentTab ? SELECTED : NORMAL);
            tab.setSelected(i == mCurrentTab);
        }
    }
}
