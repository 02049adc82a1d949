package server;

import cn.beldaria.familytree.net.OkHttpClientManager;

import com.squareup.okhttp.Dispatcher;
import com.squareup.okhttp.OkHttpClient;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowPausedLooper;

/**
 * Ends, before each test, what the earlier tests of its Robolectric sandbox left running, so that no request from an
 * earlier test's screen reaches this test's stand-in after its mark. Those screens stay alive after their test: a
 * request still in flight when its test ended answered on the main looper while the next test idled it, and the old
 * screen went on to ask more (the main screen's zupu tab: the answer to its zupu home makes it ask search/myBook with
 * type self, which a later test took for its own screen's request). So the RxJava schedulers are stopped (queued work
 * dropped, running work interrupted and waited for) and started anew, the old HTTP stack's calls are waited for, the
 * answers already posted to the main looper are dropped, and the old screens' event subscriptions are let go.
 * Registered in META-INF/services; Robolectric runs it in each sandbox as it sets up a test.
 */
public class EndLeftovers implements TestEnvironmentLifecyclePlugin {

    private static final AtomicInteger running = new AtomicInteger();

    static {
        RxJavaPlugins.setScheduleHandler(task -> () -> {
            running.incrementAndGet();
            try {
                task.run();
            } finally {
                running.decrementAndGet();
            }
        });
    }

    @Override
    public void onSetupApplicationState() {
        try {
            Schedulers.shutdown();
            waitWhile(() -> running.get() > 0);
            Schedulers.start();
            Object manager = field(OkHttpClientManager.class, "instance").get(null);
            if (manager != null) {
                Dispatcher calls = ((OkHttpClient) field(OkHttpClientManager.class, "client").get(manager)).getDispatcher();
                waitWhile(() -> calls.getRunningCallCount() + calls.getQueuedCallCount() > 0);
            }
            ShadowPausedLooper.resetLoopers();
            field(EventBus.class, "defaultInstance").set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void waitWhile(BooleanSupplier busy) {
        try {
            for (int i = 0; i < 500 && busy.getAsBoolean(); i++) Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static Field field(Class<?> owner, String name) throws NoSuchFieldException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
