/*
 * Exercises the address screens reached from the new-project form: the map page, the keyword
 * search and the city chooser. The geocoder answers and the phone's location are faked through
 * ProjectNewScreens helpers. Every test starts from openMapPage, which queues an answer, places
 * the phone, opens the form, taps its address block and waits for the located address. Each test
 * queues geocoderAnswers before the map move, search or city pick that it should answer. Results
 * travel back down the fragment stack, from the search to the map page and from the map page to
 * the form.
 */
package com.quadenia.ui.project;

import static com.quadenia.ui.project.ProjectNewScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.quadenia.BackendRule;
import com.quadenia.R;
import com.quadenia.ui.detail.address.AddressNewFragment;
import com.quadenia.ui.detail.address.AddressSearchFragment;
import com.quadenia.ui.detail.citychoose.CityChooseFragment;
import com.quadenia.ui.detail.citychoose.CityChooseIndexableFragment;
import com.quadenia.ui.detail.citychoose.CityChooseSearchFragment;

import org.junit.Before;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/**
 * The map address page (location fix, reverse geocode of the map centre), the keyword
 * search and the city choice, each returning its result to the page that opened it.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressPickersTest {

    @Rule
    public BackendRule server = new BackendRule();

    @After
    public void closeMain() {
        ProjectNewScreens.closeMain();
    }

    /**
     * The three screens from openMapPage are kept so tests can read their fields again after going
     * back.
     */
    private ProjectNewActivity mForm;
    private ProjectNewFragment mNew;
    private AddressNewFragment mMap;

    /** The phone stands in Hangzhou; the map page opens from the form and shows the located address. */
    @Before
    public void openMapPage() {
        // Queued before the phone is placed, so the first fix resolves to this address.
        geocoderAnswers(address("浙江省杭州市西湖区文三路90号", "浙江省", "杭州市", "西湖区", "330106", 30.2799, 120.1295));
        phoneAt(30.2799, 120.1295);
        mForm = ProjectNewScreens.openForm(startSignedIn(server.backend, server.backend.seedAccount()));
        mNew = mForm.findFragment(ProjectNewFragment.class);
        tap(mNew, R.id.clayout_address);
        mMap = shown(mForm, AddressNewFragment.class);
        // Waits for the first fix to fill the map page.
        located(mMap);
        assertEquals("浙江省杭州市西湖区文三路90号", text(mMap, R.id.et_general));
        assertEquals("杭州市", text(mMap, R.id.tv_city));
    }

    @Test
    public void mapPageReturnsTheAddressAtTheMapCentre() {
        // the user drags the map; the pin's new point is geocoded into the address field
        geocoderAnswers(address("浙江省杭州市西湖区黄龙路1号", "浙江省", "杭州市", "西湖区", "330106", 30.2688, 120.1402));
        ((TextureMapView) view(mMap, R.id.tmapview)).getMap().moveCamera(CameraUpdateFactory.newCameraPosition(
                new CameraPosition(new LatLng(30.2688, 120.1402), 14f, 0f, 0f)));
        // Moving the camera changes the map centre, and the new point's reverse geocode replaces
        // the general address.
        BackendRule.waitUntil(() -> "浙江省杭州市西湖区黄龙路1号".equals(text(mMap, R.id.et_general)));
        ((EditText) view(mMap, R.id.et_general)).setText("");
        // An empty general address is refused with a toast, and the page stays open.
        tap(mMap, R.id.tv_ok);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.toast_no_address),
                ShadowToast.getTextOfLatestToast());
        ((EditText) view(mMap, R.id.et_general)).setText("黄龙路1号");
        ((EditText) view(mMap, R.id.et_detail)).setText("3号楼");
        tap(mMap, R.id.tv_ok);
        // Confirming a filled address returns to the form.
        shown(mForm, ProjectNewFragment.class);
        // the form gets the typed address, as the server would
        BackendRule.waitUntil(() -> "黄龙路1号3号楼".equals(text(mNew, R.id.tv_address)));
    }

    @Test
    public void aFixWithoutAnAreaCodeLeavesTheAddressToBeChosen() {
        // Leaves the map page so it can be reopened with a new fix.
        tap(mMap, R.id.iv_back);
        shown(mForm, ProjectNewFragment.class);
        // the phone is now at sea: its fix has no area code
        geocoderAnswers(address("东海", "", "", "", "", 30.0, 123.0));
        phoneAt(30.0, 123.0);
        tap(mNew, R.id.clayout_address);
        AddressNewFragment map = shown(mForm, AddressNewFragment.class);
        // Idles with a condition that never holds, so any pending answer has time to land before
        // the checks.
        BackendRule.idleUntil(() -> false, 300);
        // A fix without an area code leaves the field empty, so confirming gives the no-address
        // toast.
        assertEquals("", text(map, R.id.et_general));
        tap(map, R.id.tv_ok);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.toast_no_address),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPointWithoutAnAreaCodeKeepsTheLastAddress() {
        // the sea off the coast: the geocoder answers a place without an area code
        geocoderAnswers(address("东海", "", "", "", "", 30.0, 123.0));
        ((TextureMapView) view(mMap, R.id.tmapview)).getMap().moveCamera(CameraUpdateFactory.newCameraPosition(
                new CameraPosition(new LatLng(30.0, 123.0), 14f, 0f, 0f)));
        // Idles with a never-true condition, which gives any late answer time to arrive.
        BackendRule.idleUntil(() -> false, 300);
        // The sea point has no area code, so the earlier address stays in the field.
        assertEquals("浙江省杭州市西湖区文三路90号", text(mMap, R.id.et_general));
        tap(mMap, R.id.tv_ok);
        shown(mForm, ProjectNewFragment.class);
        // The form receives the address the page kept, not the sea point.
        BackendRule.waitUntil(() -> text(mNew, R.id.tv_address).startsWith("浙江省杭州市西湖区文三路90号"));
    }

    @Test
    public void keywordSearchReturnsThePlaceToTheMapPage() {
        tap(mMap, R.id.tv_key);
        AddressSearchFragment search = shown(mForm, AddressSearchFragment.class);
        // The search page starts in the map page's city.
        assertEquals("杭州市", text(search, R.id.tv_city));
        EditText key = view(search, R.id.et_key);
        // Searching with an empty key only shows a toast.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
        // Queued before the real search, whose single result comes from this answer.
        geocoderAnswers(address("浙江省杭州市下城区西湖文化广场", "浙江省", "杭州市", "下城区", "330103", 30.2770, 120.1625));
        key.setText("西湖文化广场");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = view(search, R.id.rv_result);
        BackendRule.waitUntil(() -> results.getAdapter().getItemCount() == 1);
        // Picking a result returns it to the map page and fills in its general address.
        tapRow(results, "浙江省杭州市下城区西湖文化广场");
        shown(mForm, AddressNewFragment.class);
        BackendRule.waitUntil(() -> "浙江省杭州市下城区西湖文化广场".equals(text(mMap, R.id.et_general)));
        tap(mMap, R.id.tv_ok);
        shown(mForm, ProjectNewFragment.class);
        BackendRule.waitUntil(() -> text(mNew, R.id.tv_address).startsWith("浙江省杭州市下城区西湖文化广场"));
    }

    @Test
    public void leavingTheCityChooserDropsItsPendingFix() {
        tap(mMap, R.id.tv_city);
        CityChooseIndexableFragment index = shown(mForm, CityChooseFragment.class)
                .findChildFragment(CityChooseIndexableFragment.class);
        // The chooser's own location lookup shows the current city first.
        BackendRule.waitUntil(() -> "杭州市".equals(text(index, R.id.tv_mycity)));
        // the user asks again and leaves before the answer, which would be a failure: the fix is gone
        view(index, R.id.ll_location).performClick();
        // Clearing the last known GPS location makes the pending lookup fail.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        // The chooser is popped before the failure arrives, so its lookup must be dropped and no
        // failure toast may follow.
        assertTrue(mForm.getSupportFragmentManager().popBackStackImmediate());
        BackendRule.idleUntil(() -> false, 300);
        // The failure toast with its code must not appear after the chooser has been left.
        assertFalse(ShadowToast.showedToast("定位失败: 4"));
    }

    @Test
    public void chosenCityMovesTheMapThere() {
        tap(mMap, R.id.tv_city);
        CityChooseFragment cities = shown(mForm, CityChooseFragment.class);
        CityChooseIndexableFragment index = cities.findChildFragment(CityChooseIndexableFragment.class);
        BackendRule.waitUntil(() -> "杭州市".equals(text(index, R.id.tv_mycity)));
        // The indexable list holds its RecyclerView as its first child.
        RecyclerView indexed = (RecyclerView) ((android.view.ViewGroup) view(index, R.id.ill_cities)).getChildAt(0);
        List<String> rows = rows(indexed);
        // Letter headers sit directly before their cities; these checks pin a few cities under H
        // and C.
        assertTrue(rows.toString(), rows.indexOf("H") >= 0 && rows.indexOf("哈尔滨") == rows.indexOf("H") + 1);
        assertEquals(rows.indexOf("C") + 1, rows.indexOf("长春"));
        assertTrue(rows.indexOf("重庆") > rows.indexOf("C"));
        assertTrue(rows.indexOf("重庆") < rows.indexOf("D"));

        ((EditText) view(cities, R.id.et_key)).setText("sh");
        CityChooseSearchFragment search = shown(mForm, CityChooseFragment.class).findChildFragment(CityChooseSearchFragment.class);
        BackendRule.waitUntil(() -> !search.isHidden());
        RecyclerView found = view(search, R.id.rv_result);
        // The key sh must match exactly these four cities, in this order.
        BackendRule.waitUntil(() -> rows(found).equals(Arrays.asList("上海", "深圳", "沈阳", "石家庄")));
        ((EditText) view(cities, R.id.et_key)).setText("xyz");
        // A key with no match shows the no-result view.
        BackendRule.waitUntil(() -> view(search, R.id.tv_no_result).getVisibility() == View.VISIBLE);
        ((EditText) view(cities, R.id.et_key)).setText("上");
        // A single character matches by the city's name.
        BackendRule.waitUntil(() -> rows(found).equals(Arrays.asList("上海")));
        geocoderAnswers(address("上海市黄浦区人民大道200号", "上海市", "上海市", "黄浦区", "310101", 31.2304, 121.4737));
        // Picking a city moves the map there, and the queued answer fills both the address and the
        // city label.
        tapRow(found, "上海");
        shown(mForm, AddressNewFragment.class);
        BackendRule.waitUntil(() -> "上海市黄浦区人民大道200号".equals(text(mMap, R.id.et_general)));
        assertEquals("上海市", text(mMap, R.id.tv_city));
    }
}
