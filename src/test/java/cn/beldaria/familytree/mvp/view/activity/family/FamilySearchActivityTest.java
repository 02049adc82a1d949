/*
 * Drives the family search screen against scripted backend replies. The search helper logs in,
 * scripts the list and join replies, opens the screen and submits a keyword. Each test then taps
 * something in one of the two result rows. Request counts read before an action are passed to
 * request() so that the tests examine the request this action sent, not one sent earlier by setup
 * or by another test.
 */
package cn.beldaria.familytree.mvp.view.activity.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.ScreenWait;
import server.StandInServer;
import server.TestBackend;

/** Finding a family to join: search by keyword; a public family is joined at once, a private one with its password. */
@RunWith(RobolectricTestRunner.class)
public class FamilySearchActivityTest {

    /**
     * The routes are kept without the "app/rest/" prefix because answer() takes the full route
     * while count() and request() take these bare paths.
     */
    private static final String LIST = "jiating/getAllJiatings";
    private static final String JOIN = "jiating/memeber/joinJiating";

    @BeforeClass
    public static void startServer() throws Exception {
        // Called once per class so the scripted backend exists before any screen is built.
        TestBackend.get();
    }

    /** Searches 王 (row 0: public 王家, row 1: private 王府) and returns the list of results. */
    private static RecyclerView search(FamilySearchActivity[] screen) throws Exception {
        ScreenWait.login("u-16", 0);
        TestBackend.answer("app/rest/" + LIST, "{\"data\": {\"content\": ["
                + "{\"id\": 8, \"jiatingName\": \"王家\", \"jiatingLevel\": 1, \"permissions\": \"public\"},"
                + "{\"id\": 9, \"jiatingName\": \"王府\", \"jiatingLevel\": 2, \"permissions\": \"private\"}]}}");
        TestBackend.answer("app/rest/" + JOIN, "{\"code\": 0}");
        // The count is read before the screen opens because opening it already sends one list
        // request. request(LIST, lists) below matches that initial load, and lists + 1 matches the
        // keyword search.
        int lists = ScreenWait.count(LIST);
        FamilySearchActivity activity = Robolectric.buildActivity(FamilySearchActivity.class).setup().get();
        ScreenWait.request(LIST, lists);
        ((EditText) activity.findViewById(R.id.et_search)).setText("王");
        ScreenWait.tap(activity.findViewById(R.id.iv_search));
        StandInServer.Request search = ScreenWait.request(LIST, lists + 1);
        // Keyword and type are joined so one assertion shows both fields on failure; the search
        // always sends type ALL.
        assertEquals("王 ALL", search.fields.get("keyword") + " " + search.fields.get("type"));
        // The activity goes out through the one-element array because the method's return value is
        // already the result list.
        screen[0] = activity;
        return activity.findViewById(R.id.rv_family_list);
    }

    @Test
    public void aPublicFamilyIsJoinedWithoutAPasswordAndARowOpensItsHome() throws Exception {
        FamilySearchActivity[] screen = new FamilySearchActivity[1];
        RecyclerView list = search(screen);
        int joins = ScreenWait.count(JOIN);
        // Row 0 is the public family with id 8, so its join request carries the user id and no
        // password field.
        ScreenWait.tap(list.getChildAt(0).findViewById(R.id.iv_join));
        StandInServer.Request join = ScreenWait.request(JOIN, joins);
        assertEquals("8 u-16", join.fields.get("jiatingId") + " " + join.fields.get("userId"));
        assertNull(join.fields.get("password"));
        // A public join answers with a reminder popup naming the family, which must be dismissed
        // before the next tap.
        View remind = ScreenWait.popup(screen[0]);
        assertEquals("已申请加入王家家庭", ((TextView) remind.findViewById(R.id.tv_title)).getText().toString());
        ScreenWait.tap(remind.findViewById(R.id.tv_dismiss));

        // Tapping the row body rather than its join button opens the family's home, passing id 9
        // from row 1.
        ScreenWait.tap(list.getChildAt(1));
        assertEquals(9, shadowOf(screen[0]).getNextStartedActivity().getIntExtra("id", -1));
    }

    @Test
    public void aPrivateFamilyAsksForItsPasswordAndRefusesAnEmptyOne() throws Exception {
        FamilySearchActivity[] screen = new FamilySearchActivity[1];
        RecyclerView list = search(screen);
        int joins = ScreenWait.count(JOIN);
        // Row 1 is private, so its join button opens a password popup instead of sending a
        // request.
        ScreenWait.tap(list.getChildAt(1).findViewById(R.id.iv_join));
        View pop = ScreenWait.popup(screen[0]);
        ScreenWait.tap(pop.findViewById(R.id.tv_dismiss));
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // The unchanged join count shows that an empty password is refused on the device and never
        // reaches the server.
        assertEquals(joins, ScreenWait.count(JOIN));

        ((EditText) pop.findViewById(R.id.et_input)).setText("8866");
        ScreenWait.tap(pop.findViewById(R.id.tv_dismiss));
        // Index joins is still the right one, because the refused attempt sent nothing.
        StandInServer.Request join = ScreenWait.request(JOIN, joins);
        assertEquals("9 8866", join.fields.get("jiatingId") + " " + join.fields.get("password"));
    }
}
