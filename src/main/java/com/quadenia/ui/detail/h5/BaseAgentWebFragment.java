package com.quadenia.ui.detail.h5;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quadenia.ui.base.BaseBackFragment;

/**
 * Base of web pages: once the view exists it puts a WebView into getAgentWebParent() and loads
 * getUrl(). Back walks the page history first and pops the fragment when there is none.
 */
public abstract class BaseAgentWebFragment extends BaseBackFragment {

    private WebView mWebView;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mWebView = new WebView(_mActivity);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this page instead of an external browser.
        mWebView.setWebViewClient(new WebViewClient());
        getAgentWebParent().addView(mWebView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (getUrl() != null) {
            mWebView.loadUrl(getUrl());
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onBackPressedSupport();
    }

    @Override
    public void onDestroyView() {
        if (mWebView != null) {
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroyView();
    }

    @NonNull
    protected abstract ViewGroup getAgentWebParent();

    @Nullable
    protected abstract String getUrl();
}
