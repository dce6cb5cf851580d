/*
 * Confirmation screen shown after a project is created: either the back icon or the OK button
 * posts a ProjectCreatedEvent carrying true and then finishes the host activity.
 */
package com.quadenia.ui.detail.succeed;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quadenia.R;
import com.quadenia.event.ProjectCreatedEvent;
import com.quadenia.ui.base.BaseBackFragment;

import org.greenrobot.eventbus.EventBus;

public class CreatedSucceedFragment extends BaseBackFragment {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_success)
    ImageView mIvSuccess;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_ok)
    TextView mTvOk;

    public static CreatedSucceedFragment newInstance() {

        Bundle args = new Bundle();

        CreatedSucceedFragment fragment = new CreatedSucceedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_succeed_created;
    }

    @Override
    protected View initView(Bundle savedInstanceState) {
        return View.inflate(_mActivity, getLayoutResId(), null);
    }

    @Override
    protected void initData() {

    }

    /**
     * Back and OK share one handler, so both leave the same way.
     */
    @OnClick({R.id.iv_back, R.id.tv_ok})
    public void ok(View view) {
        // The event is posted before finish is called, so subscribers are notified first.
        EventBus.getDefault().post(new ProjectCreatedEvent(true));
        _mActivity.finish();
    }
}
