/*
 * Drives NewTreeGameActivity under Robolectric with OwnApp as a shadow. The getMoneyTree reply
 * fills the screen, and taps or simulated accelerometer shakes send completeTask moves. Each reply
 * then yields a toast or a reload of the tree. Before each test a user logs in and the main
 * services start. The screen sends some requests from timers and animations, so a test takes a
 * mark from ScreenWait.mark() and then finds the first later request with after, which keeps the
 * main looper running while it waits.
 */
package cn.beldaria.familytree.ui.presenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.widget.TextView;

import cn.beldaria.familytree.NewApplication;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.ui.activity.treegame.NewTreeGameActivity;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

import server.OwnApp;
import server.ScreenWait;
import server.StandInServer;
import server.TestBackend;

/**
 * The money-tree game (NewTreeGameActivity, reached from the main screen, which starts the ad service): the tree
 * comes from the server, watering plays its animation and then sends the move, and a refusal is shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OwnApp.class)
public class TreeGamePresenterTest {

    /**
     * TREE is the full path that answer needs. MOVE omits the app/rest/ prefix so it can be
     * matched as a path suffix, and it gets the prefix where it is answered.
     * TreeGameScreenJobsTest reuses both.
     */
    static final String TREE = "app/rest/moneyTree/getMoneyTree";
    static final String MOVE = "moneyTree/completeTask";

    /**
     * Only the tree id and coin vary. The id comes back in later moves as moneyTreeId, and the
     * coin is what tv_gold_coin shows.
     */
    static String tree(String id, int coin) {
        return "{\"data\": {\"moneyTree\": {\"id\": \"" + id + "\", \"coin\": " + coin + ", \"totalMoney\": 1.5},"
                + " \"level\": {\"level\": 2, \"percent\": 40, \"moneyTreeModel\": \"2\"},"
                + " \"water\": {\"waterSurplusSecond\": 0, \"waterTotalSecond\": 3600},"
                + " \"shakeTree\": {\"shakeTimes\": 3, \"shakeTreeTotalTimes\": \"5\", \"shakeTreeTotalSecond\": 600},"
                + " \"wormNumber\": \"2\", \"active\": {\"type\": \"none\"}}}";
    }

    /** The first request to the path after the mark, letting the screen's timers run meanwhile. */
    static StandInServer.Request after(String path, int mark) throws Exception {
        // The supplier returns null while nothing matches; awaitOnMain is relied on to keep trying
        // until it gets a non-null value.
        return ScreenWait.awaitOnMain(() -> {
            try {
                List<StandInServer.Request> all = TestBackend.get().requests();
                // Scanning starts at the mark, so a request sent earlier to the same path is never
                // returned. endsWith lets callers pass paths without the app/rest prefix.
                for (int k = mark; k < all.size(); k++) {
                    if (all.get(k).path.endsWith(path)) return all.get(k);
                }
                return null;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    @Before
    public void fromTheMainScreen() throws Exception {
        // The expected userId u2 in this class's assertions comes from this login.
        ScreenWait.login("u2", 0);
        // Started before each activity is built, as the main screen would have done.
        NewApplication.getInstance().initMainServices();
    }

    @Test
    public void theTreeIsLoadedAndAWateringMoveIsSentWithItsResult() throws Exception {
        TestBackend.answer(TREE, tree("t-4", 36));
        int mark = ScreenWait.mark();
        NewTreeGameActivity screen = Robolectric.buildActivity(NewTreeGameActivity.class).setup().get();
        // The expected "u2 " ends in a space, so the screen posts an empty moneyTreeId for the
        // user's own tree. A missing field would have printed as null instead.
        assertEquals("u2 ", ScreenWait.sent("moneyTree/getMoneyTree", mark).fields.get("userId") + " "
                + ScreenWait.sent("moneyTree/getMoneyTree", mark).fields.get("moneyTreeId"));
        // The 36 is the coin given to tree() above.
        assertEquals("36", ((TextView) screen.findViewById(R.id.tv_gold_coin)).getText().toString());

        TestBackend.answer("app/rest/" + MOVE, "{\"data\": {\"addExperience\": 5, \"level\": 2}}");
        mark = ScreenWait.mark();
        ScreenWait.tap(screen.findViewById(R.id.game_jiaoshui_iv));
        // after() is used here because the move is sent only once the watering animation has
        // played, so timers must run while waiting.
        StandInServer.Request move = after(MOVE, mark);
        assertEquals("u2 t-4 watering", move.fields.get("userId") + " " + move.fields.get("moneyTreeId") + " "
                + move.fields.get("operation"));
        // The toast's number is the addExperience value 5 from the reply.
        assertEquals("浇水增加经验5点", ScreenWait.awaitOnMain(() -> ShadowToast.getTextOfLatestToast()));

        // No new mark is needed: this step waits on the toast, not on the request.
        TestBackend.answer("app/rest/" + MOVE, "{\"code\": 4, \"message\": \"今天已经浇过水了\"}");
        ScreenWait.tap(screen.findViewById(R.id.game_jiaoshui_iv));
        // Returning null until the refusal text is the latest toast makes the wait skip the
        // previous watering toast.
        assertEquals("今天已经浇过水了", ScreenWait.awaitOnMain(
                () -> "今天已经浇过水了".equals(ShadowToast.getTextOfLatestToast()) ? ShadowToast.getTextOfLatestToast() : null));
    }

    /** A shake as the accelerometer reports it: at rest, then a jolt 100 ms later. */
    private static void shake(Sensor accelerometer) throws InterruptedException {
        // Events are delivered straight to every listener registered with the shadowed
        // SensorManager.
        ShadowSensorManager sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0f, 0f, 9.8f}).build());
        // Both the real sleep and the looper idle let 100 ms pass, so the gap between the two
        // readings exists on either clock.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The jolt moves the x axis from 0 to 100 while gravity on z stays at 9.8.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{100f, 0f, 9.8f}).build());
    }

    @Test
    public void aShakeThatLevelsTheTreeUpLeavesShakingOn() throws Exception {
        // The accelerometer is added before the activity is built so the screen finds it when it
        // registers its listener.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE)).addSensor(accelerometer);
        TestBackend.answer(TREE, tree("t-5", 36));
        // This reply reports a level-up to level 3, which is the case under test.
        TestBackend.answer("app/rest/" + MOVE, "{\"data\": {\"upgrade\": true, \"level\": 3, \"shakeTreeTotalTimes\": 6}}");
        int mark = ScreenWait.mark();
        Robolectric.buildActivity(NewTreeGameActivity.class).setup();
        // Waiting for the first load means the tree id t-5 is known before the shake, since the
        // move must carry it.
        ScreenWait.sent("moneyTree/getMoneyTree", mark);

        mark = ScreenWait.mark();
        shake(accelerometer);
        StandInServer.Request move = after(MOVE, mark);
        assertEquals("t-5 shakeTree", move.fields.get("moneyTreeId") + " " + move.fields.get("operation"));
        // Both waits share one mark; the reload request comes after the move, triggered by its
        // level-up reply.
        after("moneyTree/getMoneyTree", mark);   // the level-up reply reloads the tree and shows the new level
        // The reload must finish before the second shake so that shake meets the refreshed screen.
        ScreenWait.settle();

        mark = ScreenWait.mark();
        shake(accelerometer);
        // A second shakeTree move shows that shaking is still enabled after the level-up.
        assertEquals("shakeTree", after(MOVE, mark).fields.get("operation"));
    }

    @Test
    public void aTreeThatCannotBeLoadedIsReported() throws Exception {
        TestBackend.answer(TREE, "{\"code\": 500, \"message\": \"busy\"}");
        Robolectric.buildActivity(NewTreeGameActivity.class).setup();
        // A code 500 reply is shown as the screen's fixed network-failure text, not as the
        // server's message.
        assertEquals("网络异常，获取摇钱树信息失败", ScreenWait.awaitOnMain(() -> ShadowToast.getTextOfLatestToast()));
    }
}
