/** Stand-in for XPopup 1.x's AttachPopupView (not served for the support library): the layout sits just below the atView anchor, offsetY px lower. */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

public abstract class AttachPopupView extends BasePopupView {

    public AttachPopupView(Context context) {
        super(context);
    }

    @Override
    protected void positionContent(View content, View root) {
        if (mAtView == null) {
            super.positionContent(content, root);
            return;
        }
        LayoutParams lp = (LayoutParams) content.getLayoutParams();
        int[] anchor = new int[2];
        int[] origin = new int[2];
        mAtView.getLocationInWindow(anchor);
        root.getLocationInWindow(origin);
        lp.gravity = Gravity.TOP | Gravity.START;
        lp.leftMargin = alignLeft() ? anchor[0] - origin[0] : 0;
        lp.topMargin = anchor[1] - origin[1] + mAtView.getHeight() + mOffsetY;
    }

    /** Whether the layout starts at the anchor's left edge (true) or spans from the screen edge. */
    protected boolean alignLeft() {
        return true;
    }
}
