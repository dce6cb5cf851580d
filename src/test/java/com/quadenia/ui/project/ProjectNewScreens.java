package com.quadenia.ui.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.services.core.GeoSupport;
import com.blankj.utilcode.util.SPUtils;
import com.quadenia.BackendRule;
import com.quadenia.R;
import com.quadenia.server.Backend;
import com.quadenia.ui.detail.address.AddressNewFragment;
import com.quadenia.ui.main.MainActivity;
import com.quadenia.ui.main.MainFragment;
import com.quadenia.ui.main.recruit.RecruitFragment;
import com.quadenia.ui.splash.SplashActivity;
import com.quadenia.utils.Constants;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * Shared steps of the project-creation tests: start the app signed in, open the new-project screen
 * from the project list, reach views of a screen, pick in wheel dialogs, tap list rows, and tell
 * the platform geocoder and location manager what a phone would answer.
 */
final class ProjectNewScreens {

    private ProjectNewScreens() {
    }

    /** Signs the account in, runs the splash (dictionaries, token refresh) and opens the main screen. */
    static MainActivity startSignedIn(Backend backend, Backend.Account account) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        BackendRule.signIn(backend, account);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        BackendRule.waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null
                && !SPUtils.getInstance(Constants.QUADENIA_WELFARE).getAll().isEmpty());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        sMain = Robolectric.buildActivity(MainActivity.class, next).setup();
        return sMain.get();
    }

    private static ActivityController<MainActivity> sMain;

    /** Ends the main screen the test opened; its message tab then drops its live connection. */
    static void closeMain() {
        if (sMain != null) sMain.pause().stop().destroy();
        sMain = null;
    }

    static RecruitFragment recruit(MainActivity main) {
        return main.findFragment(MainFragment.class).findChildFragment(RecruitFragment.class);
    }

    /** Opens the new-project screen with the project list's add button. */
    static ProjectNewActivity openForm(MainActivity main) {
        RecruitFragment recruit = recruit(main);
        BackendRule.waitUntil(() -> recruit.getView() != null);
        recruit.getView().findViewById(R.id.iv_add).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ProjectNewActivity.class.getName(), intent.getComponent().getClassName());
        ProjectNewActivity form = Robolectric.buildActivity(ProjectNewActivity.class, intent).setup().get();
        shown(form, ProjectNewFragment.class);
        return form;
    }

    /** Waits until a screen of that class is on top (added, resumed, not hidden) and returns it. */
    static <T extends SupportFragment> T shown(SupportActivity a, Class<T> cls) {
        BackendRule.waitUntil(() -> {
            T f = a.findFragment(cls);
            return f != null && f.getView() != null && f.isResumed() && !f.isHidden();
        });
        return a.findFragment(cls);
    }

    /** Waits until the screen of that class has left (popped). */
    static void gone(SupportActivity a, Class<? extends SupportFragment> cls) {
        BackendRule.waitUntil(() -> a.findFragment(cls) == null);
    }

    @SuppressWarnings("unchecked")
    static <V extends View> V view(Fragment f, int id) {
        V v = (V) f.getView().findViewById(id);
        assertNotNull(v);
        return v;
    }

    /** Taps a view and lets the main loop run (ButterKnife accepts the next tap only after that). */
    static void tap(Fragment f, int id) {
        view(f, id).performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Fragment f, int id) {
        return ((TextView) view(f, id)).getText().toString();
    }

    /** Sets the wheels of the open picker dialog to the given values (null keeps one) and confirms. */
    static void pick(Integer... values) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        List<NumberPicker> wheels = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), NumberPicker.class, wheels);
        assertEquals(values.length, wheels.size());
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) wheels.get(i).setValue(values[i]);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Lays the list out tall enough for every row and taps the row showing the text. */
    static void tapRow(RecyclerView list, String rowText) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            List<TextView> texts = new ArrayList<>();
            collect(row, TextView.class, texts);
            for (TextView t : texts) {
                if (rowText.equals(t.getText().toString())) {
                    row.performClick();
                    idle();
                    return;
                }
            }
        }
        throw new AssertionError("no row shows " + rowText);
    }

    /** The texts the list shows, row by row, after laying it out. */
    static List<String> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            List<TextView> texts = new ArrayList<>();
            collect(list.getChildAt(i), TextView.class, texts);
            StringBuilder row = new StringBuilder();
            for (TextView t : texts) row.append(t.getText());
            shown.add(row.toString());
        }
        return shown;
    }

    private static <V extends View> void collect(View v, Class<V> type, List<V> into) {
        if (type.isInstance(v) && v.getVisibility() == View.VISIBLE) into.add(type.cast(v));
        if (v instanceof ViewGroup && !(v instanceof NumberPicker)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), type, into);
        }
    }

    /** An address as a phone's geocoder gives it (the postal code standing for the area code). */
    static Address address(String line, String province, String city, String district, String adcode,
                           double lat, double lng) {
        Address a = new Address(Locale.CHINA);
        a.setAddressLine(0, line);
        a.setAdminArea(province);
        a.setLocality(city);
        a.setSubLocality(district);
        a.setPostalCode(adcode);
        a.setFeatureName(line);
        a.setLatitude(lat);
        a.setLongitude(lng);
        return a;
    }

    /** What the phone's geocoder answers from now on, for any point or name. */
    static void geocoderAnswers(Address... addresses) {
        shadowOf(GeoSupport.geocoder(RuntimeEnvironment.getApplication())).setFromLocation(Arrays.asList(addresses));
    }

    private static double sLat, sLng;

    /** The phone's newest location fix. */
    static void phoneAt(double lat, double lng) {
        sLat = lat;
        sLng = lng;
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** Waits until the map page has its location fix: the map centred on the phone, the address shown. */
    static void located(AddressNewFragment map) {
        AMap amap = ((TextureMapView) view(map, R.id.tmapview)).getMap();
        BackendRule.waitUntil(() -> amap.getCameraPosition().target.latitude == sLat
                && amap.getCameraPosition().target.longitude == sLng && !text(map, R.id.et_general).isEmpty());
    }
}
