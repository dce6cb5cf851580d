/*
 * Binds an AddressSearchFragment to its layout. The constructor finds each required view by id,
 * stores it in the fragment's field and attaches debounced click listeners: tv_city and iv_down
 * both call cityChoose, tv_cancel calls back and iv_clear calls clear. The four clickable views
 * are kept so unbind can detach their listeners, and unbind nulls every bound field and can run
 * only once.
 */
package com.quadenia.ui.detail.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadenia.R;

public class AddressSearchFragment_ViewBinding implements Unbinder {
    private AddressSearchFragment target;

    private View view2131296938;
    private View view2131296590;
    private View view2131296935;
    private View view2131296577;

    /**
     * Throws if any id is missing from source, using the quoted description in its message; must
     * run before the fragment reads any of these fields.
     */
    @UiThread
    public AddressSearchFragment_ViewBinding(final AddressSearchFragment target, View source) {
        this.target = target;

        View view;
        target.mViewBar = Utils.findRequiredView(source, R.id.view_bar, "field 'mViewBar'");
        view = Utils.findRequiredView(source, R.id.tv_city, "field 'mTvCity' and method 'cityChoose'");
        target.mTvCity = Utils.castView(view, R.id.tv_city, "field 'mTvCity'", TextView.class);
        view2131296938 = view;
        // cityChoose takes no view, so the tapped view p0 is not passed on, unlike with back and
        // clear.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cityChoose();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_down, "field 'mIvDown' and method 'cityChoose'");
        target.mIvDown = Utils.castView(view, R.id.iv_down, "field 'mIvDown'", ImageView.class);
        view2131296590 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cityChoose();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'back'");
        target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
        view2131296935 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back(p0);
            }
        });
        target.mEtKey = Utils.findRequiredViewAsType(source, R.id.et_key, "field 'mEtKey'", EditText.class);
        // Tapping iv_clear empties the keyword field through clear, and the fragment's text
        // watcher reads the mIvClear field that this line sets.
        view = Utils.findRequiredView(source, R.id.iv_clear, "field 'mIvClear' and method 'clear'");
        target.mIvClear = Utils.castView(view, R.id.iv_clear, "field 'mIvClear'", ImageView.class);
        view2131296577 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clear(p0);
            }
        });
        target.mClayoutKey = Utils.findRequiredViewAsType(source, R.id.clayout_key, "field 'mClayoutKey'", ConstraintLayout.class);
        target.mClayoutSearch = Utils.findRequiredViewAsType(source, R.id.clayout_search, "field 'mClayoutSearch'", ConstraintLayout.class);
        target.mRvResult = Utils.findRequiredViewAsType(source, R.id.rv_result, "field 'mRvResult'", RecyclerView.class);
    }

    /**
     * Clearing target first makes a second call throw IllegalStateException; afterwards mIvClear
     * is null, which the fragment's text watcher checks before use.
     */
    @Override
    @CallSuper
    public void unbind() {
        AddressSearchFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewBar = null;
        target.mTvCity = null;
        target.mIvDown = null;
        target.mTvCancel = null;
        target.mEtKey = null;
        target.mIvClear = null;
        target.mClayoutKey = null;
        target.mClayoutSearch = null;
        target.mRvResult = null;

        // Detaching the listeners drops the references these views hold, through each anonymous
        // listener, to the fragment.
        view2131296938.setOnClickListener(null);
        view2131296938 = null;
        view2131296590.setOnClickListener(null);
        view2131296590 = null;
        view2131296935.setOnClickListener(null);
        view2131296935 = null;
        view2131296577.setOnClickListener(null);
        view2131296577 = null;
    }
}
