/*
 * Drives the diary writing, detail and list screens in Robolectric against answers set with
 * TestBackend, then checks the requests they send and the text they show. login writes a session
 * into SpConstant and Constants; pubDiaryWith opens PubDiaryActivity, fills the text and passes
 * photo paths in through onActivityResult. A diary with a photo uploads the file first and then
 * publishes the returned URL with the text and the chosen privacy. An empty diary sends nothing,
 * and a failed publish can be retried with the same tags. The detail screen loads by slug and
 * offers comment, like, share, the author's menu and report; the list screen deletes only the
 * confirmed diary.
 */
package cn.beldaria.familytree.mvp.view.activity.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.constants.SpConstant;

import com.zhihu.matisse.ui.MatisseActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;

import server.ScreenWait;
import server.StandInServer;
import server.TestBackend;

/** Diaries: writing one with text and a photo, opening one, and deleting one from my list, through the screens as the app starts them. */
@RunWith(RobolectricTestRunner.class)
public class DiaryScreensTest {

    private static final String PUBLISH = "app/rest/diary/publishStatuses";
    private static final String UPLOAD = "app/rest/common/uploadImages";

    @BeforeClass
    public static void startServer() throws Exception {
        TestBackend.get();
    }

    /**
     * Writes the user id, access token and name straight into SpConstant, and sets
     * Constants.userName to the token string.
     */
    private static void login() {
        SpConstant sp = SpConstant.getInstance(RuntimeEnvironment.getApplication());
        sp.setUserId("1001");
        sp.setAccessToken("token-1001");
        sp.setName("李明");
        Constants.userName = "token-1001";
    }

    private static PubDiaryActivity pubDiaryWith(String text, String... photos) throws Exception {
        login();
        PubDiaryActivity screen = Robolectric.buildActivity(PubDiaryActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_content_input)).setText(text);
        // With no photos the picker result is never delivered, and the screen holds text only.
        if (photos.length > 0) {
            ArrayList<String> paths = new ArrayList<>();
            for (String p : photos) paths.add(p);
            Intent picked = new Intent().putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, paths);
            // The paths go back to the activity under the picker's selection-path key, with
            // request code 1550 and RESULT_OK.
            screen.onActivityResult(1550, Activity.RESULT_OK, picked); // what the picker returns
        }
        return screen;
    }

    @Test
    public void aDiaryWithTextAndAPhotoUploadsThePhotoThenPublishesItsUrlWithTheText() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "garden.jpg");
        // An 8 by 8 black JPEG is written to the cache directory, so the upload has a real image
        // file to read.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // The upload answer gives an imageUrl for garden.jpg, which the publish request is
        // expected to carry.
        TestBackend.answer(UPLOAD, "{\"data\": [{\"fileName\": \"garden.jpg\", \"imageUrl\": \"https://img.example/garden.jpg\"}]}");
        TestBackend.answer(PUBLISH, "{\"data\": {\"id\": \"55\", \"content\": \"春天的花园\"}}");
        int uploads = ScreenWait.count(UPLOAD);
        int published = ScreenWait.count(PUBLISH);

        PubDiaryActivity screen = pubDiaryWith("春天的花园", photo.getPath());
        ScreenWait.tap(screen.findViewById(R.id.tv_select_type)); // privacy, in the screen's own popup
        // The privacy popup's second row leads to privacyPolicy private in the publish request.
        ScreenWait.tap(((RecyclerView) ScreenWait.popup(screen).findViewById(R.id.lv_items)).getChildAt(1)); // "保密"
        ScreenWait.tap(screen.findViewById(R.id.tv_finish));

        StandInServer.Request upload = ScreenWait.request(UPLOAD, uploads);
        assertNotNull("the photo is uploaded", upload);
        // The upload body only has to contain the file name; its exact format is not checked.
        assertTrue(upload.body.contains("garden.jpg"));
        StandInServer.Request sent = ScreenWait.request(PUBLISH, published);
        assertNotNull("the diary is published after the upload", sent);
        assertEquals("1001", sent.fields.get("userId"));
        assertEquals("春天的花园", sent.fields.get("content"));
        assertEquals("https://img.example/garden.jpg", sent.fields.get("imageUrl"));
        assertEquals("private", sent.fields.get("privacyPolicy"));
    }

    @Test
    public void publishingAgainAfterAFailureSendsTheTagOnce() throws Exception {
        login();
        SpConstant.getInstance(RuntimeEnvironment.getApplication()).setDiary("");
        // Code 1 makes every publish fail, so the second finish tap is a retry on the same screen.
        TestBackend.answer(PUBLISH, "{\"code\": 1, \"message\": \"网络错误\"}");
        int published = ScreenWait.count(PUBLISH);
        PubDiaryActivity screen = Robolectric.buildActivity(PubDiaryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PubDiaryActivity.class).putExtra("tag", "家乡")).setup().get();
        ((EditText) screen.findViewById(R.id.et_content_input)).setText("老屋");

        ScreenWait.tap(screen.findViewById(R.id.tv_finish));
        assertEquals("#家乡,", ScreenWait.request(PUBLISH, published).fields.get("tags"));
        ScreenWait.tap(screen.findViewById(R.id.tv_finish));
        // The retry must send the same tags value as the first try: the tag once, with its leading
        // # and trailing comma.
        assertEquals("#家乡,", ScreenWait.request(PUBLISH, published + 1).fields.get("tags"));
    }

    @Test
    public void anEmptyDiaryIsRefusedWithoutARequest() throws Exception {
        int uploads = ScreenWait.count(UPLOAD);
        int published = ScreenWait.count(PUBLISH);

        ScreenWait.tap(pubDiaryWith("").findViewById(R.id.tv_finish));

        // The empty text is refused before any upload or publish, so both counts stay where they
        // were.
        assertEquals("还没有写任何东西呢", ShadowToast.getTextOfLatestToast());
        assertEquals(uploads, ScreenWait.count(UPLOAD));
        assertEquals(published, ScreenWait.count(PUBLISH));
    }

    @Test
    public void aRecordingWhosePressIsTakenOverEndsAndIsListed() throws Exception {
        // RECORD_AUDIO is granted to the application before the screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        PubDiaryActivity screen = pubDiaryWith("");
        ScreenWait.tap(screen.findViewById(R.id.iv_audio_input));
        View mic = screen.findViewById(R.id.arv);
        // Both events go to the centre of the record view.
        float x = mic.getWidth() / 2f, y = mic.getHeight() / 2f;

        mic.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // The press is held for 2.2 s, and the cancel's event time of 2200 ms after a down at 0
        // matches that wait.
        Thread.sleep(2200);
        mic.dispatchTouchEvent(MotionEvent.obtain(0, 2200, MotionEvent.ACTION_CANCEL, x, y, 0)); // a scrolling parent took the press

        RecyclerView audios = screen.findViewById(R.id.rv_audio);
        // The recording list reaching one item shows that a cancelled press ends the take just as
        // a lift would.
        assertTrue("the take ends with the press", ScreenWait.waitFor(() -> audios.getAdapter().getItemCount() == 1));
    }

    @Test
    public void openingADiaryLoadsItsDetailAndNeverDeletesIt() throws Exception {
        login();
        TestBackend.answer("app/rest/diary/findBySlug", "{\"data\": {\"id\": \"77\", \"content\": \"今天去看了祖屋\"}}");
        int loads = ScreenWait.count("app/rest/diary/findBySlug");
        int deletes = ScreenWait.count("app/rest/personalCenter/delStatuses");

        DiaryDetailActivity screen = Robolectric.buildActivity(DiaryDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DiaryDetailActivity.class).putExtra("slug", "s-77")).setup().get();

        StandInServer.Request sent = ScreenWait.request("app/rest/diary/findBySlug", loads);
        assertNotNull(sent);
        assertEquals("s-77", sent.fields.get("slug"));
        // The text is awaited first because the detail arrives after its request; the assertion
        // below repeats the check, so a timeout still fails the test.
        ScreenWait.waitFor(() -> "今天去看了祖屋".equals(((TextView) screen.findViewById(R.id.tv_diary_content)).getText().toString()));
        assertEquals("今天去看了祖屋", ((TextView) screen.findViewById(R.id.tv_diary_content)).getText().toString());
        // Opening the diary sends no delete request, and the screen stays open.
        assertEquals(deletes, ScreenWait.count("app/rest/personalCenter/delStatuses"));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void onADiaryAUserCommentsLikesSharesOpensTheMenuAndReports() throws Exception {
        login();
        // The diary's userId is 1001, the logged-in user, so the more menu offers the author's
        // actions; likesCount starts at 0.
        TestBackend.answer("app/rest/diary/findBySlug", "{\"data\": {\"id\": \"77\", \"slug\": \"s-77\", \"userId\": \"1001\","
                + " \"content\": \"今天去看了祖屋\", \"likesCount\": 0}}");
        TestBackend.answer("app/rest/activity/addComment", "{\"data\": {\"id\": 8, \"content\": \"真好\"}}");
        int loads = ScreenWait.count("app/rest/diary/findBySlug");
        DiaryDetailActivity screen = Robolectric.buildActivity(DiaryDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DiaryDetailActivity.class).putExtra("slug", "s-77")).setup().get();
        ScreenWait.request("app/rest/diary/findBySlug", loads);

        // One mark, taken before the first tap, serves both the comment and the like lookups.
        int mark = ScreenWait.mark();
        ScreenWait.tap(screen.findViewById(R.id.ll_comment)); // "说点什么…"
        View input = ScreenWait.popup(screen);
        TextView commit = input.findViewById(R.id.tv_commit);
        // The colour read while the field is empty is compared again after text is entered, so the
        // test checks the enabled look as well as the enabled flag.
        int grey = commit.getCurrentTextColor();
        assertFalse("发表 can't be tapped while the field is empty", commit.isEnabled());
        ((EditText) input.findViewById(R.id.et_input)).setText("真好");
        assertTrue(commit.isEnabled());
        assertNotEquals("发表 looks tappable once there is text", grey, commit.getCurrentTextColor());
        ScreenWait.tap(commit);
        StandInServer.Request comment = ScreenWait.sent("app/rest/activity/addComment", mark);
        // Four fields are joined with spaces, so a single assertion checks type, source type,
        // source id and content together.
        assertEquals("comment UserStatuses 77 真好", comment.fields.get("type") + " " + comment.fields.get("sourceType")
                + " " + comment.fields.get("sourceId") + " " + comment.fields.get("content"));
        // After the one comment is added, the comment counter reads 1.
        assertEquals("1", ((TextView) screen.findViewById(R.id.tv_comment_peoples)).getText().toString());

        ScreenWait.tap(screen.findViewById(R.id.rl_zan));
        StandInServer.Request like = ScreenWait.sent("app/rest/index/like", mark);
        assertEquals("77 1", like.fields.get("id") + " " + like.fields.get("like"));
        // likesCount 0 from the detail plus this like gives a count of 1 in the line.
        assertEquals("—— 1人点赞 ——", ((TextView) screen.findViewById(R.id.tv_zan_count)).getText().toString());

        ScreenWait.tap(screen.findViewById(R.id.iv_share));
        assertNotNull(ScreenWait.popup(screen).findViewById(R.id.share_wxxcicler_tv));
        ScreenWait.tap(ScreenWait.popup(screen).findViewById(R.id.share_wxxcicler_tv)); // the poster
        assertEquals("s-77", shadowOf(screen).getNextStartedActivity().getStringExtra("slug"));

        ScreenWait.tap(screen.findViewById(R.id.iv_more)); // the author's menu: share, edit, delete
        RecyclerView menu = ScreenWait.popup(screen).findViewById(R.id.lv_items);
        assertEquals(3, menu.getAdapter().getItemCount());
        // Row 1 of the three-item menu opens PubDiaryActivity for editing.
        ScreenWait.tap(menu.getChildAt(1)); // "编辑"
        assertEquals(PubDiaryActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        ScreenWait.tap(screen.findViewById(R.id.tv_report));
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myDiaryListDeletesOnlyTheConfirmedDiary() throws Exception {
        login();
        // Two diaries by the user; only the first, id 77, is deleted.
        TestBackend.answer("app/rest/diary/getPersonDiaryList", "{\"data\": [{\"id\": \"77\", \"userId\": \"1001\", \"content\": \"祖屋\", \"occuredAt\": \"2026年12月01日 周二\"},"
                + " {\"id\": \"78\", \"userId\": \"1001\", \"content\": \"家谱\", \"occuredAt\": \"2026年12月02日 周三\"}]}");
        TestBackend.answer("app/rest/personalCenter/delStatuses", "{\"code\": 0}");
        int lists = ScreenWait.count("app/rest/diary/getPersonDiaryList");
        int deletes = ScreenWait.count("app/rest/personalCenter/delStatuses");
        MyDiaryActivity screen = Robolectric.buildActivity(MyDiaryActivity.class).setup().get();
        assertNotNull(ScreenWait.request("app/rest/diary/getPersonDiaryList", lists));
        RecyclerView rows = screen.findViewById(R.id.rv_diary);

        ScreenWait.tap(rows.getChildAt(0).findViewById(R.id.iv_more)); // opens the row's actions
        ScreenWait.tap(rows.getChildAt(0).findViewById(R.id.tv_delete));
        ScreenWait.tap(ScreenWait.popup(screen).findViewById(R.id.tv_right)); // "确定" in the confirm popup

        // The delete sends statusesId 77, shows its success toast and leaves one row, diary 78.
        assertEquals("77", ScreenWait.request("app/rest/personalCenter/delStatuses", deletes).fields.get("statusesId"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows.getAdapter().getItemCount());
    }
}
