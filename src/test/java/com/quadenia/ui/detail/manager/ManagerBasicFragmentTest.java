/*
 * Tests the company profile screen reached from the 我的 tab against the rule's fake backend,
 * checking both the views and the backend's companies row with id 1. open() signs in, opens the
 * profile tile and waits for the banner adapter; the album and address tests seed the company row
 * first so the screen loads that data. Gallery answers are simulated by pick, which hands back
 * fresh PNG files as ClipData, and each displayed picture is confirmed through the Glide request
 * stored on its ImageView.
 */
package com.quadenia.ui.detail.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quadenia.BackendRule;
import com.quadenia.R;
import com.quadenia.ui.detail.address.AddressNewFragment;
import com.quadenia.ui.detail.bigimage.BigImageFragment;
import com.quadenia.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * From the 我的 tab's profile tile: banners, logo and album pictures picked in the
 * gallery, uploaded and shown back through Glide; the intro and the address; an album picture full
 * screen. The intro form refuses an empty text.
 */
@RunWith(RobolectricTestRunner.class)
public class ManagerBasicFragmentTest {

    /** A 1x1 PNG, as the gallery would hand over. */
    private static final byte[] PNG = Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC", 0);

    @Rule
    public BackendRule server = new BackendRule();

    private MainActivity main;
    /**
     * Both are set by open(); view and pager read screen, and pick answers activity results
     * through main.
     */
    private ManagerBasicFragment screen;

    @Before
    public void storageAllowed() {
        // Granted before each test so the screen's gallery and upload paths find storage
        // permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private JsonObject company() {
        return server.backend.row("companies", "company_id", 1);
    }

    private int count(String list) {
        JsonArray images = company().getAsJsonArray(list);
        // A company with no such list yet has no key at all, which counts as zero.
        return images == null ? 0 : images.size();
    }

    /** Opens the profile screen and waits for C10's answer (the banner shows at least its placeholder). */
    private void open() {
        main = CompanyScreens.openCentre(server.backend, server.backend.seedAccount());
        screen = CompanyScreens.openTile(main, R.id.ll_company_basic, ManagerBasicFragment.class);
        // The adapter appears once the company answer is applied, even with no pictures, since a
        // placeholder page is then shown.
        BackendRule.waitUntil(() -> pager().getAdapter() != null);
    }

    private View view(int id) {
        return screen.getView().findViewById(id);
    }

    private ViewPager pager() {
        // The banner's first child is taken as its ViewPager.
        return (ViewPager) ((ViewGroup) view(R.id.banner)).getChildAt(0);
    }

    private static void layout(View v) {
        // Robolectric does not lay views out by itself, so the pager is measured and placed at a
        // fixed 1080 by 400 to make it create and position its pages.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 400);
    }

    /** The banner's page at that position, brought on screen. */
    private View bannerPage(int position) {
        ViewPager pager = pager();
        layout(pager);
        pager.setCurrentItem(position, false);
        // A second layout applies the new scroll position after the jump, which is made without
        // animation.
        layout(pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Child order need not follow adapter order, so the page is found by position: at
            // position 1 with 1080-wide pages the pager scrolls to 1080, and the child whose left
            // edge is 1080 is returned.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
        }
        throw new AssertionError("no banner page " + position);
    }

    /** Answers the gallery the screen opened with that many pictures. */
    private void pick(int pictures) throws IOException {
        // Waits for the screen's gallery request, then takes it off the queue so it is answered
        // exactly once.
        BackendRule.waitUntil(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, asked.intent.getAction());
        ClipData clip = null;
        for (int i = 0; i < pictures; i++) {
            // nanoTime names give each picture its own file, so several pictures in one answer are
            // separate URIs.
            File file = new File(main.getCacheDir(), "gallery_" + System.nanoTime() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(PNG);
            }
            ClipData.Item item = new ClipData.Item(Uri.fromFile(file));
            // The first picture creates the ClipData and the rest are appended; with zero pictures
            // the result carries no clip.
            if (clip == null) clip = new ClipData("pictures", new String[]{"image/png"}, item);
            else clip.addItem(item);
        }
        Intent data = new Intent();
        data.setClipData(clip);
        // Delivers RESULT_OK for the very intent the screen sent, as the gallery would.
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, data);
    }

    /** Waits until Glide has finished loading the image view's picture. */
    private static void loaded(ImageView image) {
        BackendRule.waitUntil(() -> {
            // Glide keeps its request on the view, so a fresh target over the same view reads it
            // back; waiting for completion avoids checking the drawable mid-load.
            Request request = new DrawableImageViewTarget(image).getRequest();
            return request != null && request.isComplete();
        });
        assertNotNull(image.getDrawable());
    }

    private static String url(JsonObject company, String list, int index) {
        return company.getAsJsonArray(list).get(index).getAsJsonObject().get("url").getAsString();
    }

    private static Dialog dialog() {
        BackendRule.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void bannersAreAddedReplacedAndDeleted() throws IOException {
        open();
        // With no banners the pager still shows one placeholder page.
        assertEquals(1, pager().getAdapter().getCount());
        // the placeholder page adds pictures
        CompanyScreens.click(bannerPage(0));
        pick(2);
        // Two picked pictures plus the placeholder make three pages, while the backend keeps only
        // the two pictures.
        BackendRule.waitUntil(() -> pager().getAdapter().getCount() == 3);
        assertEquals(2, count("banners"));
        loaded((ImageView) bannerPage(0));

        // a picture page offers replace and delete
        String before = url(company(), "banners", 0);
        CompanyScreens.click(bannerPage(0));
        CompanyScreens.click(dialog().findViewById(R.id.tv_replace));
        pick(1);
        // Replacing keeps the banner count but swaps the first URL.
        BackendRule.waitUntil(() -> !before.equals(url(company(), "banners", 0)));
        assertEquals(2, count("banners"));

        String second = url(company(), "banners", 1);
        CompanyScreens.click(bannerPage(1));
        CompanyScreens.click(dialog().findViewById(R.id.tv_delete));
        BackendRule.waitUntil(() -> pager().getAdapter().getCount() == 2);
        assertEquals(1, count("banners"));
        // After page 1 is deleted, the banner left at index 0 must not be the one removed.
        assertNotEquals(second, url(company(), "banners", 0));
    }

    @Test
    public void logoAndAlbumPicturesAreUploadedAndDeleted() throws IOException {
        open();
        // The mask over the logo opens the gallery; the upload shows up as the company's logo_url
        // field.
        CompanyScreens.click(view(R.id.iv_icon_mask));
        pick(1);
        BackendRule.waitUntil(() -> company().has("logo_url"));
        loaded((ImageView) view(R.id.iv_icon));

        RecyclerView album = (RecyclerView) view(R.id.rv_album);
        // With no pictures the album's only row holds the add button; once pictures exist that
        // tile follows them, so three rows mean two pictures.
        CompanyScreens.click(CompanyScreens.row(album, 0).findViewById(R.id.iv_add));
        pick(2);
        BackendRule.waitUntil(() -> album.getAdapter().getItemCount() == 3);
        assertEquals(2, count("album"));
        // The second URL is kept to show that deleting row 0 removes the first picture and shifts
        // this one to index 0.
        String kept = url(company(), "album", 1);
        CompanyScreens.click(CompanyScreens.row(album, 0).findViewById(R.id.iv_delete));
        BackendRule.waitUntil(() -> album.getAdapter().getItemCount() == 2);
        assertEquals(1, count("album"));
        assertEquals(kept, url(company(), "album", 0));
        loaded((ImageView) CompanyScreens.row(album, 0).findViewById(R.id.iv_album));
    }

    @Test
    public void albumPictureOpensFullScreen() {
        JsonArray album = new JsonArray();
        JsonObject picture = new JsonObject();
        picture.addProperty("id", 1);
        // Seeded before open() so the album loads it; the URL from keepFile lets Glide fetch the
        // PNG bytes.
        picture.addProperty("url", server.backend.keepFile(PNG));
        album.add(picture);
        company().add("album", album);
        open();
        RecyclerView list = (RecyclerView) view(R.id.rv_album);
        // One picture plus the trailing add tile make two rows.
        BackendRule.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        CompanyScreens.click(CompanyScreens.row(list, 0).findViewById(R.id.iv_album));

        BigImageFragment big = CompanyScreens.shown(main, BigImageFragment.class);
        FrameLayout viewer = big.getView().findViewById(R.id.biv_image);
        // The viewer's image is its first child and must finish loading before the viewer is
        // closed.
        loaded((ImageView) viewer.getChildAt(0));
        CompanyScreens.click(big.getView().findViewById(R.id.iv_cancel));
        // Cancel pops the viewer and the profile screen is shown again.
        BackendRule.waitUntil(() -> CompanyScreens.gone(main, BigImageFragment.class));
        assertTrue(screen.isVisible());
    }

    @Test
    public void introIsSavedAndShown() {
        open();
        CompanyScreens.click(view(R.id.iv_edit));
        ManagerBasicIntroFragment intro = CompanyScreens.shown(main, ManagerBasicIntroFragment.class);
        ((EditText) intro.getView().findViewById(R.id.et_content)).setText("专注门店与物流岗位的人力服务。");
        CompanyScreens.click(intro.getView().findViewById(R.id.tv_ok));
        // Saving updates the profile text, stores comp_introduce on the company and pops the
        // editor.
        BackendRule.waitUntil(() -> "专注门店与物流岗位的人力服务。".equals(
                ((TextView) view(R.id.tv_intro)).getText().toString()));
        assertEquals("专注门店与物流岗位的人力服务。", company().get("comp_introduce").getAsString());
        assertTrue(CompanyScreens.gone(main, ManagerBasicIntroFragment.class));
    }

    @Test
    public void emptyIntroIsRefused() {
        open();
        CompanyScreens.click(view(R.id.iv_edit));
        ManagerBasicIntroFragment intro = CompanyScreens.shown(main, ManagerBasicIntroFragment.class);
        CompanyScreens.click(intro.getView().findViewById(R.id.tv_ok));
        assertTrue(ShadowToast.showedToast(main.getString(R.string.toast_no_content)));
        // Across a 500 wait the editor must stay visible and the company must never gain
        // comp_introduce.
        assertTrue(BackendRule.idleUntil(() -> intro.isVisible() && !company().has("comp_introduce"), 500));
    }

    /** The phone's geocoder, as it answers for the company's street in Shanghai. */
    @Implements(Geocoder.class)
    public static class ShanghaiGeocoder {
        /**
         * Returning true makes the geocoder count as available on the device.
         */
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address a = new Address(Locale.CHINA);
            a.setAddressLine(0, "上海市徐汇区漕溪北路88号");
            a.setAdminArea("上海市");
            a.setLocality("上海市");
            a.setSubLocality("徐汇区");
            a.setPostalCode("310104");
            a.setLatitude(latitude);
            a.setLongitude(longitude);
            return Collections.singletonList(a);
        }
    }

    @Test
    @Config(shadows = ShanghaiGeocoder.class)
    public void addressIsSavedAndShown() {
        JsonObject address = new JsonObject();
        address.addProperty("adcode", 310104);
        address.addProperty("address", "漕溪北路88号");
        address.addProperty("house_num", "3楼");
        address.addProperty("lat", "31.19");
        // Coordinates are kept as strings in the row; the saved latitude is parsed back further
        // down.
        address.addProperty("lng", "121.43");
        company().add("comp_address", address);
        open();
        // The profile shows the street and the house number joined with no separator.
        BackendRule.waitUntil(() -> "漕溪北路88号3楼".equals(((TextView) view(R.id.tv_address)).getText().toString()));

        CompanyScreens.click(view(R.id.clayout_address));
        AddressNewFragment editor = CompanyScreens.shown(main, AddressNewFragment.class);
        EditText house = editor.getView().findViewById(R.id.et_detail);
        // The editor opens with the saved house number already filled in.
        assertEquals("3楼", house.getText().toString());
        house.setText("5楼502室");
        CompanyScreens.click(editor.getView().findViewById(R.id.tv_ok));
        // the screen and the server both keep the typed address
        BackendRule.waitUntil(() -> "漕溪北路88号5楼502室".equals(
                ((TextView) view(R.id.tv_address)).getText().toString()));
        JsonObject saved = company().getAsJsonObject("comp_address");
        assertEquals("5楼502室", saved.get("house_num").getAsString());
        // Only the house number changes; street, adcode and latitude keep their seeded values.
        assertEquals("漕溪北路88号", saved.get("address").getAsString());
        assertEquals(310104, saved.get("adcode").getAsInt());
        assertEquals(31.19, Double.parseDouble(saved.get("lat").getAsString()), 1e-6);
        assertTrue(CompanyScreens.gone(main, AddressNewFragment.class));
    }
}
