/*
 * Binds the views of a CentreFragment's layout to the fragment's fields and routes their clicks to
 * its handler methods, using Butter Knife's Unbinder contract. The constructor takes the fragment
 * and the inflated root view, looks up each required id under that root, stores typed references
 * on the fragment and attaches debouncing click listeners to fifteen clickable views. Those
 * clickable views are also kept in this object's own fields, so that unbind() can later detach the
 * listeners. unbind() clears every fragment field and listener it set, and may be called only once
 * per instance.
 */
package com.quadenia.ui.main.centre;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadenia.R;
import com.youth.banner.Banner;

public class CentreFragment_ViewBinding implements Unbinder {

    /**
     * Fragment that receives the bound views and click callbacks; it is set in the constructor and
     * reset to null by unbind(), and that null is what marks the bindings as cleared.
     */
    private CentreFragment target;

    /**
     * Each field below holds one view that received a click listener, so unbind() can remove it;
     * views bound without a click handler are not kept here.
     */
    private View settingView;
    private View iconView;
    private View nameView;
    private View authToView;
    private View allView;
    private View interviewView;
    private View inviteView;
    private View hiredView;
    private View companyNoView;
    private View companyBasicView;
    private View companyResumeView;
    private View companyProjectView;
    private View companyMemberView;
    private View serviceView;
    private View feedbackView;

    /**
     * Must run on the main thread because it touches views and sets listeners; source is the root
     * under which every id is searched, so a layout lacking any of these ids fails here rather
     * than later.
     */
    @UiThread
    public CentreFragment_ViewBinding(final CentreFragment target, View source) {
        this.target = target;

        View view;
        // Bound as a plain View with no cast, so any widget type with this id is accepted.
        target.mViewBar = Utils.findRequiredView(source, R.id.view_bar, "field 'mViewBar'");
        // Butter Knife's findRequiredView throws an IllegalStateException when the id is absent,
        // and the quoted description (field plus method) is what appears in that message to
        // identify the failing binding.
        view = Utils.findRequiredView(source, R.id.iv_setting, "field 'mIvSetting' and method 'setting'");
        // castView then checks the found view against ImageView and throws if the layout declares
        // another type, so a layout type change must be mirrored on the fragment field.
        target.mIvSetting = Utils.castView(view, R.id.iv_setting, "field 'mIvSetting'", ImageView.class);
        settingView = view;
        // The anonymous listener captures the final target parameter, so the view holds a
        // reference to the fragment until unbind() clears the listener; the debouncing base class
        // suppresses rapid repeated clicks, so a double tap leads to one setting() call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.setting(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon' and method 'icon'");
        target.mIvIcon = Utils.castView(view, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
        iconView = view;
        // The icon image and the name text below both call target.icon(), so tapping either opens
        // the same action with the tapped view as argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.icon(clickedView);
            }
        });
        // Second binding that reaches icon(); the description names it again so an error points to
        // this view rather than to iv_icon.
        view = Utils.findRequiredView(source, R.id.tv_name, "field 'mTvName' and method 'icon'");
        target.mTvName = Utils.castView(view, R.id.tv_name, "field 'mTvName'", TextView.class);
        nameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.icon(clickedView);
            }
        });
        // Views with no click handler use findRequiredViewAsType, which does the lookup and type
        // check in one call and is not stored here.
        target.mIvAuthed = Utils.findRequiredViewAsType(source, R.id.iv_authed, "field 'mIvAuthed'", ImageView.class);
        target.mTvAuthStatus = Utils.findRequiredViewAsType(source, R.id.tv_auth_status, "field 'mTvAuthStatus'", TextView.class);
        // The auth row is bound as a LinearLayout and clicks go to authTo(); the status image and
        // text above are only displayed, not clickable.
        view = Utils.findRequiredView(source, R.id.ll_auth_to, "field 'mLlAuthTo' and method 'authTo'");
        target.mLlAuthTo = Utils.castView(view, R.id.ll_auth_to, "field 'mLlAuthTo'", LinearLayout.class);
        authToView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.authTo(clickedView);
            }
        });
        // The all, interview, invite and hired entries share one pattern: a count text, a title
        // text and a clickable LinearLayout whose click calls the matching fragment method.
        target.mTvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'mTvAll'", TextView.class);
        target.mTvAllTitle = Utils.findRequiredViewAsType(source, R.id.tv_all_title, "field 'mTvAllTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_all, "field 'mLlAll' and method 'all'");
        target.mLlAll = Utils.castView(view, R.id.ll_all, "field 'mLlAll'", LinearLayout.class);
        allView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.all(clickedView);
            }
        });
        target.mTvInterview = Utils.findRequiredViewAsType(source, R.id.tv_interview, "field 'mTvInterview'", TextView.class);
        target.mTvInterviewTitle = Utils.findRequiredViewAsType(source, R.id.tv_interview_title, "field 'mTvInterviewTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_interview, "field 'mLlInterview' and method 'interview'");
        target.mLlInterview = Utils.castView(view, R.id.ll_interview, "field 'mLlInterview'", LinearLayout.class);
        interviewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.interview(clickedView);
            }
        });
        target.mTvInvite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'mTvInvite'", TextView.class);
        target.mTvInviteTitle = Utils.findRequiredViewAsType(source, R.id.tv_invite_title, "field 'mTvInviteTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_invite, "field 'mLlInvite' and method 'invite'");
        target.mLlInvite = Utils.castView(view, R.id.ll_invite, "field 'mLlInvite'", LinearLayout.class);
        inviteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.invite(clickedView);
            }
        });
        target.mTvHired = Utils.findRequiredViewAsType(source, R.id.tv_hired, "field 'mTvHired'", TextView.class);
        target.mTvHiredTitle = Utils.findRequiredViewAsType(source, R.id.tv_hired_title, "field 'mTvHiredTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_hired, "field 'mLlHired' and method 'hired'");
        target.mLlHired = Utils.castView(view, R.id.ll_hired, "field 'mLlHired'", LinearLayout.class);
        hiredView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.hired(clickedView);
            }
        });
        target.mIvNew = Utils.findRequiredViewAsType(source, R.id.iv_new, "field 'mIvNew'", ImageView.class);
        // The layout shown for the no-company case is clickable and calls noCompany(), while its
        // counterpart clayout_company_yes further down is bound without any listener.
        view = Utils.findRequiredView(source, R.id.clayout_company_no, "field 'mClayoutCompanyNo' and method 'noCompany'");
        target.mClayoutCompanyNo = Utils.castView(view, R.id.clayout_company_no, "field 'mClayoutCompanyNo'", ConstraintLayout.class);
        companyNoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.noCompany(clickedView);
            }
        });
        target.mTvCompanyYesTitle = Utils.findRequiredViewAsType(source, R.id.tv_company_yes_title, "field 'mTvCompanyYesTitle'", TextView.class);
        target.mViewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'mViewDivider'");
        // Despite the Tv prefix, this and the other company tv_company_* fields without the title
        // suffix are required to be ImageView; a TextView with these ids would fail the type
        // check.
        target.mTvCompanyBasic = Utils.findRequiredViewAsType(source, R.id.tv_company_basic, "field 'mTvCompanyBasic'", ImageView.class);
        target.mTvCompanyBasicTitle = Utils.findRequiredViewAsType(source, R.id.tv_company_basic_title, "field 'mTvCompanyBasicTitle'", TextView.class);
        // Company rows each route clicks on the whole LinearLayout to their own handler:
        // companyBasic, companyResume, companyProject and companyMember.
        view = Utils.findRequiredView(source, R.id.ll_company_basic, "field 'mLlCompanyBasic' and method 'companyBasic'");
        target.mLlCompanyBasic = Utils.castView(view, R.id.ll_company_basic, "field 'mLlCompanyBasic'", LinearLayout.class);
        companyBasicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.companyBasic(clickedView);
            }
        });
        target.mTvCompanyResume = Utils.findRequiredViewAsType(source, R.id.tv_company_resume, "field 'mTvCompanyResume'", ImageView.class);
        target.mTvCompanyResumeTitle = Utils.findRequiredViewAsType(source, R.id.tv_company_resume_title, "field 'mTvCompanyResumeTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_company_resume, "field 'mLlCompanyResume' and method 'companyResume'");
        target.mLlCompanyResume = Utils.castView(view, R.id.ll_company_resume, "field 'mLlCompanyResume'", LinearLayout.class);
        companyResumeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.companyResume(clickedView);
            }
        });
        target.mTvCompanyProject = Utils.findRequiredViewAsType(source, R.id.tv_company_project, "field 'mTvCompanyProject'", ImageView.class);
        target.mTvCompanyProjectTitle = Utils.findRequiredViewAsType(source, R.id.tv_company_project_title, "field 'mTvCompanyProjectTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_company_project, "field 'mLlCompanyProject' and method 'companyProject'");
        target.mLlCompanyProject = Utils.castView(view, R.id.ll_company_project, "field 'mLlCompanyProject'", LinearLayout.class);
        companyProjectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.companyProject(clickedView);
            }
        });
        target.mTvCompanyMember = Utils.findRequiredViewAsType(source, R.id.tv_company_member, "field 'mTvCompanyMember'", ImageView.class);
        target.mTvCompanyMemberTitle = Utils.findRequiredViewAsType(source, R.id.tv_company_member_title, "field 'mTvCompanyMemberTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_company_member, "field 'mLlCompanyMember' and method 'companyMember'");
        target.mLlCompanyMember = Utils.castView(view, R.id.ll_company_member, "field 'mLlCompanyMember'", LinearLayout.class);
        companyMemberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.companyMember(clickedView);
            }
        });
        // Bound only for reference; having no listener, it gets no field in this class and needs
        // nothing beyond the null reset in unbind().
        target.mClayoutCompanyYes = Utils.findRequiredViewAsType(source, R.id.clayout_company_yes, "field 'mClayoutCompanyYes'", ConstraintLayout.class);
        target.mIvService = Utils.findRequiredViewAsType(source, R.id.iv_service, "field 'mIvService'", ImageView.class);
        target.mTvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'mTvService'", TextView.class);
        // Service and feedback rows take clicks on their ConstraintLayout containers, so taps on
        // the icon or text inside reach the container's handler.
        view = Utils.findRequiredView(source, R.id.clayout_service, "field 'mClayoutService' and method 'service'");
        target.mClayoutService = Utils.castView(view, R.id.clayout_service, "field 'mClayoutService'", ConstraintLayout.class);
        serviceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.service(clickedView);
            }
        });
        target.mIvFeedback = Utils.findRequiredViewAsType(source, R.id.iv_feedback, "field 'mIvFeedback'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.clayout_feedback, "field 'mClayoutFeedback' and method 'feedback'");
        target.mClayoutFeedback = Utils.castView(view, R.id.clayout_feedback, "field 'mClayoutFeedback'", ConstraintLayout.class);
        feedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.feedback(clickedView);
            }
        });
        // The Banner is bound last and has no click binding here.
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    }

    /**
     * CallSuper requires any subclass that overrides unbind() to call this version, or the
     * fragment fields and listeners would stay attached.
     */
    @Override
    @CallSuper
    public void unbind() {
        CentreFragment target = this.target;
        // A second call finds target already null and throws, so callers must unbind exactly once,
        // typically when the fragment's view is destroyed.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Target is cleared before the fields, so a repeated call is rejected even if a later step
        // throws.
        this.target = null;

        // Resetting each fragment field to null drops the fragment's references to the old view
        // tree, so the views can be collected while the fragment itself lives on.
        target.mViewBar = null;
        target.mIvSetting = null;
        target.mIvIcon = null;
        target.mTvName = null;
        target.mIvAuthed = null;
        target.mTvAuthStatus = null;
        target.mLlAuthTo = null;
        target.mTvAll = null;
        target.mTvAllTitle = null;
        target.mLlAll = null;
        target.mTvInterview = null;
        target.mTvInterviewTitle = null;
        target.mLlInterview = null;
        target.mTvInvite = null;
        target.mTvInviteTitle = null;
        target.mLlInvite = null;
        target.mTvHired = null;
        target.mTvHiredTitle = null;
        target.mLlHired = null;
        target.mIvNew = null;
        target.mClayoutCompanyNo = null;
        target.mTvCompanyYesTitle = null;
        target.mViewDivider = null;
        target.mTvCompanyBasic = null;
        target.mTvCompanyBasicTitle = null;
        target.mLlCompanyBasic = null;
        target.mTvCompanyResume = null;
        target.mTvCompanyResumeTitle = null;
        target.mLlCompanyResume = null;
        target.mTvCompanyProject = null;
        target.mTvCompanyProjectTitle = null;
        target.mLlCompanyProject = null;
        target.mTvCompanyMember = null;
        target.mTvCompanyMemberTitle = null;
        target.mLlCompanyMember = null;
        target.mClayoutCompanyYes = null;
        target.mIvService = null;
        target.mTvService = null;
        target.mClayoutService = null;
        target.mIvFeedback = null;
        target.mClayoutFeedback = null;
        target.mBanner = null;

        // Removing each listener breaks the view-to-fragment reference held by the anonymous
        // listener; these stored fields are non-null only between construction and unbind(), so
        // this code relies on the single-call check above.
        settingView.setOnClickListener(null);
        settingView = null;
        iconView.setOnClickListener(null);
        iconView = null;
        nameView.setOnClickListener(null);
        nameView = null;
        authToView.setOnClickListener(null);
        authToView = null;
        allView.setOnClickListener(null);
        allView = null;
        interviewView.setOnClickListener(null);
        interviewView = null;
        inviteView.setOnClickListener(null);
        inviteView = null;
        hiredView.setOnClickListener(null);
        hiredView = null;
        companyNoView.setOnClickListener(null);
        companyNoView = null;
        companyBasicView.setOnClickListener(null);
        companyBasicView = null;
        companyResumeView.setOnClickListener(null);
        companyResumeView = null;
        companyProjectView.setOnClickListener(null);
        companyProjectView = null;
        companyMemberView.setOnClickListener(null);
        companyMemberView = null;
        serviceView.setOnClickListener(null);
        serviceView = null;
        // Feedback is the last stored clickable view; after this every field of this binding is
        // null and the instance holds no references.
        feedbackView.setOnClickListener(null);
        feedbackView = null;
    }
}
