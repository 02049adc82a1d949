/*
 * Tests the surname search across three screens with canned server replies. The search form passes
 * the typed fields to the results grid, which asks for 6 books; its "more" button opens a list
 * that asks for page 1 with 10 books. Each test registers an answer for the search path, takes a
 * mark, builds the next screen and then reads the request sent after that mark. Two tests feed
 * refusals and check that the server's message is shown as a toast, and one of them also checks
 * that the loading dialog is closed.
 */
package cn.beldaria.familytree.activity.ancestry;

import static server.ScreenWait.mark;
import static server.ScreenWait.sent;
import static server.ScreenWait.tap;
import static server.ScreenWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.AdapterView;
import android.widget.EditText;

import cn.beldaria.familytree.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ScreenWait;
import server.StandInServer;
import server.TestBackend;

/** Searching genealogy books on the legacy host: the search form hands its fields to the results, which asks the server. */
@RunWith(RobolectricTestRunner.class)
public class AncestrySearchTest {

    /**
     * The search path; TestBackend.answer keys its canned replies by this path and sent matches
     * requests by it.
     */
    private static final String SEARCH = "api/v1/ancestries/search.json";
    /**
     * Two books, b7 then b8, whose urls are what tapping a row should pass on, so a tapped row can
     * be told apart from the other.
     */
    private static final String BOOKS = "{\"body\": {\"books\": [{\"id\": \"b7\", \"name\": \"清河张氏族谱\", \"url\": \"https://legacy.example/books/b7\"},"
            + " {\"id\": \"b8\", \"name\": \"张氏宗谱\", \"url\": \"https://legacy.example/books/b8\"}]}}";

    @BeforeClass
    public static void startServer() throws Exception {
        // Starts the shared test backend once, before any test in the class asks it for answers.
        TestBackend.get();
    }

    /**
     * Builds the search form, types the surname and taps search. It returns the intent the form
     * started, which carries the typed fields on to the results screen without building that
     * screen.
     */
    private static Intent searchFor(String surname) throws Exception {
        SearchActivity form = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.search_family_name_txt)).setText(surname);
        tap(form.findViewById(R.id.search_btn_txt));
        return shadowOf(form).getNextStartedActivity();
    }

    /**
     * Waits until the adapter holds exactly count books and at least one row is laid out, so
     * getChildAt on the returned view finds a row.
     */
    private static AdapterView<?> books(AdapterView<?> list, int count) throws Exception {
        assertTrue("the screen never got there", waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count
                && list.getChildCount() > 0));
        return list;
    }

    @Test
    public void aSurnameSearchListsTheFoundBooksAndABookOpens() throws Exception {
        ScreenWait.login("1001", 0);
        TestBackend.answer(SEARCH, BOOKS);
        Intent results = searchFor("张");
        assertEquals(SearchListActivity.class.getName(), results.getComponent().getClassName());
        // The mark is taken after the form has run, so sent only matches a search made by the
        // results screen.
        int mark = mark();

        SearchListActivity list = Robolectric.buildActivity(SearchListActivity.class, results).setup().get();

        StandInServer.Request asked = sent(SEARCH, mark);
        assertEquals("张", asked.fields.get("family_name"));
        // The grid asks for 6 books, while the "more" screen below asks for 10 per page.
        assertEquals("6", asked.fields.get("per"));
        assertEquals("token-1001", asked.fields.get("access_token"));
        // Row 1 is the second book, b8, so its url must be the one passed to the opened screen.
        tap(books(list.findViewById(R.id.anccestry_book_grid), 2).getChildAt(1).findViewById(R.id.book_grid_ll));
        assertEquals("https://legacy.example/books/b8", shadowOf(list).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void moreResultsComeTenAPageAndABookOpens() throws Exception {
        ScreenWait.login("1001", 0);
        TestBackend.answer(SEARCH, BOOKS);
        SearchListActivity list = Robolectric.buildActivity(SearchListActivity.class, searchFor("张")).setup().get();
        books(list.findViewById(R.id.anccestry_book_grid), 2);
        tap(list.findViewById(R.id.search_book_more_btn_txt));
        Intent more = shadowOf(list).getNextStartedActivity();
        assertEquals(SearchListMoreActivity.class.getName(), more.getComponent().getClassName());
        int mark = mark();

        SearchListMoreActivity screen = Robolectric.buildActivity(SearchListMoreActivity.class, more).setup().get();

        StandInServer.Request asked = sent(SEARCH, mark);
        assertEquals("张", asked.fields.get("family_name"));
        // The first page is numbered 1, not 0.
        assertEquals("1", asked.fields.get("page"));
        assertEquals("10", asked.fields.get("per"));
        tap(books(screen.findViewById(R.id.ancestry_list), 2).getChildAt(0).findViewById(R.id.book_list_rl));
        assertEquals("https://legacy.example/books/b7", shadowOf(screen).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void aRefusalShowsTheServersMessage() throws Exception {
        // This test does not sign in; it only needs the refusal's message, which the 422 answer
        // carries in body.message.
        TestBackend.answer(SEARCH, "{\"status\": 422, \"body\": {\"message\": \"请输入搜索条件\"}}");
        // An empty surname is still handed on, so the refusal comes from the server.
        Intent results = searchFor("");
        int mark = mark();

        Robolectric.buildActivity(SearchListActivity.class, results).setup();

        sent(SEARCH, mark);
        assertTrue("the screen never got there", waitFor(() -> "请输入搜索条件".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void aRefusedMorePageClosesItsLoadingDialog() throws Exception {
        ScreenWait.login("1001", 0);
        // Only the extras are copied into a fresh intent, because the started intent names the
        // results screen while the fields are needed by the "more" screen.
        Intent more = new Intent().putExtras(searchFor("张").getExtras()); // the fields the results hand on
        TestBackend.answer(SEARCH, "{\"status\": 500, \"body\": {\"message\": \"服务繁忙\"}}");
        int mark = mark();

        Robolectric.buildActivity(SearchListMoreActivity.class, more).setup();

        sent(SEARCH, mark);
        assertTrue("the screen never got there", waitFor(() -> "服务繁忙".equals(ShadowToast.getTextOfLatestToast())));
        // The latest dialog is the loading dialog the screen opened for its request; after the
        // refusal it must no longer be showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
