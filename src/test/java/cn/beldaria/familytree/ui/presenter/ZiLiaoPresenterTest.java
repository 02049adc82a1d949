/*
 * Drives ZiLiaoPresenter through a reflective proxy view that turns each call into a "method
 * argument" string in shown, then checks both what reached the view and what the shared
 * TestBackend server received. Each test builds a fresh presenter, makes one request and polls the
 * main looper until the view hears something. A list argument is reduced to its size so the
 * assertions stay short. TestBackend.answer sets a canned reply per path, and the delete test
 * restores saveZlsData's answer in a finally block so later tests get the plain reply.
 */
package cn.beldaria.familytree.ui.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.beldaria.familytree.ui.view.ZiLiaoView;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;
import server.TestBackend;

/**
 * The clan file room (ZiLiaoActivity sits behind base/BaseActivity's environment check, so its presenter
 * is driven with a recording view): a folder's files come from the server, and a new folder is saved.
 */
@RunWith(RobolectricTestRunner.class)
public class ZiLiaoPresenterTest {

    /**
     * Shared by all tests in the class; lastRequest returns the most recent request whose path
     * matches.
     */
    private static StandInServer server;
    /**
     * JUnit builds a new instance for each test, so every test starts with an empty list.
     */
    private final List<String> shown = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestBackend.get();
    }

    private ZiLiaoPresenter presenter() {
        ZiLiaoView view = (ZiLiaoView) Proxy.newProxyInstance(ZiLiaoView.class.getClassLoader(),
                new Class<?>[] {ZiLiaoView.class}, (proxy, method, args) -> {
                    // A call with no arguments records an empty string, so onZiLiaoRefreshed
                    // appears as "onZiLiaoRefreshed " with a trailing space.
                    Object arg = args == null ? "" : args[0];
                    if (arg instanceof List) arg = ((List<?>) arg).size() + " files";
                    shown.add(method.getName() + " " + arg);
                    return null;
                });
        return new ZiLiaoPresenter(null, RuntimeEnvironment.getApplication(), view);
    }

    private void waitForView() throws InterruptedException {
        // Up to 300 rounds of 10 ms (about 3 s), idling the main looper so the presenter's posted
        // callbacks run; it stops at the first recorded call.
        for (int i = 0; i < 300 && shown.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aFoldersFilesAreListedAndItsImagesKeptForBrowsing() throws Exception {
        TestBackend.answer("app/rest/familyClan/getZlsList", "{\"data\": [{\"id\": 1, \"type\": \"image\", \"title\": \"祠堂.jpg\"},"
                + "{\"id\": 2, \"type\": \"folder\", \"title\": \"族谱扫描\"}]}");
        ZiLiaoPresenter presenter = presenter();
        presenter.loadZiLiaoList("41", "u-18", "0", "", 0, 20);
        waitForView();

        // The answer holds two entries, so the whole list reaches the view, shown as "2 files".
        assertEquals("[showZiLiaoList 2 files]", shown.toString());
        StandInServer.Request sent = server.lastRequest("familyClan/getZlsList");
        assertEquals("41", sent.fields.get("familyClanId"));
        assertEquals("u-18", sent.fields.get("userId"));
        assertEquals("0", sent.fields.get("parentId"));
        // Of the image and the folder in the answer, the presenter's cache holds one entry.
        assertEquals(1, presenter.getCachedList().size());
    }

    @Test
    public void aNewFolderIsSavedAndTheListRefreshed() throws Exception {
        presenter().createRecord("u-18", "folder", "41", "老照片", 0);
        waitForView();

        assertEquals("[onZiLiaoRefreshed ]", shown.toString());
        String body = server.lastRequest("familyClan/saveZlsData").body;
        // The clan id "41" must travel as appId in the JSON body, next to the title and the type.
        assertTrue(body, body.contains("\"title\":\"老照片\"") && body.contains("\"type\":\"folder\"") && body.contains("\"appId\":\"41\""));
    }

    @Test
    public void aRefusedDeleteReachesTheView() throws Exception {
        // A non-zero code with a message is the refusal the presenter must pass on.
        TestBackend.answer("app/rest/familyClan/saveZlsData", "{\"code\": 1, \"message\": \"无权删除\"}");
        try {
            presenter().deleteRecord("u-18", "41", "image", "祠堂.jpg", 1, "2048", "http://img.example/a.jpg", "");
            waitForView();
        } finally {
            TestBackend.answer("app/rest/familyClan/saveZlsData", "{}");
        }

        // Exactly one view call, showMessage, carrying the server's text.
        assertTrue(shown.toString(), shown.size() == 1 && shown.get(0).startsWith("showMessage ") && shown.get(0).contains("无权删除"));
    }
}
