/*
 * Calls NewMyFamilyPresenter and AddFamilyMembersPresenter directly, with the host, fragment and
 * view taken from a ViewRecorder. Each test checks which view callbacks fire with which values,
 * and which fields reach the backend. Replies are set per path before each call. rec.calls is
 * cleared between steps so that each await sees only the callbacks of the step just made.
 */
package cn.beldaria.familytree.ui.presenter;

import static org.junit.Assert.assertEquals;

import cn.beldaria.familytree.entity.NewFamilyHomeEntity;
import cn.beldaria.familytree.entity.NewFamilyTaskEntity;
import cn.beldaria.familytree.mvp.model.familyTree.FamilyBean;
import cn.beldaria.familytree.ui.view.JiBeiView;
import cn.beldaria.familytree.ui.view.NewFamilyView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ScreenWait;
import server.StandInServer;
import server.TestBackend;

/**
 * Jobs of the old "my family" tab and of a relative tapped in the old tree (FamliyTreeFragment), run through their
 * presenters with the order of arguments their screens pass.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyTreeMemberPresentersTest {

    /**
     * Kept so that tests can read the last request sent to a path.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestBackend.get();
    }

    /**
     * Joins the named fields of one request with single spaces. For example, names userId and
     * otherUserId give "u1 u9". A missing field appends the text null.
     */
    private static String fields(StandInServer.Request sent, String... names) {
        StringBuilder out = new StringBuilder();
        // The separator is added only when out is already non-empty. As a result, if the first
        // value is empty, the second value starts with no space before it.
        for (String name : names) out.append(out.length() == 0 ? "" : " ").append(sent.fields.get(name));
        return out.toString();
    }

    /**
     * Builds a FamilyBean with only id, name and father id set, which is all these presenter calls
     * are given.
     */
    private static FamilyBean member(String id, String name, String fatherId) {
        FamilyBean bean = new FamilyBean();
        bean.setId(id);
        bean.setName(name);
        bean.setFatherId(fatherId);
        return bean;
    }

    @Test
    public void theMyFamilyTabLoadsTheHomeAndTheCurrentTaskOrShowsARefusal() throws Exception {
        TestBackend.answer("app/rest/familyAffection/getFamilyHome", "{\"data\": {\"familyTreeNumber\": \"12\"}}");
        TestBackend.answer("app/rest/familyAffection/getNewTaskList", "{\"data\": {\"description\": \"添加父亲\"}}");
        ViewRecorder rec = new ViewRecorder("f1");
        NewMyFamilyPresenter presenter = new NewMyFamilyPresenter(rec.fragment(), rec.host, rec.view(NewFamilyView.class));

        presenter.loadCache("f1");   // NewFamilyFragment: the cache, then home and task from the server
        presenter.loadFamilyHome("f1");
        presenter.loadFamilyTask("f1");
        // Waits for two recorded callbacks, the home and the task.
        rec.await(2);
        assertEquals("12", ((NewFamilyHomeEntity) rec.calls.get("showFamilyHome")).getData().getFamilyTreeNumber());
        // The task reply's data is a single object, yet the entity is read as a list, and its
        // first entry holds the description.
        assertEquals("添加父亲", ((NewFamilyTaskEntity) rec.calls.get("showFamilyTasks")).getData().get(0).getDescription());
        assertEquals("f1", server.lastRequest("familyAffection/getFamilyHome").fields.get("userId"));

        // A reply with code 4 and a message replaces the successful one for the next call.
        TestBackend.answer("app/rest/familyAffection/getFamilyHome", "{\"code\": 4, \"message\": \"请先创建家庭\"}");
        rec.calls.clear();
        presenter.loadFamilyHome("f1");
        // The recorded calls must print as exactly this one entry, so no showFamilyHome fires on
        // the refusal.
        assertEquals("{showMessage=请先创建家庭}", rec.await().toString());
    }

    @Test
    public void aRelativesPhoneDecidesBetweenAFriendRequestAndAnInvite() throws Exception {
        TestBackend.answer("app/rest/login/friendsSearch", "{\"data\": {\"userId\": \"u9\", \"isFriend\": \"no\"}}");
        TestBackend.answer("app/rest/Cation/addFriend", "{}");
        ViewRecorder rec = new ViewRecorder("u1");
        // The host is passed as both of the first two arguments.
        AddFamilyMembersPresenter presenter = new AddFamilyMembersPresenter(rec.host, rec.host, rec.baseView(JiBeiView.class));
        FamilyBean uncle = member("40", "张二", "11");

        // FamliyTreeFragment: a tapped relative with a phone; a user who is no friend yet is offered a request
        presenter.checkMobile("13900000000", uncle, false, true);
        // The tapped bean comes back with onShowAddFriend, so the view gets the relative it must
        // act on.
        assertEquals(uncle, rec.await().get("onShowAddFriend"));
        // userId is u1, the user the recorder was built with, and the phone is the first argument
        // of checkMobile.
        assertEquals("u1 13900000000", fields(server.lastRequest("login/friendsSearch"), "userId", "mobile"));
        rec.calls.clear();
        presenter.addFriend("u1", "u9", "我是张三");
        // keySet shows only the callback names. Here the only name is onFriendRequestSent.
        assertEquals("[onFriendRequestSent]", rec.await().keySet().toString());
        // The three addFriend arguments map in order to userId, otherUserId and verificationNew.
        assertEquals("u1 u9 我是张三", fields(server.lastRequest("Cation/addFriend"), "userId", "otherUserId", "verificationNew"));

        TestBackend.answer("app/rest/login/friendsSearch", "{\"code\": 5, \"message\": \"用户不存在\"}");
        rec.calls.clear();
        presenter.checkMobile("13900000000", uncle, false, true);   // no user with that phone: the invite
        // An error reply from friendsSearch leads to onShowInvite and to no message.
        assertEquals("[onShowInvite]", rec.await().keySet().toString());
    }
}
