/*
 * Shows one image full screen, with the URL passed to newInstance, and closes with the cancel
 * button by popping itself. getLayoutResId sets up the viewer's Glide loader before returning the
 * layout, so any later call to it sets the loader up again. initView reads the URL from the
 * arguments and hands it to the viewer.
 */
package com.quadenia.ui.detail.bigimage;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.piasy.biv.BigImageViewer;
import com.github.piasy.biv.loader.glide.GlideImageLoader;
import com.github.piasy.biv.view.BigImageView;
import com.quadenia.R;
import com.quadenia.ui.base.BaseBackFragment;

public class BigImageFragment extends BaseBackFragment {

    @BindView(R.id.biv_image)
    BigImageView mBivImage;
    @BindView(R.id.iv_cancel)
    ImageView mIvCancel;

    private String mCurrImageUrl = "";

    public static BigImageFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString("image_url", url);
        BigImageFragment fragment = new BigImageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        //初始化第三方框架
        BigImageViewer.initialize(GlideImageLoader.with(_mActivity));
        return R.layout.fragment_bigimage;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected View initView(Bundle savedInstanceState) {
        // Without arguments the URL stays "", and the viewer is given an empty full-size URI.
        if (getArguments() != null) {
            mCurrImageUrl = getArguments().getString("image_url");
        }
        // An empty thumbnail URI is passed, and only the full-size image is requested.
        mBivImage.showImage(Uri.parse(""), Uri.parse(mCurrImageUrl));
        View view = View.inflate(_mActivity, getLayoutResId(), null);
        return view;
    }

    @OnClick(R.id.iv_cancel)
    public void quit(View view) {
        pop();
    }
}
