package cn.beldaria.familytree.ui.presenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.beldaria.familytree.entity.GameNormalEntity;
import cn.beldaria.familytree.entity.MoneyTreeInfo;
import cn.beldaria.familytree.ui.view.MoneyTreeView;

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
 * The money-tree game (NewTreeGameActivity sits behind base/BaseActivity's environment check, so its
 * presenter is driven with a recording view): the tree comes from the server, a game move is sent
 * and its result or refusal reaches the view.
 */
@RunWith(RobolectricTestRunner.class)
public class TreeGamePresenterTest {

    private static StandInServer server;
    private final List<String> shown = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestBackend.get();
    }

    private TreeGamePresenter presenter() {
        MoneyTreeView view = (MoneyTreeView) Proxy.newProxyInstance(MoneyTreeView.class.getClassLoader(),
                new Class<?>[] {MoneyTreeView.class}, (proxy, method, args) -> {
                    Object arg = args == null ? null : args[0];
                    if (arg instanceof MoneyTreeInfo) arg = ((MoneyTreeInfo) arg).getData().getMoneyTree().getCoin() + " coins";
                    if (arg instanceof GameNormalEntity) arg = "+" + ((GameNormalEntity) arg).getData().getAddExperience() + " exp";
                    shown.add(method.getName() + " " + arg);
                    return null;
                });
        return new TreeGamePresenter(null, RuntimeEnvironment.getApplication(), view);
    }

    private void waitForView() throws InterruptedException {
        for (int i = 0; i < 300 && shown.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theTreeIsLoadedAndAWateringMoveIsSentWithItsResult() throws Exception {
        TestBackend.answer("app/rest/moneyTree/getMoneyTree", "{\"data\": {\"moneyTree\": {\"id\": \"t-4\", \"coin\": 36}}}");
        presenter().loadMoneyTree("u-2", "t-4");
        waitForView();
        assertEquals("[onMoneyTreeInfo 36 coins]", shown.toString());
        assertEquals("t-4", server.lastRequest("moneyTree/getMoneyTree").fields.get("moneyTreeId"));

        shown.clear();
        TestBackend.answer("app/rest/moneyTree/completeTask", "{\"data\": {\"addExperience\": 5, \"level\": 2}}");
        presenter().playGame("u-2", "t-4", "water");
        waitForView();
        assertEquals("[onGameResult +5 exp]", shown.toString());
        StandInServer.Request move = server.lastRequest("moneyTree/completeTask");
        assertEquals("water", move.fields.get("operation"));
        assertEquals("u-2", move.fields.get("userId"));
    }

    @Test
    public void refusalsReachTheViewsErrorCallback() throws Exception {
        TestBackend.answer("app/rest/moneyTree/completeTask", "{\"code\": 4, \"message\": \"今天已经浇过水了\"}");
        presenter().playGame("u-2", "t-4", "water");
        waitForView();
        assertEquals("[showError 今天已经浇过水了]", shown.toString());

        shown.clear();
        TestBackend.answer("app/rest/moneyTree/getMoneyTree", "{\"code\": 500, \"message\": \"busy\"}");
        presenter().loadMoneyTree("u-2", "t-4");
        waitForView();
        assertEquals("[showError 网络异常，获取摇钱树信息失败]", shown.toString());
    }
}
