/*
 * Checks the profile screen against canned server answers. Each test logs in as user 1001 and
 * registers its answers before setup(), because the screen asks for its data while it is created.
 * It then builds UserDetailActivity and waits through ScreenWait until the expected requests
 * arrive. After that it reads the views and the intents the screen started. On opening, the screen
 * asks the curriculum-vitae endpoint twice, once for education and once for jobs.
 */
package cn.beldaria.familytree.mvp.view.activity.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.view.activity.other.ZongQinAuthActivity;
import cn.beldaria.familytree.mvp.view.activity.userInfo.ModifyUserFamilyInfoActivity;
import cn.beldaria.familytree.mvp.view.activity.userInfo.ModifyUserInfoActivity;
import cn.beldaria.familytree.mvp.view.activity.userInfo.UserEduModifyActivity;
import cn.beldaria.familytree.mvp.view.activity.userInfo.UserWorkModifyActivity;
import cn.beldaria.familytree.ui.activity.my.mine.BindPhoneActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.OwnApp;
import server.ScreenWait;
import server.StandInServer;
import server.TestBackend;

/** Editing my profile: my card with its family info, my education and work entries, a work entry added, the other editors opened. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OwnApp.class)
public class UserDetailActivityTest {

    /**
     * One path serves both lists, so a single canned answer fills education and jobs alike.
     */
    private static final String VITAE = "app/rest/Cation/curriculumVitae";

    @Test
    public void myProfileShowsMyFamilyInfoAndEntriesAndReloadsTheJobsAfterAnAddedOne() throws Exception {
        StandInServer server = TestBackend.get();
        ScreenWait.login("1001", 0);
        TestBackend.answer("app/rest/login/getCardinfo", "{\"data\": {\"userId\": \"1001\", \"userName\": \"李明\", \"rank\": \"老二\", \"tang\": \"陇西堂\"}}");
        TestBackend.answer(VITAE, "{\"data\": [{\"id\": \"e1\", \"name\": \"吉安一中\", \"status\": \"accepted\"}]}");
        // Counts the vitae requests seen so far, so the wait below is measured from here rather
        // than from zero.
        int vitae = ScreenWait.count(VITAE);
        UserDetailActivity screen = Robolectric.buildActivity(UserDetailActivity.class).setup().get();
        ScreenWait.request(VITAE, vitae + 1); // education, then jobs

        // The card is asked for with the logged-in id as friendId, which means the screen is
        // showing the user's own profile.
        assertEquals("1001", server.lastRequest("login/getCardinfo").fields.get("friendId"));
        // The three texts are joined with spaces so one assertion covers them all. The views add
        // the 排行 and 堂号 labels themselves, since the answer held only 老二 and 陇西堂.
        assertEquals("李明 排行 老二 堂号 陇西堂", ((TextView) screen.findViewById(R.id.tv_user_name)).getText() + " "
                + ((TextView) screen.findViewById(R.id.tv_rank)).getText() + " " + ((TextView) screen.findViewById(R.id.tv_tang)).getText());
        // Both lists show one row, because both were fed the same one-item answer.
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.rv_edu)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.rv_jobs)).getAdapter().getItemCount());

        ScreenWait.tap(screen.findViewById(R.id.tv_add_job));
        Intent add = shadowOf(screen).getNextStartedActivity();
        // The class name and the "category" extra are joined into one string, so a wrong screen or
        // a wrong mode fails the same assertion.
        assertEquals(UserWorkModifyActivity.class.getName() + " add", add.getComponent().getClassName() + " " + add.getStringExtra("category"));
        // The mark is taken before the result is delivered, so only requests sent because of that
        // result can pass the check below.
        int mark = ScreenWait.mark();
        shadowOf(screen).receiveResult(add, Activity.RESULT_OK, new Intent());

        // skip(mark) drops the earlier requests; a match must hit the vitae path and carry
        // type=job.
        assertTrue("the jobs are asked again", ScreenWait.waitFor(() -> server.requests().stream().skip(mark)
                .anyMatch(r -> r.path.endsWith(VITAE) && "job".equals(r.fields.get("type")))));
    }

    @Test
    public void aJobOfTwoYearsLessAFewDaysShowsOneYearAndElevenMonths() throws Exception {
        TestBackend.get();
        ScreenWait.login("1001", 0);
        // 2020-01-01 to 2021-12-29 is three days short of two years, so the expected text is
        // 1年11个月 rather than 2年.
        TestBackend.answer(VITAE, "{\"data\": [{\"id\": \"j1\", \"name\": \"吉安钢厂\", \"positions\": \"技术员\", \"status\": \"accepted\","
                + " \"startTime\": \"2020-01-01\", \"endTime\": \"2021-12-29\"}]}");
        int vitae = ScreenWait.count(VITAE);
        UserDetailActivity screen = Robolectric.buildActivity(UserDetailActivity.class).setup().get();
        ScreenWait.request(VITAE, vitae + 1); // education, then jobs

        RecyclerView jobs = screen.findViewById(R.id.rv_jobs);
        // Lets the RecyclerView lay out its rows; getChildAt(0) returns null until it has.
        ScreenWait.settle();
        assertEquals("1年11个月", ((TextView) jobs.getChildAt(0).findViewById(R.id.job_time)).getText().toString());
    }

    @Test
    public void eachEditControlOpensItsEditor() throws Exception {
        TestBackend.get();
        ScreenWait.login("1001", 0);
        // With an empty mobile, the phone control binds a phone; with a stored one it would open
        // something else.
        SpConstant.getInstance(null).setMobile("");   // no phone yet: the phone control binds one
        UserDetailActivity screen = Robolectric.buildActivity(UserDetailActivity.class).setup().get();
        ScreenWait.settle();
        // Each row pairs a control id with the activity class that tapping it must start.
        Object[][] opens = {{R.id.tv_modify_info, ModifyUserInfoActivity.class}, {R.id.tv_modify_family, ModifyUserFamilyInfoActivity.class},
            {R.id.tv_modify_phone, BindPhoneActivity.class}, {R.id.tv_add_edu, UserEduModifyActivity.class},
            {R.id.tv_preview, ContactsNameCardActivity.class}, {R.id.tv_zongqin_auth, ZongQinAuthActivity.class}};
        for (Object[] open : opens) {
            ScreenWait.tap(screen.findViewById((Integer) open[0]));
            // getNextStartedActivity consumes the intent, so each pass of the loop sees only the
            // screen its own tap opened.
            assertEquals(((Class<?>) open[1]).getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
