package server;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.constants.SpConstant;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.util.List;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * Waits for the app's background work (requests reach the stand-in on io threads, answers post to the main looper)
 * and acts on screens as a user does.
 */
public final class ScreenWait {

    private ScreenWait() {
    }

    /** How many requests the app has sent so far to a path ending with the suffix. */
    public static int count(String path) {
        StandInServer server;
        try {
            server = TestBackend.get();
        } catch (Exception e) {
            throw new IllegalStateException("the stand-in server did not start", e);
        }
        int n = 0;
        for (StandInServer.Request r : server.requests()) {
            if (r.path.endsWith(path)) n++;
        }
        return n;
    }

    /** What a login leaves: the stored user and token. */
    public static void login(String userId, int vip) {
        SpConstant sp = SpConstant.getInstance(RuntimeEnvironment.getApplication());
        sp.setUserId(userId);
        sp.setAccessToken("token-" + userId);
        sp.setName("张三");
        sp.setVip(vip);
        Constants.userName = "token-" + userId;
    }

    /** Runs the main looper until the condition holds (at most 10 s); returns whether it held. */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            if (condition.getAsBoolean()) return true;
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return condition.getAsBoolean();
    }

    /**
     * Runs the main looper, moving its clock on 200 ms a turn (the app's requests answer on io threads, some
     * screens post delayed work), until the value appears (not null); returns it.
     */
    public static <T> T awaitOnMain(Supplier<T> value) throws Exception {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            T found = value.get();
            if (found != null) return found;
            Thread.sleep(50);
        }
        throw new AssertionError("nothing came");
    }

    /** Marks the requests so far; {@link #sent} looks only after the mark. */
    public static int mark() throws Exception {
        return TestBackend.get().requests().size();
    }

    /** The first request to the path after the mark, waiting for it, then lets its answer arrive. */
    public static StandInServer.Request sent(String path, int mark) throws Exception {
        StandInServer server = TestBackend.get();
        for (int i = 0; i < 1000; i++) {
            List<StandInServer.Request> all = server.requests();
            for (int k = mark; k < all.size(); k++) {
                if (all.get(k).path.endsWith(path)) {
                    settle();
                    return all.get(k);
                }
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        throw new AssertionError("nothing sent to " + path);
    }

    /** Waits for the next request to the path after the given count, lets its answer reach the screen, returns it. */
    public static StandInServer.Request request(String path, int before) throws Exception {
        waitFor(() -> count(path) > before);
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
     * Turns ButterKnife's click debounce back on. A ButterKnife click handler turns clicks off until a runnable on
     * the main looper turns them on again; Robolectric drops that runnable when it resets the looper between tests,
     * so a test that ends before its looper runs would leave every later bound click in the JVM ignored.
     */
    public static void enableClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * Taps as a user does: after the window's own layout pass (scrolling a scrolling view to it, as a user
     * would), the view must be shown, enabled, have a size and lie inside its window; otherwise the test fails.
     */
    public static void tap(View view) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        if (!view.isShown()) throw new AssertionError("not shown: " + name(view));
        if (!view.isEnabled()) throw new AssertionError("disabled: " + name(view));
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        Rect seen = new Rect();
        if (view.getWidth() == 0 || view.getHeight() == 0 || !view.getGlobalVisibleRect(seen)
                || at[0] < 0 || at[1] < 0 || at[0] >= root.getWidth() || at[1] >= root.getHeight()) {
            throw new AssertionError("a user could not tap " + name(view) + ": " + view.getWidth() + "x"
                    + view.getHeight() + " at " + at[0] + "," + at[1] + " in a window of " + root.getWidth() + "x"
                    + root.getHeight());
        }
        enableClicks();
        view.performClick();
        settle();
    }

    private static String name(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Exception e) {
            return view.getClass().getSimpleName();
        }
    }

    /** The newest window the screen opened (its popup). */
    public static View popup(Activity screen) {
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(screen.getWindowManager())).getViews();
        return windows.get(windows.size() - 1);
    }

    /** Every text the view shows (itself and its children), joined, after its window's own layout pass. */
    public static String texts(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
