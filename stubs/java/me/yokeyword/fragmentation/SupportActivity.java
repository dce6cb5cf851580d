package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import java.util.List;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Stand-in for the Fragmentation library (not served for the support library): an activity that
 * holds a root fragment and a stack of started fragments on its support FragmentManager, and
 * routes the back key through them.
 */
public class SupportActivity extends AppCompatActivity {

    /** Adds {@code root} to the container as the bottom of the stack (no back-stack entry). */
    public void loadRootFragment(int containerId, ISupportFragment root) {
        Fragment f = (Fragment) root;
        getSupportFragmentManager().beginTransaction()
                .add(containerId, f, f.getClass().getName())
                .commitNowAllowingStateLoss();
    }

    /** Offers back to the innermost visible fragment, then outwards; falls back to onBackPressedSupport. */
    @Override
    public void onBackPressed() {
        if (!dispatchBack(getSupportFragmentManager()))
            onBackPressedSupport();
    }

    /** Default back: pops the top started fragment, or finishes when only the root is left. */
    public void onBackPressedSupport() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0)
            fm.popBackStack();
        else
            finish();
    }

    /** The animation is ignored by the stand-in. */
    public FragmentAnimator onCreateFragmentAnimator() {
        return null;
    }

    /** The fragment of that class started or loaded on this activity's manager, or null. */
    @SuppressWarnings("unchecked")
    public <T extends ISupportFragment> T findFragment(Class<T> cls) {
        return (T) getSupportFragmentManager().findFragmentByTag(cls.getName());
    }

    /** Gives the press to the top visible fragment of fm: its children first, then itself. */
    boolean dispatchBack(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof SupportFragment && !f.isHidden() && f.getUserVisibleHint() && onScreen(f.getView()))
                return dispatchBack(f.getChildFragmentManager())
                        || ((SupportFragment) f).onBackPressedSupport();
        }
        return false;
    }

    /** False for views left behind, e.g. pager pages of a removed fragment that shared its manager. */
    private boolean onScreen(View v) {
        while (v != null && v.getParent() instanceof View)
            v = (View) v.getParent();
        return v != null && v == getWindow().getDecorView();
    }
}
