/*
 * Edits the seed account's sex, birth date and avatar from the personal centre, going through the
 * app's picker dialogs and image picker under Robolectric. The pick helper finds the latest alert
 * dialog, sets its NumberPicker wheels in view-tree order and confirms it, and wheels is the
 * recursive search behind that. After each edit the test waits until the backend's account object
 * holds the new value. It ends by checking that the screen shows the saved birth date, and the
 * After hook settles the backend once the test is done.
 */
package com.quadenia.ui.detail.personal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.quadenia.BackendRule;
import com.quadenia.R;
import com.quadenia.server.Backend;
import com.quadenia.ui.detail.Steps;
import com.quadenia.ui.main.MainActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** Change sex, birth date and avatar from the centre; C1 then answers the new values. */
@RunWith(RobolectricTestRunner.class)
public class PersonalEditFragmentTest {

    /**
     * Gives the test its own backend; me below is the backend's own seed Account object, so
     * changes the app saves show up on its fields.
     */
    @Rule
    public BackendRule server = new BackendRule();

    /**
     * Runs after each test so work still pending in the backend is finished before the next test
     * starts.
     */
    @After
    public void settle() {
        Steps.settle(server.backend);
    }

    /** Sets the open picker's wheels (as far as values are given) and presses its OK button. */
    private static void pick(int... values) {
        // The dialog opens after the click has been handled, so the helper polls until Robolectric
        // has recorded one.
        BackendRule.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        wheels(dialog.getWindow().getDecorView(), wheels);
        // Values are applied to the first values.length wheels in the order wheels found them:
        // pick(1) sets only the first wheel, and pick(1988, 6, 15) sets three wheels in turn.
        for (int i = 0; i < values.length; i++) wheels.get(i).setValue(values[i]);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Clearing Robolectric's record means the next pick waits for a new dialog instead of
        // finding this confirmed one at once.
        ShadowAlertDialog.reset();
    }

    /**
     * Walks depth first through the tree and adds pickers in child order, which is the order pick
     * applies its values in.
     */
    private static void wheels(View v, List<NumberPicker> into) {
        if (v instanceof NumberPicker) into.add((NumberPicker) v);
        else if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) wheels(((ViewGroup) v).getChildAt(i), into);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void changeSexBirthdayAndAvatar() throws Exception {
        Backend.Account me = server.backend.seedAccount();
        MainActivity main = Steps.openCentre(server.backend, me);
        // The avatar is clicked only once it is on screen, since a click on a view not yet shown
        // would not open the edit page.
        BackendRule.waitUntil(() -> main.findViewById(R.id.iv_icon).isShown());
        main.findViewById(R.id.iv_icon).performClick();
        View screen = Steps.shown(main, PersonalEditFragment.class).getView();
        // The name is waited for because the edit page fills its fields only after loading the
        // account; phone and sex are then expected to be there already.
        BackendRule.waitUntil(() -> me.name.equals(text(screen, R.id.tv_name)));
        assertEquals(me.phone, text(screen, R.id.tv_tel));
        assertEquals("男", text(screen, R.id.tv_sex));

        screen.findViewById(R.id.clayout_sex).performClick();
        // Setting the single sex wheel to 1 and confirming must change the shown sex from "男" to
        // "女".
        pick(1);
        BackendRule.waitUntil(() -> "女".equals(text(screen, R.id.tv_sex)));

        // Lets the main looper finish work left by the sex change before the birth-date row is
        // clicked.
        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.clayout_age).performClick();
        pick(1988, 6, 15);
        // The saved birthday reaches the backend asynchronously; it is stored zero-padded as
        // year-month-day, so 6 and 15 become "06" and "15".
        BackendRule.waitUntil(() -> me.birthday != null);
        assertEquals("1988-06-15", me.birthday);

        ShadowLooper.idleMainLooper();
        byte[] avatar = Steps.pickImage(main, screen.findViewById(R.id.iv_icon_mask), false);
        BackendRule.waitUntil(() -> me.avatarUrl != null);
        // The image the backend serves at the new avatar URL must hold the same bytes as the
        // picked image.
        assertArrayEquals(avatar, Steps.fetch(me.avatarUrl));

        // Checked last, after the avatar upload, so the birth date shown must still be the one
        // saved earlier.
        assertEquals("1988-06-15", text(screen, R.id.tv_age));
    }
}
