/*
 * Opens project creation: it sets the layout, gives the status bar dark icons without keyboard
 * adjustment, and loads ProjectNewFragment into fl_project_new as the root of a stack that slides
 * horizontally.
 */
package com.quadenia.ui.project;

import android.os.Bundle;

import com.gyf.immersionbar.ImmersionBar;
import com.quadenia.R;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * @description 项目新建界面 Activity
 */

public class ProjectNewActivity extends SupportActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_project_new);
        ImmersionBar.with(this)
                .keyboardEnable(false)
                .statusBarDarkFont(true, 0.2f)
                .init();
        // The root fragment starts with an empty form.
        loadRootFragment(R.id.fl_project_new, ProjectNewFragment.newInstance());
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
