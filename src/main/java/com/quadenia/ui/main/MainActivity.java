/*
 * Opens the main screen: it sets the layout, gives the status bar dark icons without keyboard
 * adjustment, and loads MainFragment as the root of a fragment stack that slides horizontally.
 */
package com.quadenia.ui.main;

import android.os.Bundle;

import com.gyf.immersionbar.ImmersionBar;
import com.quadenia.R;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * @description 主界面 Activity
 */

public class MainActivity extends SupportActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        ImmersionBar.with(this)
                .keyboardEnable(false)
                .statusBarDarkFont(true, 0.2f)
                .init();
        // MainFragment hosts the three tabs; full-screen pages are started on top of it.
        loadRootFragment(R.id.fl_container, MainFragment.newInstance());
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        // 设置横向动画
        return new DefaultHorizontalAnimator();
    }

}
