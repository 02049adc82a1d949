/*
 * Opens the memorial-day create screen with empty answers for its type and member lookups, taps
 * the date row, confirms the picker that opens and checks that the row now shows today's date and
 * the dialog is gone. The picker is confirmed without being moved, so the expected text is built
 * from the current calendar.
 */
package cn.beldaria.familytree.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.view.activity.family.FamilyMemorialDayCreateActivity;

import java.util.Calendar;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.ScreenWait;
import server.TestBackend;

/** The date picker that every date row opens (here the memorial day's date row). */
@RunWith(RobolectricTestRunner.class)
public class DialogGLCTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Starts the shared backend once, before any answer is registered.
        TestBackend.get();
    }

    @Test
    public void theDateRowOpensThePickerAndItsConfirmHandsTheDateBack() throws Exception {
        // Both lookups the screen makes on opening get an empty list, so it can be built without
        // real data.
        TestBackend.answer("app/rest/jiating/remindtype/findAllTypes", "{\"code\":0,\"data\":[]}");
        TestBackend.answer("app/rest/jiating/memeber/findMembers", "{\"code\":0,\"data\":[]}");
        FamilyMemorialDayCreateActivity screen = Robolectric.buildActivity(FamilyMemorialDayCreateActivity.class,
                new Intent().putExtra("id", 8)).setup().get();

        ScreenWait.tap(screen.findViewById(R.id.tv_date));
        Dialog picker = ShadowDialog.getLatestDialog();
        // Nothing is turned on the picker before the confirm, so it hands back today's date.
        ScreenWait.tap(picker.findViewById(R.id.button_get_data));

        Calendar today = Calendar.getInstance();
        // Calendar months start at 0, hence the +1; no zero padding, so March 7th ends in "-3-7".
        assertEquals(today.get(Calendar.YEAR) + "-" + (today.get(Calendar.MONTH) + 1) + "-" + today.get(Calendar.DAY_OF_MONTH),
                ((TextView) screen.findViewById(R.id.tv_date)).getText().toString());
        assertFalse(picker.isShowing());
    }
}
