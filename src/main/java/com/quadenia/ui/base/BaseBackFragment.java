/*
 * Base for Fragmentation fragments that builds the view in onCreateView in one of two ways. It
 * either inflates getLayoutResId and binds ButterKnife views to it, or, when that id is 0, it uses
 * the View returned from initView as the root. initData runs later in onActivityCreated, and the
 * binding is released in onDestroyView.
 */
package com.quadenia.ui.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import me.yokeyword.fragmentation.SupportFragment;

public abstract class BaseBackFragment extends SupportFragment {

    public Unbinder unbinder;
    public View mRootView;

    /**
     * getLayoutResId也可以返回0，此时由initView返回根View
     */

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getLayoutResId() != 0) {
            mRootView = inflater.inflate(getLayoutResId(), container, false);
            unbinder = ButterKnife.bind(this, mRootView);
            // In this branch the View that initView returns is ignored; the inflated layout is
            // already the root.
            initView(savedInstanceState);
        } else
            mRootView = initView(savedInstanceState);

        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder stays null on the id-0 path, because no binding was made there.
        if (unbinder != null)
            unbinder.unbind();
    }

    protected abstract int getLayoutResId();

    protected abstract View initView(Bundle savedInstanceState);

    protected abstract void initData();
}
