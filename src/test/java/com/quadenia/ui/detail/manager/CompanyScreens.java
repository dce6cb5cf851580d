package com.quadenia.ui.detail.manager;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quadenia.BackendRule;
import com.quadenia.R;
import com.quadenia.server.Backend;
import com.quadenia.ui.main.MainActivity;
import com.quadenia.ui.main.MainFragment;
import com.quadenia.ui.main.centre.CentreFragment;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;

import me.yokeyword.fragmentation.ISupportFragment;

/**
 * Shared set-up of the company-management tests: the account signed in as a saved login, MainActivity
 * on its 我的 tab, and the screens reached from there.
 */
public final class CompanyScreens {

    private CompanyScreens() {
    }

    /** Signs the account in, starts MainActivity and opens the 我的 (centre) tab. */
    public static MainActivity openCentre(Backend backend, Backend.Account account) {
        BackendRule.signIn(backend, account);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BackendRule.waitUntil(() -> main.findViewById(R.id.tv_tab_centre) != null);
        click(main.findViewById(R.id.tv_tab_centre));
        return main;
    }

    /**
     * Taps the view and lets the main looper run: ButterKnife ignores a second tap until its
     * re-enable task has run, and a test must not end with that task still queued.
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a company tile once C4 has confirmed the company and returns the screen it opened. */
    public static <T extends ISupportFragment> T openTile(MainActivity main, int tileId, Class<T> screen) {
        CentreFragment centre = main.findFragment(MainFragment.class).findChildFragment(CentreFragment.class);
        BackendRule.waitUntil(() -> {
            Field answered = CentreFragment.class.getDeclaredField("mIsCompanyAvailable");
            answered.setAccessible(true);
            return answered.getBoolean(centre);
        });
        click(main.findViewById(tileId));
        return shown(main, screen);
    }

    /** Waits until a screen of that class is on top and shown, and returns it. */
    public static <T extends ISupportFragment> T shown(MainActivity main, Class<T> screen) {
        BackendRule.waitUntil(() -> {
            T f = main.findFragment(screen);
            return f != null && ((Fragment) f).isResumed() && ((Fragment) f).isVisible();
        });
        return main.findFragment(screen);
    }

    /** Whether no screen of that class is on the stack any more. */
    public static boolean gone(MainActivity main, Class<? extends ISupportFragment> screen) {
        return main.findFragment(screen) == null;
    }

    /** The row view of a list item once the list holds it (laid out here if the host has not yet). */
    public static View row(RecyclerView list, int position) {
        BackendRule.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
