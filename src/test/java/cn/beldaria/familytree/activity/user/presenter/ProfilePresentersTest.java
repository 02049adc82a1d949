package cn.beldaria.familytree.activity.user.presenter;

import static org.junit.Assert.assertEquals;

import cn.beldaria.familytree.activity.user.view.EditWorkView;
import cn.beldaria.familytree.activity.user.view.UserInfoView;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.UserInfoEntity;
import cn.beldaria.familytree.ui.presenter.ViewRecorder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;
import server.TestBackend;

/** My profile and its education / work entries (UserInfoActivity, EditWorkActivity sit behind base/BaseActivity's check). */
@RunWith(RobolectricTestRunner.class)
public class ProfilePresentersTest {

    private static String fields(StandInServer.Request sent) {
        return sent.fields.get("userId") + " " + sent.fields.get("type") + " " + sent.fields.get("name") + " "
                + sent.fields.get("grade") + " " + sent.fields.get("positions") + " " + sent.fields.get("startTime");
    }

    @Test
    public void anEntryIsAddedEditedAndDeletedWithTheFormsFields() throws Exception {
        StandInServer server = TestBackend.get();
        for (String path : new String[]{"addCurriculumVitae", "updCurriculumVitae", "delCurriculumVitae"}) {
            TestBackend.answer("app/rest/Cation/" + path, "{}");
        }
        ViewRecorder rec = new ViewRecorder("e1");
        EditWorkPresenter presenter = new EditWorkPresenter(rec.host, rec.host, rec.view(EditWorkView.class));

        // EditWorkActivity "save" in add mode: type, user, company, department, start, end, position
        presenter.updateWork("2", "e1", "宏达公司", "研发部", "2015-03", "2019-06", "工程师");
        assertEquals("[onWorkSaved]", rec.await().keySet().toString());
        assertEquals("e1 2 宏达公司 研发部 工程师 2015-03", fields(server.lastRequest("Cation/addCurriculumVitae")));

        // edit mode adds the entry id
        rec.calls.clear();
        presenter.addWork("2", "e1", "宏达公司", "市场部", "2015-03", "2019-06", "经理", "x9");
        assertEquals("[onWorkUpdated]", rec.await().keySet().toString());
        StandInServer.Request sent = server.lastRequest("Cation/updCurriculumVitae");
        assertEquals("e1 2 宏达公司 市场部 经理 2015-03 x9", fields(sent) + " " + sent.fields.get("userExperienceId"));

        rec.calls.clear();
        presenter.getWorkDetail("x9");
        assertEquals("[onWorkDeleted]", rec.await().keySet().toString());
        assertEquals("x9", server.lastRequest("Cation/delCurriculumVitae").fields.get("userExperienceId"));

        TestBackend.answer("app/rest/Cation/addCurriculumVitae", "{\"code\": 4, \"message\": \"重复\"}");
        rec.calls.clear();
        presenter.updateWork("2", "e1", "宏达公司", "研发部", "", "", "工程师");
        assertEquals("{showMessage=服务异常}", rec.await().toString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void myProfileLoadsAndItsWorkEntriesAreAskedByType() throws Exception {
        StandInServer server = TestBackend.get();
        TestBackend.answer("app/rest/login/getUserinfo", "{\"data\": {\"school\": \"北京大学\", \"userCompany\": \"宏达公司\"}}");
        TestBackend.answer("app/rest/Cation/curriculumVitae", "{}");
        ViewRecorder rec = new ViewRecorder("e2");
        UserInfoPresenter presenter = new UserInfoPresenter(rec.host, rec.host, rec.view(UserInfoView.class));

        presenter.loadUserInfo("", "e2", "");   // as UserInfoActivity asks
        UserInfoEntity me = ((NormalEntity<UserInfoEntity>) rec.await().get("showUserInfo")).getData();
        assertEquals("北京大学 宏达公司", me.getSchool() + " " + me.getUserCompany());
        assertEquals("e2", server.lastRequest("login/getUserinfo").fields.get("userId"));

        rec.calls.clear();
        presenter.loadCurriculumVitae("job", "e2");
        assertEquals("[showCurriculumVitaeDetail]", rec.await().keySet().toString());
        StandInServer.Request sent = server.lastRequest("Cation/curriculumVitae");
        assertEquals("e2 job", sent.fields.get("userId") + " " + sent.fields.get("type"));
    }
}
