/*
 * Drives RmActivity under Robolectric against the shared test backend and checks the page field of
 * each getMyRelation request it sends. Each test logs a user in, sets the reply for getMyRelation,
 * takes a request mark, builds the screen, and then looks up the request sent after that mark. The
 * circle's children are reached by index once the reply has been laid out: child 0 is the wheel
 * and faces follow it.
 */
package cn.beldaria.familytree.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.ui.activity.rm.RmActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ScreenWait;
import server.TestBackend;

/** People related to me, on their circle: a tapped face opens that person's page; "another batch" asks for the next page. */
@RunWith(RobolectricTestRunner.class)
public class RmTabTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Called only for its effect before any test runs; the returned backend is not kept here,
        // because these tests read requests through ScreenWait.
        TestBackend.get();
    }

    @Test
    public void aFaceOnTheCircleOpensThatPersonAndAnotherBatchAsksForTheNextPage() throws Exception {
        ScreenWait.login("r1", 0);
        TestBackend.answer("app/rest/personalCenter/getMyRelation", "{\"data\": [{\"id\": \"r7\", \"name\": \"周七\"},"
                + " {\"id\": \"r8\", \"name\": \"周八\"}]}");
        // The mark is taken before setup so that the lookup below is tied to the request the
        // screen makes while it is being built, not to one left over from an earlier test.
        int mark = ScreenWait.mark();
        RmActivity screen = Robolectric.buildActivity(RmActivity.class).setup().get();
        // The first load after building the screen asks for page 1.
        assertEquals("1", ScreenWait.sent("personalCenter/getMyRelation", mark).fields.get("page"));
        ViewGroup circle = screen.findViewById(R.id.id_menulayout1);
        // Child 0 is the wheel, so the first face sits at index 1. The lambda returns null until a
        // second child exists, and the test waits for the first non-null value.
        View face = ScreenWait.awaitOnMain(() -> circle.getChildCount() > 1
                ? circle.getChildAt(1).findViewById(R.id.id_circle_menu_item_image) : null);
        ScreenWait.tap(face);
        // The first face belongs to the reply's first entry, so the started activity carries r7 as
        // its user id.
        assertEquals("r7", shadowOf(screen).getNextStartedActivity().getStringExtra(IntentConstant.INTENT_USER_ID));

        // A fresh mark, so that the lookup finds the request from this tap and not the setup
        // request.
        mark = ScreenWait.mark();
        ScreenWait.tap(screen.findViewById(R.id.qh_bt));
        // After page 1, the batch button asks for page 2.
        assertEquals("2", ScreenWait.sent("personalCenter/getMyRelation", mark).fields.get("page"));
    }

    @Test
    public void theWheelOfRelationKindsSitsInTheMiddleOfTheCircle() throws Exception {
        ScreenWait.login("r3", 0);
        TestBackend.answer("app/rest/personalCenter/getMyRelation", "{\"data\": [{\"id\": \"r7\", \"name\": \"周七\"}]}");
        RmActivity screen = Robolectric.buildActivity(RmActivity.class).setup().get();
        ViewGroup circle = screen.findViewById(R.id.id_menulayout1);
        // Waits for a second child, which shows the data has arrived, and for no pending layout,
        // so that the bounds read below are from a finished pass.
        View wheel = ScreenWait.awaitOnMain(() -> circle.getChildCount() > 1 && !circle.isLayoutRequested() ? circle.getChildAt(0) : null);
        // Centres are compared with one pixel of slack. For example, a circle 1080 wide expects
        // the wheel's centre at 540 ± 1.
        assertEquals(circle.getWidth() / 2f, (wheel.getLeft() + wheel.getRight()) / 2f, 1);
        assertEquals(circle.getHeight() / 2f, (wheel.getTop() + wheel.getBottom()) / 2f, 1);
        // The wheel is laid out at exactly its measured width.
        assertEquals(wheel.getMeasuredWidth(), wheel.getWidth());
    }

    @Test
    public void aNewFilterAfterAnotherBatchAsksForTheFirstPage() throws Exception {
        ScreenWait.login("r2", 0);
        TestBackend.answer("app/rest/personalCenter/getMyRelation", "{\"data\": [{\"id\": \"r7\", \"name\": \"周七\"}]}");
        int mark = ScreenWait.mark();
        RmActivity screen = Robolectric.buildActivity(RmActivity.class).setup().get();
        // Waits only for the setup request. Its page is not checked here.
        ScreenWait.sent("personalCenter/getMyRelation", mark);
        mark = ScreenWait.mark();
        ScreenWait.tap(screen.findViewById(R.id.qh_bt));
        // After the batch button the page number has moved to 2, which is the state the filter
        // must reset.
        assertEquals("2", ScreenWait.sent("personalCenter/getMyRelation", mark).fields.get("page"));

        ScreenWait.tap(screen.findViewById(R.id.tv_sx));
        // tv_sx opens the filter popup, and popup(screen) returns its content view.
        View filter = ScreenWait.popup(screen);
        ScreenWait.tap(filter.findViewById(R.id.tv_women));
        // The mark is taken after the choice and before the confirm tap, so the request found is
        // the one bt_select sends.
        mark = ScreenWait.mark();
        ScreenWait.tap(filter.findViewById(R.id.bt_select));
        // Confirming a new filter restarts paging at 1, even though page 2 was the last page asked
        // for.
        assertEquals("1", ScreenWait.sent("personalCenter/getMyRelation", mark).fields.get("page"));
    }
}
