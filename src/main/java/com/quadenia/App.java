package com.quadenia;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.elvishew.xlog.LogLevel;
import com.elvishew.xlog.XLog;
import com.github.piasy.biv.BigImageViewer;
import com.github.piasy.biv.loader.glide.GlideImageLoader;
import com.lzy.okgo.OkGo;

/**
 * The application: sets up the libraries once and keeps the application context for code that
 * has no fragment or activity at hand.
 */
public class App extends Application {

    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
        Utils.init(this);
        OkGo.getInstance().init(this);
        XLog.init(LogLevel.ALL);
        BigImageViewer.initialize(GlideImageLoader.with(this));
    }

    public static Context getContext() {
        return sContext;
    }
}
