package start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.beldaria.familytree.NewApplication;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.mvp.view.activity.other.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.security.Permission;
import java.time.Duration;
import java.util.LinkedHashSet;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: launches the manifest's launcher (SplashActivity) under Robolectric with the app's own
 * NewApplication, against the backend stand-in on loopback, follows every screen the app starts, and
 * prints the screen that is showing with its visible texts; saves a screenshot of it.
 * Settings (system properties): start.data (the stand-in's data folder, default start/sample),
 * start.user ("userId,token,name": a user stored as a login stores it), start.shot (png path).
 * Run: mvn -B -ntp -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false [-Dstart.data=..]
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = NewApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    private static StandInServer server;
    private static File data;

    @BeforeClass
    public static void startBackend() throws Exception {
        // A relative start.data path, including the default, is resolved against the working
        // directory.
        data = new File(System.getProperty("start.data", "start/sample")).getAbsoluteFile();
        // Integer.getInteger gives 0 when start.port is unset, the same port value TestBackend
        // passes.
        server = StandInServer.start(data, Integer.getInteger("start.port", 0));
        System.setProperty("familytree.baseUrl", server.baseUrl());
        System.out.println("backend stand-in at " + server.baseUrl() + " answering from " + data);
    }

    @Test
    public void start() throws Exception {
        String user = System.getProperty("start.user", "");
        if (!user.isEmpty()) {
            // The limit -1 keeps empty fields, so "42,,Ann" gives ["42", "", "Ann"]. A plain "42"
            // gives one part, and the token and name below fall back to "".
            String[] parts = user.split(",", -1);
            SpConstant sp = SpConstant.getInstance(RuntimeEnvironment.getApplication());
            sp.setIsFirst(false);
            sp.setUserId(parts[0]);
            sp.setAccessToken(parts.length > 1 ? parts[1] : "");
            sp.setName(parts.length > 2 ? parts[2] : "");
        }
        // The previous manager is saved here and restored in finally, whatever the outcome, so
        // code running after this test is not left with exits refused.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new ExitRefused());
        Activity showing = null;
        try {
            showing = Robolectric.buildActivity(SplashActivity.class).setup().get();
            System.out.println("started " + showing.getClass().getName());
            long quietSince = System.currentTimeMillis();
            // The loop ends only after 4000 ms of wall time with no new activity, because each
            // routed activity resets quietSince. Each round sleeps 100 ms of real time and
            // advances the paused main looper by 500 ms of its clock. With nothing more started,
            // that is at most about 40 rounds, or some 20 seconds of app time for delayed posts.
            while (System.currentTimeMillis() - quietSince < 4000) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                // Taking the intent removes it from the application's queue, so each started
                // activity is followed once.
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (next == null) {
                    continue;
                }
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                System.out.println("routes to " + type.getName());
                // The intent is passed in so the new activity's getIntent carries the extras the
                // app put there.
                showing = Robolectric.buildActivity(type, next).setup().get();
                quietSince = System.currentTimeMillis();
            }
        } catch (Throwable e) {
            Throwable cause = e;
            // The walk stops at ExitRequested, so the exit is still recognised when it arrives
            // wrapped in other exceptions. Any other failure is rethrown unchanged after the
            // finally block.
            while (cause.getCause() != null && !(cause instanceof ExitRequested)) {
                cause = cause.getCause();
            }
            if (!(cause instanceof ExitRequested)) {
                throw e;
            }
            System.out.println("the app asked to exit (the environment check in base/BaseActivity refuses this host)");
        } finally {
            System.setSecurityManager(before);
            for (StandInServer.Request request : server.requests()) {
                // A request counts as answered when data/<path>.json exists, the same file naming
                // TestBackend.answer uses.
                boolean answered = new File(data, request.path + ".json").exists();
                System.out.println("request " + request.method + " " + request.path + (answered ? "" : "  (no data file: success, no data)"));
            }
        }
        // This is null only when building SplashActivity itself ended in an exit request.
        if (showing == null) {
            return;
        }
        // The report names the last activity built, even if it has already called finish.
        System.out.println("showing " + showing.getClass().getName() + (showing.isFinishing() ? " (finishing)" : ""));
        View root = showing.getWindow().getDecorView();
        // The set keeps first-seen order and drops a text that appears on several views.
        Set<String> texts = new LinkedHashSet<>();
        collectTexts(root, texts);
        for (String text : texts) {
            System.out.println("  | " + text);
        }
        File shot = new File(System.getProperty("start.shot", "target/start-screen.png"));
        // A decor view with zero width or height would give an invalid bitmap, so the screenshot
        // is skipped.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            // Real pixels come out of this draw because of the class's NATIVE graphics mode.
            root.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream(shot)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot " + shot.getAbsolutePath());
        }
    }

    /**
     * Walks depth-first. isShown is false when the view or any ancestor is not visible, so a
     * hidden subtree contributes nothing. Whitespace-only texts are skipped and the rest are
     * trimmed.
     */
    private static void collectTexts(View view, Set<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    /** Thrown in place of the JVM exit that ActivitiesManager.exitApp asks for. */
    static class ExitRequested extends SecurityException {
    }

    /** Lets everything but System.exit, which the start reports instead of dying. */
    static class ExitRefused extends SecurityManager {
        /**
         * The empty body grants every permission, so exit is the only action this manager refuses.
         */
        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkExit(int status) {
            // This is thrown from inside System.exit, so it unwinds through the app's code up to
            // the catch in start().
            throw new ExitRequested();
        }
    }
}
