/*
 * Tests a book's catalogue screen against canned server answers. It loads the entries for book b7
 * and checks the first row's name and page count. A tapped row starts the page screen, which asks
 * for that entry's pages. Another test swipes a row left with a synthetic touch gesture to reveal
 * its delete button; the tap must send a delete request for that entry and remove the row from the
 * adapter.
 */
package cn.beldaria.familytree.activity.book;

import static server.ScreenWait.count;
import static server.ScreenWait.mark;
import static server.ScreenWait.request;
import static server.ScreenWait.sent;
import static server.ScreenWait.tap;
import static server.ScreenWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.beldaria.familytree.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.ScreenWait;
import server.StandInServer;
import server.TestBackend;

/** A genealogy book's catalogue (legacy REST host): its entries are listed, one opens its pages, a swiped one is deleted. */
@RunWith(RobolectricTestRunner.class)
public class CatelogHomeActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestBackend.get();
    }

    @Test
    public void theCatalogueListsItsEntriesAndAnEntryOpensItsPages() throws Exception {
        ScreenWait.login("1001", 0);
        // pageCount comes as a string; the row shows it with a "页" suffix.
        TestBackend.answer("api/v1/books/b7/catalogs.json", "{\"body\": [{\"id\": \"c1\", \"bookId\": \"b7\", \"name\": \"第一卷\", \"pageCount\": \"12\"},"
                + " {\"id\": \"c2\", \"bookId\": \"b7\", \"name\": \"第二卷\", \"pageCount\": \"8\"}]}");
        TestBackend.answer("api/v1/books/b7/pages/c1.json", "{\"body\": []}");
        // The mark is taken before setup because the catalogue request is sent while the screen is
        // being built.
        int mark = mark();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CatelogHomeActivity.class).putExtra("id", "b7").putExtra("name", "清河张氏族谱");

        CatelogHomeActivity catalogue = Robolectric.buildActivity(CatelogHomeActivity.class, intent).setup().get();

        StandInServer.Request asked = sent("api/v1/books/b7/catalogs.json", mark);
        assertEquals("token-1001", asked.fields.get("access_token"));
        assertEquals("1", asked.fields.get("page"));
        ListView entries = catalogue.findViewById(R.id.home_book_list);
        // The adapter count shows the data arrived; the next wait makes sure both rows are laid
        // out before they are read.
        assertTrue("the screen never got there", waitFor(() -> entries.getAdapter() != null && entries.getAdapter().getCount() == 2));
        assertTrue("the rows never came", waitFor(() -> entries.getChildCount() == 2));
        View first = entries.getChildAt(0);
        assertEquals("第一卷", ((TextView) first.findViewById(R.id.catelog_namt_txt)).getText().toString());
        assertEquals("12页", ((TextView) first.findViewById(R.id.catelog_page_count_txt)).getText().toString());

        tap(first.findViewById(R.id.book_catelog_rl));

        Intent opened = shadowOf(catalogue).getNextStartedActivity();
        assertEquals(PageHomeActivity.class.getName(), opened.getComponent().getClassName());
        // A fresh mark, so the pages request checked next is the one the page screen sent.
        mark = mark();
        Robolectric.buildActivity(PageHomeActivity.class, opened).setup();
        assertEquals("token-1001", sent("api/v1/books/b7/pages/c1.json", mark).fields.get("access_token"));
    }

    /** Swipes the row to the left as a finger does, revealing its menu. */
    private static void swipeLeft(View row) {
        // Every event in the gesture shares this down time, so they form one gesture.
        long down = SystemClock.uptimeMillis();
        int y = row.getHeight() / 2;
        // The finger starts 10 px inside the right edge and ends 260 px inside it, a 250 px drag
        // to the left.
        float[] xs = {row.getWidth() - 10, row.getWidth() - 60, row.getWidth() - 160, row.getWidth() - 260};
        row.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, xs[0], y, 0));
        for (int i = 1; i < xs.length; i++) {
            // The moves are 20 ms apart (at 20, 40 and 60 ms), and the release follows at 100 ms
            // at the last position.
            row.dispatchTouchEvent(MotionEvent.obtain(down, down + 20 * i, MotionEvent.ACTION_MOVE, xs[i], y, 0));
        }
        row.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, xs[xs.length - 1], y, 0));
        // Advances the main looper 400 ms so the row's reveal can finish before its menu is
        // tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    @Test
    public void aSwipedEntryIsDeletedOnTheServerAndLeavesTheList() throws Exception {
        ScreenWait.login("1001", 0);
        TestBackend.answer("api/v1/books/b7/catalogs.json", "{\"body\": [{\"id\": \"c1\", \"bookId\": \"b7\", \"name\": \"第一卷\"},"
                + " {\"id\": \"c2\", \"bookId\": \"b7\", \"name\": \"第二卷\"}]}");
        TestBackend.answer("api/v1/books/b7/catalogs/c2.json", "{\"status\": 200, \"body\": {}}");
        CatelogHomeActivity catalogue = Robolectric.buildActivity(CatelogHomeActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CatelogHomeActivity.class).putExtra("id", "b7").putExtra("name", "清河张氏族谱")).setup().get();
        ListView entries = catalogue.findViewById(R.id.home_book_list);
        assertTrue("the rows never came", waitFor(() -> entries.getChildCount() == 2));
        // Row 1 is entry c2, whose delete path has an answer registered above.
        swipeLeft(entries.getChildAt(1).findViewById(R.id.swipe_item));
        // Counting before the tap lets request match only a delete sent by this tap.
        int before = count("api/v1/books/b7/catalogs/c2.json");

        tap(entries.getChildAt(1).findViewById(R.id.btnDelete));

        assertEquals("token-1001", request("api/v1/books/b7/catalogs/c2.json", before).fields.get("access_token"));
        // After a successful delete the adapter drops the row, going from 2 to 1.
        assertTrue(waitFor(() -> entries.getAdapter().getCount() == 1));
        assertEquals("删除成功!", ShadowToast.getTextOfLatestToast());
    }
}
