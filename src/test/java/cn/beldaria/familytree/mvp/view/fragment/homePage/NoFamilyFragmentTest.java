/*
 * Covers the family tab for a logged-in user whose home info reports no default family.
 * createFamilyNamed stores credentials, answers the user-info and menu endpoints, opens the main
 * screen, switches to the family tab, types a name and taps create. idle waits for an expected
 * number of create requests and then drains the main looper. One test checks the fields and the
 * toast of a real create; the other checks that an empty name sends nothing and that the join link
 * opens family search.
 */
package cn.beldaria.familytree.mvp.view.fragment.homePage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.view.activity.family.FamilySearchActivity;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.mvp.view.activity.homePage.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.ScreenWait;
import server.StandInServer;
import server.TestBackend;

/** The family tab of a user without a family: a family is created by the name typed in. */
@RunWith(RobolectricTestRunner.class)
public class NoFamilyFragmentTest {

    private static final String CREATE = "jiating/saveJiating";
    /**
     * The server is shared by all tests in the class; lastRequest reads the newest request for a
     * path from it.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestBackend.get();
    }

    /**
     * Polls every 10 ms, for at most 300 rounds (about 3 s), until the create count reaches
     * expectedCreates, then runs 20 rounds of a short sleep plus a looper idle. The second loop
     * lets callbacks posted from background threads run. With 0 the first loop ends at once. With
     * a count that is never reached, as in the empty-name test, it waits the full time, which
     * gives a request that must not come the chance to show up.
     */
    private static void idle(int expectedCreates) throws InterruptedException {
        for (int i = 0; i < 300 && ScreenWait.count(CREATE) < expectedCreates; i++) Thread.sleep(10);
        for (int i = 0; i < 20; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Opens the home screen logged in, goes to the family tab and taps "create" with the name. */
    private static MainActivity createFamilyNamed(String name) throws Exception {
        SpConstant sp = SpConstant.getInstance(RuntimeEnvironment.getApplication());
        sp.setUserId("u-11");
        sp.setAccessToken("tok-11");
        // The static user name is set to the same token string as the stored access token.
        Constants.userName = "tok-11";
        // the server knows this user without a family; the home tiles are empty
        TestBackend.answer("app/rest/login/getUserinfo", "{\"data\": {\"defaultJiatingId\": 0, \"testUser\": 3}}");
        TestBackend.answer("app/rest/family/app/menuListv2", "{\"data\": []}");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // idle(0) only drains the looper, so the start-up requests can finish before the tab is
        // tapped.
        idle(0);
        ScreenWait.tap(activity.findViewById(R.id.rb_family));
        idle(0);
        ((EditText) activity.findViewById(R.id.et_name)).setText(name);
        ScreenWait.tap(activity.findViewById(R.id.tv_create_family));
        return activity;
    }

    @Test
    public void aFamilyIsCreatedByTheNameTyped() throws Exception {
        // The create answer carries null data, yet the success toast is still expected.
        TestBackend.answer("app/rest/" + CREATE, "{\"data\": null}");
        int before = ScreenWait.count(CREATE);
        createFamilyNamed("赵家大院");
        idle(before + 1);
        StandInServer.Request sent = server.lastRequest(CREATE);
        assertEquals("赵家大院", sent.fields.get("jiatingName"));
        // permissions is sent as "public" although the user only typed a name.
        assertEquals("public", sent.fields.get("permissions"));
        // The userId comes from the stored user id set in createFamilyNamed.
        assertEquals("u-11", sent.fields.get("userId"));
        assertTrue(ShadowToast.showedToast("家庭创建成功"));
    }

    @Test
    public void anEmptyNameIsRefusedWithoutARequestAndTheJoinLinkOpensTheFamilySearch() throws Exception {
        int before = ScreenWait.count(CREATE);
        // The empty name is typed, so create is tapped with nothing in the field.
        MainActivity main = createFamilyNamed("");
        idle(before + 1);
        // The count is unchanged after the full wait, so no create request went out.
        assertEquals(before, ScreenWait.count(CREATE));
        assertEquals("请输入家庭名称", ShadowToast.getTextOfLatestToast());

        ScreenWait.tap(main.findViewById(R.id.tv_join_family));
        // The join link starts the family search activity.
        assertEquals(FamilySearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
