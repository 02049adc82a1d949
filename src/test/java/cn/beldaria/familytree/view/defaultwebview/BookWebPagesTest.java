/*
 * Follows two ways into a book's web pages. In the first, a volume's page list for entry c1 of
 * book b7 opens DefaultZupuWebViewActivity from its right button; that screen loads the book URL
 * and finishes from its left button. In the second, Utilities.openUrl on a book page link starts
 * DefaultFamilyBookActivity. That screen loads the link with the access token appended, asks the
 * page to share itself by script when its right button is tapped, and finishes from its left
 * button. Each next screen is built from the Intent the previous one started, so the extras it
 * reads are the ones the app put there.
 */
package cn.beldaria.familytree.view.defaultwebview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.ScreenWait.tap;
import static server.ScreenWait.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.net.UrlConnection;
import cn.beldaria.familytree.activity.book.PageHomeActivity;
import cn.beldaria.familytree.utils.Utilities;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ScreenWait;
import server.TestBackend;

/** A genealogy book read as web pages (legacy host): the whole book from its pages' screen, and one page that can be shared. */
@RunWith(RobolectricTestRunner.class)
public class BookWebPagesTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Obtained once for the class; both tests log in and fetch against it.
        TestBackend.get();
    }

    @Test
    public void theEyeOfAnEntrysPagesShowsTheWholeBookAndBackCloses() throws Exception {
        ScreenWait.login("1001", 0);
        // Answered before the pages screen opens, so its request for the pages of c1 gets an empty
        // list.
        TestBackend.answer("api/v1/books/b7/pages/c1.json", "{\"body\": []}");
        PageHomeActivity pages = Robolectric.buildActivity(PageHomeActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PageHomeActivity.class).putExtra("id", "c1").putExtra("book_id", "b7").putExtra("name", "第一卷")).setup().get();
        tap(pages.findViewById(R.id.ll_right));
        Intent book = shadowOf(pages).getNextStartedActivity();
        assertEquals(DefaultZupuWebViewActivity.class.getName(), book.getComponent().getClassName());

        // Built from the very Intent the pages screen started, so the book id it loads comes from
        // that screen's extras.
        DefaultZupuWebViewActivity screen = Robolectric.buildActivity(DefaultZupuWebViewActivity.class, book).setup().get();

        WebView web = screen.findViewById(R.id.zupu_webview);
        assertEquals(UrlConnection.getBookUrl("b7"), shadowOf(web).getLastLoadedUrl());
        tap(screen.findViewById(R.id.ll_left));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aBookPageOpensWithTheTokenAndItsShareButtonAsksThePageToShare() throws Exception {
        ScreenWait.login("1001", 0);
        // Set after the login, so the token appended to the page URL below is a known value.
        SpConstant.getInstance(RuntimeEnvironment.getApplication()).setAccessToken("token1001"); // the share button takes word characters only
        // The family-book tab opens a page link from its screen.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Utilities.openUrl("https://legacy.example/jiapuxiu/books/b7/pages/3", "", host);
        Intent page = shadowOf(host).getNextStartedActivity();
        assertEquals(DefaultFamilyBookActivity.class.getName(), page.getComponent().getClassName());

        DefaultFamilyBookActivity screen = Robolectric.buildActivity(DefaultFamilyBookActivity.class, page).setup().get();

        WebView web = screen.findViewById(R.id.family_book_zupu_view);
        // The token rides on the link given to openUrl as an access_token query parameter.
        assertEquals("https://legacy.example/jiapuxiu/books/b7/pages/3?access_token=token1001", shadowOf(web).getLastLoadedUrl());
        tap(screen.findViewById(R.id.ll_right));
        // The share request reaches the page by a script URL that can come after the tap returns,
        // hence the wait.
        assertTrue(waitFor(() -> "javascript:window.shareBook();".equals(shadowOf(web).getLastLoadedUrl())));
        tap(screen.findViewById(R.id.ll_left));
        assertTrue(screen.isFinishing());
    }
}
