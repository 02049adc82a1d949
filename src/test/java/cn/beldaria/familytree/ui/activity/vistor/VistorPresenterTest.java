package cn.beldaria.familytree.ui.activity.vistor;

import static org.junit.Assert.assertEquals;

import cn.beldaria.familytree.entity.VistorEntity;
import cn.beldaria.familytree.ui.presenter.ViewRecorder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;
import server.TestBackend;

/** Who visited my profile (VistorActivity sits behind base/BaseActivity's check): list pages and friend requests. */
@RunWith(RobolectricTestRunner.class)
public class VistorPresenterTest {

    @Test
    public void myVisitorsLoadAPageAndAFriendRequestGoesToTheVisitor() throws Exception {
        StandInServer server = TestBackend.get();
        TestBackend.answer("app/rest/personalCenter/visitorList",
                "{\"data\": {\"count\": \"1\", \"list\": [{\"userId\": \"v8\", \"name\": \"王五\"}]}}");
        ViewRecorder rec = new ViewRecorder("me5");
        VistorPresenter presenter = new VistorPresenter(rec.host, rec.host, rec.view(VistorView.class));

        presenter.loadVisitors("2", "10");
        VistorEntity shown = (VistorEntity) rec.await().get("showVisitorData");
        assertEquals("王五", shown.getData().getList().get(0).getName());
        StandInServer.Request sent = server.lastRequest("personalCenter/visitorList");
        assertEquals("me5 2 10", sent.fields.get("userId") + " " + sent.fields.get("page") + " " + sent.fields.get("size"));

        TestBackend.answer("app/rest/Cation/addFriend", "{}");
        rec.calls.clear();
        presenter.addFriend("me5", "v8", 0, shown.getData().getList().get(0));
        assertEquals("[onFriendRequestSent]", rec.await().keySet().toString());
        sent = server.lastRequest("Cation/addFriend");
        assertEquals("me5 v8", sent.fields.get("userId") + " " + sent.fields.get("otherUserId"));
    }

    @Test
    public void refusalsReachTheScreen() throws Exception {
        TestBackend.answer("app/rest/personalCenter/visitorList", "{\"code\": 4, \"message\": \"暂无访客\"}");
        TestBackend.answer("app/rest/Cation/addFriend", "{\"code\": 6, \"message\": \"已是好友\"}");
        ViewRecorder rec = new ViewRecorder("me5");
        VistorPresenter presenter = new VistorPresenter(rec.host, rec.host, rec.view(VistorView.class));

        presenter.loadVisitors("1", "10");
        assertEquals("{showMessage=暂无访客}", rec.await().toString());
        rec.calls.clear();
        presenter.addFriend("me5", "v8", 0, null);
        assertEquals("{showMessage=发送失败}", rec.await().toString());
    }
}
