/*
 * Tests the contact list screen, which loads friendList2 for the logged-in user and keeps contacts
 * in the app's local contact store. login() sets user 1001 directly in preferences and Constants,
 * empties that store, and answers the list with one contact; a test that needs two contacts
 * answers again. The delete tests share one path through swipeLeft and deleteTheOnlyContact: swipe
 * the row open, tap delete, confirm in the popup, then read the delete request. The search tests
 * type into the search box and check the adapter's item count.
 */
package cn.beldaria.familytree.mvp.view.activity.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.db.util.DaoUtilsStore;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.OwnApp;
import server.ScreenWait;
import server.StandInServer;
import server.TestBackend;

/** My contacts: the list synced from the server (stored, and merged by contact on the next visit), searching it, and deleting a contact after the confirm popup. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OwnApp.class)
public class ContactsMineListActivityTest {

    private static final String LIST = "app/rest/Cation/friendList2";
    private static final String DELETE = "app/rest/Cation/deleteFriends";

    @Before
    public void login() throws Exception {
        TestBackend.get();
        SpConstant.getInstance(RuntimeEnvironment.getApplication()).setUserId("1001");
        Constants.userName = "token-1001";
        DaoUtilsStore.getInstance().getContactCommonUtils().deleteAll(); // the app's contact store outlives a test
        TestBackend.answer(LIST, "{\"code\": 0, \"data\": [{\"id\": \"55\", \"name\": \"王五\", \"state\": \"accepted\"}]}");
    }

    /** Swipes a row's swipe menu left, as a finger does, so that its delete button shows. */
    private static void swipeLeft(View row) {
        // Every event shares down time t and the event times step 10 ms apart, so the sequence
        // reads as one gesture.
        long t = SystemClock.uptimeMillis();
        // Starts 10 px in from the right edge, at half the row's height.
        float y = row.getHeight() / 2f;
        float x = row.getWidth() - 10;
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves of 20 px each take the finger 200 px left. The up event lands at x - 200, 120
        // ms after the down.
        for (int i = 1; i <= 10; i++) {
            row.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * 20, y, 0));
        }
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x - 200, y, 0));
        // Idles the main looper for 300 ms so work posted by the gesture runs before the delete
        // button is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Opens the list, confirms deleting its one contact; returns the screen once the delete request is answered. */
    private ContactsMineListActivity deleteTheOnlyContact() throws Exception {
        int loads = ScreenWait.count(LIST);
        ContactsMineListActivity screen = Robolectric.buildActivity(ContactsMineListActivity.class).setup().get();
        // The list request must carry the user id that login() stored.
        assertEquals("1001", ScreenWait.request(LIST, loads).fields.get("userId"));
        RecyclerView rows = screen.findViewById(R.id.rv_friends);
        assertEquals(1, rows.getAdapter().getItemCount());

        int before = ScreenWait.count(DELETE);
        // The swipe goes to the row's sml_friend child, not to the row view itself.
        swipeLeft(rows.getChildAt(0).findViewById(R.id.sml_friend));
        ScreenWait.tap(rows.getChildAt(0).findViewById(R.id.tv_delete));
        // tv_right in the popup confirms the delete. The count was read before the swipe, so the
        // request found is this delete.
        ScreenWait.tap(ScreenWait.popup(screen).findViewById(R.id.tv_right));
        StandInServer.Request sent = ScreenWait.request(DELETE, before);
        assertEquals("55", sent.fields.get("id"));
        return screen;
    }

    @Test
    public void aConfirmedDeleteRemovesTheContactFromTheList() throws Exception {
        TestBackend.answer(DELETE, "{\"code\": 0}");
        RecyclerView rows = deleteTheOnlyContact().findViewById(R.id.rv_friends);
        // With code 0 the row leaves the adapter.
        assertEquals(0, rows.getAdapter().getItemCount());
    }

    @Test
    public void aRefusedDeleteKeepsTheContactAndSaysSo() throws Exception {
        TestBackend.answer(DELETE, "{\"code\": 500, \"message\": \"删除失败\"}");
        RecyclerView rows = deleteTheOnlyContact().findViewById(R.id.rv_friends);
        assertEquals(1, rows.getAdapter().getItemCount());
        // On a non-zero code the app shows its own text, not the server's message 删除失败.
        assertEquals("服务异常，删除好友失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deletingAFoundContactKeepsTheOthersWhenTheSearchIsCleared() throws Exception {
        TestBackend.answer(LIST, "{\"code\": 0, \"data\": [{\"id\": \"55\", \"name\": \"王五\", \"state\": \"accepted\"},"
                + " {\"id\": \"66\", \"name\": \"李四\", \"state\": \"accepted\"}]}");
        TestBackend.answer(DELETE, "{\"code\": 0}");
        int loads = ScreenWait.count(LIST);
        ContactsMineListActivity screen = Robolectric.buildActivity(ContactsMineListActivity.class).setup().get();
        ScreenWait.request(LIST, loads);
        RecyclerView rows = screen.findViewById(R.id.rv_friends);
        EditText search = screen.findViewById(R.id.et_search_act);
        // 王 matches only 王五, so one row remains once the looper has run.
        search.setText("王");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, rows.getAdapter().getItemCount());

        int before = ScreenWait.count(DELETE);
        swipeLeft(rows.getChildAt(0).findViewById(R.id.sml_friend));
        ScreenWait.tap(rows.getChildAt(0).findViewById(R.id.tv_delete));
        ScreenWait.tap(ScreenWait.popup(screen).findViewById(R.id.tv_right));
        // The only row shown is 王五, whose id is 55.
        assertEquals("55", ScreenWait.request(DELETE, before).fields.get("id"));
        assertTrue(ScreenWait.waitFor(() -> rows.getAdapter().getItemCount() == 0));

        // Clearing the search must show the contacts left after the delete: only 李四, not the list
        // as it was before.
        search.setText("");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, rows.getAdapter().getItemCount());
        String shown = ScreenWait.texts(rows);
        // The listed texts serve as the assertion message, so a failure shows what the list held.
        assertTrue(shown, shown.contains("李四") && !shown.contains("王五"));
    }

    @Test
    public void aSecondVisitListsAContactTheSyncAnswersAgainOnceAndTheSearchFiltersIt() throws Exception {
        int loads = ScreenWait.count(LIST);
        // This first visit's activity is not kept; it only runs the sync that stores the contact.
        Robolectric.buildActivity(ContactsMineListActivity.class).setup();
        ScreenWait.request(LIST, loads);
        ScreenWait.waitFor(() -> DaoUtilsStore.getInstance().getContactCommonUtils().loadAll().size() == 1); // the sync is stored

        ContactsMineListActivity again = Robolectric.buildActivity(ContactsMineListActivity.class).setup().get();
        // The second visit asks for the list again, and loads + 1 skips the first visit's request.
        ScreenWait.request(LIST, loads + 1);

        RecyclerView rows = again.findViewById(R.id.rv_friends);
        // The stored contact and the answered one are the same id 55, so the list shows one row,
        // not two.
        assertEquals(1, rows.getAdapter().getItemCount());

        EditText search = again.findViewById(R.id.et_search_act);
        ScreenWait.tap(search);
        // 李 matches no name, so the list is empty, read here without idling the looper.
        search.setText("李");
        assertEquals(0, rows.getAdapter().getItemCount());
        // The add friend button on this screen starts the contact search screen.
        ScreenWait.tap(again.findViewById(R.id.tv_add_friend));
        assertEquals(SearchContactNewActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
