/*
 * Opens the book screen for book b7 as a signed-in member and then drives it the two ways a page
 * can reach the app. The first way is a link handed to the web view client. The second is a JSON
 * message posted to the object the web view exposes to script under the name "webkit", carrying a
 * className, a methodName and a taskId. The app's reply is read back either as the next activity
 * the screen started or as the last URL the web view loaded: a javascript: call on
 * window.AndroidNativeAdapter that repeats the taskId.
 */
package cn.beldaria.familytree.view.defaultwebview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.ScreenWait.waitFor;

import android.content.Intent;
import android.webkit.WebView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.net.UrlConnection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ScreenWait;
import server.TestBackend;

/** A genealogy book's web page (DefaultZupuWebViewActivity) and what it asks of the app through its bridge or its links. */
@RunWith(RobolectricTestRunner.class)
public class BookPageBridgeTest {

    /**
     * Rebuilt for each test by openTheBook, so no started activity or loaded URL carries over from
     * another test.
     */
    private DefaultZupuWebViewActivity screen;
    private WebView web;

    @Before
    public void openTheBook() throws Exception {
        TestBackend.get();
        // Signs in as member 1001 before the screen is built, so the book opens for a logged-in
        // user.
        ScreenWait.login("1001", 0);
        // The screen takes the page to show from its "url" extra, and setup() carries it through
        // create, start and resume before the test looks at the web view.
        screen = Robolectric.buildActivity(DefaultZupuWebViewActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                DefaultZupuWebViewActivity.class).putExtra("url", UrlConnection.getBookUrl("b7"))).setup().get();
        web = screen.findViewById(R.id.zupu_webview);
    }

    /** What the page's script sends through the bridge the web view gives it. */
    private void post(String message) {
        ((DefaultNativeHandlerDispatcher) shadowOf(web).getJavascriptInterface("webkit")).postMessage(message);
    }

    /**
     * True once the app has answered the page by loading a javascript: URL that starts with the
     * given method call. For example, "failure(4,'unsupport_operation'" matches the answer to task
     * 4 whatever arguments follow.
     */
    private boolean answered(String prefix) throws Exception {
        return waitFor(() -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:window.AndroidNativeAdapter." + prefix));
    }

    @Test
    public void aLinkToAnotherSiteOpensOutsideTheBookPage() throws Exception {
        // A true return means the web view client handled the link itself instead of letting the
        // web view load it.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.example.com/news/1"));
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " https://www.example.com/news/1", opened.getAction() + " " + opened.getDataString());
        // The book page is still the last URL loaded, so the outside link never replaced it in the
        // web view.
        assertEquals(UrlConnection.getBookUrl("b7"), shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aNativeScreenOpensWithANestedParameter() throws Exception {
        // The parameter object is nested: its url becomes a plain string extra, its from object
        // arrives as compact JSON text, and its null right_btn is not passed on as an extra.
        post("{\"className\": \"Window\", \"methodName\": \"show\", \"taskId\": 3, \"data\": {\"type\": \"NATIVE\","
                + " \"controller\": \"" + DefaultZupuWebViewActivity.class.getName() + "\", \"parameter\": {\"url\": \"https://legacy.example/books/b8\","
                + " \"from\": {\"book\": \"b7\"}, \"right_btn\": null}}}");
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals("https://legacy.example/books/b8 {\"book\":\"b7\"}", opened.getStringExtra("url") + " " + opened.getStringExtra("from"));
        assertNull(opened.getStringExtra("right_btn"));
    }

    @Test
    public void aNativeScreenTheAppLacksIsAnsweredAsUnsupported() throws Exception {
        // The controller names a class the app does not have, so instead of starting a screen the
        // bridge answers task 4 with a failure.
        post("{\"className\": \"Window\", \"methodName\": \"show\", \"taskId\": 4, \"data\": {\"type\": \"NATIVE\","
                + " \"controller\": \"cn.beldaria.familytree.activity.NoSuchScreen\"}}");
        assertTrue(answered("failure(4,'unsupport_operation'"));
    }

    @Test
    public void anImageBrowserAskedForWithoutAnIndexIsAnswered() throws Exception {
        // Images are given but no index, and the app answers with a format error rather than a
        // missing-parameter error.
        post("{\"className\": \"ImageBrowser\", \"methodName\": \"urlImageBrowser\", \"taskId\": 5,"
                + " \"data\": {\"images\": [\"https://img.example/p1.jpg\"]}}");
        assertTrue(answered("failure(5,'param_format_error'"));
    }

    @Test
    public void anImageBrowserAskedForWithoutImagesDoesNotOpen() throws Exception {
        post("{\"className\": \"ImageBrowser\", \"methodName\": \"urlImageBrowser\", \"taskId\": 6, \"data\": {\"index\": 0}}");
        // Without images the answer is param_missing, and no screen is started.
        assertTrue(answered("failure(6,'param_missing'"));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
