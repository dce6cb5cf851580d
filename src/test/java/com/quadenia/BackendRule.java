package com.quadenia;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.quadenia.item.http.TokenModel;
import com.quadenia.server.Backend;
import com.quadenia.utils.FastClick;
import com.quadenia.utils.MyUtil;

import org.junit.rules.ExternalResource;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import okhttp3.Dispatcher;

/**
 * Shared rule of the tests: starts the backend replacement once per JVM and reseeds its store before
 * each test. {@link #waitUntil} idles the main looper until the app has handled the replies (OkGo
 * delivers them on the main thread).
 */
public class BackendRule extends ExternalResource {

    public Backend backend;

    @Override
    protected void before() throws Throwable {
        backend = Backend.start();
        backend.reset();
        // FastClick keeps the last accepted tap in a static; each test starts like a fresh app.
        Field last = FastClick.class.getDeclaredField("sLastClickTime");
        last.setAccessible(true);
        last.setLong(null, -1000);
    }

    /**
     * Lets the requests still under way finish before Robolectric empties the main looper, so that no
     * reply of this test reaches the screens of the next one.
     */
    @Override
    protected void after() {
        Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        long end = System.currentTimeMillis() + 5000;
        while (calls.runningCallsCount() + calls.queuedCallsCount() > 0 && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Stores a fresh token of the account and the login flag, as a finished login leaves them. */
    public static void signIn(Backend backend, Backend.Account account) {
        Gson gson = new Gson();
        assertTrue(MyUtil.updateToken(gson.fromJson(gson.toJson(backend.issueToken(account)), TokenModel.class)));
        MyUtil.updateLoginStatus(true);
    }

    public static void waitUntil(Callable<Boolean> condition) {
        if (!idleUntil(condition, 10000)) fail("condition not met within 10 s");
    }

    /** Idles the main looper until the condition holds (true) or the time is up (false). */
    public static boolean idleUntil(Callable<Boolean> condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) return true;
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return false;
    }
}
