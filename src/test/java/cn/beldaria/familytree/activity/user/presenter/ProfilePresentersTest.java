package cn.beldaria.familytree.activity.user.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.activity.user.EditWorkActivity;
import cn.beldaria.familytree.entity.CurriculumVitaeEntity;
import cn.beldaria.familytree.ui.activity.my.mine.UserInfoActivity;

import com.google.gson.Gson;

import java.util.Set;
import java.util.TreeSet;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.OwnApp;
import server.ScreenWait;
import server.StandInServer;
import server.TestBackend;

/** My profile (UserInfoActivity) and the form of its education / work entries (EditWorkActivity). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OwnApp.class)
public class ProfilePresentersTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestBackend.get();
    }

    /**
     * Joins the fields that the add and update requests share. A field sent empty shows up as
     * nothing between two spaces.
     */
    private static String fields(StandInServer.Request sent) {
        return sent.fields.get("userId") + " " + sent.fields.get("type") + " " + sent.fields.get("name") + " "
                + sent.fields.get("grade") + " " + sent.fields.get("positions") + " " + sent.fields.get("startTime");
    }

    /**
     * Every form here opens with type "job". The category selects add or modify, and entry is null
     * when adding.
     */
    private static EditWorkActivity open(String category, CurriculumVitaeEntity.DataBean entry) {
        return Robolectric.buildActivity(EditWorkActivity.class, new Intent().putExtra("type", "job")
                .putExtra("category", category).putExtra("data", entry)).setup().get();
    }

    private static void type(EditWorkActivity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    @Test
    public void aWorkEntryIsAddedEditedAndDeletedWithTheFormsFields() throws Exception {
        ScreenWait.login("e1", 0);
        // All three paths answer with an empty object, which the form takes as success: the add
        // returns 304 and the delete finishes.
        for (String path : new String[]{"addCurriculumVitae", "updCurriculumVitae", "delCurriculumVitae"}) {
            TestBackend.answer("app/rest/Cation/" + path, "{}");
        }
        EditWorkActivity add = open("add", null);
        type(add, R.id.name_edit, "宏达公司");
        type(add, R.id.department_edit, "研发部");
        type(add, R.id.job_edit, "工程师");
        int mark = ScreenWait.mark();
        ScreenWait.tap(add.findViewById(R.id.save_bt));
        // department_edit goes out as grade and job_edit as positions. Nothing set startTime, so
        // the string ends in a space after 工程师.
        assertEquals("e1 job 宏达公司 研发部 工程师 ", fields(ScreenWait.sent("Cation/addCurriculumVitae", mark)));
        // 304 is the result code the add form hands back to its caller after the save.
        assertEquals(304, shadowOf(add).getResultCode());

        CurriculumVitaeEntity.DataBean entry = new Gson().fromJson("{\"id\": \"x9\", \"name\": \"宏达公司\", \"grade\": \"研发部\","
                + " \"positions\": \"经理\", \"startTime\": \"2015-03-01\", \"endTime\": \"2019-06-01\"}", CurriculumVitaeEntity.DataBean.class);
        // A modify form keeps the entry's other values. Only grade changes here, positions and
        // startTime come from the parsed entry, and its id goes out as userExperienceId.
        EditWorkActivity edit = open("modify", entry);
        type(edit, R.id.department_edit, "市场部");
        mark = ScreenWait.mark();
        ScreenWait.tap(edit.findViewById(R.id.save_bt));
        StandInServer.Request sent = ScreenWait.sent("Cation/updCurriculumVitae", mark);
        assertEquals("e1 job 宏达公司 市场部 经理 2015-03-01 x9", fields(sent) + " " + sent.fields.get("userExperienceId"));

        // A fresh form for the same entry, so the delete does not depend on the edit above.
        EditWorkActivity delete = open("modify", entry);
        mark = ScreenWait.mark();
        ScreenWait.tap(delete.findViewById(R.id.delete_bt));
        assertEquals("x9", ScreenWait.sent("Cation/delCurriculumVitae", mark).fields.get("userExperienceId"));
        assertTrue(delete.isFinishing());

        // Registered again with code 4, so this add is refused. The toast shows 服务异常 rather than
        // the server's message 重复.
        TestBackend.answer("app/rest/Cation/addCurriculumVitae", "{\"code\": 4, \"message\": \"重复\"}");
        EditWorkActivity refused = open("add", null);
        type(refused, R.id.name_edit, "宏达公司");
        mark = ScreenWait.mark();
        ScreenWait.tap(refused.findViewById(R.id.save_bt));
        ScreenWait.sent("Cation/addCurriculumVitae", mark);
        assertEquals("服务异常", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myProfileLoadsAndItsWorkEntriesAreAskedByType() throws Exception {
        ScreenWait.login("e2", 0);
        TestBackend.answer("app/rest/login/getUserinfo", "{\"data\": {\"userName\": \"李四\", \"sex\": \"male\"}}");
        TestBackend.answer("app/rest/Cation/curriculumVitae", "{\"data\": []}");
        int before = ScreenWait.count("Cation/curriculumVitae");
        int mark = ScreenWait.mark();
        // Only setup is needed, because the requests checked below are the ones the screen sends
        // on its own at start.
        Robolectric.buildActivity(UserInfoActivity.class).setup();

        assertEquals("e2", ScreenWait.sent("login/getUserinfo", mark).fields.get("userId"));
        // A TreeSet sorts the two requests, so the check holds whichever list request arrives
        // first.
        Set<String> asked = new TreeSet<>();
        for (int i = 0; i < 2; i++) {
            // before + i picks the first and then the second list request made after the count.
            StandInServer.Request sent = ScreenWait.request("Cation/curriculumVitae", before + i);
            asked.add(sent.fields.get("userId") + " " + sent.fields.get("type"));
        }
        assertEquals("[e2 edu, e2 job]", asked.toString());
    }
}
