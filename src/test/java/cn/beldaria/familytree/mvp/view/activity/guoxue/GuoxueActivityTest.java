/*
 * Checks the classics screen's article tab and its search-result screen against canned server
 * answers. One server is started for the whole class, and each test registers the answers it
 * needs. articleTab() switches to the tab and returns the visible fragment's view. openedPage()
 * takes the next intent the screen started and returns its "url" extra. Every page URL the tests
 * expect carries token-u-1001, which follows from the login as u-1001.
 */
package cn.beldaria.familytree.mvp.view.activity.guoxue;

import static server.ScreenWait.login;
import static server.ScreenWait.mark;
import static server.ScreenWait.sent;
import static server.ScreenWait.tap;
import static server.ScreenWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.view.fragment.guoxue.GuoxueArticleFragment;
import cn.beldaria.familytree.ui.activity.JiBaiH5DetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;
import server.TestBackend;

/** The classics' article tab: its recommendations and sections open their pages; its search needs a keyword and lists what the server finds. */
@RunWith(RobolectricTestRunner.class)
public class GuoxueActivityTest {

    /**
     * Runs once before all tests, so the server is running before any test registers its answers.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        TestBackend.get();
    }

    /** Opens the classics and taps the article tab; returns the tab's view. */
    private static View articleTab(GuoxueActivity screen) throws Exception {
        // Asserting the label first makes sure the tap below lands on the article tab and not on a
        // neighbouring one.
        RadioButton tab = screen.findViewById(R.id.rb_gx_article);
        assertEquals("国学文章", tab.getText().toString());
        tap(tab);
        // The fragment manager may also hold the other tabs' fragments; isVisible() picks the one
        // now shown.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof GuoxueArticleFragment && fragment.isVisible()) return fragment.getView();
        }
        // Reached only when no visible article fragment exists after the tap.
        throw new AssertionError("no article tab");
    }

    /** The page that the last tap opened. */
    private static String openedPage(Activity screen) {
        // Consuming the intent here means the next call sees only what the following tap started.
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(JiBaiH5DetailActivity.class.getName(), page.getComponent().getClassName());
        return page.getStringExtra("url");
    }

    @Test
    public void theArticleTabsRecommendationsAndSectionsOpenTheirPages() throws Exception {
        login("u-1001", 0);
        TestBackend.answer("app/rest/guoxue/wkindex", "{\"body\": {\"code\": 0,"
                + " \"tuijian\": [{\"name\": \"论语·学而\", \"description\": \"学而时习之\", \"views\": \"12\", \"slug\": \"xueer\"}],"
                + " \"lanmuList\": [{\"label\": \"经部\", \"url\": \"jingbu\", \"content\": [{\"name\": \"孝经\", \"slug\": \"xiaojing\"}]}]}}");
        // The mark is taken before the screen is built, so sent() below finds the index request
        // from this screen and not an earlier one.
        int mark = mark();
        GuoxueActivity screen = Robolectric.buildActivity(GuoxueActivity.class).setup().get();
        // Waits for the index request before switching tabs, so the tab switch does not race the
        // first load.
        sent("app/rest/guoxue/index", mark);

        View tab = articleTab(screen);

        // The wkindex request goes out only once the tab opens, which is why it is checked after
        // articleTab().
        assertEquals("u-1001", sent("app/rest/guoxue/wkindex", mark).fields.get("userId"));
        RecyclerView recommended = tab.findViewById(R.id.rv_gx_article);
        RecyclerView sections = tab.findViewById(R.id.rv_gx_article_list);
        // Polls until both adapters hold the single item that each list in the answer contains.
        assertTrue("the screen never got there", waitFor(() -> recommended.getAdapter().getItemCount() == 1
                && sections.getAdapter().getItemCount() == 1));
        tap(recommended.getChildAt(0));
        // The recommendation's slug "xueer" becomes the path of the page, and the token is
        // appended as a query.
        assertEquals("https://m.appsite.example/guoxue/xueer?token=token-u-1001", openedPage(screen));
        View section = sections.getChildAt(0);
        // Each section nests its own RecyclerView, rv_guo_video, which holds the section's content
        // items.
        tap(((RecyclerView) section.findViewById(R.id.rv_guo_video)).getChildAt(0));
        assertEquals("https://m.appsite.example/guoxue/xiaojing?token=token-u-1001", openedPage(screen));
        tap(section.findViewById(R.id.tv_more));
        // "More" opens the section's own url field, "jingbu", on a different host than the items.
        assertEquals("https://m.lineage.example/jingbu?token=token-u-1001", openedPage(screen));
    }

    @Test
    public void theArticleSearchNeedsAKeywordAndItsResultsOpenTheirPages() throws Exception {
        login("u-1001", 0);
        GuoxueActivity screen = Robolectric.buildActivity(GuoxueActivity.class).setup().get();
        View tab = articleTab(screen);

        // An empty keyword must only show the toast and start nothing, which the assertNull
        // confirms.
        tap(tab.findViewById(R.id.tv_search));
        assertEquals("请输入关键字！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        ((EditText) tab.findViewById(R.id.et_search)).setText("孝经");
        tap(tab.findViewById(R.id.tv_search));
        Intent search = shadowOf(screen).getNextStartedActivity();
        assertEquals(GuoxueArticleSearchResultActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("孝经", search.getStringExtra("tag"));

        // Registered before the result screen is built, because that screen sends its search while
        // it is created.
        TestBackend.answer("app/rest/guoxue/textList", "{\"body\": {\"code\": 0, \"guoxueList\": {\"data\": [{\"name\": \"孝经·开宗明义\", \"slug\": \"kaizong\"}]}}}");
        int mark = mark();
        // Built with the intent the search tap produced, so the "tag" extra reaches the result
        // screen.
        GuoxueArticleSearchResultActivity results = Robolectric.buildActivity(GuoxueArticleSearchResultActivity.class, search).setup().get();
        StandInServer.Request asked = sent("app/rest/guoxue/textList", mark);
        assertEquals("孝经", asked.fields.get("keyword"));
        // The first search asks for page 0, with 20 results per page.
        assertEquals("0", asked.fields.get("page"));
        assertEquals("20", asked.fields.get("size"));
        RecyclerView found = results.findViewById(R.id.rv);
        assertTrue("the screen never got there", waitFor(() -> found.getAdapter().getItemCount() == 1));
        tap(found.getChildAt(0));
        assertEquals("https://m.appsite.example/guoxue/kaizong?token=token-u-1001", openedPage(results));
        tap(results.findViewById(R.id.iv_back));
        // isFinishing() shows that the back control finishes the result screen instead of starting
        // another one.
        assertTrue(results.isFinishing());
    }
}
