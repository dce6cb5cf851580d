/*
 * Wires an AddressNewFragment to its inflated layout. The constructor looks up every view the
 * fragment needs by id in the source view and stores each one in the matching target field. It
 * also attaches debounced click listeners that forward taps to the fragment's back, ok, cityChose
 * and key methods. The five view fields keep the clickable views so that unbind can later detach
 * their listeners. unbind may run only once; afterwards all the fragment's bound fields are null
 * and the binding no longer refers to the fragment.
 */
package com.quadenia.ui.detail.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.quadenia.R;

public class AddressNewFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled in; unbind sets this to null and treats that null as
     * the sign that the bindings are already cleared.
     */
    private AddressNewFragment target;

    /**
     * Views that received click listeners, kept only so unbind can remove those listeners; each is
     * null again after unbind.
     */
    private View view2131296567;
    private View view2131297057;
    private View view2131296938;
    private View view2131296576;
    private View view2131297030;

    /**
     * Must run on the main thread before the fragment touches any bound field; each findRequired
     * call throws if the id is absent from source and uses the quoted description in its message,
     * so a layout missing one of these views fails here rather than later through a null field.
     */
    @UiThread
    public AddressNewFragment_ViewBinding(final AddressNewFragment target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click handler: the view is found once and then
        // cast to the field's type.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'back'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        view2131296567 = view;
        // The debouncing listener drops taps that arrive in quick succession, so a double tap
        // reaches back only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ok, "field 'mTvOk' and method 'ok'");
        target.mTvOk = Utils.castView(view, R.id.tv_ok, "field 'mTvOk'", TextView.class);
        view2131297057 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ok(p0);
            }
        });
        target.mTmapview = Utils.findRequiredViewAsType(source, R.id.tmapview, "field 'mTmapview'", TextureMapView.class);
        target.mEtGeneral = Utils.findRequiredViewAsType(source, R.id.et_general, "field 'mEtGeneral'", EditText.class);
        target.mEtDetail = Utils.findRequiredViewAsType(source, R.id.et_detail, "field 'mEtDetail'", EditText.class);
        target.mViewBar = Utils.findRequiredView(source, R.id.view_bar, "field 'mViewBar'");
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mClayoutTitle = Utils.findRequiredViewAsType(source, R.id.clayout_title, "field 'mClayoutTitle'", ConstraintLayout.class);
        // tv_city and iv_city_more both route to cityChose, so tapping either view has the same
        // effect.
        view = Utils.findRequiredView(source, R.id.tv_city, "field 'mTvCity' and method 'cityChose'");
        target.mTvCity = Utils.castView(view, R.id.tv_city, "field 'mTvCity'", TextView.class);
        view2131296938 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cityChose(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_city_more, "field 'mIvCityMore' and method 'cityChose'");
        target.mIvCityMore = Utils.castView(view, R.id.iv_city_more, "field 'mIvCityMore'", ImageView.class);
        view2131296576 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cityChose(p0);
            }
        });
        // Views with no click handling are looked up and cast in a single call.
        target.mIvSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
        target.mIvClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'mIvClear'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_key, "field 'mTvKey' and method 'key'");
        target.mTvKey = Utils.castView(view, R.id.tv_key, "field 'mTvKey'", TextView.class);
        view2131297030 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.key(p0);
            }
        });
        target.mClayoutSearch = Utils.findRequiredViewAsType(source, R.id.clayout_search, "field 'mClayoutSearch'", ConstraintLayout.class);
        target.mTvGeneralTitle = Utils.findRequiredViewAsType(source, R.id.tv_general_title, "field 'mTvGeneralTitle'", TextView.class);
        target.mClayoutGeneral = Utils.findRequiredViewAsType(source, R.id.clayout_general, "field 'mClayoutGeneral'", ConstraintLayout.class);
        target.mTvDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_detail_title, "field 'mTvDetailTitle'", TextView.class);
        target.mClayoutDetail = Utils.findRequiredViewAsType(source, R.id.clayout_detail, "field 'mClayoutDetail'", ConstraintLayout.class);
    }

    /**
     * Reads and clears target before touching anything else, so a second call finds null and
     * throws IllegalStateException instead of clearing twice.
     */
    @Override
    @CallSuper
    public void unbind() {
        AddressNewFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field drops the fragment's references to the views, so they can be
        // released while the fragment instance lives on.
        target.mIvBack = null;
        target.mTvOk = null;
        target.mTmapview = null;
        target.mEtGeneral = null;
        target.mEtDetail = null;
        target.mViewBar = null;
        target.mTvTitle = null;
        target.mClayoutTitle = null;
        target.mTvCity = null;
        target.mIvCityMore = null;
        target.mIvSearch = null;
        target.mIvClear = null;
        target.mTvKey = null;
        target.mClayoutSearch = null;
        target.mTvGeneralTitle = null;
        target.mClayoutGeneral = null;
        target.mTvDetailTitle = null;
        target.mClayoutDetail = null;

        // Each anonymous listener holds the fragment, so it is removed from its stored view;
        // otherwise the fragment would stay reachable through that view.
        view2131296567.setOnClickListener(null);
        view2131296567 = null;
        view2131297057.setOnClickListener(null);
        view2131297057 = null;
        view2131296938.setOnClickListener(null);
        view2131296938 = null;
        view2131296576.setOnClickListener(null);
        view2131296576 = null;
        view2131297030.setOnClickListener(null);
        view2131297030 = null;
    }
}
