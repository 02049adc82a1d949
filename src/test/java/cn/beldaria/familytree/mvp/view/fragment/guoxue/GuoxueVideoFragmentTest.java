/*
 * Drives GuoxueActivity's video tab, the tab shown when the activity opens, against the test
 * backend with canned answers for the index and media-list endpoints. One test checks that the
 * type grid and the recommended sections built from the index answer open detail pages whose urls
 * carry the login token. The other test checks the search box and the search-result activity that
 * the search starts. Requests are checked by taking a mark before the screen is built and then
 * reading the request sent to that path after the mark. openedPage consumes each started intent,
 * so every tap is followed by exactly one read.
 */
package cn.beldaria.familytree.mvp.view.fragment.guoxue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.ScreenWait.login;
import static server.ScreenWait.mark;
import static server.ScreenWait.sent;
import static server.ScreenWait.tap;
import static server.ScreenWait.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.view.activity.guoxue.GuoxueActivity;
import cn.beldaria.familytree.mvp.view.activity.guoxue.GuoxueVideoSearchResultActivity;
import cn.beldaria.familytree.ui.activity.JiBaiH5DetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;
import server.TestBackend;

/** The classics' video tab (the one it opens on): types and filled sections open their pages; its search needs a keyword and lists the found videos. */
@RunWith(RobolectricTestRunner.class)
public class GuoxueVideoFragmentTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // The backend is obtained once for the whole class, before any test logs in.
        TestBackend.get();
    }

    private static View videoTab(GuoxueActivity screen) {
        // Also confirms that the tab's radio button reads "国学视频" before looking for the tab's
        // fragment.
        assertEquals("国学视频", ((RadioButton) screen.findViewById(R.id.rb_gx_video)).getText().toString());
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof GuoxueVideoFragment) return fragment.getView();
        }
        // Fails the test when no GuoxueVideoFragment is attached.
        throw new AssertionError("no video tab");
    }

    /** The page that the last tap opened. */
    private static String openedPage(Activity screen) {
        // Robolectric removes the intent it returns, so the next call sees the page started after
        // this one.
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(JiBaiH5DetailActivity.class.getName(), page.getComponent().getClassName());
        return page.getStringExtra("url");
    }

    @Test
    public void theVideoTabsTypesAndFilledSectionsOpenTheirPages() throws Exception {
        login("u-3003", 0);
        // Three dianbo types, plus three tuijian items that fall into two type groups: ls with one
        // item and sc with two.
        TestBackend.answer("app/rest/guoxue/index", "{\"body\": {\"code\": 0, \"dianbo\": [{\"id\": \"1\", \"type\": \"ls\", \"label\": \"历史\"},"
                + " {\"id\": \"2\", \"type\": \"sc\", \"label\": \"诗词\"}, {\"id\": \"3\", \"type\": \"sf\", \"label\": \"书法\"}],"
                + " \"tuijian\": [{\"type\": \"ls\", \"label\": \"史记\", \"value\": \"shiji\"}, {\"type\": \"sc\", \"label\": \"唐诗\"}, {\"type\": \"sc\", \"label\": \"宋词\"}]}}");
        int mark = mark();
        GuoxueActivity screen = Robolectric.buildActivity(GuoxueActivity.class).setup().get();
        // The index request must carry the logged-in user's id.
        assertEquals("u-3003", sent("app/rest/guoxue/index", mark).fields.get("userId"));
        View tab = videoTab(screen);
        RecyclerView types = tab.findViewById(R.id.rv_gx_video_type);
        RecyclerView sections = tab.findViewById(R.id.rv_gx_video_recommend);
        // Four type cells for three dianbo entries, because the fourth cell is the one that opens
        // the guji page; two sections, one for each distinct tuijian type.
        assertTrue("the screen never got there", waitFor(() -> types.getAdapter().getItemCount() == 4));
        assertEquals(2, sections.getAdapter().getItemCount());

        tap(types.getChildAt(1));
        // Cell 1 is the second type, whose id "2" gives vedio_2.html.
        assertEquals("https://m.appsite.example/guoxue/vedio_2.html?token=token-u-3003", openedPage(screen));
        tap(types.getChildAt(3));
        // Cell 3 is the extra fourth cell, which opens the guji page rather than a type page.
        assertEquals("https://m.appsite.example/guji?token=token-u-3003", openedPage(screen));
        View section = sections.getChildAt(0);
        // Section 0 is the ls group, and its first item's value "shiji" gives vedio_shiji/.
        tap(((RecyclerView) section.findViewById(R.id.rv_guo_video)).getChildAt(0));
        assertEquals("https://m.appsite.example/guoxue/vedio_shiji/?token=token-u-3003", openedPage(screen));
        tap(section.findViewById(R.id.tv_more));
        // The section's "more" link opens the page of the ls type, whose id is 1.
        assertEquals("https://m.appsite.example/guoxue/vedio_1.html?token=token-u-3003", openedPage(screen));
    }

    @Test
    public void theVideoSearchNeedsAKeywordAndItsResultsOpenTheirPages() throws Exception {
        login("u-3003", 0);
        GuoxueActivity screen = Robolectric.buildActivity(GuoxueActivity.class).setup().get();
        View tab = videoTab(screen);

        tap(tab.findViewById(R.id.tv_search));
        assertEquals("请输入关键字！", ShadowToast.getTextOfLatestToast());
        // With the box empty, the tap only shows a toast and starts nothing.
        assertNull(shadowOf(screen).getNextStartedActivity());
        ((EditText) tab.findViewById(R.id.et_search)).setText("论语");
        tap(tab.findViewById(R.id.tv_search));
        Intent search = shadowOf(screen).getNextStartedActivity();
        assertEquals(GuoxueVideoSearchResultActivity.class.getName(), search.getComponent().getClassName());
        // The keyword travels to the results page in the "tag" extra.
        assertEquals("论语", search.getStringExtra("tag"));

        TestBackend.answer("app/rest/guoxue/mediaList", "{\"body\": {\"code\": 0, \"content\": [{\"id\": \"5\", \"title\": \"论语精讲\"}]}}");
        int mark = mark();
        // Builds the results activity from the very intent that the search started.
        GuoxueVideoSearchResultActivity results = Robolectric.buildActivity(GuoxueVideoSearchResultActivity.class, search).setup().get();
        StandInServer.Request asked = sent("app/rest/guoxue/mediaList", mark);
        assertEquals("论语", asked.fields.get("keyword"));
        // The first results request asks for page "0".
        assertEquals("0", asked.fields.get("page"));
        RecyclerView found = results.findViewById(R.id.rv);
        assertTrue("the screen never got there", waitFor(() -> found.getAdapter().getItemCount() == 1));
        tap(found.getChildAt(0));
        // The found video's id, 5, gives vedio_5/.
        assertEquals("https://m.appsite.example/guoxue/vedio_5/?token=token-u-3003", openedPage(results));
        tap(results.findViewById(R.id.iv_back));
        // The back arrow finishes the results activity.
        assertTrue(results.isFinishing());
    }
}
