/** Stand-in for XPopup 1.x's XPopup (not served for the support library): the builder that configures a popup. */
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class XPopup {

    public static class Builder {
        private View mAtView;
        private XPopupCallback mCallback;
        private boolean mShadowBg = true;
        private int mOffsetY;

        public Builder(Context context) {
        }

        public Builder atView(View view) {
            mAtView = view;
            return this;
        }

        public Builder setPopupCallback(XPopupCallback callback) {
            mCallback = callback;
            return this;
        }

        public Builder hasShadowBg(Boolean hasShadowBg) {
            mShadowBg = hasShadowBg;
            return this;
        }

        public Builder offsetY(int offsetY) {
            mOffsetY = offsetY;
            return this;
        }

        /** Applies the settings to the popup and returns that same popup. */
        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.setup(mAtView, mCallback, mShadowBg, mOffsetY);
            return popupView;
        }
    }
}
