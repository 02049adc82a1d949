package cn.beldaria.familytree.mvp.view.fragment.guoxue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.ScreenWait.click;
import static server.ScreenWait.count;
import static server.ScreenWait.request;
import static server.ScreenWait.waitFor;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.mvp.view.activity.guoxue.GuoxueActivity;
import cn.beldaria.familytree.mvp.view.activity.guoxue.GuoxueVideoSearchResultActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;
import server.TestBackend;

/** The classics video tab: types and recommended sections from the server; its search needs a keyword and lists the found videos. */
@RunWith(RobolectricTestRunner.class)
public class GuoxueVideoFragmentTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestBackend.get();
    }

    @Test
    public void theVideoTabShowsTypesAndFilledSectionsAndItsSearchListsTheFoundVideos() throws Exception {
        SpConstant.getInstance(RuntimeEnvironment.getApplication()).setUserId("u-3003");
        TestBackend.answer("app/rest/guoxue/index", "{\"body\": {\"code\": 0, \"message\": \"ok\", \"dianbo\": ["
                + "{\"id\": \"1\", \"type\": \"lunyu\", \"label\": \"论语\"}, {\"id\": \"2\", \"type\": \"shijing\", \"label\": \"诗经\"}],"
                + " \"tuijian\": [{\"id\": \"11\", \"type\": \"lunyu\", \"label\": \"学而篇\"}]}}");
        int before = count("guoxue/index");
        GuoxueActivity screen = Robolectric.buildActivity(GuoxueActivity.class).setup().get();
        assertEquals("u-3003", request("guoxue/index", before).fields.get("userId"));

        View tab = null;
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof GuoxueVideoFragment) tab = fragment.getView();
        }
        RecyclerView types = tab.findViewById(R.id.rv_gx_video_type);
        RecyclerView sections = tab.findViewById(R.id.rv_gx_video_recommend);
        assertTrue(waitFor(() -> types.getAdapter().getItemCount() == 3));
        assertEquals(1, sections.getAdapter().getItemCount());

        click(tab.findViewById(R.id.tv_search));
        assertEquals("请输入关键字！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        ((EditText) tab.findViewById(R.id.et_search)).setText("论语");
        click(tab.findViewById(R.id.tv_search));
        Intent search = shadowOf(screen).getNextStartedActivity();
        assertEquals("论语", search.getStringExtra("tag"));

        TestBackend.answer("app/rest/guoxue/mediaList", "{\"body\": {\"code\": 0, \"message\": \"ok\", \"content\": [{\"id\": \"5\", \"title\": \"论语精讲\"}]}}");
        before = count("guoxue/mediaList");
        GuoxueVideoSearchResultActivity results = Robolectric.buildActivity(GuoxueVideoSearchResultActivity.class, search).setup().get();
        StandInServer.Request asked = request("guoxue/mediaList", before);
        assertEquals("论语", asked.fields.get("keyword"));
        assertEquals("0", asked.fields.get("page"));
        RecyclerView found = results.findViewById(R.id.rv);
        assertTrue(waitFor(() -> found.getAdapter().getItemCount() == 1));
    }
}
