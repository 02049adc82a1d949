/*
 * Opens the reminder detail screen with a RemindEntity.DataBean in the "data" extra and checks the
 * countdown and name it shows. It then plays the result codes that AddRemindActivity would hand
 * back: 204 with a changed reminder updates the labels, and backing out afterwards returns 202.
 * 206 makes the detail return 206 and finish.
 */
package cn.beldaria.familytree.ui.activity.remind_day;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.RemindEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import server.ScreenWait;

/** A reminder's countdown, and the edit / delete round trip through AddRemindActivity. */
@RunWith(RobolectricTestRunner.class)
public class RemindDetailActivityTest {

    /**
     * Builds a reminder with a fixed date text; only the name and the days left vary between
     * tests.
     */
    private static RemindEntity.DataBean reminder(String name, int dueDay) {
        RemindEntity.DataBean day = new RemindEntity.DataBean();
        day.setName(name);
        day.setDueDay(dueDay);
        day.setReminderTime("2027年3月8日");
        return day;
    }

    private static String text(RemindDetailActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void theCountdownShowsAndAnEditComesBackToTheList() throws Exception {
        RemindDetailActivity screen = Robolectric.buildActivity(RemindDetailActivity.class,
                new Intent().putExtra("data", reminder("奶奶生日", 12))).setup().get();
        // A dueDay of 12 is shown as the plain number.
        assertEquals("12 奶奶生日", text(screen, R.id.day_tv) + " " + text(screen, R.id.name_tv));

        ScreenWait.tap(screen.findViewById(R.id.right_tv));
        // The editor is started for a result and receives the same reminder as its "data" extra.
        ShadowActivity.IntentForResult edit = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(AddRemindActivity.class.getName(), edit.intent.getComponent().getClassName());
        assertEquals("奶奶生日", ((RemindEntity.DataBean) edit.intent.getSerializableExtra("data")).getName());

        // Plays the editor returning 204 with a changed reminder. Its dueDay of 0 is shown as the
        // "today" word instead of a number.
        shadowOf(screen).receiveResult(edit.intent, 204, new Intent().putExtra("data", reminder("奶奶八十大寿", 0)));
        assertEquals("今日 奶奶八十大寿", text(screen, R.id.day_tv) + " " + text(screen, R.id.name_tv));
        screen.onBackPressed();
        // Backing out after an edit reports 202 so that the list screen can refresh.
        assertEquals(202, shadowOf(screen).getResultCode());
    }

    @Test
    public void aDeletionInTheEditorClosesTheDetailToo() throws Exception {
        RemindDetailActivity screen = Robolectric.buildActivity(RemindDetailActivity.class,
                new Intent().putExtra("data", reminder("结婚纪念日", 3))).setup().get();
        ScreenWait.tap(screen.findViewById(R.id.right_tv));
        // Code 206 with no data stands for a deletion in the editor; the detail passes 206 on and
        // closes.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, 206, null);
        assertEquals(206, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }
}
