/*
 * Hosts the project detail screen: reads the "ProjectId" extra, sets a layout with a dark-icon
 * status bar, and loads DetailFragment as the root fragment in fl_project. Fragment transitions
 * use a horizontal animator.
 */
package com.quadenia.ui.project;

import android.content.Intent;
import android.os.Bundle;

import com.gyf.immersionbar.ImmersionBar;
import com.quadenia.R;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * @description 项目详情界面 Activity
 */

public class ProjectDetailActivity extends SupportActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // Defaults to -1 when the extra is absent, and the value is passed to DetailFragment
        // unchanged.
        int projectId = intent.getIntExtra("ProjectId", -1);

        setContentView(R.layout.activity_project);
        ImmersionBar.with(this)
                .keyboardEnable(false)
                .statusBarDarkFont(true, 0.2f)
                .init();
        loadRootFragment(R.id.fl_project, DetailFragment.newInstance(projectId));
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
