package com.quadenia.view;

import android.support.v4.app.FragmentManager;

import com.timmy.tdialog.TDialog;

/**
 * The app's own TDialog; its Builder is used exactly like TDialog.Builder.
 */
public class MyTDialog extends TDialog {

    public static class Builder extends TDialog.Builder {

        public Builder(FragmentManager fragmentManager) {
            super(fragmentManager);
        }
    }
}
