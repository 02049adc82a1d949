/*
 * Checks with Robolectric that screens which lead back to the main screen start the MainActivity
 * of this package, by reading the intent each screen starts rather than launching that screen.
 * Before every test, login() logs in one user and turns on clicks through ScreenWait. The helper
 * next() then reads a given screen's next started intent on the main thread. One test backs out of
 * two push-opened screens and checks both the target class and the tab extra. The other walks
 * through both profile steps and a chat, and checks only the target class.
 */
package cn.beldaria.familytree.mvp.view.activity.homePage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;

import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.ZPInstance;
import cn.beldaria.familytree.activity.chat.ConversationActivity;
import cn.beldaria.familytree.ui.activity.information.CompleteInformationFirstActivity;
import cn.beldaria.familytree.ui.activity.information.CompleteInformationSecondActivity;
import cn.beldaria.familytree.ui.activity.my.mine.MyZupuNewActivity;
import cn.beldaria.familytree.ui.activity.my.vip.VipActivity;

import io.rong.imkit.RongIM;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.OwnApp;
import server.ScreenWait;
import server.TestBackend;

/**
 * The screens that lead back to the main screen open the newer one (mvp/.../homePage/MainActivity) with the extras it
 * reads, not the older ui/activity/MainActivity. Only the intents are looked at: this sandbox
 * (behind the environment check) must not open the newer main screen itself.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OwnApp.class)
public class MainScreenCallersTest {

    /**
     * Set before each test; used as the context for built intents, for SpConstant and for starting
     * the chat.
     */
    private Application app;

    /**
     * Runs before every test, so each test starts with the backend up, the same user logged in and
     * clicks enabled, in that order.
     */
    @Before
    public void login() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestBackend.get();
        ScreenWait.login("u-7", 0);
        ScreenWait.enableClicks();
    }

    /**
     * Robolectric's getNextStartedActivity returns null when nothing was started, so a screen that
     * never left fails later with a null pointer, not an assertion.
     */
    private static Intent next(Activity screen) throws Exception {
        return ScreenWait.awaitOnMain(() -> shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void backFromAScreenAPushOpenedGoesToTheNewerMainScreensHomeTab() throws Exception {
        // Each screen type is built with extra from = "notifa", the value that marks it as opened
        // from a push.
        Class<?>[] pushed = {VipActivity.class, MyZupuNewActivity.class};
        for (Class<?> type : pushed) {
            Activity screen = Robolectric.buildActivity(type.asSubclass(Activity.class),
                    new Intent(app, type).putExtra("from", "notifa")).setup().get();
            // The back press alone must produce the intent; nothing else is tapped.
            screen.onBackPressed();
            Intent main = next(screen);
            // Class name and tab are joined into one string, e.g. "...MainActivity 0", so one
            // failure shows both; a missing main_page extra shows as " -1", and the message names
            // the failing screen.
            assertEquals(type.getSimpleName(), MainActivity.class.getName() + " 0",
                    main.getComponent().getClassName() + " " + main.getIntExtra("main_page", -1));
        }
    }

    @Test
    public void theProfileStepsAndAPushedChatEndOnTheNewerMainScreen() throws Exception {
        // Both address codes are stored in SpConstant before the first profile step is built, and
        // updData is answered with an empty object so its submit gets a reply.
        SpConstant.getInstance(app).setAddressCode("330106");
        SpConstant.getInstance(app).setOriginAddressCode("110101");
        TestBackend.answer("app/rest/login/updData", "{}");
        CompleteInformationFirstActivity first = Robolectric.buildActivity(CompleteInformationFirstActivity.class).setup().get();
        ((EditText) first.findViewById(R.id.et_name)).setText("张三");
        // Tapping the birth field opens a dialog, and its confirm button is found through the
        // latest dialog shown.
        ScreenWait.tap(first.findViewById(R.id.ll_select_born));
        ScreenWait.tap(ShadowDialog.getLatestDialog().findViewById(R.id.button_get_data));
        ScreenWait.tap(first.findViewById(R.id.btn_next));
        assertEquals(MainActivity.class.getName(), next(first).getComponent().getClassName());

        // The second step is built on its own, not reached from the first; only its skip button is
        // tapped.
        CompleteInformationSecondActivity second = Robolectric.buildActivity(CompleteInformationSecondActivity.class).setup().get();
        ScreenWait.tap(second.findViewById(R.id.tv_skip));
        assertEquals(MainActivity.class.getName(), next(second).getComponent().getClassName());

        // The enter type is set to 1 before the chat is started, and the chat screen is built from
        // the intent startPrivateChat placed on the application.
        ZPInstance.getInstance().setEnterType(1);
        RongIM.getInstance().startPrivateChat(app, "2002", "王强");
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Back reaches the chat as a key-down event through onKeyDown, not through onBackPressed.
        chat.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(MainActivity.class.getName(), next(chat).getComponent().getClassName());
    }
}
