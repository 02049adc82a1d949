package cn.beldaria.familytree.ui.activity.vistor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.OwnApp;
import server.ScreenWait;
import server.StandInServer;
import server.TestBackend;

/** Who visited my profile (VistorActivity, behind base/BaseActivity's check): the list and a friend request to a visitor. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OwnApp.class)
public class VistorActivityTest {

    @Test
    public void myVisitorsShowAndAFriendRequestGoesToTheVisitor() throws Exception {
        TestBackend.get();
        ScreenWait.login("me5", 0);
        TestBackend.answer("app/rest/personalCenter/visitorList",
                "{\"data\": {\"count\": \"3\", \"weekCount\": \"1\", \"total\": \"1\", \"list\": [{\"userId\": \"v8\", \"name\": \"王五\", \"isFriend\": \"false\"}]}}");
        TestBackend.answer("app/rest/Cation/addFriend", "{}");
        int mark = ScreenWait.mark();
        VistorActivity screen = Robolectric.buildActivity(VistorActivity.class).setup().get();
        StandInServer.Request sent = ScreenWait.sent("personalCenter/visitorList", mark);
        // Joined into one string so a single assertion covers all three fields: user me5, page 1,
        // ten per page.
        assertEquals("me5 1 10", sent.fields.get("userId") + " " + sent.fields.get("page") + " " + sent.fields.get("size"));

        RecyclerView rows = screen.findViewById(R.id.vistor_recycle);
        // The first row is read through awaitOnMain rather than straight after setup, so the check
        // waits for the list to be filled from the canned answer.
        View row = ScreenWait.awaitOnMain(() -> rows.getChildAt(0));
        assertEquals("王五", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        ScreenWait.tap(row.findViewById(R.id.bt_addfriend));
        ScreenWait.tap(ScreenWait.popup(screen).findViewById(R.id.pop_addfriend_ok_btn));
        sent = ScreenWait.sent("Cation/addFriend", mark);
        assertEquals("me5 v8", sent.fields.get("userId") + " " + sent.fields.get("otherUserId"));
        // Read from rows again instead of the held row view, and expects the button text to have
        // changed once the add-friend request was sent.
        assertEquals("等待验证", ((TextView) rows.getChildAt(0).findViewById(R.id.bt_addfriend)).getText().toString());
    }

    @Test
    public void moreVisitorsLoadPageAfterPage() throws Exception {
        TestBackend.get();
        ScreenWait.login("me5", 0);
        // Total is 3 with one item per answer, so the list still has pages left for the two
        // load-more calls below.
        TestBackend.answer("app/rest/personalCenter/visitorList",
                "{\"data\": {\"count\": \"3\", \"weekCount\": \"1\", \"total\": \"3\", \"list\": [{\"userId\": \"v8\", \"name\": \"王五\", \"isFriend\": \"false\"}]}}");
        int mark = ScreenWait.mark();
        VistorActivity screen = Robolectric.buildActivity(VistorActivity.class).setup().get();
        ScreenWait.sent("personalCenter/visitorList", mark);
        SmartRefreshLayout refresh = screen.findViewById(R.id.refreshLayout);

        mark = ScreenWait.mark();
        refresh.autoLoadMore();
        assertEquals("2", ScreenWait.sent("personalCenter/visitorList", mark).fields.get("page"));
        // Two seconds of posted main-looper work run before the next load-more, letting the first
        // one finish; the second is then expected to ask for page 3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        mark = ScreenWait.mark();
        refresh.autoLoadMore();
        assertEquals("3", ScreenWait.sent("personalCenter/visitorList", mark).fields.get("page"));
    }

    @Test
    public void aPressOnBackThatSlidesOffTheBarLeavesTheScreenOpen() throws Exception {
        TestBackend.get();
        ScreenWait.login("me5", 0);
        VistorActivity screen = Robolectric.buildActivity(VistorActivity.class).setup().get();
        // Settled first so the back view is laid out and its width and height, used for the touch
        // coordinates, are not zero.
        ScreenWait.settle();
        View back = screen.findViewById(R.id.toolbar_back_view);
        // The touch stays at mid-height and only x leaves the view, moving 200 pixels past its
        // right edge before the finger lifts, so the press ends outside the bar.
        float y = back.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        back.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, back.getWidth() / 2f, y, 0));
        back.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, back.getWidth() + 200, y, 0));
        back.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, back.getWidth() + 200, y, 0));
        assertFalse(screen.isFinishing());
    }
}
