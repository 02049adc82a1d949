/*
 * Exercises MainSearchActivity against canned TestBackend answers. Each test logs a user in with
 * ScreenWait.login, answers the genealogy, province and people queries, types a keyword and taps
 * search. It then checks the requests sent and the pages opened. ScreenWait.mark takes a point in
 * the request log, and sent looks only at requests made after that point. A mark taken before a
 * tap therefore picks out the request that tap caused.
 */
package cn.beldaria.familytree.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.OwnApp;
import server.ScreenWait;
import server.StandInServer;
import server.TestBackend;

/** The main search screen, opened as its callers open it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OwnApp.class)
public class MainSearchActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Called only to start the backend. The server handle is not kept, because requests are
        // read through ScreenWait.sent.
        TestBackend.get();
    }

    @Test
    public void aGenealogyFoundGetsTheTokenOnlyWhenItIsOnTheAppsOwnSite() throws Exception {
        // The login id shows up in the token that the screen appends, token-s7 in the assertion
        // below.
        ScreenWait.login("s7", 0);
        // The first genealogy lives on the app's own site and the second on another site, so one
        // search covers both cases of the token rule.
        TestBackend.answer("app/rest/search/queryGenealogyLibrary", "{\"message\": \"2\", \"data\": ["
                + "{\"name\": \"李氏族谱\", \"url\": \"https://m.app.example/zp/5\"}, {\"name\": \"王氏族谱\", \"url\": \"https://elsewhere.example/zp/6\"}]}");
        TestBackend.answer("app/rest/common/getProvinces", "{\"data\": []}");
        MainSearchActivity screen = Robolectric.buildActivity(MainSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainSearchActivity.class)).setup().get();
        ((EditText) screen.findViewById(R.id.main_search_ed)).setText("氏");
        int mark = ScreenWait.mark();
        ScreenWait.tap(screen.findViewById(R.id.main_search_ok));
        // Waits for the genealogy query this tap caused before the list is looked at.
        ScreenWait.sent("search/queryGenealogyLibrary", mark);

        RecyclerView rows = screen.findViewById(R.id.sear_recycle);
        // Waits until both rows are laid out and the second one has its view button, so both taps
        // below hit bound rows.
        ScreenWait.awaitOnMain(() -> rows.getChildCount() == 2 && rows.getChildAt(1).findViewById(R.id.bt_see_zupu) != null ? rows : null);
        ScreenWait.tap(rows.getChildAt(0).findViewById(R.id.bt_see_zupu));
        // Each tap starts an activity. getNextStartedActivity takes started intents in order, so
        // this call gets the own-site page and the next call gets the other.
        String own = shadowOf(screen).getNextStartedActivity().getStringExtra("url");
        ScreenWait.tap(rows.getChildAt(1).findViewById(R.id.bt_see_zupu));
        String outside = shadowOf(screen).getNextStartedActivity().getStringExtra("url");
        // Only the own-site URL gains access_token, placed before search=1. Both URLs gain
        // search=1.
        assertEquals("https://m.app.example/zp/5?access_token=token-s7&search=1 https://elsewhere.example/zp/6?search=1", own + " " + outside);
    }

    @Test
    public void aSearchOfOnlySpacesLeavesTheTableBoxesSearchingTheLastKeyword() throws Exception {
        ScreenWait.login("s8", 0);
        // An empty genealogy result keeps the list empty, so only the keyword and the tables
        // matter here.
        TestBackend.answer("app/rest/search/queryGenealogyLibrary", "{\"message\": \"0\", \"data\": []}");
        TestBackend.answer("app/rest/common/getProvinces", "{\"data\": []}");
        TestBackend.answer("app/rest/search/appQuery", "{\"data\": []}");
        MainSearchActivity screen = Robolectric.buildActivity(MainSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainSearchActivity.class)).setup().get();
        EditText field = screen.findViewById(R.id.main_search_ed);
        field.setText("李");
        int mark = ScreenWait.mark();
        ScreenWait.tap(screen.findViewById(R.id.main_search_ok));
        ScreenWait.sent("search/queryGenealogyLibrary", mark);
        // The people tab sends appQuery with the keyword 李 from this first search.
        ScreenWait.tap(screen.findViewById(R.id.tv_search_people));
        ScreenWait.sent("search/appQuery", mark);

        // A keyword of only spaces is searched; it must not replace the stored keyword.
        field.setText("  ");
        ScreenWait.tap(screen.findViewById(R.id.main_search_ok));
        // The mark is taken after the blank search, so only the request from the rb_zupu tap is
        // matched.
        mark = ScreenWait.mark();
        ScreenWait.tap(screen.findViewById(R.id.rb_zupu));
        StandInServer.Request sent = ScreenWait.sent("search/appQuery", mark);
        // The keyword is still 李 from the earlier search. The tables are those that rb_zupu gives,
        // without genealogy_clansman, as the three-table request in OldScreensTest shows.
        assertEquals("李 zupu_users,es_family_contacts", sent.fields.get("keyword") + " " + sent.fields.get("type"));
    }

    @Test
    public void thePeopleTabOpenedAfterMoreGenealogiesStartsAtItsFirstPage() throws Exception {
        ScreenWait.login("s9", 0);
        // A total of 12 against one returned row leaves room for the load-more below to ask for
        // another page.
        TestBackend.answer("app/rest/search/queryGenealogyLibrary", "{\"message\": \"12\", \"data\": ["
                + "{\"name\": \"李氏族谱\", \"url\": \"https://m.app.example/zp/5\"}]}");
        TestBackend.answer("app/rest/common/getProvinces", "{\"data\": []}");
        TestBackend.answer("app/rest/search/appQuery", "{\"data\": []}");
        MainSearchActivity screen = Robolectric.buildActivity(MainSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainSearchActivity.class)).setup().get();
        ((EditText) screen.findViewById(R.id.main_search_ed)).setText("李");
        int mark = ScreenWait.mark();
        ScreenWait.tap(screen.findViewById(R.id.main_search_ok));
        ScreenWait.sent("search/queryGenealogyLibrary", mark);
        mark = ScreenWait.mark();
        ((SmartRefreshLayout) screen.findViewById(R.id.search_smartlayout)).autoLoadMore();
        ScreenWait.sent("search/queryGenealogyLibrary", mark);

        mark = ScreenWait.mark();
        ScreenWait.tap(screen.findViewById(R.id.tv_search_people));
        StandInServer.Request sent = ScreenWait.sent("search/appQuery", mark);
        // The people query must still start at page 0, its first page, even though the genealogy
        // list has paged on.
        assertEquals("李 0", sent.fields.get("keyword") + " " + sent.fields.get("page"));
    }
}
