/*
 * Checks that the blank-tree form opens with the signed-in user's name, and that a failed fetch of
 * the stored picture lets the screen load without any error reaching the main thread. The single
 * test signs in as u1, stores a picture address on the backend, and makes that address answer with
 * status 404 and an empty body. It swaps the main thread's uncaught-exception handler for one that
 * collects errors, then builds the screen and checks the name field. It waits for the picture
 * request and for pending work to settle, then asserts that nothing was collected. The earlier
 * handler is restored in a finally block, so later tests run with the usual handler.
 */
package cn.beldaria.familytree.ui.activity.familytree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.SpConstant;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.OwnApp;
import server.ScreenWait;
import server.TestBackend;

/** The blank tree's form: the signed-in user's name, and the stored picture fetched for its icon. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OwnApp.class)
public class NewFamilyTreeEmptyActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestBackend.get();
    }

    @Test
    public void theFormOpensWithTheUsersNameWhenTheStoredPictureCannotBeFetched() throws Exception {
        ScreenWait.login("u1", 0);
        SpConstant.getInstance(RuntimeEnvironment.getApplication()).setUserHead(TestBackend.get().baseUrl() + "img/gone.jpg");
        TestBackend.answer("img/gone.jpg", "{\"status\": 404, \"body\": \"\"}");
        // What reaches the main thread uncaught ends the app on a device.
        List<Throwable> uncaught = new ArrayList<>();
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler before = main.getUncaughtExceptionHandler();
        // The lambda only records the error, so a failure on the main thread reaches the final
        // assertion with its message instead of ending the run.
        main.setUncaughtExceptionHandler((thread, error) -> uncaught.add(error));
        try {
            int mark = ScreenWait.mark();
            NewFamilyTreeEmptyActivity screen = Robolectric.buildActivity(NewFamilyTreeEmptyActivity.class).setup().get();
            assertEquals("张三", ((TextView) screen.findViewById(R.id.createtree_name_ed)).getText().toString());
            ScreenWait.sent("img/gone.jpg", mark);
            ScreenWait.settle();
            assertTrue(uncaught.toString(), uncaught.isEmpty());
        } finally {
            main.setUncaughtExceptionHandler(before);
        }
    }
}
