/*
 * Binds the views of a project-creation form to fields of a ProjectNewFragment and sends clicks on
 * sixteen of them to the fragment's handler methods. The constructor finds each view by its R.id
 * in the given source hierarchy and casts it to the field's type. For each clickable view, it also
 * keeps a reference in a private field and attaches a DebouncingOnClickListener that calls the
 * matching method on the fragment. unbind reverses all of this: it clears the fragment's fields,
 * then detaches every stored listener and drops the references. A binding can be unbound only
 * once.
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

public class ProjectNewFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null is the only record that the
   * binding has already been released.
   */
  private ProjectNewFragment target;

  /**
   * This and the fifteen fields below hold the sixteen views that get click listeners. unbind
   * needs them because it clears the fragment's own fields before it detaches the listeners.
   */
  private View view2131296409;

  private View view2131296657;

  private View view2131297134;

  private View view2131296423;

  private View view2131296439;

  private View view2131296440;

  private View view2131296411;

  private View view2131296408;

  private View view2131296384;

  private View view2131296377;

  private View view2131296429;

  private View view2131297057;

  private View view2131296567;

  private View view2131296781;

  private View view2131296782;

  private View view2131296783;

  /**
   * Must run on the UI thread because it reads views and sets their listeners. Every id looked up
   * here must exist in source with a compatible type, or construction fails at the first one
   * missing.
   */
  @UiThread
  public ProjectNewFragment_ViewBinding(final ProjectNewFragment target, View source) {
    // Stored so that unbind can later null the same fragment's fields.
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if source has no view with this id, and the
    // description string becomes part of that message. castView then throws if the view is not a
    // ConstraintLayout.
    view = Utils.findRequiredView(source, R.id.clayout_jobname, "field 'mClayoutJobname' and method 'jobName'");
    target.mClayoutJobname = Utils.castView(view, R.id.clayout_jobname, "field 'mClayoutJobname'", ConstraintLayout.class);
    view2131296409 = view;
    // The debouncing listener ignores a click that arrives before it re-enables itself, which it
    // posts to the view's message queue. So a quick double tap calls jobName only once. The
    // anonymous class captures target, so the view holds the fragment until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on, so a handler shared by several views can tell which one
        // fired.
        target.jobName(v);
      }
    });
    target.mTvJobname = Utils.findRequiredViewAsType(source, R.id.tv_jobname, "field 'mTvJobname'", TextView.class);
    // This arrow icon and the wage-type text below both call wageType. Each has its own listener
    // and stored field, so both are detached separately in unbind.
    view = Utils.findRequiredView(source, R.id.iv_wage_more, "field 'mIvWageMore' and method 'wageType'");
    target.mIvWageMore = Utils.castView(view, R.id.iv_wage_more, "field 'mIvWageMore'", ImageView.class);
    view2131296657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.wageType(v);
      }
    });
    // This is the second view routed to wageType, so tapping either the text or the arrow calls
    // the same handler.
    view = Utils.findRequiredView(source, R.id.tv_wage_type, "field 'mTvWageType' and method 'wageType'");
    target.mTvWageType = Utils.castView(view, R.id.tv_wage_type, "field 'mTvWageType'", TextView.class);
    view2131297134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.wageType(v);
      }
    });
    // Only assigned to a field; no listener, so it needs no stored reference.
    target.mTvPayment = Utils.findRequiredViewAsType(source, R.id.tv_payment, "field 'mTvPayment'", TextView.class);
    // The whole payment row is the click target, while mTvPayment above is only assigned.
    view = Utils.findRequiredView(source, R.id.clayout_payment, "field 'mClayoutPayment' and method 'payment'");
    target.mClayoutPayment = Utils.castView(view, R.id.clayout_payment, "field 'mClayoutPayment'", ConstraintLayout.class);
    view2131296423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.payment(v);
      }
    });
    target.mTvTimebegan = Utils.findRequiredViewAsType(source, R.id.tv_timebegan, "field 'mTvTimebegan'", TextView.class);
    // Clicks on the start-time row go to timeBegan; the end-time and job-time rows below follow
    // the same pattern with their own handlers.
    view = Utils.findRequiredView(source, R.id.clayout_timebegan, "field 'mClayoutTimebegan' and method 'timeBegan'");
    target.mClayoutTimebegan = Utils.castView(view, R.id.clayout_timebegan, "field 'mClayoutTimebegan'", ConstraintLayout.class);
    view2131296439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.timeBegan(v);
      }
    });
    target.mTvTimeend = Utils.findRequiredViewAsType(source, R.id.tv_timeend, "field 'mTvTimeend'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clayout_timeend, "field 'mClayoutTimeend' and method 'timeEnd'");
    target.mClayoutTimeend = Utils.castView(view, R.id.clayout_timeend, "field 'mClayoutTimeend'", ConstraintLayout.class);
    view2131296440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.timeEnd(v);
      }
    });
    target.mTvJobtime = Utils.findRequiredViewAsType(source, R.id.tv_jobtime, "field 'mTvJobtime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clayout_jobtime, "field 'mClayoutJobtime' and method 'jobTime'");
    target.mClayoutJobtime = Utils.castView(view, R.id.clayout_jobtime, "field 'mClayoutJobtime'", ConstraintLayout.class);
    view2131296411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jobTime(v);
      }
    });
    // Here the row is bound before its text fields. The order has no effect, because each lookup
    // is independent and none of them changes the hierarchy.
    view = Utils.findRequiredView(source, R.id.clayout_jobcontent, "field 'mClayoutJobcontent' and method 'jobContent'");
    target.mClayoutJobcontent = Utils.castView(view, R.id.clayout_jobcontent, "field 'mClayoutJobcontent'", ConstraintLayout.class);
    view2131296408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jobContent(v);
      }
    });
    target.mTvJobcontent = Utils.findRequiredViewAsType(source, R.id.tv_jobcontent, "field 'mTvJobcontent'", TextView.class);
    target.mTvJobcontentPreview = Utils.findRequiredViewAsType(source, R.id.tv_jobcontent_preview, "field 'mTvJobcontentPreview'", TextView.class);
    // The bonus row calls bonus, and the RecyclerView below is bound only as a field.
    view = Utils.findRequiredView(source, R.id.clayout_bonus, "field 'mClayoutBonus' and method 'bonus'");
    target.mClayoutBonus = Utils.castView(view, R.id.clayout_bonus, "field 'mClayoutBonus'", ConstraintLayout.class);
    view2131296384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bonus(v);
      }
    });
    target.mRvBonusPreview = Utils.findRequiredViewAsType(source, R.id.rv_bonus_preview, "field 'mRvBonusPreview'", RecyclerView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    // The address row calls address, and the text and icon views for the location are bound later
    // as fields only.
    view = Utils.findRequiredView(source, R.id.clayout_address, "field 'mClayoutAddress' and method 'address'");
    target.mClayoutAddress = Utils.castView(view, R.id.clayout_address, "field 'mClayoutAddress'", ConstraintLayout.class);
    view2131296377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.address(v);
      }
    });
    // The release-mode row calls releasemode, and its value text mTvReleasemode is bound right
    // after.
    view = Utils.findRequiredView(source, R.id.clayout_releasemode, "field 'mClayoutReleasemode' and method 'releasemode'");
    target.mClayoutReleasemode = Utils.castView(view, R.id.clayout_releasemode, "field 'mClayoutReleasemode'", ConstraintLayout.class);
    view2131296429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.releasemode(v);
      }
    });
    target.mTvReleasemode = Utils.findRequiredViewAsType(source, R.id.tv_releasemode, "field 'mTvReleasemode'", TextView.class);
    // The ok text view acts as the form's confirm button through its click handler.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'mTvOk' and method 'ok'");
    target.mTvOk = Utils.castView(view, R.id.tv_ok, "field 'mTvOk'", TextView.class);
    view2131297057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ok(v);
      }
    });
    // The back icon routes to back through the same debounced listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'back'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view2131296567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back(v);
      }
    });
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    // The radio buttons use click listeners rather than a checked-change listener on the group. So
    // rg1 runs on every tap, including a tap on a button that is already checked.
    view = Utils.findRequiredView(source, R.id.rb_1, "field 'mRb1' and method 'rg1'");
    target.mRb1 = Utils.castView(view, R.id.rb_1, "field 'mRb1'", RadioButton.class);
    view2131296781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rg1(v);
      }
    });
    // Same pattern for the second option, handled by rg2.
    view = Utils.findRequiredView(source, R.id.rb_2, "field 'mRb2' and method 'rg2'");
    target.mRb2 = Utils.castView(view, R.id.rb_2, "field 'mRb2'", RadioButton.class);
    view2131296782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rg2(v);
      }
    });
    // Same pattern for the third option, handled by rg3.
    view = Utils.findRequiredView(source, R.id.rb_3, "field 'mRb3' and method 'rg3'");
    target.mRb3 = Utils.castView(view, R.id.rb_3, "field 'mRb3'", RadioButton.class);
    view2131296783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rg3(v);
      }
    });
    // The radio group itself is only assigned; its buttons carry the click handling.
    target.mRgJobtype = Utils.findRequiredViewAsType(source, R.id.rg_jobtype, "field 'mRgJobtype'", RadioGroup.class);
    target.mEtNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'mEtNumber'", EditText.class);
    target.mEtWage = Utils.findRequiredViewAsType(source, R.id.et_wage, "field 'mEtWage'", EditText.class);
    // Assigned without a cast, so any view type with this id is accepted.
    target.mViewBar = Utils.findRequiredView(source, R.id.view_bar, "field 'mViewBar'");
    // From here to the end, the fields are labels, required-field markers, arrow icons and row
    // containers that need no listener. Each one still throws if its id is missing or its type is
    // wrong.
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
    // Cast to TextView, so the layout must hold a TextView or a subclass at this id, or castView
    // throws.
    target.mIvNumberPer = Utils.findRequiredViewAsType(source, R.id.iv_number_per, "field 'mIvNumberPer'", TextView.class);
    target.mClayoutNumber = Utils.findRequiredViewAsType(source, R.id.clayout_number, "field 'mClayoutNumber'", ConstraintLayout.class);
    target.mTvReleasemodeTitle = Utils.findRequiredViewAsType(source, R.id.tv_releasemode_title, "field 'mTvReleasemodeTitle'", TextView.class);
    target.mTvReleasemodeNecessary = Utils.findRequiredViewAsType(source, R.id.tv_releasemode_necessary, "field 'mTvReleasemodeNecessary'", TextView.class);
    target.mIvReleasemodeMore = Utils.findRequiredViewAsType(source, R.id.iv_releasemode_more, "field 'mIvReleasemodeMore'", ImageView.class);
    target.mTvJobcontentTitle = Utils.findRequiredViewAsType(source, R.id.tv_jobcontent_title, "field 'mTvJobcontentTitle'", TextView.class);
    // Nothing can fail after this point, so a constructed binding always has all sixteen stored
    // views set.
    target.mIvJobcontentMore = Utils.findRequiredViewAsType(source, R.id.iv_jobcontent_more, "field 'mIvJobcontentMore'", ImageView.class);
  }

  /**
   * CallSuper requires any subclass override to call this method, so the fields and listeners here
   * are always released.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local so the fields can still be cleared after this.target is set
    // to null.
    ProjectNewFragment target = this.target;
    // A second call, or a call after a first call finished, finds null here and throws instead of
    // touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so even a failure later in this method leaves the binding
    // marked as released.
    this.target = null;

    // Every field the constructor assigned on the fragment is set back to null. Code in the
    // fragment that reads one of these views after unbind will get null.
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

    // The stored references are used here because the matching fragment fields were just set to
    // null. Removing each listener drops the view's hold on the captured fragment.
    view2131296409.setOnClickListener(null);
    view2131296409 = null;
    view2131296657.setOnClickListener(null);
    view2131296657 = null;
    view2131297134.setOnClickListener(null);
    view2131297134 = null;
    view2131296423.setOnClickListener(null);
    view2131296423 = null;
    view2131296439.setOnClickListener(null);
    view2131296439 = null;
    view2131296440.setOnClickListener(null);
    view2131296440 = null;
    view2131296411.setOnClickListener(null);
    view2131296411 = null;
    view2131296408.setOnClickListener(null);
    view2131296408 = null;
    view2131296384.setOnClickListener(null);
    view2131296384 = null;
    view2131296377.setOnClickListener(null);
    view2131296377 = null;
    view2131296429.setOnClickListener(null);
    view2131296429 = null;
    // Detaches the ok handler so later taps on that view no longer call into the fragment.
    view2131297057.setOnClickListener(null);
    view2131297057 = null;
    view2131296567.setOnClickListener(null);
    view2131296567 = null;
    // The three radio-button listeners are removed last, in the same order they were added.
    view2131296781.setOnClickListener(null);
    view2131296781 = null;
    view2131296782.setOnClickListener(null);
    view2131296782 = null;
    view2131296783.setOnClickListener(null);
    // After this line the binding holds no views and no fragment, so a repeat call can only throw.
    view2131296783 = null;
  }
}
