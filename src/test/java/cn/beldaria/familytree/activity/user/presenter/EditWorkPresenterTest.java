package cn.beldaria.familytree.activity.user.presenter;

import static org.junit.Assert.assertEquals;

import cn.beldaria.familytree.activity.user.view.EditWorkView;
import cn.beldaria.familytree.ui.presenter.ViewRecorder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;
import server.TestBackend;

/** Add, edit or delete an education / work entry (EditWorkActivity sits behind base/BaseActivity's check). */
@RunWith(RobolectricTestRunner.class)
public class EditWorkPresenterTest {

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
}
