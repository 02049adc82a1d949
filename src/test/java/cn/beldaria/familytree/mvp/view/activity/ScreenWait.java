package cn.beldaria.familytree.mvp.view.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.constants.SpConstant;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import server.StandInServer;
import server.TestBackend;

/** Waits for what a screen sends to the backend stand-in and for its answer to reach the main looper. */
public final class ScreenWait {

    private ScreenWait() {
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
            idle();
        }
        throw new AssertionError("nothing sent to " + path);
    }

    /**
     * Clicks as a user would, one tap after the other. ButterKnife drops every click until a task
     * posted by the previous one has run; that task goes to a handler made once per JVM, and
     * Robolectric gives each test a fresh main queue, so a later test would find the gate shut.
     */
    public static void click(View view) throws Exception {
        Field gate = DebouncingOnClickListener.class.getDeclaredField("enabled");
        gate.setAccessible(true);
        gate.setBoolean(null, true);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets pending answers reach the main looper. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) idle();
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) idle();
        if (!condition.getAsBoolean()) throw new AssertionError("the screen never got there");
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(10);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every text the view shows (itself and its children), joined, after a layout pass of its window. */
    public static String texts(View view) {
        View root = view.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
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
