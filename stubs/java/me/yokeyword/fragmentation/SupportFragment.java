package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Stand-in for the Fragmentation library (not served for the support library): a fragment that
 * starts and pops screens on its own FragmentManager (add + hide + back-stack entry, tagged with
 * the class name), routes results back to the starter, hosts tab children in its child manager,
 * and reports when it becomes visible or invisible to the user.
 */
public class SupportFragment extends Fragment implements ISupportFragment {

    /** The hosting activity, set in onAttach. */
    public SupportActivity _mActivity;

    /** The fragment that started this one (hidden beneath it). */
    private SupportFragment mPrev;
    /** The starter waiting for this fragment's result, and its request code. */
    private SupportFragment mResultTarget;
    private int mRequestCode;
    private int mResultCode = RESULT_CANCELED;
    private Bundle mResultData;

    private Bundle mSavedState;
    private boolean mResumed;
    private boolean mVisible;
    private boolean mLazyDone;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = (SupportActivity) context;
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mSavedState = savedInstanceState;
        // No animation runs, so the "enter animation" ends on the next turn of the main loop.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (getView() != null)
                onEnterAnimationEnd(savedInstanceState);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        mResumed = true;
        updateVisibility();
    }

    @Override
    public void onPause() {
        super.onPause();
        mResumed = false;
        updateVisibility();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisibility();
    }

    /** ViewPager adapters mark the selected page through this. */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateVisibility();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A new view (e.g. a ViewPager page coming back) gets its lazy init again.
        mLazyDone = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Popped (or otherwise removed): hand the result to the starter if it is still on screen.
        final SupportFragment target = mResultTarget;
        if (target == null)
            return;
        mResultTarget = null;
        final int requestCode = mRequestCode;
        final int resultCode = mResultCode;
        final Bundle data = mResultData;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (target.isAdded() && target.getView() != null)
                target.onFragmentResult(requestCode, resultCode, data);
        });
    }

    /** Visible = resumed, not hidden or being removed, the selected page (if in a pager), parent visible. */
    private void updateVisibility() {
        Fragment parent = getParentFragment();
        boolean visible = mResumed && !isHidden() && !isRemoving() && getUserVisibleHint()
                && (!(parent instanceof SupportFragment) || ((SupportFragment) parent).mVisible);
        if (visible == mVisible)
            return;
        mVisible = visible;
        if (visible) {
            if (!mLazyDone) {
                mLazyDone = true;
                onLazyInitView(mSavedState);
            }
            onSupportVisible();
        } else {
            onSupportInvisible();
        }
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof SupportFragment)
                ((SupportFragment) child).updateVisibility();
        }
    }

    /*------------------------------ callbacks for subclasses ------------------------------*/

    /** Called once per view, the first time the fragment is visible to the user. */
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    /** Called every time the fragment becomes visible to the user. */
    public void onSupportVisible() {
    }

    /** Called every time the fragment stops being visible to the user. */
    public void onSupportInvisible() {
    }

    /** Called on the main loop right after the view is created (no animation is played). */
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
    }

    /** Return true to consume the back press. */
    public boolean onBackPressedSupport() {
        return false;
    }

    /** The animation is ignored by the stand-in. */
    public FragmentAnimator onCreateFragmentAnimator() {
        return null;
    }

    /** Result of a fragment started with startForResult, delivered once it has been popped. */
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    /*------------------------------ stack on this fragment's manager ------------------------------*/

    /** Pushes {@code to} into this fragment's container and hides this one; back returns here. */
    public void start(ISupportFragment to) {
        push((SupportFragment) to, true);
    }

    void push(SupportFragment to, boolean hideSelf) {
        to.mPrev = this;
        String tag = to.getClass().getName();
        // Reordering lets a batch of pops (popTo, startWithPop) skip showing the fragments in between.
        FragmentTransaction ft = getFragmentManager().beginTransaction().setReorderingAllowed(true)
                .add(getId(), to, tag);
        if (hideSelf)
            ft.hide(this);
        ft.addToBackStack(tag).commitAllowingStateLoss();
    }

    /** Like start; when {@code to} is popped, this fragment gets onFragmentResult. */
    public void startForResult(ISupportFragment to, int requestCode) {
        SupportFragment f = (SupportFragment) to;
        f.mResultTarget = this;
        f.mRequestCode = requestCode;
        start(to);
    }

    /** The result handed to the starter when this fragment is popped. */
    public void setFragmentResult(int resultCode, Bundle bundle) {
        mResultCode = resultCode;
        mResultData = bundle;
    }

    /** Starts {@code to} in place of this fragment, so back does not return to this one. */
    public void startWithPop(ISupportFragment to) {
        FragmentManager fm = getFragmentManager();
        int n = fm.getBackStackEntryCount();
        if (mPrev != null && n > 0 && getTag().equals(fm.getBackStackEntryAt(n - 1).getName())) {
            // This is the top started fragment: pop it, then start from the one beneath.
            fm.popBackStack();
            mPrev.start(to);
        } else {
            // A root: swap it for the new root.
            Fragment f = (Fragment) to;
            fm.beginTransaction().remove(this).add(getId(), f, f.getClass().getName())
                    .commitAllowingStateLoss();
        }
    }

    /** Pops the top started fragment of this manager; harmless when nothing was started. */
    public void pop() {
        FragmentManager fm = getFragmentManager();
        if (fm != null && fm.getBackStackEntryCount() > 0)
            fm.popBackStack();
    }

    /** Pops every fragment above the most recent {@code target} (and it too if includeTarget). */
    public void popTo(Class<?> target, boolean includeTarget) {
        FragmentManager fm = getFragmentManager();
        String name = target.getName();
        for (int i = fm.getBackStackEntryCount() - 1; i >= 0; i--) {
            if (name.equals(fm.getBackStackEntryAt(i).getName())) {
                fm.popBackStack(name, includeTarget ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
                return;
            }
        }
        // The target is the root (no entry of its own): pop everything above it.
        if (!includeTarget && fm.findFragmentByTag(name) != null)
            fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /** The fragment of that class on this fragment's manager, or null. */
    @SuppressWarnings("unchecked")
    public <T extends ISupportFragment> T findFragment(Class<T> cls) {
        return (T) getFragmentManager().findFragmentByTag(cls.getName());
    }

    /** The fragment of that class on the child manager, or null. */
    @SuppressWarnings("unchecked")
    public <T extends ISupportFragment> T findChildFragment(Class<T> cls) {
        return (T) getChildFragmentManager().findFragmentByTag(cls.getName());
    }

    public ExtraTransaction extraTransaction() {
        return new ExtraTransaction(this);
    }

    /*------------------------------ children (tab hosts) ------------------------------*/

    /** Loads {@code root} into a container of this fragment's view (child manager). */
    public void loadRootFragment(int containerId, ISupportFragment root) {
        loadMultipleRootFragment(containerId, 0, root);
    }

    /** Adds all children to the container; only the one at showPosition stays shown. */
    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... fragments) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            Fragment f = (Fragment) fragments[i];
            ft.add(containerId, f, f.getClass().getName());
            if (i != showPosition)
                ft.hide(f);
        }
        ft.commitNowAllowingStateLoss();
    }

    /** Shows {@code show} and hides every other child. */
    public void showHideFragment(ISupportFragment show) {
        showHideFragment(show, null);
    }

    /** Shows {@code show} and hides {@code hide} (every other child when null). */
    public void showHideFragment(ISupportFragment show, ISupportFragment hide) {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (Fragment f : fm.getFragments()) {
            if (f != show && (hide == null ? f instanceof SupportFragment : f == hide))
                ft.hide(f);
        }
        ft.show((Fragment) show).commitAllowingStateLoss();
    }
}
