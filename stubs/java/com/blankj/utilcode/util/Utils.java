/** Stand-in for AndroidUtilCode's Utils: holds the Application and tracks the resumed activity. */
package com.blankj.utilcode.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

public final class Utils {
    private static Application sApp;
    private static WeakReference<Activity> sTopActivity = new WeakReference<>(null);

    private Utils() {
    }

    public static void init(Application app) {
        if (sApp == app)
            return;
        sApp = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                sTopActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                sTopActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Only one activity is remembered here, so destroying it leaves null until another
                // is created or resumed; AndroidUtilCode keeps a list of live activities and falls
                // back to the one below.
                if (sTopActivity.get() == activity)
                    sTopActivity.clear();
            }
        });
    }

    public static Application getApp() {
        if (sApp == null)
            throw new IllegalStateException("Utils.init(Application) was not called");
        return sApp;
    }

    /** The most recently created or resumed activity still alive, or null. */
    static Activity getTopActivity() {
        return sTopActivity.get();
    }
}
