package cn.beldaria.familytree.mvp.view.activity.family;

import static cn.beldaria.familytree.mvp.view.activity.family.FamilyMineListActivityTest.awaitRequest;
import static cn.beldaria.familytree.mvp.view.activity.family.FamilyMineListActivityTest.countOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.SpConstant;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;
import server.TestBackend;

/** Finding a family to join: search by keyword; a public family is joined at once, a private one with its password. */
@RunWith(RobolectricTestRunner.class)
public class FamilySearchActivityTest {

    private static final String JOIN = "jiating/memeber/joinJiating";

    @BeforeClass
    public static void startServer() throws Exception {
        FamilyMineListActivityTest.startServer();
    }

    /** Searches 王 and taps "join" on the given row (0: public 王家, 1: private 王府). */
    private static FamilySearchActivity searchAndJoin(int row) throws Exception {
        SpConstant.getInstance(RuntimeEnvironment.getApplication()).setUserId("u-16");
        TestBackend.answer("app/rest/jiating/getAllJiatings", "{\"data\": {\"content\": ["
                + "{\"id\": 8, \"jiatingName\": \"王家\", \"jiatingLevel\": 1, \"permissions\": \"public\"},"
                + "{\"id\": 9, \"jiatingName\": \"王府\", \"jiatingLevel\": 2, \"permissions\": \"private\"}]}}");
        TestBackend.answer("app/rest/" + JOIN, "{\"data\": null}");
        int lists = countOf("jiating/getAllJiatings");
        FamilySearchActivity activity = Robolectric.buildActivity(FamilySearchActivity.class).setup().get();
        awaitRequest("jiating/getAllJiatings", lists + 1);
        ((EditText) activity.findViewById(R.id.et_search)).setText("王");
        activity.findViewById(R.id.iv_search).performClick();
        StandInServer.Request search = awaitRequest("jiating/getAllJiatings", lists + 2);
        assertEquals("王", search.fields.get("keyword"));
        assertEquals("ALL", search.fields.get("type"));

        RecyclerView list = activity.findViewById(R.id.rv_family_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(row).findViewById(R.id.iv_join).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void aPublicFamilyIsJoinedWithoutAPassword() throws Exception {
        int joins = countOf(JOIN);
        searchAndJoin(0);
        StandInServer.Request join = awaitRequest(JOIN, joins + 1);
        assertEquals("8", join.fields.get("jiatingId"));
        assertEquals("u-16", join.fields.get("userId"));
        assertNull(join.fields.get("password"));
    }

    @Test
    public void aPrivateFamilyAsksForItsPasswordAndRefusesAnEmptyOne() throws Exception {
        int joins = countOf(JOIN);
        searchAndJoin(1);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.tv_dismiss).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertTrue(pop.isShowing());
        assertEquals(joins, countOf(JOIN));

        ((EditText) pop.getContentView().findViewById(R.id.et_input)).setText("8866");
        pop.getContentView().findViewById(R.id.tv_dismiss).performClick();
        StandInServer.Request join = awaitRequest(JOIN, joins + 1);
        assertEquals("9", join.fields.get("jiatingId"));
        assertEquals("8866", join.fields.get("password"));
    }
}
