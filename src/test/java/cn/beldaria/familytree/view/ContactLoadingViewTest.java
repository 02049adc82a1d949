/*
 * Starts ContactLoadingView's progress, calls resumeLoading right away and runs ten seconds of
 * looper time, then checks that each reported value is no lower than the one before and that the
 * last one is 100.
 */
package cn.beldaria.familytree.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The contact-sync progress counts up to 100 without going back. */
@RunWith(RobolectricTestRunner.class)
public class ContactLoadingViewTest {

    @Test
    public void resumingWhileLoadingOnlyCountsUp() {
        final List<Integer> reported = new ArrayList<>();
        ContactLoadingView view = new ContactLoadingView(RuntimeEnvironment.getApplication());
        // Every progress value is appended in the order it was reported.
        view.setLoadingProcessLisenter(reported::add);
        view.startLoading();
        // The first page of contacts arrives while the sync's progress runs.
        view.resumeLoading();
        // idleFor moves the looper's clock forward, so delayed posts within ten seconds run
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        // Compares each value with the one before it, so a single step back fails and the whole
        // list is printed.
        for (int i = 1; i < reported.size(); i++) {
            assertTrue("progress went back: " + reported, reported.get(i) >= reported.get(i - 1));
        }
        assertEquals(100, (int) reported.get(reported.size() - 1));
    }
}
