package com.quadenia.ui.main;

import android.support.v4.app.Fragment;

import com.google.gson.Gson;
import com.quadenia.item.http.TokenModel;
import com.quadenia.server.Backend;
import com.quadenia.utils.MyUtil;

import org.robolectric.Robolectric;

/**
 * Test helper shared by the main screen's tests: signs an account in as a login would and opens
 * MainActivity, the app's start point after login.
 */
public final class MainScreen {

    private MainScreen() {
    }

    /** Stores a fresh token of the account and opens MainActivity with its tabs. */
    public static MainActivity open(Backend backend, Backend.Account account) {
        signIn(backend, account);
        MyUtil.updateLoginStatus(true);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Stores a fresh token of the account, as a login or token refresh does. */
    public static void signIn(Backend backend, Backend.Account account) {
        Gson gson = new Gson();
        MyUtil.updateToken(gson.fromJson(gson.toJson(backend.issueToken(account)), TokenModel.class));
    }

    /** The tab fragment of that class inside MainFragment. */
    public static <T extends Fragment> T tab(MainActivity activity, Class<T> type) {
        MainFragment main = activity.findFragment(MainFragment.class);
        for (Fragment f : main.getChildFragmentManager().getFragments())
            if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no tab " + type.getSimpleName());
    }
}
