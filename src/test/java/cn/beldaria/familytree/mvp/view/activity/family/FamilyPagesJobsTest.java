/*
 * Tests the screens of the user's own family under Robolectric: a dynamic's detail, the family
 * level and its tasks, the member list and the settings form. Each test registers JSON answers
 * with TestBackend and opens the screen through open(), which logs in u-5 and waits for its first
 * request. It then acts on views and checks both the text shown and the fields of each request,
 * awaited by counting requests to its path before the action. typeInPopup and swipeLeft reproduce
 * typing into the input popup and a finger swipe on a list row.
 */
package cn.beldaria.familytree.mvp.view.activity.family;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.ui.activity.my.aboutcompany.TouSuActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.ScreenWait;
import server.StandInServer;
import server.TestBackend;

/** Pages of the user's own family: one dynamic (like, reply), the level and its tasks, the members (remark, remove), its settings. */
@RunWith(RobolectricTestRunner.class)
public class FamilyPagesJobsTest {

    /**
     * Path of the member-list request, counted to tell whether the list is reloaded after a
     * removal.
     */
    private static final String MEMBERS = "jiating/memeber/findMembers";

    @BeforeClass
    public static void startServer() throws Exception {
        TestBackend.get();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Opens the screen as user u-5 and returns it once the request to the path has been answered. */
    private static <T extends Activity> T open(Class<T> screen, Intent extras, String path) throws Exception {
        // The intent is passed as given, so each test supplies its own id extras; no request field
        // is checked here.
        ScreenWait.login("u-5", 0);
        int before = ScreenWait.count(path);
        T activity = Robolectric.buildActivity(screen, extras).setup().get();
        ScreenWait.request(path, before);
        return activity;
    }

    /** Types the text into the screen's newest popup (the input popup) and commits it. */
    private static void typeInPopup(Activity screen, String text) throws Exception {
        View pop = ScreenWait.popup(screen);
        ((TextView) pop.findViewById(R.id.et_input)).setText(text);
        ScreenWait.tap(pop.findViewById(R.id.tv_commit));
    }

    /** Swipes the row to the left as a finger does, revealing its delete button. */
    private static void swipeLeft(View row) {
        // All events share one down time, as the events of a single gesture do; move times step by
        // 20 ms.
        long down = SystemClock.uptimeMillis();
        int y = row.getHeight() / 2;
        // The x positions start 10 px inside the right edge and move left by 50, 100 and 100 px,
        // ending 250 px left of the start at mid-height.
        float[] xs = {row.getWidth() - 10, row.getWidth() - 60, row.getWidth() - 160, row.getWidth() - 260};
        row.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, xs[0], y, 0));
        for (int i = 1; i < xs.length; i++) {
            row.dispatchTouchEvent(MotionEvent.obtain(down, down + 20 * i, MotionEvent.ACTION_MOVE, xs[i], y, 0));
        }
        // The up event at 100 ms ends the gesture at the last x position.
        row.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, xs[xs.length - 1], y, 0));
        // Advances the main looper's clock by 400 ms, so delayed work started by the swipe runs
        // before the delete button is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    @Test
    public void aDynamicIsShownAndTakesALikeAndAReply() throws Exception {
        TestBackend.answer("app/rest/jiating/dynamic/dynamicDetail", "{\"code\":0,\"data\":{\"id\":31,\"jiatingId\":8,"
                + "\"userName\":\"王五\",\"content\":\"全家福\",\"comments\":[]}}");
        FamilyDynamicDetailActivity screen = open(FamilyDynamicDetailActivity.class,
                new Intent().putExtra("family_id", 8).putExtra("id", 31), "jiating/dynamic/dynamicDetail");
        // The load request is read from the backend's record because open() does not return it; it
        // must carry the family id as jiatingId and the dynamic id as squareId.
        StandInServer.Request load = TestBackend.get().lastRequest("jiating/dynamic/dynamicDetail");
        assertEquals("8 31", load.fields.get("jiatingId") + " " + load.fields.get("squareId"));
        assertEquals("全家福", text(screen.getWindow().getDecorView(), R.id.tv_content));

        // The like answer reports add along with the liking user; the dynamic was loaded without
        // likes, so the count must then read 1.
        TestBackend.answer("app/rest/jiating/zan/addZan", "{\"status\":200,\"body\":{\"code\":0,\"message\":\"点赞成功\","
                + "\"addOrCancle\":\"add\",\"data\":{\"userId\":\"u-5\",\"userName\":\"张三\"}}}");
        int zans = ScreenWait.count("jiating/zan/addZan");
        ScreenWait.tap(screen.findViewById(R.id.rl_zan_count));
        assertEquals("31", ScreenWait.request("jiating/zan/addZan", zans).fields.get("dynamicId"));
        assertEquals("1", text(screen.getWindow().getDecorView(), R.id.tv_zan_count));

        TestBackend.answer("app/rest/jiating/comments/saveComments", "{\"code\":0,\"data\":{\"userName\":\"张三\","
                + "\"commentsContent\":\"真好看\"}}");
        int replies = ScreenWait.count("jiating/comments/saveComments");
        // The reply tap opens the input popup, and the comment sent carries the family, the
        // dynamic and the typed text.
        ScreenWait.tap(screen.findViewById(R.id.tv_reply));
        typeInPopup(screen, "真好看");
        StandInServer.Request reply = ScreenWait.request("jiating/comments/saveComments", replies);
        assertEquals("8 31 真好看", reply.fields.get("jiatingId") + " " + reply.fields.get("dynamicId")
                + " " + reply.fields.get("commentsContent"));

        ScreenWait.tap(screen.findViewById(R.id.tv_report));
        Intent report = shadowOf(screen).getNextStartedActivity();
        // The report screen receives a title extra made of a fixed prefix followed by the family
        // id.
        assertEquals(TouSuActivity.class.getName() + " -家庭id:8", report.getComponent().getClassName() + " " + report.getStringExtra("titleId"));
        // The comment area must now hold only the reply from the save answer, as name and content,
        // in the form ScreenWait.texts gives.
        assertEquals("张三:真好看|", ScreenWait.texts(screen.findViewById(R.id.ll_comment_text)));
    }

    @Test
    public void theLevelCountsDoneTasksAndTheSignInTaskSignsIn() throws Exception {
        // Level 2 with 40 experience. Of the three task flags only d is true, which gives the done
        // count of 1/3.
        TestBackend.answer("app/rest/jiating/getJiatingRightsAndInterests", "{\"code\":0,\"data\":{\"needValue\":100,"
                + "\"jiating\":{\"jiatingLevel\":2,\"experienceValue\":40},\"tasks\":{\"d\":true,\"p\":false,\"t\":false}}}");
        FamilyLevelActivity screen = open(FamilyLevelActivity.class, new Intent().putExtra("id", 8),
                "jiating/getJiatingRightsAndInterests");
        assertEquals("经验值40", text(screen.getWindow().getDecorView(), R.id.tv_exp));
        assertEquals("已完成1/3", text(screen.getWindow().getDecorView(), R.id.tv_task_finish));

        TestBackend.answer("app/rest/jiating/opt/clockFroMonth", "{\"status\":200,\"body\":{\"code\":0,\"reward\":5,"
                + "\"data\":[{\"num\":\"1\",\"reward\":5,\"clock\":true}]}}");
        int signs = ScreenWait.count("jiating/opt/clockFroMonth");
        int levels = ScreenWait.count("jiating/getJiatingRightsAndInterests");
        // Task row 2 is the sign-in task. Its tap sends the sign-in request for family 8, and the
        // popup shows the reward of 5 from the answer.
        ScreenWait.tap(((RecyclerView) screen.findViewById(R.id.rv_task)).getChildAt(2));
        assertEquals("8", ScreenWait.request("jiating/opt/clockFroMonth", signs).fields.get("jiatingId"));
        View signIn = ScreenWait.popup(screen);
        assertEquals("获得 5 经验", text(signIn, R.id.tv_sign_exp));
        ScreenWait.tap(signIn.findViewById(R.id.tv_dismiss));
        // Dismissing the sign-in popup must reload the level, so a second level request is
        // awaited.
        ScreenWait.request("jiating/getJiatingRightsAndInterests", levels);

        // Task row 1 opens the publish screen for family 8.
        ScreenWait.tap(((RecyclerView) screen.findViewById(R.id.rv_task)).getChildAt(1));
        Intent publish = shadowOf(screen).getNextStartedActivity();
        assertEquals(FamilyPubDynamicActivity.class.getName() + " 8", publish.getComponent().getClassName() + " " + publish.getIntExtra("id", -1));
    }

    @Test
    public void theCreatorRenamesAndRemovesMembersAndARefusedRemovalShowsWhy() throws Exception {
        // Member 3 is the creator u-5, the same user passed as user_id; member 4 is u-6, the row
        // acted on below.
        TestBackend.answer("app/rest/" + MEMBERS, "{\"code\":0,\"data\":[{\"id\":3,\"userId\":\"u-5\",\"memberName\":\"张三\","
                + "\"creator\":true},{\"id\":4,\"userId\":\"u-6\",\"memberName\":\"李四\"}]}");
        FamilyMemberListActivity screen = open(FamilyMemberListActivity.class,
                new Intent().putExtra("id", 8).putExtra("user_id", "u-5"), MEMBERS);
        RecyclerView list = screen.findViewById(R.id.rv_family_list);
        View row = list.getChildAt(1);
        assertEquals("李四", text(row, R.id.tv_member_name));

        TestBackend.answer("app/rest/jiating/remark/saveMemberRemark", "{\"code\":0,\"message\":\"已保存\"}");
        int remarks = ScreenWait.count("jiating/remark/saveMemberRemark");
        ScreenWait.tap(row.findViewById(R.id.iv_modify_info));
        typeInPopup(screen, "四弟");
        StandInServer.Request remark = ScreenWait.request("jiating/remark/saveMemberRemark", remarks);
        assertEquals("8 4 四弟", remark.fields.get("jiatingId") + " " + remark.fields.get("memberId") + " " + remark.fields.get("remark"));
        // Once the remark is saved, row 1 shows it in place of the member name.
        assertEquals("四弟", text(list.getChildAt(1), R.id.tv_member_name));

        TestBackend.answer("app/rest/jiating/memeber/deleteJiatingMember", "{\"code\":0,\"message\":\"已删除\"}");
        int removals = ScreenWait.count("jiating/memeber/deleteJiatingMember");
        int loads = ScreenWait.count(MEMBERS);
        // The delete button is reachable only after the swipe. Confirming the popup sends the
        // removal with the member's user id, not the member id.
        swipeLeft(list.getChildAt(1));
        ScreenWait.tap(list.getChildAt(1).findViewById(R.id.tv_delete));
        ScreenWait.tap(ScreenWait.popup(screen).findViewById(R.id.tv_ensure));
        StandInServer.Request removal = ScreenWait.request("jiating/memeber/deleteJiatingMember", removals);
        assertEquals("8 u-6", removal.fields.get("jiatingId") + " " + removal.fields.get("deleteUserId"));
        // A successful removal reloads the member list.
        ScreenWait.request(MEMBERS, loads);

        // A second removal is answered with code 500: its message is toasted and the list is not
        // reloaded, since the count stays one past the value taken before the first removal.
        TestBackend.answer("app/rest/jiating/memeber/deleteJiatingMember", "{\"code\":500,\"message\":\"无权删除\"}");
        swipeLeft(list.getChildAt(1));
        ScreenWait.tap(list.getChildAt(1).findViewById(R.id.tv_delete));
        ScreenWait.tap(ScreenWait.popup(screen).findViewById(R.id.tv_ensure));
        ScreenWait.request("jiating/memeber/deleteJiatingMember", removals + 1);
        assertEquals("无权删除", ShadowToast.getTextOfLatestToast());
        assertEquals(loads + 1, ScreenWait.count(MEMBERS));
    }

    @Test
    public void theFamilyIsMadePrivateWithAPasswordAndAMissingPasswordIsRefused() throws Exception {
        // The family loads as public with a name and memo, which the save must send back
        // unchanged.
        TestBackend.answer("app/rest/jiating/getJiatingHome", "{\"code\":0,\"data\":{\"jiating\":{\"jiatingName\":\"王家\","
                + "\"memo\":\"和睦\",\"permissions\":\"public\"}}}");
        TestBackend.answer("app/rest/jiating/saveJiating", "{\"code\":0,\"message\":\"保存成功\"}");
        FamilyModifyActivity screen = open(FamilyModifyActivity.class, new Intent().putExtra("id", 8), "jiating/getJiatingHome");
        assertEquals("王家", text(screen.getWindow().getDecorView(), R.id.et_name));
        int saves = ScreenWait.count("jiating/saveJiating");
        // Tapping the permission row switches to private, which needs a password; saving without
        // one toasts and sends nothing.
        ScreenWait.tap(screen.findViewById(R.id.rl_permission));
        ScreenWait.tap(screen.findViewById(R.id.tv_finish));
        assertEquals("请设置访问密码", ShadowToast.getTextOfLatestToast());
        assertEquals(saves, ScreenWait.count("jiating/saveJiating"));

        ((TextView) screen.findViewById(R.id.et_password)).setText("6688");
        ScreenWait.tap(screen.findViewById(R.id.tv_finish));
        StandInServer.Request save = ScreenWait.request("jiating/saveJiating", saves);
        // With a password set, the save carries id 8, the loaded name and memo, private and the
        // password, and the form sets RESULT_OK.
        assertEquals("8 王家 private 6688 和睦", save.fields.get("id") + " " + save.fields.get("jiatingName") + " "
                + save.fields.get("permissions") + " " + save.fields.get("password") + " " + save.fields.get("memo"));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }
}
