/*
 * Opens the centre for the backend's seed account, taps the feedback entry and submits the form,
 * then checks the feedbacks table and the toasts. Both tests share open, which clicks
 * clayout_feedback and returns the form through CompanyScreens.
 */
package com.quadenia.ui.detail.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.quadenia.BackendRule;
import com.quadenia.R;
import com.quadenia.ui.detail.manager.CompanyScreens;
import com.quadenia.ui.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Send feedback from the 我的 tab; an empty text is refused on the screen. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackNewFragmentTest {

    @Rule
    public BackendRule server = new BackendRule();

    private FeedbackNewFragment open(MainActivity main) {
        CompanyScreens.click(main.findViewById(R.id.clayout_feedback));
        return CompanyScreens.shown(main, FeedbackNewFragment.class);
    }

    @Test
    public void feedbackIsSentAndScreenCloses() {
        // The stored row must hold the typed text in context and the seed account's id in user_id.
        // The success toast shows and the form then closes.
        MainActivity main = CompanyScreens.openCentre(server.backend, server.backend.seedAccount());
        FeedbackNewFragment screen = open(main);
        ((EditText) screen.getView().findViewById(R.id.et_feedback)).setText("打卡页面希望能显示本周汇总");
        CompanyScreens.click(screen.getView().findViewById(R.id.tv_ok));
        BackendRule.waitUntil(() -> ShadowToast.showedToast("意见反馈成功"));
        BackendRule.waitUntil(() -> CompanyScreens.gone(main, FeedbackNewFragment.class));
        List<JsonObject> rows = server.backend.table("feedbacks");
        assertEquals(1, rows.size());
        assertEquals("打卡页面希望能显示本周汇总", rows.get(0).get("context").getAsString());
        assertEquals(server.backend.seedAccount().id, rows.get(0).get("user_id").getAsInt());
    }

    @Test
    public void emptyFeedbackIsRefused() {
        MainActivity main = CompanyScreens.openCentre(server.backend, server.backend.seedAccount());
        FeedbackNewFragment screen = open(main);
        // The refusal toast is asserted at once, without waiting, so the empty check happens on
        // the click itself. No row may appear within 500 ms, and the form stays visible.
        CompanyScreens.click(screen.getView().findViewById(R.id.tv_ok));
        assertTrue(ShadowToast.showedToast(RuntimeEnvironment.getApplication().getString(R.string.toast_no_content)));
        assertFalse(BackendRule.idleUntil(() -> !server.backend.table("feedbacks").isEmpty(), 500));
        assertTrue(screen.isVisible());
    }
}
