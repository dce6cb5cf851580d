package com.quadenia.ui.detail.manager;

import android.support.v4.app.Fragment;
import android.view.View;

import com.google.gson.Gson;
import com.quadenia.BackendRule;
import com.quadenia.R;
import com.quadenia.item.http.TokenModel;
import com.quadenia.server.Backend;
import com.quadenia.ui.main.MainActivity;
import com.quadenia.utils.MyUtil;

import org.robolectric.Robolectric;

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
        Gson gson = new Gson();
        MyUtil.updateToken(gson.fromJson(gson.toJson(backend.issueToken(account)), TokenModel.class));
        MyUtil.updateLoginStatus(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BackendRule.waitUntil(() -> main.findViewById(R.id.tv_tab_centre) != null);
        main.findViewById(R.id.tv_tab_centre).performClick();
        return main;
    }

    /** Taps a company tile once C4 has confirmed the company and returns the screen it opened. */
    public static <T extends ISupportFragment> T openTile(MainActivity main, int tileId, Class<T> screen) {
        BackendRule.waitUntil(() -> main.findViewById(R.id.clayout_company_yes).getVisibility() == View.VISIBLE);
        main.findViewById(tileId).performClick();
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
}
