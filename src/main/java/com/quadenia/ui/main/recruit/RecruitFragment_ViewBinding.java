/*
 * Binds RecruitFragment's add icon, refresh layout and list from the source view. Clicks on the
 * icon are routed through a debouncing listener to target.add. unbind clears those fields and the
 * listener, and a second unbind throws because target is already null.
 */
package com.quadenia.ui.main.recruit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadenia.R;

public class RecruitFragment_ViewBinding implements Unbinder {
    private RecruitFragment target;

    private View ivAddView;

    @UiThread
    public RecruitFragment_ViewBinding(final RecruitFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_add, "field 'mIvAdd' and method 'add'");
        target.mIvAdd = Utils.castView(view, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
        ivAddView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not start the
        // new-project screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.add(clickedView);
            }
        });
        target.mSrlData = Utils.findRequiredViewAsType(source, R.id.srl_data, "field 'mSrlData'", SwipeRefreshLayout.class);
        target.mRvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'mRvData'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecruitFragment target = this.target;
        // target doubles as the "still bound" flag, and it is nulled before the fields so a repeat
        // call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvAdd = null;
        target.mSrlData = null;
        target.mRvData = null;

        ivAddView.setOnClickListener(null);
        ivAddView = null;
    }
}
