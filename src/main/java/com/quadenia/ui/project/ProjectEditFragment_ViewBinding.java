/*
 * Binds the views of a project-edit layout to fields of a ProjectEditFragment and sends clicks on
 * fifteen of those views to the fragment's handler methods. The constructor finds each view by
 * resource id under the given source view, casts it to the field's type and stores it on the
 * fragment. For each clickable view it also keeps its own reference, so listeners can be removed
 * later. unbind() reverses the work: it nulls the fragment's view fields, then detaches each
 * stored listener. It may be called only once per binding object.
 */
package com.quadenia.ui.project;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadenia.R;

/**
 * An Unbinder, so the owner can keep the returned object and call unbind() when the fragment's
 * view hierarchy goes away.
 */
public class ProjectEditFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() sets it to null, and that null is how a
   * second unbind() call is detected.
   */
  private ProjectEditFragment target;

  /**
   * These fields hold only the views that received a click listener. They are separate from the
   * fragment's fields because unbind() nulls the fragment's fields before it detaches listeners,
   * and it still needs the views at that point.
   */
  private View jobNameView;
  private View wageMoreView;
  private View wageTypeView;
  private View paymentView;
  private View timeBeganView;
  private View timeEndView;
  private View jobTimeView;
  private View jobContentView;
  private View bonusView;
  private View addressView;
  private View okView;
  private View backView;
  private View rb1View;
  private View rb2View;
  private View rb3View;

  /**
   * Must run on the UI thread, because it touches views and sets listeners. Every id looked up
   * here must exist under source. If an id is missing, findRequiredView throws
   * IllegalStateException, and the description string identifies the field involved. If the view
   * has the wrong type, castView fails in the same way.
   */
  @UiThread
  public ProjectEditFragment_ViewBinding(final ProjectEditFragment target, View source) {
    // Stored before any lookup. If a later lookup throws, construction fails and no Unbinder is
    // returned, so unbind() can only be called on a binding that completed.
    this.target = target;

    // One local variable is reused for every view that needs both a field and a click listener. It
    // is reassigned before each use.
    View view;
    // The description names both the field and the handler method, so an error for a missing id
    // shows which binding depends on that view.
    view = Utils.findRequiredView(source, R.id.clayout_jobname, "field 'mClayoutJobname' and method 'jobName'");
    target.mClayoutJobname = Utils.castView(view, R.id.clayout_jobname, "field 'mClayoutJobname'", ConstraintLayout.class);
    jobNameView = view;
    // ButterKnife's debouncing listener drops further clicks until the main thread has handled the
    // current one, so a quick double tap calls the handler once. The anonymous class captures
    // target, which is why unbind() must later remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The handler receives the view that was actually clicked, so one handler can tell its
        // callers apart.
        target.jobName(clicked);
      }
    });
    // Display-only text: it is looked up and cast in one step, gets no listener and needs no
    // reference in this class.
    target.mTvJobname = Utils.findRequiredViewAsType(source, R.id.tv_jobname, "field 'mTvJobname'", TextView.class);
    // The arrow icon and the wage-type text both call wageType. Each gets its own listener and its
    // own stored reference, so unbind() detaches them separately.
    view = Utils.findRequiredView(source, R.id.iv_wage_more, "field 'mIvWageMore' and method 'wageType'");
    target.mIvWageMore = Utils.castView(view, R.id.iv_wage_more, "field 'mIvWageMore'", ImageView.class);
    wageMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.wageType(clicked);
      }
    });
    // The second entry point to wageType. The handler receives the clicked view, so it can tell
    // this text apart from the arrow.
    view = Utils.findRequiredView(source, R.id.tv_wage_type, "field 'mTvWageType' and method 'wageType'");
    target.mTvWageType = Utils.castView(view, R.id.tv_wage_type, "field 'mTvWageType'", TextView.class);
    wageTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.wageType(clicked);
      }
    });
    target.mTvPayment = Utils.findRequiredViewAsType(source, R.id.tv_payment, "field 'mTvPayment'", TextView.class);
    // The whole payment row is the click target, not only its text, so taps anywhere in the row
    // reach payment.
    view = Utils.findRequiredView(source, R.id.clayout_payment, "field 'mClayoutPayment' and method 'payment'");
    target.mClayoutPayment = Utils.castView(view, R.id.clayout_payment, "field 'mClayoutPayment'", ConstraintLayout.class);
    paymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.payment(clicked);
      }
    });
    target.mTvTimebegan = Utils.findRequiredViewAsType(source, R.id.tv_timebegan, "field 'mTvTimebegan'", TextView.class);
    // The start-time row and end-time row each have their own handler (timeBegan and timeEnd).
    // They are not shared the way wageType is.
    view = Utils.findRequiredView(source, R.id.clayout_timebegan, "field 'mClayoutTimebegan' and method 'timeBegan'");
    target.mClayoutTimebegan = Utils.castView(view, R.id.clayout_timebegan, "field 'mClayoutTimebegan'", ConstraintLayout.class);
    timeBeganView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.timeBegan(clicked);
      }
    });
    target.mTvTimeend = Utils.findRequiredViewAsType(source, R.id.tv_timeend, "field 'mTvTimeend'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clayout_timeend, "field 'mClayoutTimeend' and method 'timeEnd'");
    target.mClayoutTimeend = Utils.castView(view, R.id.clayout_timeend, "field 'mClayoutTimeend'", ConstraintLayout.class);
    timeEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.timeEnd(clicked);
      }
    });
    target.mTvJobtime = Utils.findRequiredViewAsType(source, R.id.tv_jobtime, "field 'mTvJobtime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clayout_jobtime, "field 'mClayoutJobtime' and method 'jobTime'");
    target.mClayoutJobtime = Utils.castView(view, R.id.clayout_jobtime, "field 'mClayoutJobtime'", ConstraintLayout.class);
    jobTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.jobTime(clicked);
      }
    });
    // The content row is clickable, while the two text views bound just after it only display the
    // content and a preview of it.
    view = Utils.findRequiredView(source, R.id.clayout_jobcontent, "field 'mClayoutJobcontent' and method 'jobContent'");
    target.mClayoutJobcontent = Utils.castView(view, R.id.clayout_jobcontent, "field 'mClayoutJobcontent'", ConstraintLayout.class);
    jobContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.jobContent(clicked);
      }
    });
    target.mTvJobcontent = Utils.findRequiredViewAsType(source, R.id.tv_jobcontent, "field 'mTvJobcontent'", TextView.class);
    target.mTvJobcontentPreview = Utils.findRequiredViewAsType(source, R.id.tv_jobcontent_preview, "field 'mTvJobcontentPreview'", TextView.class);
    // The bonus row opens bonus. The RecyclerView bound next only shows a preview and gets no
    // listener here.
    view = Utils.findRequiredView(source, R.id.clayout_bonus, "field 'mClayoutBonus' and method 'bonus'");
    target.mClayoutBonus = Utils.castView(view, R.id.clayout_bonus, "field 'mClayoutBonus'", ConstraintLayout.class);
    bonusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.bonus(clicked);
      }
    });
    target.mRvBonusPreview = Utils.findRequiredViewAsType(source, R.id.rv_bonus_preview, "field 'mRvBonusPreview'", RecyclerView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clayout_address, "field 'mClayoutAddress' and method 'address'");
    target.mClayoutAddress = Utils.castView(view, R.id.clayout_address, "field 'mClayoutAddress'", ConstraintLayout.class);
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.address(clicked);
      }
    });
    // Unlike the other rows, the release-mode row is bound without a click listener, so tapping it
    // calls no handler.
    target.mClayoutReleasemode = Utils.findRequiredViewAsType(source, R.id.clayout_releasemode, "field 'mClayoutReleasemode'", ConstraintLayout.class);
    target.mTvReleasemode = Utils.findRequiredViewAsType(source, R.id.tv_releasemode, "field 'mTvReleasemode'", TextView.class);
    // The confirm action, handled by ok.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'mTvOk' and method 'ok'");
    target.mTvOk = Utils.castView(view, R.id.tv_ok, "field 'mTvOk'", TextView.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ok(clicked);
      }
    });
    // The back icon, handled by back. Whatever this does to the fragment happens inside the
    // handler, not here.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'back'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.back(clicked);
      }
    });
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    // Each radio button gets a plain click listener, not a checked-change listener. Its handler
    // therefore runs on every tap, including a tap on a button that is already checked.
    view = Utils.findRequiredView(source, R.id.rb_1, "field 'mRb1' and method 'rg1'");
    target.mRb1 = Utils.castView(view, R.id.rb_1, "field 'mRb1'", RadioButton.class);
    rb1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.rg1(clicked);
      }
    });
    // Same wiring as the first button, routed to rg2.
    view = Utils.findRequiredView(source, R.id.rb_2, "field 'mRb2' and method 'rg2'");
    target.mRb2 = Utils.castView(view, R.id.rb_2, "field 'mRb2'", RadioButton.class);
    rb2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.rg2(clicked);
      }
    });
    // Same wiring as the first button, routed to rg3.
    view = Utils.findRequiredView(source, R.id.rb_3, "field 'mRb3' and method 'rg3'");
    target.mRb3 = Utils.castView(view, R.id.rb_3, "field 'mRb3'", RadioButton.class);
    rb3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.rg3(clicked);
      }
    });
    // The group is bound after its buttons. The order does not matter, because each lookup
    // searches source on its own and does not depend on earlier results.
    target.mRgJobtype = Utils.findRequiredViewAsType(source, R.id.rg_jobtype, "field 'mRgJobtype'", RadioGroup.class);
    target.mEtNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'mEtNumber'", EditText.class);
    target.mEtWage = Utils.findRequiredViewAsType(source, R.id.et_wage, "field 'mEtWage'", EditText.class);
    // Bound with findRequiredView alone and no cast, so the field receives the plain View.
    target.mViewBar = Utils.findRequiredView(source, R.id.view_bar, "field 'mViewBar'");
    // From here to the end of the constructor, the remaining titles, markers, icons and containers
    // are bound for display only. None of them gets a listener.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_title, "field 'mTvNameTitle'", TextView.class);
    target.mTvNameNecessary = Utils.findRequiredViewAsType(source, R.id.tv_name_necessary, "field 'mTvNameNecessary'", TextView.class);
    target.mClayoutName = Utils.findRequiredViewAsType(source, R.id.clayout_name, "field 'mClayoutName'", ConstraintLayout.class);
    target.mTvJobnameTitle = Utils.findRequiredViewAsType(source, R.id.tv_jobname_title, "field 'mTvJobnameTitle'", TextView.class);
    target.mTvJobnameNecessary = Utils.findRequiredViewAsType(source, R.id.tv_jobname_necessary, "field 'mTvJobnameNecessary'", TextView.class);
    target.mIvJobnameMore = Utils.findRequiredViewAsType(source, R.id.iv_jobname_more, "field 'mIvJobnameMore'", ImageView.class);
    target.mTvWageTitle = Utils.findRequiredViewAsType(source, R.id.tv_wage_title, "field 'mTvWageTitle'", TextView.class);
    target.mTvWageNecessary = Utils.findRequiredViewAsType(source, R.id.tv_wage_necessary, "field 'mTvWageNecessary'", TextView.class);
    target.mIvWageDivider = Utils.findRequiredViewAsType(source, R.id.iv_wage_divider, "field 'mIvWageDivider'", ImageView.class);
    target.mClayoutWage = Utils.findRequiredViewAsType(source, R.id.clayout_wage, "field 'mClayoutWage'", ConstraintLayout.class);
    target.mTvPaymentTitle = Utils.findRequiredViewAsType(source, R.id.tv_payment_title, "field 'mTvPaymentTitle'", TextView.class);
    target.mIvPaymentMore = Utils.findRequiredViewAsType(source, R.id.iv_payment_more, "field 'mIvPaymentMore'", ImageView.class);
    target.mTvPaymentNecessary = Utils.findRequiredViewAsType(source, R.id.tv_payment_necessary, "field 'mTvPaymentNecessary'", TextView.class);
    target.mTvBonusTitle = Utils.findRequiredViewAsType(source, R.id.tv_bonus_title, "field 'mTvBonusTitle'", TextView.class);
    target.mIvBonusMore = Utils.findRequiredViewAsType(source, R.id.iv_bonus_more, "field 'mIvBonusMore'", ImageView.class);
    target.mTvBonus = Utils.findRequiredViewAsType(source, R.id.tv_bonus, "field 'mTvBonus'", TextView.class);
    target.mTvJobtypeTitle = Utils.findRequiredViewAsType(source, R.id.tv_jobtype_title, "field 'mTvJobtypeTitle'", TextView.class);
    target.mTvJobtypeNecessary = Utils.findRequiredViewAsType(source, R.id.tv_jobtype_necessary, "field 'mTvJobtypeNecessary'", TextView.class);
    target.mClayoutJobtype = Utils.findRequiredViewAsType(source, R.id.clayout_jobtype, "field 'mClayoutJobtype'", ConstraintLayout.class);
    target.mTvTimebeganTitle = Utils.findRequiredViewAsType(source, R.id.tv_timebegan_title, "field 'mTvTimebeganTitle'", TextView.class);
    target.mIvTimebeganMore = Utils.findRequiredViewAsType(source, R.id.iv_timebegan_more, "field 'mIvTimebeganMore'", ImageView.class);
    target.mTvTimeendTitle = Utils.findRequiredViewAsType(source, R.id.tv_timeend_title, "field 'mTvTimeendTitle'", TextView.class);
    target.mIvTimeendMore = Utils.findRequiredViewAsType(source, R.id.iv_timeend_more, "field 'mIvTimeendMore'", ImageView.class);
    target.mTvJobtimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_jobtime_title, "field 'mTvJobtimeTitle'", TextView.class);
    target.mIvJobtimeMore = Utils.findRequiredViewAsType(source, R.id.iv_jobtime_more, "field 'mIvJobtimeMore'", ImageView.class);
    target.mTvAddressTitle = Utils.findRequiredViewAsType(source, R.id.tv_address_title, "field 'mTvAddressTitle'", TextView.class);
    target.mTvAddressNecessary = Utils.findRequiredViewAsType(source, R.id.tv_address_necessary, "field 'mTvAddressNecessary'", TextView.class);
    target.mTvAddressLoc = Utils.findRequiredViewAsType(source, R.id.tv_address_loc, "field 'mTvAddressLoc'", TextView.class);
    target.mIvAddressLoc = Utils.findRequiredViewAsType(source, R.id.iv_address_loc, "field 'mIvAddressLoc'", ImageView.class);
    target.mTvNumberTitle = Utils.findRequiredViewAsType(source, R.id.tv_number_title, "field 'mTvNumberTitle'", TextView.class);
    target.mIvNumberPer = Utils.findRequiredViewAsType(source, R.id.iv_number_per, "field 'mIvNumberPer'", TextView.class);
    target.mClayoutNumber = Utils.findRequiredViewAsType(source, R.id.clayout_number, "field 'mClayoutNumber'", ConstraintLayout.class);
    target.mTvReleasemodeTitle = Utils.findRequiredViewAsType(source, R.id.tv_releasemode_title, "field 'mTvReleasemodeTitle'", TextView.class);
    target.mTvReleasemodeNecessary = Utils.findRequiredViewAsType(source, R.id.tv_releasemode_necessary, "field 'mTvReleasemodeNecessary'", TextView.class);
    target.mIvReleasemodeMore = Utils.findRequiredViewAsType(source, R.id.iv_releasemode_more, "field 'mIvReleasemodeMore'", ImageView.class);
    target.mTvJobcontentTitle = Utils.findRequiredViewAsType(source, R.id.tv_jobcontent_title, "field 'mTvJobcontentTitle'", TextView.class);
    target.mIvJobcontentMore = Utils.findRequiredViewAsType(source, R.id.iv_jobcontent_more, "field 'mIvJobcontentMore'", ImageView.class);
  }

  /**
   * Must be called at most once. A second call throws IllegalStateException instead of clearing
   * twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Kept in a local so the fields can still be cleared after this.target has been set to null.
    ProjectEditFragment target = this.target;
    // A null target means an earlier unbind() already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so that any later call, including one made after an exception further down,
    // fails the check above.
    this.target = null;

    // Nulling the fragment's view fields drops its references to the view tree. The fragment
    // should not read these fields after unbind(), or it will get null.
    target.mClayoutJobname = null;
    target.mTvJobname = null;
    target.mIvWageMore = null;
    target.mTvWageType = null;
    target.mTvPayment = null;
    target.mClayoutPayment = null;
    target.mTvTimebegan = null;
    target.mClayoutTimebegan = null;
    target.mTvTimeend = null;
    target.mClayoutTimeend = null;
    target.mTvJobtime = null;
    target.mClayoutJobtime = null;
    target.mClayoutJobcontent = null;
    target.mTvJobcontent = null;
    target.mTvJobcontentPreview = null;
    target.mClayoutBonus = null;
    target.mRvBonusPreview = null;
    target.mTvAddress = null;
    target.mClayoutAddress = null;
    target.mClayoutReleasemode = null;
    target.mTvReleasemode = null;
    target.mTvOk = null;
    target.mIvBack = null;
    target.mEtName = null;
    target.mRb1 = null;
    target.mRb2 = null;
    target.mRb3 = null;
    target.mRgJobtype = null;
    target.mEtNumber = null;
    target.mEtWage = null;
    target.mViewBar = null;
    target.mTvTitle = null;
    target.mTvNameTitle = null;
    target.mTvNameNecessary = null;
    target.mClayoutName = null;
    target.mTvJobnameTitle = null;
    target.mTvJobnameNecessary = null;
    target.mIvJobnameMore = null;
    target.mTvWageTitle = null;
    target.mTvWageNecessary = null;
    target.mIvWageDivider = null;
    target.mClayoutWage = null;
    target.mTvPaymentTitle = null;
    target.mIvPaymentMore = null;
    target.mTvPaymentNecessary = null;
    target.mTvBonusTitle = null;
    target.mIvBonusMore = null;
    target.mTvBonus = null;
    target.mTvJobtypeTitle = null;
    target.mTvJobtypeNecessary = null;
    target.mClayoutJobtype = null;
    target.mTvTimebeganTitle = null;
    target.mIvTimebeganMore = null;
    target.mTvTimeendTitle = null;
    target.mIvTimeendMore = null;
    target.mTvJobtimeTitle = null;
    target.mIvJobtimeMore = null;
    target.mTvAddressTitle = null;
    target.mTvAddressNecessary = null;
    target.mTvAddressLoc = null;
    target.mIvAddressLoc = null;
    target.mTvNumberTitle = null;
    target.mIvNumberPer = null;
    target.mClayoutNumber = null;
    target.mTvReleasemodeTitle = null;
    target.mTvReleasemodeNecessary = null;
    target.mIvReleasemodeMore = null;
    target.mTvJobcontentTitle = null;
    target.mIvJobcontentMore = null;

    // Removing each listener drops the view's reference to the captured fragment. The stored
    // reference is then nulled, so this binding no longer holds the view either.
    jobNameView.setOnClickListener(null);
    jobNameView = null;
    // The wage arrow and wage text had separate listeners for the same handler, so both are
    // detached here.
    wageMoreView.setOnClickListener(null);
    wageMoreView = null;
    wageTypeView.setOnClickListener(null);
    wageTypeView = null;
    paymentView.setOnClickListener(null);
    paymentView = null;
    timeBeganView.setOnClickListener(null);
    timeBeganView = null;
    timeEndView.setOnClickListener(null);
    timeEndView = null;
    jobTimeView.setOnClickListener(null);
    jobTimeView = null;
    jobContentView.setOnClickListener(null);
    jobContentView = null;
    bonusView.setOnClickListener(null);
    bonusView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    okView.setOnClickListener(null);
    okView = null;
    backView.setOnClickListener(null);
    backView = null;
    // The radio buttons' click listeners are removed the same way as the row listeners. No other
    // listener type was set on them.
    rb1View.setOnClickListener(null);
    rb1View = null;
    rb2View.setOnClickListener(null);
    rb2View = null;
    rb3View.setOnClickListener(null);
    rb3View = null;
  }
}
