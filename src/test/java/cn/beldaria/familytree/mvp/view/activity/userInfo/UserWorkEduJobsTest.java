/*
 * Covers the work form, UserWorkModifyActivity, and the education form, UserEduModifyActivity.
 * Each is opened with a category extra of add or modify; for modify, an entry is also passed,
 * parsed into CurriculumVitaeEntity.DataBean. Each test fills fields by id, taps save or delete,
 * and reads back the request sent to TestBackend. save() also requires the screen to finish with
 * RESULT_OK after the given toast. Invalid input is refused by toast without any request, and a
 * server error keeps the form open.
 */
package cn.beldaria.familytree.mvp.view.activity.userInfo;

import static server.ScreenWait.login;
import static server.ScreenWait.mark;
import static server.ScreenWait.sent;
import static server.ScreenWait.settle;
import static server.ScreenWait.tap;
import static server.ScreenWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.CurriculumVitaeEntity;

import com.google.gson.Gson;


import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ScreenWait;
import server.StandInServer;
import server.TestBackend;

/** Work and education entries of one's card: add, edit, delete, school suggestions, and what the form refuses. */
@RunWith(RobolectricTestRunner.class)
public class UserWorkEduJobsTest {

    private static final String ADD = "app/rest/Cation/addCurriculumVitae";
    /**
     * The %s takes the start time. 2010-01-01 comes before the fixed end of 2015-01-01, while
     * 2016-01-01 comes after it, which the refusal test relies on.
     */
    private static final String JOB = "{\"id\": \"e-5\", \"name\": \"寻根科技\", \"positions\": \"工程师\", \"grade\": \"研发部\","
            + " \"startTime\": \"%s\", \"endTime\": \"2015-01-01\"}";

    @BeforeClass
    public static void startServer() throws Exception {
        TestBackend.get();
    }

    private static <T extends Activity> T open(Class<T> screen, String category, String data) {
        login("u-1", 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("category", category);
        // An entry is passed only when data is given; with null the form opens empty, as for
        // adding.
        if (data != null) intent.putExtra("data", new Gson().fromJson(data, CurriculumVitaeEntity.DataBean.class));
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Saves and returns what was sent to the path; the screen then closes with RESULT_OK after the toast. */
    private static StandInServer.Request save(Activity screen, int button, String path, String toast) throws Exception {
        // The answer is registered before the tap, so the request receives code 0.
        TestBackend.answer(path, "{\"code\": 0}");
        int mark = mark();
        tap(screen.findViewById(button));
        StandInServer.Request sentNow = sent(path, mark);
        assertTrue(waitFor(screen::isFinishing));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        return sentNow;
    }

    private static String fields(StandInServer.Request r, String... keys) {
        StringBuilder out = new StringBuilder();
        // Joins the values of the keys with single spaces, and the last space is trimmed. A
        // missing key appends null.
        for (String k : keys) out.append(r.fields.get(k)).append(' ');
        return out.toString().trim();
    }

    @Test
    public void aWorkEntryIsAdded() throws Exception {
        UserWorkModifyActivity screen = open(UserWorkModifyActivity.class, "add", null);
        type(screen, R.id.name_edit, "寻根科技");
        type(screen, R.id.job_edit, "工程师");
        type(screen, R.id.department_edit, "研发部");
        StandInServer.Request added = save(screen, R.id.save_bt, ADD, "添加成功");
        assertEquals("u-1 job 寻根科技 工程师 研发部", fields(added, "userId", "type", "name", "positions", "grade"));
    }

    @Test
    public void aWorkEntryIsEditedAndDeleted() throws Exception {
        UserWorkModifyActivity screen = open(UserWorkModifyActivity.class, "modify", String.format(JOB, "2010-01-01"));
        // A modify form offers the delete button, which is then used on a second copy of the same
        // entry.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.delete_bt).getVisibility());
        type(screen, R.id.job_edit, "总监");
        StandInServer.Request edited = save(screen, R.id.save_bt, "app/rest/Cation/updCurriculumVitae", "更新成功");
        assertEquals("e-5 寻根科技 总监 2010-01-01 2015-01-01", fields(edited, "userExperienceId", "name", "positions", "startTime", "endTime"));

        UserWorkModifyActivity again = open(UserWorkModifyActivity.class, "modify", String.format(JOB, "2010-01-01"));
        assertEquals("e-5", save(again, R.id.delete_bt, "app/rest/Cation/delCurriculumVitae", "删除成功").fields.get("userExperienceId"));
    }

    @Test
    public void theWorkFormRefusesAMissingCompanyOrPositionOrAnEndBeforeTheStartAndStaysOpenOnARefusal() throws Exception {
        UserWorkModifyActivity screen = open(UserWorkModifyActivity.class, "modify", String.format(JOB, "2016-01-01"));
        int before = mark();
        // Each case gives a company, a position and the expected toast. The third case has both
        // fields filled, so what fails is the 2016 start, which comes after the 2015 end.
        String[][] cases = {{"", "工程师", "请输入公司名称！"}, {"寻根科技", "", "请输入职位名称！"}, {"寻根科技", "工程师", "开始时间不能大于结束时间"}};
        for (String[] c : cases) {
            type(screen, R.id.name_edit, c[0]);
            type(screen, R.id.job_edit, c[1]);
            tap(screen.findViewById(R.id.save_bt));
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // An unchanged mark shows that none of the three refused taps sent a request.
        assertEquals(before, mark());

        // With the start moved before the end, the form passes and is sent. The code 500 reply
        // must not close it.
        type(screen, R.id.start_time, "2010-01-01");
        TestBackend.answer("app/rest/Cation/updCurriculumVitae", "{\"code\": 500, \"message\": \"经历不存在\"}");
        tap(screen.findViewById(R.id.save_bt));
        sent("app/rest/Cation/updCurriculumVitae", before);
        // Lets the error reply be handled before checking that the screen stayed open.
        settle();
        assertFalse(screen.isFinishing());
    }

    @Test
    public void anEducationEntryIsAddedWithSchoolSuggestionsAndNeedsALevelAndASchool() throws Exception {
        TestBackend.answer("app/rest/Cation/schoolDim", "{\"data\": [\"北京大学\", \"北京师范大学\"]}");
        int mark = mark();
        UserEduModifyActivity screen = open(UserEduModifyActivity.class, "add", null);
        // Opening the education form requests schoolDim with an empty ch, and the two names become
        // the school field's suggestions.
        assertEquals("", sent("app/rest/Cation/schoolDim", mark).fields.get("ch"));
        AutoCompleteTextView school = screen.findViewById(R.id.name_edit);
        assertTrue(waitFor(() -> school.getAdapter().getCount() == 2));
        assertEquals("北京大学", ((TextView) school.getAdapter().getView(0, null, new FrameLayout(screen))).getText().toString());

        ScreenWait.tap(screen.findViewById(R.id.save_bt));
        assertEquals("请选择学历！", ShadowToast.getTextOfLatestToast());
        ScreenWait.tap(screen.findViewById(R.id.tv_educational_background));
        // Confirming the level dialog as it opens sets the level to 小学, after which the missing
        // school is the next refusal.
        ScreenWait.tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertEquals("小学", ((TextView) screen.findViewById(R.id.tv_educational_background)).getText().toString());
        ScreenWait.tap(screen.findViewById(R.id.save_bt));
        assertEquals("请输入学校名称！", ShadowToast.getTextOfLatestToast());

        type(screen, R.id.name_edit, "北京大学");
        TestBackend.answer(ADD, "{\"code\": 0}");
        mark = mark();
        ScreenWait.tap(screen.findViewById(R.id.save_bt));
        // For education, the chosen level is sent in positions.
        assertEquals("edu 北京大学 小学", fields(sent(ADD, mark), "type", "name", "positions"));
        assertTrue(waitFor(screen::isFinishing));
    }


    /** The view showing the text, searched from the given root. */
    private static View find(View root, String text) {
        // Searches depth-first, checking the root and then each child in order. contentEquals
        // compares the text as a CharSequence, so styled text matches too. Returns null when no
        // view shows the text.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
