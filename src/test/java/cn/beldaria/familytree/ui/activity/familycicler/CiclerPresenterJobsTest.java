package cn.beldaria.familytree.ui.activity.familycicler;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.os.Environment;

import cn.beldaria.familytree.entity.FamilyCiclerHomeEntity;
import cn.beldaria.familytree.entity.FamilyCiclermembersEntity;
import cn.beldaria.familytree.entity.FcAppDataEntity;
import cn.beldaria.familytree.entity.GdbDetailEntity;
import cn.beldaria.familytree.entity.QfListEntity;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyClanDetailEntity;
import cn.beldaria.familytree.ui.presenter.FamilyCiclerAddManagerPresenter;
import cn.beldaria.familytree.ui.presenter.FamilyCiclerManagerPresenter;
import cn.beldaria.familytree.ui.presenter.FamilyCiclerMemorialPresenter;
import cn.beldaria.familytree.ui.presenter.FamilyCiclerQfListPresenter;
import cn.beldaria.familytree.ui.presenter.FamilyCiclerRemoveManagersPresenter;
import cn.beldaria.familytree.ui.presenter.GdbPresenter;
import cn.beldaria.familytree.ui.presenter.NewFamilyCirclePresenter;
import cn.beldaria.familytree.ui.presenter.PubVideoTopicPresenter;
import cn.beldaria.familytree.ui.presenter.ViewRecorder;
import cn.beldaria.familytree.ui.view.FamilyCiclerManagerView;
import cn.beldaria.familytree.ui.view.FamilyCiclerRemoveManagersView;
import cn.beldaria.familytree.ui.view.FcAddManagerViews;
import cn.beldaria.familytree.ui.view.FcAppDataView;
import cn.beldaria.familytree.ui.view.GdbAddView;
import cn.beldaria.familytree.ui.view.GdbSearchView;
import cn.beldaria.familytree.ui.view.GdbView;
import cn.beldaria.familytree.ui.view.NewFamilyCircleView;
import cn.beldaria.familytree.ui.view.PubVideoTopicView;
import cn.beldaria.familytree.ui.view.QfListView;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import server.StandInServer;
import server.TestBackend;

/**
 * Clan jobs whose screens sit behind base/BaseActivity's environment check (merit records, member pick and
 * managers, clan settings, ancestral hall, genealogy pavilion, sign-in ranking, news feed, intro, video topic),
 * run through their presenters with the arguments the screens pass, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CiclerPresenterJobsTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestBackend.get();
    }

    /** The fields the app sent to the path, in the order asked. */
    private static String sent(String path, String... keys) {
        Map<String, String> fields = server.lastRequest(path).fields;
        StringBuilder out = new StringBuilder();
        for (String key : keys) out.append(out.length() == 0 ? "" : " ").append(fields.get(key));
        return out.toString();
    }

    private static void answer(String path, String json) throws Exception {
        TestBackend.answer("app/rest/" + path, json);
    }

    @Test
    public void aMeritRecordIsSavedAsTheAddFormSendsItAndARefusalReachesTheForm() throws Exception {
        answer("familyClan/saveAppDataGdb", "{}");
        ViewRecorder rec = new ViewRecorder("u5");
        GdbPresenter presenter = new GdbPresenter(rec.host, rec.host, rec.view(GdbAddView.class));

        // FamilyCiclerGdbAddActivity: record id, creator, linked member, name, app, type, amount, remark, date
        presenter.addGdb("7", "u5", "u9", "周大福", "12", "现金捐赠", "500", "现金捐赠", "2026-03-01");
        assertEquals("[onGdbAdded]", rec.await().keySet().toString());
        assertEquals("7 u5 u9 周大福 12 现金捐赠 500 现金捐赠 2026-03-01", sent("familyClan/saveAppDataGdb",
                "id", "creatorId", "userId", "title", "appId", "type", "amount", "description", "time"));

        answer("familyClan/saveAppDataGdb", "{\"code\": 4, \"message\": \"无权限\"}");
        rec.calls.clear();
        presenter.addGdb(null, "u5", null, "周大福", "12", "其他功德", "", "修桥", "2026-03-01");
        assertEquals("{showMessage=无权限}", rec.await().toString());
    }

    @Test
    public void aMemberIsSearchedAndTheirMeritRecordsListedAndDeleted() throws Exception {
        answer("familyClan/queryFamilyClanMember", "{\"data\": [{\"userId\": \"u9\", \"username\": \"周九\"}]}");
        answer("familyClan/getGdbList", "{\"status\": 200, \"body\": {\"code\": 0, \"total\": 650.0,"
                + " \"data\": [{\"id\": 3, \"title\": \"周九\", \"amount\": 650.0}]}}");
        answer("familyClan/deleteAppDataById", "{}");
        ViewRecorder rec = new ViewRecorder("u5");
        GdbPresenter presenter = new GdbPresenter(rec.host, rec.host, rec.view(GdbView.class));
        GdbPresenter search = new GdbPresenter(rec.host, rec.host, rec.view(GdbSearchView.class));

        search.searchGdbMembers("u5", 41L, "周", 0, 100);      // FamilyCiclerGdbSearchActivity
        presenter.loadGdbDetail("41", "u9", 0, 20);           // FamilyCiclerGdbPersonalActivity
        rec.await(2);
        assertEquals("周九", ((List<FamilyCiclermembersEntity.ContentBean>) rec.calls.get("showSearchResults")).get(0).getUsername());
        assertEquals("u5 41 周 0 100", sent("familyClan/queryFamilyClanMember", "userId", "familyClanId", "keyword", "page", "size"));
        assertEquals(650.0, ((GdbDetailEntity) rec.calls.get("showGdbDetail")).getTotal(), 0);
        assertEquals("41 u9 0", sent("familyClan/getGdbList", "familyClanId", "userId", "page"));

        presenter.deleteGdbItem("u5", 3L);
        rec.await(3);
        assertEquals("u5 3", sent("familyClan/deleteAppDataById", "userId", "id"));
    }

    @Test
    public void aClanMemberIsFoundByNameAndMadeAManager() throws Exception {
        answer("familyClan/getRoleList", "{\"data\": [{\"id\": 2, \"name\": \"副会长\"}]}");
        answer("familyClan/getFamilyClanMemberList", "{\"status\": 200, \"body\": {\"code\": 0,"
                + " \"content\": [{\"id\": 15, \"userId\": \"u9\", \"username\": \"周九\"}]}}");
        answer("familyClan/changeRole", "{}");
        ViewRecorder rec = new ViewRecorder("u5");
        FamilyCiclerAddManagerPresenter presenter = new FamilyCiclerAddManagerPresenter(rec.host, rec.host,
                rec.view(FcAddManagerViews.class));

        presenter.loadManagerList("u5", 41L);
        presenter.loadCiclerMembers("u5", 41L, "周", 0, 100);
        rec.await(2);
        assertEquals("41", sent("familyClan/getRoleList", "familyClanId"));
        assertEquals(15, ((FamilyCiclermembersEntity) rec.calls.get("showCiclerMember")).getContent().get(0).getId());
        assertEquals("41 周 consecrateValue", sent("familyClan/getFamilyClanMemberList", "familyClanId", "keyword", "type"));

        presenter.addManager("u5", 2, 15L);
        rec.await(3);
        assertEquals("u5 2 15", sent("familyClan/changeRole", "userId", "roleId", "memberId"));
    }

    @Test
    public void clanSettingsLoadAndAChangeSavesEveryFieldAndAFailedLoadClosesTheScreen() throws Exception {
        answer("familyClan/getFamilyClanFoManager", "{\"data\": {\"familyClan\": {\"id\": 41, \"name\": \"周氏宗亲会\"}}}");
        answer("familyClan/createFamilyClan", "{\"data\": {\"id\": 41}}");
        ViewRecorder rec = new ViewRecorder("u5");
        FamilyCiclerManagerPresenter presenter = new FamilyCiclerManagerPresenter(rec.host, rec.host,
                rec.view(FamilyCiclerManagerView.class));

        presenter.loadFamilyManager("u5", 41L);
        assertEquals("周氏宗亲会", ((FamilyCiclerHomeEntity.DataBean.FamilyCiclerBean) rec.await().get("addCicler")).getName());

        // FamilyCiclerManagerActivity.saveFamilyInfo: name, surname, authority, binding, avatar, cover, address, visitors, tags, site
        presenter.saveFamilyCicler("u5", 41L, "周氏宗亲会", "周", "private", "true", null, null, "杭州", true, "", 0);
        rec.await(2);
        assertEquals(41L, rec.calls.get("removeCicler"));
        assertEquals("41 周氏宗亲会 周 private true 杭州 true 0", sent("familyClan/createFamilyClan",
                "id", "name", "familyName", "authority", "memberBindingJT", "address", "statesView", "siteId"));

        answer("familyClan/getFamilyClanFoManager", "{\"code\": 6, \"message\": \"家族圈不存在\"}");
        rec.calls.clear();
        presenter.loadFamilyManager("u5", 41L);
        assertEquals("[onListRefreshed]", rec.await().keySet().toString());
    }

    @Test
    public void theAncestralHallListsSearchesLinksAndUnlinksMemorials() throws Exception {
        answer("familyClan/getAppDataList", "{\"status\": 200, \"body\": {\"code\": 0, \"data\": [{\"id\": 3, \"title\": \"周公祠\"}]}}");
        answer("familyClan/queryMemorial", "{\"status\": 200, \"body\": {\"code\": 0, \"data\": [{\"id\": 88, \"title\": \"周老太爷\"}]}}");
        answer("familyClan/saveAppData", "{}");
        answer("familyClan/deleteAppDataById", "{}");
        ViewRecorder rec = new ViewRecorder("u5");
        FamilyCiclerMemorialPresenter presenter = new FamilyCiclerMemorialPresenter(rec.host, rec.host,
                rec.view(FcAppDataView.class));

        // FamilyCiclerMemorialActivity: the hall's list, a name search in the link popup, link, unlink
        presenter.loadMemorialData("u5", 12L, "", 0, 20);
        presenter.searchMemorials("u5", 12L, "周", "", 0, 20);
        presenter.updateMemorial("u5", "12", "jitang", "88");
        presenter.deleteMemorial("u5", 3L);
        rec.await(4);
        assertEquals("周公祠", ((FcAppDataEntity) rec.calls.get("showAppDataDetail")).getData().get(0).getTitle());
        assertEquals("周老太爷", ((FcAppDataEntity) rec.calls.get("showAppData")).getData().get(0).getTitle());
        assertEquals("12 0 20", sent("familyClan/getAppDataList", "appId", "page", "size"));
        assertEquals("12 周", sent("familyClan/queryMemorial", "appId", "keyword"));
        assertEquals("12 jitang 88", sent("familyClan/saveAppData", "appId", "subjectType", "subjectId"));
        assertEquals("3", sent("familyClan/deleteAppDataById", "id"));
    }

    @Test
    public void theGenealogyPavilionListsMyBooksToLink() throws Exception {
        answer("familyClan/queryBook", "{\"status\": 200, \"body\": {\"code\": 0, \"data\": [{\"id\": 5, \"title\": \"周氏族谱\"}]}}");
        ViewRecorder rec = new ViewRecorder("u5");
        FamilyCiclerMemorialPresenter presenter = new FamilyCiclerMemorialPresenter(rec.host, rec.host,
                rec.view(FcAppDataView.class));

        presenter.loadMemorials("u5", 12L, "", "myBook", 0, 20);   // FamilyCiclerZupuActivity's link popup
        assertEquals("周氏族谱", ((FcAppDataEntity) rec.await().get("showAppData")).getData().get(0).getTitle());
        assertEquals("12 myBook", sent("familyClan/queryBook", "appId", "type"));
    }

    @Test
    public void todaysSignInRankingLoads() throws Exception {
        answer("familyClan/getDailyBlessList", "{\"status\": 200, \"body\": {\"code\": 0, \"myDailyBless\": {\"name\": \"周五\","
                + " \"rank\": \"3\"}, \"dailyBlessList\": [{\"name\": \"周一\"}]}}");
        ViewRecorder rec = new ViewRecorder("u5");
        new FamilyCiclerQfListPresenter(rec.host, rec.host, rec.view(QfListView.class)).loadQfList("u5", 41L, 0, 20);
        QfListEntity list = (QfListEntity) rec.await().get("showQfList");
        assertEquals("周五 周一", list.getMyDailyBless().getName() + " " + list.getDailyBlessList().get(0).getName());
        assertEquals("u5 41 0", sent("familyClan/getDailyBlessList", "userId", "familyClanId", "page"));
    }

    @Test
    public void theClanNewsFeedLoadsItsNoticesAndAPostIsLiked() throws Exception {
        answer("familyClan/getStateList", "{\"status\": 200, \"body\": {\"code\": 0, \"content\": [{\"id\": 61, \"title\": \"修谱\"}]}}");
        answer("familyClan/addStateComment", "{}");
        ViewRecorder rec = new ViewRecorder("u5");
        NewFamilyCirclePresenter presenter = new NewFamilyCirclePresenter(rec.host, rec.host, rec.view(NewFamilyCircleView.class));

        presenter.loadNoticeList("u5", 41L, 0, 20);   // FamilyMsgActivity
        presenter.likeDynamic("u5", 61L);
        rec.await(2);
        assertEquals("41 notice 0", sent("familyClan/getStateList", "familyClanId", "type", "page"));
        assertEquals("u5 like 61", sent("familyClan/addStateComment", "userId", "type", "stateId"));
    }

    @Test
    public void theClanIntroLoadsItsEntries() throws Exception {
        answer("familyClan/getFamilyClanNew", "{\"data\": {\"infoList\": [{\"label\": \"家族源流\", \"subjectId\": 9}]}}");
        ViewRecorder rec = new ViewRecorder("u5");
        new NewFamilyCirclePresenter(rec.host, rec.host, rec.view(NewFamilyCircleView.class)).loadFamilyClanDetail("u5", 41L);
        FamilyClanDetailEntity clan = (FamilyClanDetailEntity) rec.await().get("onFamilyClanLoaded");
        assertEquals(9, clan.getData().getInfoList().get(0).getSubjectId());
        assertEquals("41", sent("familyClan/getFamilyClanNew", "familyClanId"));
    }

    @Test
    public void aManagerIsRemovedByGivingThemTheMemberRole() throws Exception {
        answer("familyClan/changeRole", "{}");
        ViewRecorder rec = new ViewRecorder("u5");
        new FamilyCiclerRemoveManagersPresenter(rec.host, rec.host, rec.view(FamilyCiclerRemoveManagersView.class))
                .removeManager("u5", 15L);
        assertEquals("[onManagersRemoved]", rec.await().keySet().toString());
        assertEquals("u5 7 15", sent("familyClan/changeRole", "userId", "roleId", "memberId"));
    }

    @Test
    public void aVideoTopicIsUploadedWithItsCoverAndPublished() throws Exception {
        answer("familyClan/saveState", "{\"status\": 200, \"body\": {\"code\": 0, \"fateValue\": 5}}");
        ViewRecorder rec = new ViewRecorder("u5");
        PubVideoTopicPresenter presenter = new PubVideoTopicPresenter(rec.host, rec.host, rec.view(PubVideoTopicView.class));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);   // the cover is written to the phone's storage
        File video = File.createTempFile("clip", ".mp4");
        Files.write(video.toPath(), new byte[] {1, 2, 3});

        presenter.uploadVideoTopic(video.getPath(), Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        assertEquals(true, rec.await().get("onVideoUploaded"));

        // PubVideoTopicActivity.onVideoUploaded: user, clan, new topic, text, type, state, markup, cover, video
        presenter.submitTopic("u5", 41L, -1L, "祭祖视频", "talk", "published", "<video/>", "c.png", "v.mp4");
        assertEquals(5, rec.await(2).get("showFateValue"));
        assertEquals("41 -1 祭祖视频 talk published c.png v.mp4", sent("familyClan/saveState",
                "familyClanId", "id", "title", "type", "state", "videoCoverUrl", "videoUrl"));
    }
}
