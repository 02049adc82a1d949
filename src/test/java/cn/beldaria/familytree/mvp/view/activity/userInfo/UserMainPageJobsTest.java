/*
 * Exercises a user's home page, UserMainPageActivity, as u-1 opens it on u-2, together with the
 * leave-word thread screen and the level screen. All requests go to TestBackend, whose answers are
 * keyed by request path. Each test registers the answers it needs, takes a mark and acts by
 * tapping. It then checks the request through sent(path, mark) and the screen through waitFor,
 * texts, or the latest toast or started activity. open() must run before any tab is used, because
 * it logs in, sets the page and word answers and waits until the name is shown. Tests marked
 * NATIVE measure real text layout, so line counts and heights mean something there.
 */
package cn.beldaria.familytree.mvp.view.activity.userInfo;

import static server.ScreenWait.login;
import static server.ScreenWait.mark;
import static server.ScreenWait.popup;
import static server.ScreenWait.sent;
import static server.ScreenWait.tap;
import static server.ScreenWait.texts;
import static server.ScreenWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.model.familyAct.ActReplyEntity;
import cn.beldaria.familytree.mvp.model.userInfo.LevelEntity;
import cn.beldaria.familytree.mvp.view.activity.chat.ChatActivity;
import cn.beldaria.familytree.mvp.view.adapter.userInfo.UserLeaveWordDetailAdapter;
import cn.beldaria.familytree.mvp.view.activity.friend.SearchContactNewActivity;
import cn.beldaria.familytree.mvp.view.fragment.userInfo.UserAlbumFragment;
import cn.beldaria.familytree.mvp.view.fragment.userInfo.UserMainPageFragment;
import cn.beldaria.familytree.ui.activity.my.task.TaskActivity;

import com.google.gson.Gson;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;
import server.TestBackend;

/** A user's home page (profile, tabs, add friend, chat, favourite, leave a word), a leave-word thread, my level. */
@RunWith(RobolectricTestRunner.class)
public class UserMainPageJobsTest {

    private static final String PAGE = "app/rest/personalStory/viewUsers";
    private static final String WORDS = "app/rest/activity/getCommentList";
    private static final String ADD_COMMENT = "app/rest/activity/addComment";
    /**
     * Repeated twice so the text is long enough to wrap over several lines. Rows that hold it
     * check that the whole text stays visible.
     */
    private static final String LONG_WORD = "好久不见，今年过年一定回老家看看大家，顺便把族谱的事情也商量一下。".repeat(2);

    @BeforeClass
    public static void startServer() throws Exception {
        TestBackend.get();
    }

    /** Opens u-2's page for the logged-in u-1, the server holding u-2 with the given friend state. */
    private static UserMainPageActivity open(int vip, String isFriend) throws Exception {
        // vip is passed through as the second argument of login; the visitor test opens the page
        // with 0 and then with 1 to compare the two.
        login("u-1", vip);
        // The counts and fields here are what the page shows: a userCommentTotal of 5 becomes the
        // tab text 5\n留言, and seniority 德 with rank 2 becomes 德字辈·排行2.
        TestBackend.answer(PAGE, "{\"body\": {\"code\": 0, \"message\": \"\", \"count\": {\"userCommentTotal\": 5, \"statusesTotal\": 2, \"visitorTotal\": 9},"
                + " \"data\": {\"id\": \"u-2\", \"name\": \"李四\", \"seniority\": \"德\", \"rank\": \"2\", \"isFriend\": \"" + isFriend + "\","
                + " \"userVerifyPersonal\": \"none\", \"userLevel\": \"3\"}}}");
        // Two words: a short one, and a long one written by a four-character name at level 12. Row
        // layout is therefore checked with both short and long content.
        TestBackend.answer(WORDS, "{\"data\": [{\"id\": 7, \"content\": \"常回家看看\", \"userName\": \"王五\", \"sourceId\": \"u-2\", \"userVip\": \"0\", \"userLevel\": \"1\"},"
                + " {\"id\": 8, \"content\": \"" + LONG_WORD + "\", \"userName\": \"欧阳明德\", \"sourceId\": \"u-2\", \"userVip\": \"0\", \"userLevel\": \"12\"}]}");
        int mark = mark();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserMainPageActivity.class).putExtra("user_id", "u-2");
        UserMainPageActivity screen = Robolectric.buildActivity(UserMainPageActivity.class, intent).setup().get();
        // The page request must carry u-2 as friendId, taken from the user_id extra.
        assertEquals("u-2", sent(PAGE, mark).fields.get("friendId"));
        // Waits until the name from the reply is shown, so callers always get a page that is
        // already filled.
        assertTrue(waitFor(() -> text(screen, R.id.tv_name).equals("李四")));
        return screen;
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** A leave-word row as a user reads it: the writer's name on one line, the whole word shown, its like and comment. */
    private static void assertReadable(View row) {
        // The writer's name must stay on a single line, even for the four-character name at level
        // 12.
        assertEquals(1, ((TextView) row.findViewById(R.id.tv_name)).getLineCount());
        TextView content = row.findViewById(R.id.tv_content);
        // A laid-out text height that is no greater than the view's height means no line of the
        // content is cut off.
        assertTrue(content.isShown() && content.getLayout().getHeight() <= content.getHeight());
        // A width of zero would mean the comment control was squeezed out beside long content.
        assertTrue(row.findViewById(R.id.tv_comment).isShown() && row.findViewById(R.id.tv_comment).getWidth() > 0);
    }

    /** Types into the screen's input popup and commits. */
    private static void commitInput(android.app.Activity screen, String words) throws Exception {
        // The caller must already have tapped whatever opens the input popup.
        View input = popup(screen);
        ((EditText) input.findViewById(R.id.et_input)).setText(words);
        tap(input.findViewById(R.id.tv_commit));
    }

    @Test
    public void anotherUsersPageShowsTheProfileAndEachTabLoadsItsList() throws Exception {
        UserMainPageActivity screen = open(0, "false");

        assertEquals("Ta的主页", text(screen, R.id.tv_title));
        assertEquals("德字辈·排行2", text(screen, R.id.tv_other_info));
        assertEquals("5\n留言", text(screen, R.id.rb_leave_word));
        assertEquals("加好友", text(screen, R.id.tv_friend));
        assertTrue(waitFor(() -> texts(screen.findViewById(R.id.fl_user_info)).contains("常回家看看")));

        // tabs and paths are parallel arrays. Tapping tabs[i] must send a request to paths[i]
        // whose fields include u-2.
        int[] tabs = {R.id.rb_time_record, R.id.rb_album, R.id.rb_badge, R.id.rb_likes, R.id.rb_leave_word};
        String[] paths = {"app/rest/diary/getPersonDiaryList", "app/rest/familyAlbums/findByUserIdAndFriendId",
                "app/rest/family/userPackage/myPackage", "app/rest/personalStory/getLoveList", WORDS};
        StandInServer.Request asked = null;
        for (int i = 0; i < tabs.length; i++) {
            int mark = mark();
            tap(screen.findViewById(tabs[i]));
            asked = sent(paths[i], mark);
            assertTrue(paths[i], asked.fields.containsValue("u-2"));
        }
        // After the loop, asked holds the request from the last tab, the leave words, whose page
        // size must be 20.
        assertEquals("20", asked.fields.get("size"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anotherUsersPrivateDiariesShowAsRowsAcrossThePage() throws Exception {
        // The record is left open inside the date so each entry can be closed with a different
        // day. "2021-05-1" plus 3"} gives 2021-05-13, and the next entry gives 2021-05-14.
        String diary = "{\"userId\": \"u-2\", \"name\": \"李四\", \"level\": \"3\", \"vip\": \"0\", \"privacyPolicy\": \"private\", \"occuredAt\": \"2021-05-1";
        TestBackend.answer("app/rest/diary/getPersonDiaryList", "{\"data\": [" + diary + "3\"}, " + diary + "4\"}]}");
        UserMainPageActivity screen = open(0, "false");
        RecyclerView diaries = screen.findViewById(R.id.rv_time_record);
        assertTrue(waitFor(() -> diaries.getChildCount() == 2));
        for (int i = 0; i < 2; i++) {
            // Each row shows name, level, date and 仅自己可见 for the private policy, and it must span
            // the full width of the list.
            assertEquals("李四|Lv3|2021-05-1" + (3 + i) + "|仅自己可见|", texts(diaries.getChildAt(i)));
            assertEquals(diaries.getWidth(), diaries.getChildAt(i).getWidth());
        }
    }

    @Test
    public void theAlbumsTabOpensAPublicAlbumAndRefusesAPrivateOne() throws Exception {
        UserMainPageActivity screen = open(0, "false");
        // The album answer is registered after open() but before the tab tap, because the tap is
        // what sends the request.
        TestBackend.answer("app/rest/familyAlbums/findByUserIdAndFriendId", "{\"data\": [{\"id\": \"a-1\", \"name\": \"全家福\","
                + " \"jurisdiction\": \"public\"}, {\"id\": \"a-2\", \"name\": \"日记\", \"jurisdiction\": \"individual\"}]}");
        int mark = mark();
        tap(screen.findViewById(R.id.rb_album));
        sent("app/rest/familyAlbums/findByUserIdAndFriendId", mark);
        RecyclerView albums = screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof UserAlbumFragment).findFirst().get().getView().findViewById(R.id.rv);
        assertTrue(waitFor(() -> albums.getChildCount() == 2));

        // Row 1 is the individual album: tapping it shows a toast and starts nothing. Row 0 is
        // public and opens with its id.
        tap(albums.getChildAt(1));
        assertEquals("无权访问该相册", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        tap(albums.getChildAt(0));
        assertEquals("a-1", shadowOf(screen).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void visitorsAreListedOnlyForAVipUser() throws Exception {
        UserMainPageActivity plain = open(0, "false");
        // This mark serves only as a request count, used below to slice out the requests made
        // after it.
        int before = mark();
        tap(plain.findViewById(R.id.rb_visitor));
        assertEquals(View.VISIBLE, plain.findViewById(R.id.rl_vip_remind).getVisibility());
        List<StandInServer.Request> all = TestBackend.get().requests();
        assertTrue(all.subList(before, all.size()).stream().noneMatch(r -> r.path.endsWith("visitorList")));

        // The same page opened with vip 1 does request visitorList and hides the VIP reminder.
        UserMainPageActivity vip = open(1, "false");
        int mark = mark();
        tap(vip.findViewById(R.id.rb_visitor));
        sent("app/rest/personalCenter/visitorList", mark);
        assertEquals(View.GONE, vip.findViewById(R.id.rl_vip_remind).getVisibility());
    }

    @Test
    public void addFriendSendsWhoIAskAndARefusalKeepsTheButton() throws Exception {
        UserMainPageActivity screen = open(0, "false");
        // Code 0 counts as a success, so the button switches to 审核中.
        TestBackend.answer("app/rest/Cation/addFriend", "{\"code\": 0, \"message\": \"已发送\"}");
        int mark = mark();
        tap(screen.findViewById(R.id.tv_friend));
        StandInServer.Request asked = sent("app/rest/Cation/addFriend", mark);
        // The request carries the other user's id and a verification text, which is expected here
        // to be 我是张三.
        assertEquals("u-2 我是张三", asked.fields.get("otherUserId") + " " + asked.fields.get("verificationNew"));
        assertEquals("审核中", text(screen, R.id.tv_friend));

        UserMainPageActivity again = open(0, "false");
        // A fresh page is opened so the button starts again as 加好友. Code 1 shows its message as a
        // toast and leaves the button unchanged.
        TestBackend.answer("app/rest/Cation/addFriend", "{\"code\": 1, \"message\": \"对方拒绝添加\"}");
        mark = mark();
        tap(again.findViewById(R.id.tv_friend));
        sent("app/rest/Cation/addFriend", mark);
        assertTrue(waitFor(() -> "对方拒绝添加".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("加好友", text(again, R.id.tv_friend));
    }

    @Test
    public void aFriendsChatOpensFromThePage() throws Exception {
        // An isFriend value of accepted turns the button into 聊天. Tapping it opens ChatActivity
        // with the page user's id and name.
        UserMainPageActivity screen = open(0, "accepted");
        assertEquals("聊天", text(screen, R.id.tv_friend));
        tap(screen.findViewById(R.id.tv_friend));
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("u-2 李四", chat.getStringExtra("user_id") + " " + chat.getStringExtra("user_name"));
    }

    @Test
    public void theHeartFavouritesTheUser() throws Exception {
        UserMainPageActivity screen = open(0, "false");
        TestBackend.answer("app/rest/personalStory/love", "{\"body\": {\"code\": 0, \"message\": \"\", \"love\": true}}");
        int mark = mark();
        tap(screen.findViewById(R.id.iv_favorite));
        // The heart sends the page user as friendId, and a love of true in the reply produces the
        // 收藏成功 toast.
        assertEquals("u-2", sent("app/rest/personalStory/love", mark).fields.get("friendId"));
        assertTrue(waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void aLeaveWordIsPostedToTheUserAndAnEmptyOneCannotBeCommitted() throws Exception {
        UserMainPageActivity screen = open(0, "false");
        TestBackend.answer(ADD_COMMENT, "{\"message\": \"留言成功\", \"data\": {\"id\": 8, \"content\": \"新年好\"}}");
        tap(screen.findViewById(R.id.tv_leave_word));
        View input = popup(screen);
        ((EditText) input.findViewById(R.id.et_input)).setText("   ");
        assertFalse(input.findViewById(R.id.tv_commit).isEnabled());

        int mark = mark();
        commitInput(screen, "新年好");
        StandInServer.Request posted = sent(ADD_COMMENT, mark);
        // A leave word on a user's page is sent as type comment, with sourceId u-2 and sourceType
        // UserComments.
        assertEquals("新年好 comment u-2 UserComments", posted.fields.get("content") + " " + posted.fields.get("type")
                + " " + posted.fields.get("sourceId") + " " + posted.fields.get("sourceType"));
        assertTrue(waitFor(() -> "留言成功".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theMoreMenuTheProfilePopupAndALeaveWordRowOpenWhatTheySay() throws Exception {
        UserMainPageActivity screen = open(0, "false");
        tap(screen.findViewById(R.id.iv_more));
        // The add-friend entry of the more menu opens SearchContactNewActivity with the type user.
        tap(popup(screen).findViewById(R.id.tv_add_friend));
        Intent search = shadowOf(screen).getNextStartedActivity();
        assertEquals(SearchContactNewActivity.class.getName() + " user", search.getComponent().getClassName() + " " + search.getStringExtra("type"));

        tap(screen.findViewById(R.id.ll_other_info));
        View profile = popup(screen);
        // The profile popup writes the same seniority and rank as the page, joined by a comma
        // instead of a dot.
        assertEquals("德字辈，排行2", ((TextView) profile.findViewById(R.id.tv_remind)).getText().toString());
        tap(profile.findViewById(R.id.iv_dismiss));
        // Dismissing the popup must detach its view from the window.
        assertFalse(profile.isAttachedToWindow());

        // The leave-word list belongs to UserMainPageFragment, so it is found through the fragment
        // manager.
        RecyclerView words = screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof UserMainPageFragment).findFirst().get().getView().findViewById(R.id.rv);
        assertTrue(waitFor(() -> words.getChildCount() == 2));
        assertReadable(words.getChildAt(0));
        assertReadable(words.getChildAt(1));
        tap(words.getChildAt(0).findViewById(R.id.tv_comment));
        assertEquals(UserLeaveWordDetailActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aLeaveWordThreadListsRepliesAndAReplyIsAddedBelowIt() throws Exception {
        login("u-1", 0);
        // The word is built from JSON as an ActReplyEntity because the thread screen takes it as
        // the data extra. Its id 7 becomes the commentId of the reply-list request.
        ActReplyEntity word = new Gson().fromJson("{\"id\": 7, \"sourceId\": \"u-2\", \"userName\": \"欧阳明德\", \"userLevel\": \"12\","
                + " \"content\": \"" + LONG_WORD + "\"}", ActReplyEntity.class);
        TestBackend.answer("app/rest/activity/getReplayList", "{\"data\": [{\"id\": 9, \"content\": \"好的\", \"userName\": \"王五\"},"
                + " {\"id\": 11, \"content\": \"" + LONG_WORD + "\", \"userName\": \"张三\"}]}");
        TestBackend.answer(ADD_COMMENT, "{\"message\": \"回复成功\", \"data\": {\"id\": 10, \"content\": \"一定\"}}");
        int mark = mark();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserLeaveWordDetailActivity.class).putExtra("data", word);
        UserLeaveWordDetailActivity screen = Robolectric.buildActivity(UserLeaveWordDetailActivity.class, intent).setup().get();
        assertEquals("7", sent("app/rest/activity/getReplayList", mark).fields.get("commentId"));
        RecyclerView rows = screen.findViewById(R.id.rv_comment_detail);
        // Three rows: the word itself at the top, then the two replies below it.
        assertTrue(waitFor(() -> rows.getChildCount() == 3));
        assertReadable(rows.getChildAt(0));
        // The short reply must fit on one line, and the long one must be shown in full.
        assertEquals(1, ((TextView) rows.getChildAt(1).findViewById(R.id.tv)).getLineCount());
        TextView longReply = rows.getChildAt(2).findViewById(R.id.tv);
        assertTrue(longReply.getLayout().getHeight() <= longReply.getHeight());

        tap(screen.findViewById(R.id.tv_start_reply));
        mark = mark();
        commitInput(screen, "一定");
        StandInServer.Request reply = sent(ADD_COMMENT, mark);
        // A reply is sent as type reply, with the word's sourceId and the word's id as commentId.
        assertEquals("一定 reply u-2 7", reply.fields.get("content") + " " + reply.fields.get("type")
                + " " + reply.fields.get("sourceId") + " " + reply.fields.get("commentId"));
        // The posted reply adds a fourth item, and the first item returned by getItem2 then has a
        // comment count of 1.
        assertTrue(waitFor(() -> rows.getAdapter().getItemCount() == 4));
        assertEquals(1, ((UserLeaveWordDetailAdapter) rows.getAdapter()).getItem2(0).getCommentTimes());
    }

    @Test
    public void myLevelShowsTheLevelAndTheGrowthRecord() throws Exception {
        login("u-1", 0);
        // The level entity arrives as the data extra; the exp label joins experience and
        // limitExperience as 370/400.
        LevelEntity level = new Gson().fromJson("{\"level\": 37, \"experience\": \"370\", \"limitExperience\": \"400\"}", LevelEntity.class);
        TestBackend.answer("app/rest/familyAffection/growLogs", "{\"data\": [{\"name\": \"签到\"}, {\"name\": \"写日记\"}]}");
        int mark = mark();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserLevelActivity.class).putExtra("data", level);
        UserLevelActivity screen = Robolectric.buildActivity(UserLevelActivity.class, intent).setup().get();
        assertEquals("u-1", sent("app/rest/familyAffection/growLogs", mark).fields.get("userId"));
        assertEquals("370/400", text(screen, R.id.tv_exp));
        assertEquals("1.0", text(screen, R.id.tv_level_speed));
        RecyclerView records = screen.findViewById(R.id.rv_task_record);
        assertTrue(waitFor(() -> records.getChildCount() == 2));

        // Tapping the third entry of the level-up list opens TaskActivity.
        tap(((RecyclerView) screen.findViewById(R.id.rv_level_up)).getChildAt(2));
        assertEquals(TaskActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
