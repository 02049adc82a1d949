/*
 * Tests the my-families screen with Robolectric. openScreen logs in u-5, answers the family list
 * with two families and waits for the list request, and each test then works on the rows. Creation
 * goes through the create helper's popup. Each expected server call is awaited by counting
 * requests to its path before the action.
 */
package cn.beldaria.familytree.mvp.view.activity.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

/**
 * Switching families: my families come from the server; one is picked, made the default, or a new one is created by
 * name from the create button's popup; the last row leads to the family search.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyMineListActivityTest {

    /**
     * Path of the family-list request; it is used to register the answer (under the app/rest
     * prefix) and to count and await requests.
     */
    private static final String LIST = "jiating/getAllJiatings";

    @BeforeClass
    public static void startServer() throws Exception {
        TestBackend.get();
    }

    private static FamilyMineListActivity openScreen() throws Exception {
        ScreenWait.login("u-5", 0);
        TestBackend.answer("app/rest/" + LIST,
                "{\"data\": {\"content\": [{\"id\": 8, \"jiatingName\": \"王家\", \"jiatingLevel\": 2}, {\"id\": 9, \"jiatingName\": \"李家\", \"jiatingLevel\": 1}]}}");
        int before = ScreenWait.count(LIST);
        FamilyMineListActivity activity = Robolectric.buildActivity(FamilyMineListActivity.class).setup().get();
        StandInServer.Request list = ScreenWait.request(LIST, before);
        // The list asks for the user's own families: userId u-5 with type SELF.
        assertEquals("u-5 SELF", list.fields.get("userId") + " " + list.fields.get("type"));
        return activity;
    }

    /** Taps the create button, types the name into its popup and taps create; returns the popup's view. */
    private static View create(FamilyMineListActivity activity, String name) throws Exception {
        ScreenWait.tap(activity.findViewById(R.id.iv_function));
        View pop = ScreenWait.popup(activity);
        ((EditText) pop.findViewById(R.id.et_input)).setText(name);
        ScreenWait.tap(pop.findViewById(R.id.tv_create_family));
        return pop;
    }

    @Test
    public void aNamedFamilyIsCreatedAndAnEmptyNameIsRefused() throws Exception {
        FamilyMineListActivity activity = openScreen();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        assertEquals("李家", ((TextView) list.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());

        int creates = ScreenWait.count("jiating/saveJiating");
        // An empty name must toast the refusal, keep the popup attached and send no create
        // request.
        View pop = create(activity, "");
        assertEquals("家庭名称不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(pop.isAttachedToWindow());
        assertEquals(creates, ScreenWait.count("jiating/saveJiating"));
        // The popup's root view is tapped before the next attempt, which opens the popup again
        // through the create button.
        ScreenWait.tap(pop.findViewById(R.id.tv_create_family).getRootView());

        int lists = ScreenWait.count(LIST);
        // A valid name sends a public family for user u-5, and the family list is then requested
        // again.
        create(activity, "张家小院");
        StandInServer.Request sent = ScreenWait.request("jiating/saveJiating", creates);
        assertEquals("张家小院 public u-5", sent.fields.get("jiatingName") + " " + sent.fields.get("permissions")
                + " " + sent.fields.get("userId"));
        ScreenWait.request(LIST, lists);
    }

    @Test
    public void aPickedFamilyGoesBackAndTheDefaultOneIsSet() throws Exception {
        FamilyMineListActivity activity = openScreen();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        TestBackend.answer("app/rest/jiating/setDefaultJiating", "{\"code\": 0, \"message\": \"已设为默认\"}");
        int defaults = ScreenWait.count("jiating/setDefaultJiating");
        // Ticking the second row's checkbox sets family 9 as the default.
        ScreenWait.tap(list.getChildAt(1).findViewById(R.id.cb_checked));
        assertEquals("9", ScreenWait.request("jiating/setDefaultJiating", defaults).fields.get("jiatingId"));

        // Row index 2 comes after the two families: it is the last row, and it opens the family
        // search.
        ScreenWait.tap(list.getChildAt(2));
        assertEquals(FamilySearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Tapping the second row's content picks family 9, so the screen finishes with RESULT_OK
        // and returns id 9.
        ScreenWait.tap(list.getChildAt(1).findViewById(R.id.rl_content));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(9, shadowOf(activity).getResultIntent().getIntExtra("id", -1));
    }
}
