package cn.beldaria.familytree.mvp.view.activity.guoxue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.ScreenWait.click;
import static server.ScreenWait.login;
import static server.ScreenWait.mark;
import static server.ScreenWait.sent;
import static server.ScreenWait.waitFor;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.view.fragment.guoxue.GuoxueVideoFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;
import server.TestBackend;

/** The classics' video tab: types and per-type sections from the server (empty sections left out), and its keyword search. */
@RunWith(RobolectricTestRunner.class)
public class GuoxueVideoTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestBackend.get();
    }

    @Test
    public void theVideoTabGroupsTheRecommendationsByTypeAndItsSearchListsTheFoundVideos() throws Exception {
        login("u-1001", 0);
        TestBackend.answer("app/rest/guoxue/index", "{\"body\": {\"code\": 0, \"dianbo\": [{\"id\": \"1\", \"type\": \"ls\", \"label\": \"历史\"},"
                + " {\"id\": \"2\", \"type\": \"sc\", \"label\": \"诗词\"}, {\"id\": \"3\", \"type\": \"sf\", \"label\": \"书法\"}],"
                + " \"tuijian\": [{\"type\": \"ls\", \"label\": \"史记\"}, {\"type\": \"sc\", \"label\": \"唐诗\"}, {\"type\": \"sc\", \"label\": \"宋词\"}]}}");
        int mark = mark();
        GuoxueActivity screen = Robolectric.buildActivity(GuoxueActivity.class).setup().get();
        assertEquals("u-1001", sent("app/rest/guoxue/index", mark).fields.get("userId"));
        View tab = null;
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof GuoxueVideoFragment) tab = fragment.getView();
        }
        RecyclerView types = tab.findViewById(R.id.rv_gx_video_type);
        assertTrue("the screen never got there", waitFor(() -> types.getAdapter().getItemCount() == 4));
        assertEquals(2, ((RecyclerView) tab.findViewById(R.id.rv_gx_video_recommend)).getAdapter().getItemCount());

        ((EditText) tab.findViewById(R.id.et_search)).setText("史记");
        click(tab.findViewById(R.id.tv_search));
        Intent search = shadowOf(screen).getNextStartedActivity();
        assertEquals(GuoxueVideoSearchResultActivity.class.getName(), search.getComponent().getClassName());
        TestBackend.answer("app/rest/guoxue/mediaList", "{\"body\": {\"code\": 0, \"content\": [{\"name\": \"史记·项羽本纪\"}]}}");
        mark = mark();
        GuoxueVideoSearchResultActivity results = Robolectric.buildActivity(GuoxueVideoSearchResultActivity.class, search).setup().get();
        StandInServer.Request asked = sent("app/rest/guoxue/mediaList", mark);
        assertEquals("史记", asked.fields.get("keyword"));
        assertEquals("0", asked.fields.get("page"));
        RecyclerView found = results.findViewById(R.id.rv);
        assertTrue("the screen never got there", waitFor(() -> found.getAdapter().getItemCount() == 1));
    }
}
