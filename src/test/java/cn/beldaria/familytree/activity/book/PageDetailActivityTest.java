/*
 * Tests deleting page p3 of book b7. The shared deletePage helper signs in, registers the server's
 * answer for the page path, builds the page screen and taps delete. It then checks that the
 * request carries the user's token. A 200 answer must finish the screen, while a 500 answer leaves
 * it open.
 */
package cn.beldaria.familytree.activity.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static server.ScreenWait.tap;
import static server.ScreenWait.count;
import static server.ScreenWait.request;
import static server.ScreenWait.waitFor;

import android.content.Intent;

import cn.beldaria.familytree.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ScreenWait;
import server.StandInServer;
import server.TestBackend;

/** One scanned page of a genealogy book (legacy REST host): deleting it closes the page, a refusal keeps it open. */
@RunWith(RobolectricTestRunner.class)
public class PageDetailActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestBackend.get();
    }

    /**
     * Returns the screen after the delete request has been sent, so each test only checks how the
     * screen reacts to its answer.
     */
    private static PageDetailActivity deletePage(String answer) throws Exception {
        ScreenWait.login("1001", 0);
        TestBackend.answer("api/v1/books/b7/pages/p3.json", answer);
        PageDetailActivity screen = Robolectric.buildActivity(PageDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PageDetailActivity.class).putExtra("id", "p3").putExtra("book_id", "b7").putExtra("number", 13).putExtra("offset", 11)).setup().get();
        // The count is taken before the tap, so request only matches a delete sent by this tap.
        int before = count("api/v1/books/b7/pages/p3.json");
        tap(screen.findViewById(R.id.page_del_txt));
        StandInServer.Request sent = request("api/v1/books/b7/pages/p3.json", before);
        assertEquals("token-1001", sent.fields.get("access_token"));
        return screen;
    }

    @Test
    public void deletingAPageSendsItsIdAndClosesThePage() throws Exception {
        PageDetailActivity screen = deletePage("{\"status\": 200, \"body\": {}}");
        assertTrue(waitFor(screen::isFinishing));
    }

    @Test
    public void aRefusedDeleteKeepsThePageOpen() throws Exception {
        PageDetailActivity screen = deletePage("{\"status\": 500, \"body\": {\"error\": \"forbidden\"}}");
        // The 500 answer carries no message; the screen must not finish on it.
        assertFalse(screen.isFinishing());
    }
}
