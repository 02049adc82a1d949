package cn.beldaria.familytree.mvp.view.activity.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.SpConstant;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;
import server.TestBackend;

/** Switching families: my families come from the server; a new family is created by name from the screen's popup. */
@RunWith(RobolectricTestRunner.class)
public class FamilyMineListActivityTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestBackend.get();
    }

    /** Waits until the server has seen `count` requests to the path, then runs the main looper. */
    static StandInServer.Request awaitRequest(String path, int count) throws InterruptedException {
        for (int i = 0; i < 300 && countOf(path) < count; i++) Thread.sleep(10);
        for (int i = 0; i < 20; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return server.lastRequest(path);
    }

    static int countOf(String path) {
        int n = 0;
        for (StandInServer.Request r : server.requests()) if (r.path.endsWith(path)) n++;
        return n;
    }

    private FamilyMineListActivity openScreen() throws Exception {
        SpConstant.getInstance(RuntimeEnvironment.getApplication()).setUserId("u-5");
        TestBackend.answer("app/rest/jiating/getAllJiatings",
                "{\"data\": {\"content\": [{\"id\": 8, \"jiatingName\": \"王家\", \"jiatingLevel\": 2}, {\"id\": 9, \"jiatingName\": \"李家\", \"jiatingLevel\": 1}]}}");
        int before = countOf("jiating/getAllJiatings");
        FamilyMineListActivity activity = Robolectric.buildActivity(FamilyMineListActivity.class).setup().get();
        StandInServer.Request list = awaitRequest("jiating/getAllJiatings", before + 1);
        assertEquals("u-5", list.fields.get("userId"));
        return activity;
    }

    private static PopupWindow createPopup(FamilyMineListActivity activity, String name) {
        activity.findViewById(R.id.iv_function).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's click debounce re-arms on the main looper
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(pop);
        ((EditText) pop.getContentView().findViewById(R.id.et_input)).setText(name);
        pop.getContentView().findViewById(R.id.tv_create_family).performClick();
        return pop;
    }

    @Test
    public void myFamiliesAreListedAndANamedFamilyIsCreated() throws Exception {
        FamilyMineListActivity activity = openScreen();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        assertEquals("李家", ((TextView) list.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());

        int lists = countOf("jiating/getAllJiatings");
        createPopup(activity, "张家小院");
        StandInServer.Request create = awaitRequest("jiating/saveJiating", 1);
        assertEquals("张家小院", create.fields.get("jiatingName"));
        assertEquals("public", create.fields.get("permissions"));
        assertEquals("u-5", create.fields.get("userId"));
        awaitRequest("jiating/getAllJiatings", lists + 1);
        assertEquals(lists + 1, countOf("jiating/getAllJiatings"));
    }

    @Test
    public void anEmptyNameSendsNoCreateRequest() throws Exception {
        FamilyMineListActivity activity = openScreen();
        int creates = countOf("jiating/saveJiating");
        assertTrue(createPopup(activity, "").isShowing());
        awaitRequest("jiating/saveJiating", creates + 1);
        assertEquals(creates, countOf("jiating/saveJiating"));
    }
}
