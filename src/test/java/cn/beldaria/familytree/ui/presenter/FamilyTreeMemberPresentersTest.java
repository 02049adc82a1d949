package cn.beldaria.familytree.ui.presenter;

import static org.junit.Assert.assertEquals;

import cn.beldaria.familytree.db.util.FamilyDBHelper;
import cn.beldaria.familytree.entity.NewFamilyHomeEntity;
import cn.beldaria.familytree.entity.NewFamilyTaskEntity;
import cn.beldaria.familytree.mvp.model.familyTree.FamilyBean;
import cn.beldaria.familytree.ui.view.AddFamilyMembersJiluView;
import cn.beldaria.familytree.ui.view.AddFamilyMembersView;
import cn.beldaria.familytree.ui.view.JiBeiView;
import cn.beldaria.familytree.ui.view.NewFamilyView;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ScreenWait;
import server.StandInServer;
import server.TestBackend;

/**
 * Jobs of the older family-tree screens behind base/BaseActivity's environment check (a member's profile,
 * adding and editing a relative, a life-story record) and of the old "my family" tab, run through their
 * presenters with the order of arguments their screens pass.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyTreeMemberPresentersTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestBackend.get();
    }

    private static String fields(StandInServer.Request sent, String... names) {
        StringBuilder out = new StringBuilder();
        for (String name : names) out.append(out.length() == 0 ? "" : " ").append(sent.fields.get(name));
        return out.toString();
    }

    private static FamilyBean member(String id, String name, String fatherId) {
        FamilyBean bean = new FamilyBean();
        bean.setId(id);
        bean.setName(name);
        bean.setFatherId(fatherId);
        return bean;
    }

    @Test
    public void aChildIsAddedToTheTreeWithItsAvatar() throws Exception {
        TestBackend.answer("neo4j/rest/node/addNodeAndRelationShip", "{\"data\": {\"id\": \"44\"}}");
        TestBackend.answer("neo4j/rest/node/uploadImage", "{\"data\": {\"imageUrl\": \"http://img.example/44.jpg\"}}");
        ViewRecorder rec = new ViewRecorder("u1");
        AddFamilyMembersPresenter presenter = new AddFamilyMembersPresenter(rec.host, rec.host, rec.view(AddFamilyMembersView.class));
        File avatar = File.createTempFile("avatar", ".jpg");
        Files.write(avatar.toPath(), new byte[]{1, 2, 3});

        // NewAddMemberActivity, a child (relation 8) of member 11 in genealogy 5, "张三丰"
        presenter.setFamilyId("5");
        presenter.addFamilyMember("11", "0", "child", "三丰", "张", "true", "0", "1990-01-02", "杭州", "13800000000", avatar,
                "", "", "绍兴", "浙江大学", 4, "", "", "", "", "", "", 2, "德", "");
        assertEquals("[onMembersAdded]", rec.await().keySet().toString());
        assertEquals("u1 5 11 0 child 三丰 张 1990-01-02 绍兴 浙江大学 4 2 德", fields(server.lastRequest("node/addNodeAndRelationShip"),
                "userId", "genealogyId", "sourceId", "targetId", "relationName", "name", "familyName", "bornAt", "idAddress",
                "school", "educationLevel", "ranking", "seniority"));
        assertEquals("44", server.lastRequest("node/uploadImage").fields.get("individualId"));
    }

    @Test
    public void anEditedRelativeIsSentAndItsLocalRowKeepsItsParents() throws Exception {
        TestBackend.answer("neo4j/rest/node/updateNode", "{}");
        ViewRecorder rec = new ViewRecorder("u1");
        FamilyDBHelper.getInstance(rec.host).insert(member("21", "张三", "11"));
        AddFamilyMembersPresenter presenter = new AddFamilyMembersPresenter(rec.host, rec.host, rec.view(AddFamilyMembersView.class));

        // NewUpdateMemberActivity: id, given name, surname, then the form in its order
        presenter.updateMemberDetails("21", "三丰", "张", "false", "1990-01-02", "杭州", "13800000000", null, "2020-05-06", "0",
                "", "绍兴", "", 3, "", "南山", "", "", "", "", 2, "德", "");
        assertEquals("[onMembersAdded]", rec.await().keySet().toString());
        assertEquals("u1 21 三丰 张 false 2020-05-06 南山", fields(server.lastRequest("node/updateNode"),
                "userId", "individualId", "name", "familyName", "alive", "diedAt", "tombAddress"));
        FamilyBean stored = FamilyDBHelper.getInstance(rec.host).findById("21");
        assertEquals("张三丰 11 2020-05-06", stored.getName() + " " + stored.getFatherId() + " " + stored.getDiedAt());
    }

    @Test
    public void aLifeStoryRecordIsPublishedForTheMember() throws Exception {
        TestBackend.answer("app/rest/personalStory/addPersonalStory", "{}");
        ViewRecorder rec = new ViewRecorder("u1");
        AddFamilyMembersJiluPresenter presenter = new AddFamilyMembersJiluPresenter(rec.host, rec.host,
                rec.view(AddFamilyMembersJiluView.class));

        // AddFamilyMembersJiluActivity: title, text, date, place, image urls, the member, the owner
        presenter.submitRecord("参军", "1950年入伍", "1950-10-01", "丹东", "", "7", null);
        assertEquals("[clearRecords]", rec.await().keySet().toString());
        assertEquals("参军 1950年入伍 1950-10-01 丹东 7", fields(server.lastRequest("personalStory/addPersonalStory"),
                "title", "content", "occuredAt", "address", "userid"));

        // with photos the screen first uploads them and hands the urls back to its submit (showTip)
        TestBackend.answer("app/rest/common/uploadImages", "{\"data\": [{\"imageUrl\": \"http://img.example/a.jpg\"}, {\"imageUrl\": \"http://img.example/b.jpg\"}]}");
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        rec.calls.clear();
        presenter.compressAndUpload(java.util.Arrays.asList(photo.getPath(), photo.getPath()));
        assertEquals("{showTip=http://img.example/a.jpg,http://img.example/b.jpg}", rec.await().toString());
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
        rec.await(2);
        assertEquals("12", ((NewFamilyHomeEntity) rec.calls.get("showFamilyHome")).getData().getFamilyTreeNumber());
        assertEquals("添加父亲", ((NewFamilyTaskEntity) rec.calls.get("showFamilyTasks")).getData().get(0).getDescription());
        assertEquals("f1", server.lastRequest("familyAffection/getFamilyHome").fields.get("userId"));

        TestBackend.answer("app/rest/familyAffection/getFamilyHome", "{\"code\": 4, \"message\": \"请先创建家庭\"}");
        rec.calls.clear();
        presenter.loadFamilyHome("f1");
        assertEquals("{showMessage=请先创建家庭}", rec.await().toString());
    }

    @Test
    public void aRelativesPhoneDecidesBetweenAFriendRequestAndAnInvite() throws Exception {
        TestBackend.answer("app/rest/login/friendsSearch", "{\"data\": {\"userId\": \"u9\", \"isFriend\": \"no\"}}");
        TestBackend.answer("app/rest/Cation/addFriend", "{}");
        ViewRecorder rec = new ViewRecorder("u1");
        AddFamilyMembersPresenter presenter = new AddFamilyMembersPresenter(rec.host, rec.host, rec.baseView(JiBeiView.class));
        FamilyBean uncle = member("40", "张二", "11");

        // FamliyTreeFragment: a tapped relative with a phone; a user who is no friend yet is offered a request
        presenter.checkMobile("13900000000", uncle, false, true);
        assertEquals(uncle, rec.await().get("onShowAddFriend"));
        assertEquals("u1 13900000000", fields(server.lastRequest("login/friendsSearch"), "userId", "mobile"));
        rec.calls.clear();
        presenter.addFriend("u1", "u9", "我是张三");
        assertEquals("[onFriendRequestSent]", rec.await().keySet().toString());
        assertEquals("u1 u9 我是张三", fields(server.lastRequest("Cation/addFriend"), "userId", "otherUserId", "verificationNew"));

        TestBackend.answer("app/rest/login/friendsSearch", "{\"code\": 5, \"message\": \"用户不存在\"}");
        rec.calls.clear();
        presenter.checkMobile("13900000000", uncle, false, true);   // no user with that phone: the invite
        assertEquals("[onShowInvite]", rec.await().keySet().toString());
    }
}
