package cn.beldaria.familytree.mvp.view.activity.guoxue;

import static server.ScreenWait.click;
import static server.ScreenWait.login;
import static server.ScreenWait.mark;
import static server.ScreenWait.sent;
import static server.ScreenWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.view.fragment.guoxue.GuoxueArticleFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;
import server.TestBackend;

/** The classics: the article tab lists the server's recommendations; its search needs a keyword and lists what the server finds. */
@RunWith(RobolectricTestRunner.class)
public class GuoxueActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestBackend.get();
    }

    private static View articleTab(GuoxueActivity screen) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof GuoxueArticleFragment) return fragment.getView();
        }
        throw new AssertionError("no article tab");
    }

    @Test
    public void theArticleTabShowsTheRecommendationsAndItsSearchListsTheFoundArticles() throws Exception {
        login("u-1001", 0);
        TestBackend.answer("app/rest/guoxue/wkindex", "{\"body\": {\"code\": 0, \"tuijian\": ["
                + "{\"name\": \"论语·学而\", \"description\": \"学而时习之\", \"views\": \"12\"}]}}");
        int mark = mark();
        GuoxueActivity screen = Robolectric.buildActivity(GuoxueActivity.class).setup().get();
        sent("app/rest/guoxue/index", mark);

        ((RadioButton) screen.findViewById(R.id.rb_gx_article)).setChecked(true);

        assertEquals("u-1001", sent("app/rest/guoxue/wkindex", mark).fields.get("userId"));
        View tab = articleTab(screen);
        RecyclerView recommended = tab.findViewById(R.id.rv_gx_article);
        assertTrue("the screen never got there", waitFor(() -> recommended.getAdapter().getItemCount() == 1));

        click(tab.findViewById(R.id.tv_search));
        assertEquals("请输入关键字！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        ((EditText) tab.findViewById(R.id.et_search)).setText("孝经");
        click(tab.findViewById(R.id.tv_search));
        Intent search = shadowOf(screen).getNextStartedActivity();
        assertEquals(GuoxueArticleSearchResultActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("孝经", search.getStringExtra("tag"));

        TestBackend.answer("app/rest/guoxue/textList", "{\"body\": {\"code\": 0, \"guoxueList\": {\"data\": [{\"name\": \"孝经·开宗明义\"}]}}}");
        mark = mark();
        GuoxueArticleSearchResultActivity results = Robolectric.buildActivity(GuoxueArticleSearchResultActivity.class, search).setup().get();
        StandInServer.Request asked = sent("app/rest/guoxue/textList", mark);
        assertEquals("孝经", asked.fields.get("keyword"));
        assertEquals("0", asked.fields.get("page"));
        assertEquals("20", asked.fields.get("size"));
        RecyclerView found = results.findViewById(R.id.rv);
        assertTrue("the screen never got there", waitFor(() -> found.getAdapter().getItemCount() == 1));
    }
}
