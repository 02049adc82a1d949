/*
 * Opens DiaryCommentDetailActivity with a root comment in its Intent and a reply list answered by
 * TestBackend, then checks replying, liking, deleting and reporting through the requests each
 * action sends. thread builds the screen, checks its first reply load and returns the list, and
 * row and screen reach a row's views and the activity from that list. Row 0 is the root comment,
 * and rows 1 and 2 are the two replies in the order of the answer. The last test opens
 * DiaryShareWxCircleActivity and checks its diary lookup, its QR code request and the text it
 * shows.
 */
package cn.beldaria.familytree.mvp.view.activity.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.model.familyAct.ActReplyEntity;

import com.google.gson.Gson;

import java.net.URLDecoder;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.ScreenWait;
import server.StandInServer;
import server.TestBackend;

/** A diary's comment thread (DiaryCommentDetailActivity): replies, reply, like, delete, report; and the diary poster (DiaryShareWxCircleActivity). */
@RunWith(RobolectricTestRunner.class)
public class DiaryCommentPosterJobsTest {

    private static final String REPLIES = "app/rest/activity/getReplayList";

    @BeforeClass
    public static void startServer() throws Exception {
        TestBackend.get();
    }

    /** The thread of root comment 5 on diary d-77, its replies 6 (by 1001, the user) and 7 (by 2002). */
    private static RecyclerView thread() throws Exception {
        // The user is 1001, so reply 6 is the user's own and reply 7 belongs to someone else; the
        // row menus offered differ between them.
        ScreenWait.login("1001", 0);
        TestBackend.answer(REPLIES, "{\"data\": [{\"id\": 6, \"userId\": \"1001\", \"userName\": \"李明\", \"content\": \"同感\"},"
                + " {\"id\": 7, \"userId\": \"2002\", \"userName\": \"王芳\", \"content\": \"好\"}]}");
        // Gson builds the root as comment 5 by user 3003, the same user_id and comment_id the
        // Intent carries.
        ActReplyEntity root = new Gson().fromJson("{\"id\": 5, \"userId\": \"3003\", \"content\": \"写得真好\"}", ActReplyEntity.class);
        int loads = ScreenWait.count(REPLIES);
        DiaryCommentDetailActivity screen = Robolectric.buildActivity(DiaryCommentDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DiaryCommentDetailActivity.class)
                        .putExtra("id", "d-77").putExtra("user_id", "3003").putExtra("data", root).putExtra("comment_id", 5)).setup().get();
        // The first load asks for page 0 of root comment 5's replies.
        StandInServer.Request sent = ScreenWait.request(REPLIES, loads);
        assertEquals("5", sent.fields.get("commentId"));
        assertEquals("0", sent.fields.get("page"));
        return screen.findViewById(R.id.rv_comment_detail);
    }

    private static View row(RecyclerView rows, int position, int id) {
        // getChildAt counts the views currently laid out, so position equals the adapter position
        // only while the list sits at its top.
        return rows.getChildAt(position).findViewById(id);
    }

    private static DiaryCommentDetailActivity screen(RecyclerView rows) {
        // The list's context is the activity that inflated it, which the popup lookups need.
        return (DiaryCommentDetailActivity) rows.getContext();
    }

    @Test
    public void aBlankReplyCannotBeSentAndAReplyGoesToItsCommentThenTheThreadReloads() throws Exception {
        RecyclerView rows = thread();
        assertEquals(3, rows.getAdapter().getItemCount());
        ScreenWait.tap(row(rows, 2, R.id.tv_comment));
        View popup = ScreenWait.popup(screen(rows));
        ((EditText) popup.findViewById(R.id.et_input)).setText("   ");
        // Whitespace alone keeps the commit view disabled; once real text is entered, it becomes
        // enabled.
        assertFalse(popup.findViewById(R.id.tv_commit).isEnabled());
        ((EditText) popup.findViewById(R.id.et_input)).setText("谢谢");
        assertTrue(popup.findViewById(R.id.tv_commit).isEnabled());
        TestBackend.answer("app/rest/activity/addComment", "{\"data\": {\"id\": 8, \"content\": \"谢谢\"}}");
        int adds = ScreenWait.count("app/rest/activity/addComment");
        int loads = ScreenWait.count(REPLIES);

        ScreenWait.tap(popup.findViewById(R.id.tv_commit));

        StandInServer.Request reply = ScreenWait.request("app/rest/activity/addComment", adds);
        assertEquals("谢谢", reply.fields.get("content"));
        assertEquals("reply", reply.fields.get("type"));
        // Replying from reply 7's row makes 7 the parent while commentId stays the root's 5, and
        // the title names that reply's author.
        assertEquals("7", reply.fields.get("parentId"));
        assertEquals("5", reply.fields.get("commentId"));
        assertEquals("d-77", reply.fields.get("sourceId"));
        assertEquals(" 回复 王芳:", reply.fields.get("title"));
        // After the reply is added, the thread reloads from page 0.
        assertEquals("0", ScreenWait.request(REPLIES, loads).fields.get("page"));
    }

    private static void deleteMyReply(RecyclerView rows) throws Exception {
        // Row 1 is the user's own reply, whose menu lists delete first; a confirm popup follows
        // before anything is sent.
        ScreenWait.tap(row(rows, 1, R.id.iv_operation));
        ScreenWait.tap(((RecyclerView) ScreenWait.popup(screen(rows)).findViewById(R.id.lv_items)).getChildAt(0)); // "删除"
        ScreenWait.tap(ScreenWait.popup(screen(rows)).findViewById(R.id.tv_right)); // "确定"
    }

    @Test
    public void aLikeShowsTheNewCountAndMyOwnReplyIsDeletedAfterConfirming() throws Exception {
        RecyclerView rows = thread();
        TestBackend.answer("app/rest/activity/commentsLike", "{\"data\": {\"isLike\": 1, \"likeTimes\": 3}}");
        int likes = ScreenWait.count("app/rest/activity/commentsLike");
        int deletes = ScreenWait.count("app/rest/activity/commendDelete");

        ScreenWait.tap(row(rows, 0, R.id.rl_zan_count));
        assertEquals("5", ScreenWait.request("app/rest/activity/commentsLike", likes).fields.get("commentId"));
        // The shown count is likeTimes from the answer, 3, not the old count plus one.
        assertEquals("3", ((TextView) row(rows, 0, R.id.tv_zan_count)).getText().toString());

        // A code of 500 shows the answer's message as a toast, and the row stays in the list.
        TestBackend.answer("app/rest/activity/commendDelete", "{\"code\": 500, \"message\": \"删除失败\"}");
        deleteMyReply(rows);
        assertEquals("6", ScreenWait.request("app/rest/activity/commendDelete", deletes).fields.get("commentId"));
        assertEquals("删除失败", ShadowToast.getTextOfLatestToast());
        assertEquals("a refused delete keeps the reply", 3, rows.getAdapter().getItemCount());

        // With code 0 the same delete removes reply 6, taking the list from three rows to two.
        TestBackend.answer("app/rest/activity/commendDelete", "{\"code\": 0}");
        deleteMyReply(rows);
        ScreenWait.request("app/rest/activity/commendDelete", deletes + 1);
        assertEquals(2, rows.getAdapter().getItemCount());
    }

    @Test
    public void someoneElsesReplyCanOnlyBeReported() throws Exception {
        RecyclerView rows = thread();
        int reports = ScreenWait.count("app/rest/personalCenter/accuse");
        ScreenWait.tap(row(rows, 2, R.id.iv_operation));
        RecyclerView menu = ScreenWait.popup(screen(rows)).findViewById(R.id.lv_items);
        // Another user's reply gets a menu with a single item.
        assertEquals(1, menu.getAdapter().getItemCount());

        ScreenWait.tap(menu.getChildAt(0)); // "举报"

        StandInServer.Request report = ScreenWait.request("app/rest/personalCenter/accuse", reports);
        // The report content includes the reply id 7, and its source is DiaryComment.
        assertTrue(report.fields.get("content").contains("评论ID:7"));
        assertEquals("DiaryComment", report.fields.get("source"));
    }

    @Test
    public void thePosterShowsTheDiaryWithTheQrCodeOfItsMiniProgramPage() throws Exception {
        ScreenWait.login("1001", 0);
        // The cardNumber Z88 in this answer reappears in the QR code's scene.
        TestBackend.answer("app/rest/diary/findBySlug", "{\"data\": {\"slug\": \"s-77\", \"name\": \"李明\", \"cardNumber\": \"Z88\", \"content\": \"祖屋\","
                + " \"fontSize\": \"0\", \"fontColor\": \"#000000\", \"fontAlpha\": \"100\"}}");
        TestBackend.answer("app/rest/appWx/getQrCode", "{\"data\": \"https://img.example/qr.png\"}");
        int codes = ScreenWait.count("app/rest/appWx/getQrCode");

        DiaryShareWxCircleActivity screen = Robolectric.buildActivity(DiaryShareWxCircleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DiaryShareWxCircleActivity.class).putExtra("slug", "s-77")).setup().get();

        StandInServer.Request code = ScreenWait.request("app/rest/appWx/getQrCode", codes);
        assertEquals("s-77", TestBackend.get().lastRequest("app/rest/diary/findBySlug").fields.get("slug"));
        assertEquals("diarys/detail/detail", code.fields.get("page"));
        // The scene arrives URL-encoded and is decoded first; it holds slug and in, joined as a
        // query string.
        assertEquals("slug=s-77&in=Z88", URLDecoder.decode(code.fields.get("scene"), "UTF-8"));
        // The title is built from the diary's name field.
        assertEquals("李明的时光日记", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("祖屋", ((TextView) screen.findViewById(R.id.tv_diary_content)).getText().toString());
    }
}
