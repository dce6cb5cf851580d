/*
 * Hosts project editing: it parses the "ProjectDetail" JSON extra into a ProjectDetailModel, sets
 * a layout with a dark-icon status bar, and loads ProjectEditFragment with that model as the root
 * in fl_project_edit. Fragment transitions use a horizontal animator.
 */
package com.quadenia.ui.project;

import android.content.Intent;
import android.os.Bundle;

import com.elvishew.xlog.XLog;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.quadenia.R;
import com.quadenia.item.http.ProjectDetailModel;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * @description 项目编辑界面 Activity
 */

public class ProjectEditActivity extends SupportActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        String projectDetail = intent.getStringExtra("ProjectDetail");
        // Gson returns null when the extra is missing or the JSON is the literal null.
        ProjectDetailModel projectDetailModel = new Gson().fromJson(projectDetail, ProjectDetailModel.class);
        if (projectDetailModel == null) {
            // The null case is logged before finish is requested.
            XLog.e("projectDetailModel == null");
            finish();
        }

        setContentView(R.layout.activity_project_edit);
        ImmersionBar.with(this)
                .keyboardEnable(false)
                .statusBarDarkFont(true, 0.2f)
                .init();
        loadRootFragment(R.id.fl_project_edit, ProjectEditFragment.newInstance(projectDetailModel));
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
