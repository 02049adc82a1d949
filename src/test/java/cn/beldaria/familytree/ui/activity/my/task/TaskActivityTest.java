/*
 * Checks the task centre against canned answers: the two loads made on opening, signing in with
 * its reward dialog, opening a task's web link, and an expired login met while signing in. Each
 * test logs a user in with ScreenWait.login, primes the paths it needs, builds the activity, and
 * compares request fields and views. The shared backend is obtained once for the class before any
 * test primes answers on it.
 */
package cn.beldaria.familytree.ui.activity.my.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.ui.activity.login.LoginNewActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.OwnApp;
import server.ScreenWait;
import server.TestBackend;

/** The task centre: today's tasks load, and signing in shows the reward dialog, which closes. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OwnApp.class)
public class TaskActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Called only for its effect, so the shared backend exists before the first answer is
        // registered.
        TestBackend.get();
    }

    @Test
    public void signingInShowsTheRewardAndTheDialogCloses() throws Exception {
        ScreenWait.login("k2", 0);
        TestBackend.answer("app/rest/Cation/assignmentDay", "{\"data\": {\"dailyAttendance\": [{\"dailyAttendanceStatus\": 0}]}}");
        TestBackend.answer("app/rest/familyAffection/my", "{\"body\": {\"code\": 0, \"friendCount\": 7}}");
        TestBackend.answer("app/rest/Cation/dailyAttendance", "{\"data\": {\"award\": \"5\"}}");
        int mark = ScreenWait.mark();
        // Building the activity starts both loads, so one mark taken before it covers them.
        TaskActivity screen = Robolectric.buildActivity(TaskActivity.class).setup().get();
        assertEquals("k2", ScreenWait.sent("Cation/assignmentDay", mark).fields.get("userId"));
        assertEquals("k2", ScreenWait.sent("familyAffection/my", mark).fields.get("userId"));

        mark = ScreenWait.mark();
        ScreenWait.tap(screen.findViewById(R.id.task_sign_bg));
        // The sign-in tap sends the stored user k2, the same id the two opening loads carried.
        assertEquals("k2", ScreenWait.sent("Cation/dailyAttendance", mark).fields.get("userId"));
        // The reward dialog is found by its tag; its award view shows the 5 from the sign-in
        // answer.
        DialogFragment reward = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("signin");
        assertEquals("5", ((TextView) reward.getView().findViewById(R.id.aware_num)).getText().toString());
        assertEquals("已签到", ((TextView) screen.findViewById(R.id.tv_sign_in)).getText().toString());

        ScreenWait.tap(reward.getView().findViewById(R.id.dialog_task_close));
        // After the close tap the dialog fragment is no longer added to the manager.
        assertFalse(reward.isAdded());
    }

    @Test
    public void aTaskWhoseWebLinkHasAQueryOpensItWithTheTokenAddedAsOneMoreParameter() throws Exception {
        ScreenWait.login("k3", 0);
        TestBackend.answer("app/rest/Cation/assignmentDay", "{\"data\": {\"dailyAttendance\": [{\"dailyAttendanceStatus\": 0}]}}");
        // The only task's targetUrl already has a query, so the token has to be joined with &
        // rather than ?.
        TestBackend.answer("app/rest/familyAffection/my", "{\"body\": {\"code\": 0, \"mytask\": [{\"name\": \"每日任务\","
                + " \"title\": \"祭拜先人\", \"state\": \"uncompleted\", \"buttonName\": \"去祭拜\", \"viewType\": 30, \"targetUrl\": \"https://m.app.example/jibai.html?hall=3\"}]}}");
        TaskActivity screen = Robolectric.buildActivity(TaskActivity.class).setup().get();
        RecyclerView tasks = screen.findViewById(R.id.rv_task);
        // waitFor polls until the adapter holds the one task; settle follows so the list has a
        // child row to tap.
        assertTrue(ScreenWait.waitFor(() -> tasks.getAdapter().getItemCount() == 1));
        ScreenWait.settle();

        ScreenWait.tap(tasks.getChildAt(0));
        Intent opened = shadowOf(screen).getNextStartedActivity();
        // The url extra keeps hall=3 and adds token=token-k3 as one more parameter.
        assertEquals("https://m.app.example/jibai.html?hall=3&token=token-k3", opened.getStringExtra("url"));
    }

    @Test
    public void anExpiredLoginAnsweredWithoutAMessageSendsTheUserToTheLogin() throws Exception {
        ScreenWait.login("k2", 0);
        TestBackend.answer("app/rest/Cation/assignmentDay", "{\"data\": {\"dailyAttendance\": [{\"dailyAttendanceStatus\": 0}]}}");
        TestBackend.answer("app/rest/familyAffection/my", "{\"body\": {\"code\": 0, \"friendCount\": 7}}");
        // A 200 status whose body carries code 401 and no message is the expired-login case under
        // test.
        TestBackend.answer("app/rest/Cation/dailyAttendance", "{\"status\": 200, \"body\": {\"code\": 401}}");
        TaskActivity screen = Robolectric.buildActivity(TaskActivity.class).setup().get();
        ScreenWait.settle();

        ScreenWait.tap(screen.findViewById(R.id.task_sign_bg));
        // The expired login is handled on the request's thread: wait until the login screen is started too.
        assertTrue(ScreenWait.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null));
        // The screen finishes itself and starts the login screen, which receives a fixed message
        // in result_msg.
        assertTrue(screen.isFinishing());
        TestBackend.answer("app/rest/Cation/dailyAttendance", "{}");
        Intent login = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginNewActivity.class.getName() + " 登录信息失效，请重新登录", login.getComponent().getClassName() + " " + login.getStringExtra("result_msg"));
    }
}
