/**
 * Stand-in for the ImmersionBar library: lays the content out under a coloured (default transparent)
 * status bar and sets the bar colours and dark-icon flags on the activity's window.
 */
package com.gyf.immersionbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.graphics.ColorUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class ImmersionBar {
    private final Activity mActivity;
    private int mStatusBarColor = Color.TRANSPARENT;
    private Integer mNavigationBarColor;
    private boolean mDarkFont;
    private float mDarkFontAlpha;
    private boolean mDarkNavIcon;
    private float mDarkNavAlpha;
    private boolean mKeyboardEnable;

    private ImmersionBar(Activity activity) {
        mActivity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(fragment.getActivity());
    }

    /** When true, the window resizes for the soft keyboard. */
    public ImmersionBar keyboardEnable(boolean enable) {
        mKeyboardEnable = enable;
        return this;
    }

    /** Dark status bar icons; where the system has none, the bar is darkened by {@code alpha} instead. */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float alpha) {
        mDarkFont = isDarkFont;
        mDarkFontAlpha = alpha;
        return this;
    }

    public ImmersionBar statusBarColor(String color) {
        mStatusBarColor = Color.parseColor(color);
        return this;
    }

    public ImmersionBar navigationBarColor(String color) {
        mNavigationBarColor = Color.parseColor(color);
        return this;
    }

    public ImmersionBar navigationBarDarkIcon(boolean isDarkIcon, float alpha) {
        mDarkNavIcon = isDarkIcon;
        mDarkNavAlpha = alpha;
        return this;
    }

    public void init() {
        if (mActivity == null)
            return;
        Window window = mActivity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        int statusColor = mStatusBarColor;
        if (mDarkFont) {
            // Only the system light status bar flag is used, and below API 23 the bar is darkened
            // instead; the library also sets MIUI and Flyme dark-font flags on older versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            else
                statusColor = ColorUtils.blendARGB(statusColor, Color.BLACK, mDarkFontAlpha);
        }
        window.setStatusBarColor(statusColor);
        if (mNavigationBarColor != null) {
            int navColor = mNavigationBarColor;
            if (mDarkNavIcon) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                else
                    navColor = ColorUtils.blendARGB(navColor, Color.BLACK, mDarkNavAlpha);
            }
            window.setNavigationBarColor(navColor);
        }
        window.getDecorView().setSystemUiVisibility(flags);
        if (mKeyboardEnable)
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}
