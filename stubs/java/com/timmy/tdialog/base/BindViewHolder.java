/** Stand-in for TDialog's BindViewHolder: view look-up and text setting on the dialog's content view. */
package com.timmy.tdialog.base;

import android.support.annotation.IdRes;
import android.view.View;
import android.widget.TextView;

public class BindViewHolder {
    private final View mView;

    public BindViewHolder(View view) {
        mView = view;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(@IdRes int viewId) {
        return (V) mView.findViewById(viewId);
    }

    public BindViewHolder setText(@IdRes int viewId, String text) {
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }
}
