/*
 * Attached popup of the member list screen with three entries. Invite and assign open a new
 * fragment through the owning ManagerMemberFragment. Quit asks for confirmation and then sends a
 * DELETE with the stored bearer token. A reply whose body code is 200 shows a toast and pops the
 * fragment. Other codes show the server's message when there is one, and failures reported to
 * onError go to MyUtil.handlerHttpError.
 */
package com.quadenia.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.core.AttachPopupView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.quadenia.R;
import com.quadenia.http.BaseJsonCallback;
import com.quadenia.http.LzyResponse;
import com.quadenia.ui.detail.manager.ManagerMemberFragment;
import com.quadenia.ui.detail.manager.MemberAssignFragment;
import com.quadenia.ui.detail.manager.MemberInviteFragment;
import com.quadenia.utils.Constants;
import com.quadenia.utils.MyUtil;

/**
 * Operation menu of the company member list: invite a member, hand the admin role on (admins
 * only) and quit the company.
 */
public class MemberPopup extends AttachPopupView implements View.OnClickListener {

    private final ManagerMemberFragment mFragment;
    private final boolean mIsAdmin;

    public MemberPopup(ManagerMemberFragment fragment, boolean isAdmin) {
        // The popup is built on the fragment's activity, so the fragment must be attached when the
        // popup is created.
        super(fragment.getActivity());
        mFragment = fragment;
        mIsAdmin = isAdmin;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_member;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_invite).setOnClickListener(this);
        findViewById(R.id.tv_quit).setOnClickListener(this);
        View tvAssign = findViewById(R.id.tv_assign);
        tvAssign.setOnClickListener(this);
        // Non-admins do not see the assign entry, and GONE also keeps it out of the layout so the
        // menu has no empty row.
        tvAssign.setVisibility(mIsAdmin ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Dismisses first so the popup is already gone when the next fragment or the confirmation
        // dialog appears.
        dismiss();
        int id = v.getId();
        if (id == R.id.tv_invite) {
            mFragment.start(MemberInviteFragment.newInstance());
        } else if (id == R.id.tv_assign) {
            mFragment.start(MemberAssignFragment.newInstance());
        } else {
            // Any id other than invite and assign, which here is tv_quit, ends up in this branch,
            // and the request is sent only after the user confirms.
            new AlertDialog.Builder(mFragment.getActivity())
                    .setMessage("确定退出公司吗？")
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            httpQuit();
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        }
    }

    /**
     * 退出公司
     */
    private void httpQuit() {
        OkGo.<LzyResponse<Object>>delete(Constants.URL_CENTRE_COMPANY_MEMBER_QUIT)
                .headers("Accept", "application/json")
                .headers("Authorization", "Bearer " + MyUtil.getAccessToken())
                .execute(new BaseJsonCallback<LzyResponse<Object>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<Object>> response) {
                        // A successful HTTP reply can still carry a failure in its body code, so
                        // only 200 counts as having left; a failure with a null message shows
                        // nothing.
                        if (response.body().code == 200) {
                            ToastUtils.showShort("已退出公司");
                            // Leaves the member screen once the quit has gone through.
                            mFragment.pop();
                        } else if (response.body().message != null) {
                            ToastUtils.showShort(response.body().message);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<Object>> response) {
                        MyUtil.handlerHttpError(mFragment.getActivity(), response.getException());
                    }
                });
    }
}
