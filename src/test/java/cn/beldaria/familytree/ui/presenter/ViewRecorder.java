package cn.beldaria.familytree.ui.presenter;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.constants.SpConstant;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.lang.reflect.Proxy;
import java.util.LinkedHashMap;
import java.util.Map;

import org.robolectric.Robolectric;

import server.StandInServer;
import server.TestBackend;

/**
 * Test double for the screens behind base/BaseActivity's environment check: a view of the given
 * interface that records each call (method name, first argument), and a plain Rx activity (or a fragment
 * in it) as the presenters' lifecycle and context, with a stored login.
 */
public final class ViewRecorder {

    public final Map<String, Object> calls = new LinkedHashMap<>();
    public final Host host = Robolectric.buildActivity(Host.class).setup().get();

    /** A plain Rx screen: the presenters' lifecycle and context. */
    public static class Host extends RxAppCompatActivity {
    }

    /** A plain Rx fragment in the host: the lifecycle of presenters that old tab fragments own. */
    public static class HostFragment extends RxFragment {
    }

    public HostFragment fragment() {
        HostFragment fragment = new HostFragment();
        host.getSupportFragmentManager().beginTransaction().add(fragment, "tab").commitNow();
        return fragment;
    }

    public ViewRecorder(String userId) {
        SpConstant.getInstance(host).setUserId(userId);
        SpConstant.getInstance(host).setAccessToken("token-" + userId);
        Constants.userName = "token-" + userId;
    }

    @SuppressWarnings("unchecked")
    public <T> T view(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type, BaseView.class}, (proxy, m, args) -> {
            if (m.getDeclaringClass() == Object.class) {
                return m.getName().equals("equals") ? proxy == args[0] : m.getName().equals("hashCode") ? 0 : "view";
            }
            calls.put(m.getName(), args == null ? "" : args[0]);
            return null;
        });
    }

    /** The same recorder for presenters typed on BaseView whose screen interface does not extend it. */
    public BaseView baseView(Class<?> type) {
        return (BaseView) view(type);
    }

    /** Runs the main looper until the view hears from the presenter (5 s at most). */
    public Map<String, Object> await() throws InterruptedException {
        return await(1);
    }

    /** Runs the main looper until the view has had that many different calls (5 s at most). */
    public Map<String, Object> await(int count) throws InterruptedException {
        for (int i = 0; i < 500 && calls.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return calls;
    }

    /** How many requests the app has sent to a path so far. */
    public static long sent(String path) throws Exception {
        StandInServer server = TestBackend.get();
        return server.requests().stream().filter(r -> r.path.endsWith(path)).count();
    }
}
