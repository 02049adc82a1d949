/*
 * Exercises the clan screens logged in as u5, with TestBackend started before each test. Each test
 * registers replies through answer(), which adds the REST prefix, opens one screen with the clan
 * id 41 in its extras, and checks the fields of the requests sent after a mark. Some screens take
 * the id as a long "id" and others as an int "family_id", and some replies wrap their data in
 * "status" and "body" rather than "data". Results are fed back with receiveResult, and waits go
 * through ScreenWait until the screen reflects a reply.
 */
package cn.beldaria.familytree.ui.activity.familycicler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.activity.user.ModifyInfoActivity;
import cn.beldaria.familytree.entity.FcMembersInfoEntity;
import cn.beldaria.familytree.mvp.view.activity.familyClan.FcMemberManagerActivity;
import cn.beldaria.familytree.mvp.view.activity.topic.NewPubTopicActivity;
import cn.beldaria.familytree.mvp.view.activity.topic.TopicDetailActivity;
import cn.beldaria.familytree.mvp.view.activity.common.CameraActivity;
import cn.beldaria.familytree.mvp.view.activity.userInfo.UserMainPageActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import server.ScreenWait;
import server.StandInServer;
import server.TestBackend;

/**
 * A clan's own screens behind the environment check: its settings, managers stepping down, its intro, today's
 * sign-in ranking, its news feed and a video topic for it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = server.OwnApp.class)
public class CiclerClanScreensTest {

    @Before
    public void login() throws Exception {
        // The backend is started before each test here, ahead of the login that sets u5 as the
        // userId in requests.
        TestBackend.get();
        ScreenWait.login("u5", 0);
    }

    /**
     * Prefixes every path with "app/rest/", so tests name only the endpoint.
     */
    private static void answer(String path, String json) throws Exception {
        TestBackend.answer("app/rest/" + path, json);
    }

    /**
     * Reads a TextView's text as a String for direct comparison.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void clanSettingsShowTheClanAndARenameSavesEveryFieldAndAFailedLoadClosesTheScreen() throws Exception {
        // The settings reply fills name, surname, address, authority and member count;
        // createFamilyClan is the endpoint the rename saves through.
        answer("familyClan/getFamilyClanFoManager", "{\"data\": {\"familyClan\": {\"id\": 41, \"name\": \"周氏宗亲会\","
                + " \"familyName\": \"周\", \"address\": \"杭州\", \"authority\": \"private\", \"memberNumber\": 12}}}");
        answer("familyClan/createFamilyClan", "{\"data\": {\"id\": 41}}");
        FamilyCiclerManagerActivity settings = Robolectric.buildActivity(FamilyCiclerManagerActivity.class,
                new Intent().putExtra("id", 41L)).setup().get();
        // The name arrives with the loaded reply, so the test waits for it instead of checking
        // right away.
        assertTrue(ScreenWait.waitFor(() -> text(settings, R.id.fc_icon_name_tv).equals("周氏宗亲会")));
        assertEquals("12人", text(settings, R.id.tv_members_count));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));   // the loaded switches settle

        ScreenWait.tap(settings.findViewById(R.id.fc_icon_name_rl));
        Intent editor = shadowOf(settings).getNextStartedActivity();
        assertEquals(ModifyInfoActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("家族圈名称", editor.getStringExtra("title"));
        int mark = ScreenWait.mark();
        // The editor's result comes back with code 10086 and the new name in "data". The save
        // request then resends every field, with only the name changed.
        shadowOf(settings).receiveResult(editor, 10086, new Intent().putExtra("data", "周氏宗亲总会"));
        StandInServer.Request sent = ScreenWait.sent("familyClan/createFamilyClan", mark);
        assertEquals("41 周氏宗亲总会 周 private 杭州", sent.fields.get("id") + " " + sent.fields.get("name") + " "
                + sent.fields.get("familyName") + " " + sent.fields.get("authority") + " " + sent.fields.get("address"));

        ScreenWait.tap(settings.findViewById(R.id.rl_fc_members));
        Intent members = shadowOf(settings).getNextStartedActivity();
        assertEquals(FcMemberManagerActivity.class.getName(), members.getComponent().getClassName());
        // The members screen gets the clan id as an int "family_id", although this screen received
        // it as a long "id".
        assertEquals(41, members.getIntExtra("family_id", 0));

        // A load refused with code 6 makes a newly opened settings screen finish itself.
        answer("familyClan/getFamilyClanFoManager", "{\"code\": 6, \"message\": \"家族圈不存在\"}");
        FamilyCiclerManagerActivity gone = Robolectric.buildActivity(FamilyCiclerManagerActivity.class,
                new Intent().putExtra("id", 41L)).setup().get();
        assertTrue(ScreenWait.waitFor(gone::isFinishing));
    }

    @Test
    public void aManagerStepsDownAfterTheConfirmation() throws Exception {
        answer("familyClan/changeRole", "{}");
        // The manager is built in memory and passed in the "list" extra, so this screen shows it
        // without loading.
        FcMembersInfoEntity.DataBean.MemberBean manager = new FcMembersInfoEntity.DataBean.MemberBean();
        manager.setId("15");
        manager.setUsername("周九");
        manager.setRole("副会长");
        ArrayList<FcMembersInfoEntity.DataBean.MemberBean> managers = new ArrayList<>();
        managers.add(manager);
        FamilyCiclerRemoveManagersActivity screen = Robolectric.buildActivity(FamilyCiclerRemoveManagersActivity.class,
                new Intent().putExtra("id", 41L).putExtra("list", managers)).setup().get();
        RecyclerView rows = screen.findViewById(R.id.recycleview);
        // Waits until the first row exists, then taps its remove icon, which opens a confirmation
        // popup.
        ScreenWait.tap(ScreenWait.awaitOnMain(() -> rows.getChildAt(0)).findViewById(R.id.remove_iv));
        View confirm = ScreenWait.popup(screen);
        // The popup's question is built from the member's username and role.
        assertEquals("是否将周九从副会长卸任", ((TextView) confirm.findViewById(R.id.hiht_tv)).getText().toString());

        int mark = ScreenWait.mark();
        ScreenWait.tap(confirm.findViewById(R.id.lock_pop_ok_tv));
        StandInServer.Request sent = ScreenWait.sent("familyClan/changeRole", mark);
        // Confirming sends roleId 7 with the member's id 15.
        assertEquals("7 15", sent.fields.get("roleId") + " " + sent.fields.get("memberId"));
        // After the reply the stepped-down manager leaves the list, which ends empty.
        assertTrue(ScreenWait.waitFor(() -> rows.getAdapter().getItemCount() == 0));
    }

    @Test
    public void theClanIntroOpensAWrittenEntryAndOffersToWriteAMissingOne() throws Exception {
        // Entry 3 has subjectId 9, so it is written; entry 4 has subjectId 0, so it is not.
        answer("familyClan/getFamilyClanNew", "{\"data\": {\"familyClan\": {\"id\": 41, \"name\": \"周氏宗亲会\"},"
                + " \"infoList\": [{\"label\": \"家族源流\", \"id\": 3, \"subjectId\": 9}, {\"label\": \"字辈堂号\", \"id\": 4, \"subjectId\": 0}]}}");
        int mark = ScreenWait.mark();
        FamilyIntroActivity intro = Robolectric.buildActivity(FamilyIntroActivity.class, new Intent()
                .putExtra("family_id", 41).putExtra("permission", "zihaotangbei_add")).setup().get();
        assertEquals("41", ScreenWait.sent("familyClan/getFamilyClanNew", mark).fields.get("familyClanId"));

        // A written entry opens its topic, with subjectId 9 as a long "topic_id".
        ScreenWait.tap(intro.findViewById(R.id.iv_family_history));
        Intent opened = shadowOf(intro).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(9L, opened.getLongExtra("topic_id", 0));
        // A missing entry opens the topic editor with the clan name and the entry's id 4 as
        // "app_id".
        ScreenWait.tap(intro.findViewById(R.id.iv_family_name_sort));
        opened = shadowOf(intro).getNextStartedActivity();
        assertEquals(NewPubTopicActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("周氏宗亲会 4", opened.getStringExtra("family_name") + " " + opened.getLongExtra("app_id", 0));
    }

    @Test
    public void todaysSignInRankingShowsMineAndTheListAndOpensAMember() throws Exception {
        // The reply's data sits under "body": the user's own rank and times first, then the
        // ranking list.
        answer("familyClan/getDailyBlessList", "{\"status\": 200, \"body\": {\"code\": 0, \"myDailyBless\": {\"name\": \"周五\","
                + " \"rank\": \"3\", \"times\": 2}, \"dailyBlessList\": [{\"name\": \"周一\", \"userId\": \"u1\", \"times\": 5}]}}");
        int mark = ScreenWait.mark();
        FamilyCiclerQfListActivity ranking = Robolectric.buildActivity(FamilyCiclerQfListActivity.class,
                new Intent().putExtra("id", 41L)).setup().get();
        StandInServer.Request sent = ScreenWait.sent("familyClan/getDailyBlessList", mark);
        // The ranking request sends the user, the clan and page 0.
        assertEquals("u5 41 0", sent.fields.get("userId") + " " + sent.fields.get("familyClanId") + " " + sent.fields.get("page"));
        // The user's name and rank "3" appear in the header, the rank drawn as 第3名.
        assertEquals("周五 第3名", text(ranking, R.id.name_tv) + " " + text(ranking, R.id.myrank_tv));
        RecyclerView rows = ranking.findViewById(R.id.recycleview);
        View first = ScreenWait.awaitOnMain(() -> rows.getChildAt(0));
        assertEquals("周一", ((TextView) first.findViewById(R.id.name_tv)).getText().toString());
        // Tapping a ranked member opens UserMainPageActivity.
        ScreenWait.tap(first);
        Intent opened = shadowOf(ranking).getNextStartedActivity();
        assertEquals(UserMainPageActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void theClanNewsFeedOpensListsItsNoticesAndAPostIsLiked() throws Exception {
        // One notice, id 61, with its data under "body".
        answer("familyClan/getStateList", "{\"status\": 200, \"body\": {\"code\": 0, \"content\": [{\"id\": 61, \"title\": \"修谱\","
                + " \"likeAvatars\": \"\", \"likeTimes\": 2}]}}");
        answer("familyClan/addStateComment", "{}");
        int mark = ScreenWait.mark();
        FamilyMsgActivity feed = Robolectric.buildActivity(FamilyMsgActivity.class, new Intent().putExtra("family_id", 41)).setup().get();
        StandInServer.Request sent = ScreenWait.sent("familyClan/getStateList", mark);
        // The feed loads page 0 of the clan's "notice" type.
        assertEquals("41 notice 0", sent.fields.get("familyClanId") + " " + sent.fields.get("type") + " " + sent.fields.get("page"));
        assertEquals("家族动态", text(feed, R.id.tv_title));
        RecyclerView rows = feed.findViewById(R.id.rv_family_topic);
        View post = ScreenWait.awaitOnMain(() -> rows.getChildAt(0));
        assertEquals("修谱", ((TextView) post.findViewById(R.id.tv_dynamic_content)).getText().toString());

        mark = ScreenWait.mark();
        // Tapping the post sends a "like" for state 61 from u5.
        ScreenWait.tap(post);
        sent = ScreenWait.sent("familyClan/addStateComment", mark);
        assertEquals("u5 like 61", sent.fields.get("userId") + " " + sent.fields.get("type") + " " + sent.fields.get("stateId"));
        // The back icon finishes the feed.
        ScreenWait.tap(feed.findViewById(R.id.iv_back));
        assertTrue(feed.isFinishing());
    }

    @Test
    public void aRecordedVideoIsUploadedWithItsCoverAndPublishedToTheClan() throws Exception {
        answer("familyClan/saveState", "{\"status\": 200, \"body\": {\"code\": 0, \"fateValue\": 5}}");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);   // the cover is written to the phone's storage
        // A three-byte .mp4 is enough, because its cover comes from the frame registered for it
        // below.
        File video = File.createTempFile("clip", ".mp4");
        Files.write(video.toPath(), new byte[] {1, 2, 3});
        // Registers a 4x4 bitmap as the frame Robolectric's retriever returns for this path, so a
        // cover image can be made from the file.
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), -1, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        PubVideoTopicActivity screen = Robolectric.buildActivity(PubVideoTopicActivity.class, new Intent()
                .putExtra("family_id", 41).putExtra("family_name", "周氏宗亲会")).setup().get();
        assertEquals("发布到周氏宗亲会", text(screen, R.id.tv_send_to));
        // Permissions are granted after setup and before the add tap.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        ScreenWait.tap(screen.findViewById(R.id.iv_pub_add));
        ScreenWait.tap(ScreenWait.popup(screen).findViewById(R.id.pub_src_img));   // record one
        Intent camera = shadowOf(screen).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        // The camera screen's result gives the video path in "video_url"; once it is accepted, the
        // remove icon shows.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("video_url", video.getPath()));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_remove).getVisibility());
        ((EditText) screen.findViewById(R.id.et_content)).setText("祭祖视频");
        int mark = ScreenWait.mark();
        ScreenWait.tap(screen.findViewById(R.id.tv_pub_video));
        StandInServer.Request sent = ScreenWait.sent("familyClan/saveState", mark);
        // A new post is sent with id -1, the typed text as title, type "talk" and state
        // "published", for clan 41.
        assertEquals("41 -1 祭祖视频 talk published", sent.fields.get("familyClanId") + " " + sent.fields.get("id") + " "
                + sent.fields.get("title") + " " + sent.fields.get("type") + " " + sent.fields.get("state"));
        // The request's "videoUrl" must end in .mp4.
        assertTrue(sent.fields.get("videoUrl").endsWith(".mp4"));
        // After the save reply, the screen finishes itself.
        assertTrue(ScreenWait.waitFor(screen::isFinishing));
    }
}
