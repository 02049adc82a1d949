package server;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.util.List;

import java.util.function.BooleanSupplier;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Waits for the app's background work: requests reach the stand-in on io threads, answers post to the main looper. */
public final class ScreenWait {

    private ScreenWait() {
    }

    /** How many requests the app has sent so far to a path ending with the suffix. */
    public static int count(String path) throws Exception {
        int n = 0;
        for (StandInServer.Request r : TestBackend.get().requests()) {
            if (r.path.endsWith(path)) n++;
        }
        return n;
    }

    /** Runs the main looper until the condition holds (at most 5 s); returns whether it held. */
    public static boolean until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            Thread.sleep(10);
        }
        return false;
    }

    /** Waits for the next request to the path after the given count, lets its answer reach the screen, returns it. */
    public static StandInServer.Request request(String path, int before) throws Exception {
        until(() -> {
            try {
                return count(path) > before;
            } catch (Exception e) {
                return false;
            }
        });
        settle();
        int n = 0;
        for (StandInServer.Request r : TestBackend.get().requests()) {
            if (r.path.endsWith(path) && n++ == before) return r;
        }
        return null;
    }

    /** Gives answers already on their way a moment to arrive on the main looper. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Clicks as a user does and lets the click's follow-up run. ButterKnife's debounce turns clicks off until a
     * runnable on the main looper turns them on again; a test that ends before its looper runs leaves them off for
     * the rest of the run, so each click starts from the state a freshly started app has.
     */
    public static void click(View view) throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        view.performClick();
        settle();
    }

    /** The newest window the screen opened (its popup). */
    public static View popup(Activity screen) {
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(screen.getWindowManager())).getViews();
        return windows.get(windows.size() - 1);
    }

    /** Lays a list out on a phone-sized screen so its rows exist, and returns it. */
    public static RecyclerView laidOut(RecyclerView rows) {
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        return rows;
    }

    /** Taps a row of the list with the given id in the screen's newest popup. */
    public static void tapPopupRow(Activity screen, int listId, int row) throws Exception {
        click(laidOut(popup(screen).findViewById(listId)).getChildAt(row));
    }
}
