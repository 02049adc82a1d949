/*
 * Tests SysMsgActivity's list with canned getSystemSquare2 answers. Each row carries a source, a
 * user and an extendData string that itself holds JSON with a viewType and an optional url. A
 * ScreenWait mark before an action and sent after it wait for the list request; waitFor and
 * awaitOnMain then wait until rows exist before tapping. One test sends a real touch to a row's
 * icon, so the list's own touch handling decides what opens. The other checks which message links
 * get the token appended.
 */
package cn.beldaria.familytree.mvp.view.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.ui.activity.my.task.TaskActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ScreenWait;
import server.TestBackend;

/** The dynamics square (SysMsgActivity, SysMsgAdapter). */
@RunWith(RobolectricTestRunner.class)
public class SysMsgTest {

    /**
     * Full backend path; ScreenWait.sent takes it without the app/rest/ prefix.
     */
    private static final String SQUARE = "app/rest/index/getSystemSquare2";

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.get();
    }

    @Before
    public void user() throws Exception {
        ScreenWait.login("u7", 0);
        ScreenWait.enableClicks();
    }

    private static String square(String source) {
        // One-row answers that differ only in source; extendData is a JSON string nested inside
        // the JSON, with viewType 11.
        return "{\"status\": 200, \"body\": {\"code\": 0, \"data\": {\"status\": [{\"id\": 5, \"source\": \"" + source + "\","
                + " \"userId\": \"u9\", \"title\": \"招财任务\", \"content\": \"去做任务\", \"extendData\": \"{\\\"viewType\\\": 11}\"}]}}}";
    }

    /** A finger down and up on the middle of the view, sent to its window as a user's touch is. */
    private static void touch(View view) throws Exception {
        // Settling before the touch lets the view be laid out and located; settling after it runs
        // the work the touch queued.
        ScreenWait.settle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Centre in window coordinates: for example, a 40x40 icon at (16, 100) is touched at (36,
        // 120).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Dispatched from the root view, so the touch passes through the list and the row as a
        // finger's would, instead of calling the icon's listener directly.
        View window = view.getRootView();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down, well under the long-press timeout, so it is
        // handled as a tap.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ScreenWait.settle();
    }

    @Test
    public void theIconOfAnUpgradeRowOpensTheRowNotAUserPage() throws Exception {
        // A task_remind row first, only to confirm that the list fills with one row.
        TestBackend.answer(SQUARE, square("task_remind"));
        int mark = ScreenWait.mark();
        SysMsgActivity screen = Robolectric.buildActivity(SysMsgActivity.class).setup().get();
        ScreenWait.sent("index/getSystemSquare2", mark);
        RecyclerView rows = screen.findViewById(R.id.rv_msg);
        assertTrue(ScreenWait.waitFor(() -> rows.getChildCount() == 1));

        // Switching to the mine tab reloads the list with a Jiating_upgrade row.
        TestBackend.answer(SQUARE, square("Jiating_upgrade"));
        mark = ScreenWait.mark();
        ScreenWait.tap(screen.findViewById(R.id.rb_mine_msg));
        ScreenWait.sent("index/getSystemSquare2", mark);
        // Drains any intent started so far, so the next read sees only what the icon touch starts.
        shadowOf(screen).getNextStartedActivity();
        View icon = ScreenWait.awaitOnMain(() -> rows.getChildAt(0)).findViewById(R.id.iv_icon);
        touch(icon);
        Intent next = shadowOf(screen).getNextStartedActivity();
        // The test expects the icon to open TaskActivity, the screen for the row's viewType 11,
        // and not a user page.
        assertEquals(TaskActivity.class.getName(), next == null ? null : next.getComponent().getClassName());
    }

    @Test
    public void aMessageLinkGetsTheTokenOnlyOnTheAppsOwnSite() throws Exception {
        // Pairs of viewType and url: type 10 on the app's host, type 10 elsewhere, and type 12
        // elsewhere.
        String[][] links = {{"10", "https://m.app.example/zp/3"}, {"10", "https://elsewhere.example/page"}, {"12", "https://elsewhere.example/other"}};
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < links.length; i++) {
            String[] link = links[i];
            // Rows are joined with commas and numbered from 1, and each url is written inside the
            // escaped extendData string.
            rows.append(i == 0 ? "" : ", ").append("{\"id\": ").append(i + 1).append(", \"source\": \"Zupu_saveComment\",")
                    .append(" \"userId\": \"u9\", \"title\": \"族谱\", \"content\": \"看看\", \"extendData\": \"{\\\"viewType\\\": ")
                    .append(link[0]).append(", \\\"url\\\": \\\"").append(link[1]).append("\\\"}\"}");
        }
        TestBackend.answer(SQUARE, "{\"status\": 200, \"body\": {\"code\": 0, \"data\": {\"status\": [" + rows + "]}}}");
        int mark = ScreenWait.mark();
        SysMsgActivity screen = Robolectric.buildActivity(SysMsgActivity.class).setup().get();
        ScreenWait.sent("index/getSystemSquare2", mark);
        RecyclerView list = screen.findViewById(R.id.rv_msg);
        assertTrue(ScreenWait.waitFor(() -> list.getAdapter().getItemCount() == 3));
        String[] opened = new String[3];
        for (int i = 0; i < 3; i++) {
            int position = i;
            // Scrolled first so the row gets a holder; awaitOnMain retries until the holder for
            // that position exists.
            list.scrollToPosition(position);
            ScreenWait.tap(ScreenWait.awaitOnMain(() -> {
                RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
                return row == null ? null : row.itemView;
            }));
            Intent next = shadowOf(screen).getNextStartedActivity();
            // A row that starts nothing leaves null, which would appear as the text null in the
            // joined result.
            opened[i] = next == null ? null : next.getStringExtra("url");
        }
        // Only the first link, on the app's own host, gets ?token= with the stored token; the
        // other two open unchanged.
        assertEquals("https://m.app.example/zp/3?token=" + SpConstant.getInstance(screen).getAccessToken()
                + " https://elsewhere.example/page https://elsewhere.example/other", String.join(" ", opened));
    }
}
