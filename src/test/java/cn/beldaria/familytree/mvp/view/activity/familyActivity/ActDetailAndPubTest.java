/*
 * Drives a clan event's detail page and its publish form against scripted replies. openDetail
 * loads an event owned by another user, with a chosen role and enrollment list, and returns once
 * the comment request has gone out. The creator test instead loads an event owned by the stored
 * user and carries the detail page's edit intent into a real PubActActivity. Results between
 * screens are checked through Robolectric's shadows: started intents, result codes and, for the
 * description editor, a result delivered back by hand.
 */
package cn.beldaria.familytree.mvp.view.activity.familyActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.SpConstant;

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

/**
 * A clan event's detail page: its creator edits and publishes it again or deletes it; a member signs up, opens all
 * applicants and comments; the publish form picks its times and opens the description editor.
 */
@RunWith(RobolectricTestRunner.class)
public class ActDetailAndPubTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once per class so every test can script replies.
        TestBackend.get();
    }

    @Test
    public void theCreatorSeesTheEventEditsItAndPublishesTheChange() throws Exception {
        // The stored user id u-5 matches the event's userId in the reply, and with activeRole 1
        // the detail page offers the edit button.
        SpConstant.getInstance(RuntimeEnvironment.getApplication()).setUserId("u-5");
        // contentJson is a JSON string nested inside the reply, hence the doubled escapes; its
        // text item must reappear in the saved contentJson.
        TestBackend.answer("app/rest/activity/getActivityById", "{\"code\":0,\"data\":{\"id\":55,\"title\":\"清明祭祖\","
                + "\"userId\":\"u-5\",\"userName\":\"王五\",\"time\":\"昨天\",\"statusTxt\":\"报名状态：进行中\",\"enrollment\":3,"
                + "\"enrollmentLimit\":50,\"activeRole\":1,\"startTime\":\"2030-04-04 09:00:00\",\"endTime\":\"2030-04-05 09:00:00\","
                + "\"contentJson\":\"[{\\\"type\\\":\\\"text\\\",\\\"text\\\":\\\"带上香烛\\\"}]\"}}");
        TestBackend.answer("app/rest/activity/getEnrollmentList", "{\"code\":0,\"data\":{\"content\":[]}}");
        TestBackend.answer("app/rest/activity/getCommentList", "{\"code\":0,\"data\":{\"content\":[]}}");
        // Editing saves through createActivity as well, so that route is scripted before the form
        // opens.
        TestBackend.answer("app/rest/activity/createActivity", "{\"code\":0}");
        int loads = ScreenWait.count("activity/getActivityById");
        ActDetailActivity detail = Robolectric.buildActivity(ActDetailActivity.class,
                new Intent().putExtra("act_id", 55).putExtra("family_id", 30)).setup().get();
        assertEquals("55", ScreenWait.request("activity/getActivityById", loads).fields.get("id"));
        assertEquals("清明祭祖", text(detail, R.id.tv_act_title));
        // Enrollment 3 and limit 50 are shown as "3/50".
        assertEquals("3/50", text(detail, R.id.tv_apply_user_count));
        assertEquals("编辑活动", text(detail, R.id.tv_ensure));

        ScreenWait.tap(detail.findViewById(R.id.tv_ensure));
        Intent edit = shadowOf(detail).getNextStartedActivity();
        assertEquals(PubActActivity.class.getName(), edit.getComponent().getClassName());
        // The form is built from the very intent the detail page started, so it opens in edit mode
        // with the loaded fields.
        PubActActivity form = Robolectric.buildActivity(PubActActivity.class, edit).setup().get();
        assertEquals("确认修改", text(form, R.id.tv_ensure));

        int saves = ScreenWait.count("activity/createActivity");
        ((TextView) form.findViewById(R.id.et_max_apply_count)).setText("2");
        ScreenWait.tap(form.findViewById(R.id.tv_ensure));
        assertEquals("报名人数不能低于当前已报名人数 ", ShadowToast.getTextOfLatestToast());
        assertEquals(saves, ScreenWait.count("activity/createActivity"));
        assertFalse(form.isFinishing());

        ((TextView) form.findViewById(R.id.et_max_apply_count)).setText("60");
        ScreenWait.tap(form.findViewById(R.id.tv_ensure));
        StandInServer.Request save = ScreenWait.request("activity/createActivity", saves);
        // The edit sends the existing id 55, with family 30 as sourceId and sourceType familyClan.
        assertEquals("55 清明祭祖 30 familyClan", save.fields.get("id") + " " + save.fields.get("title") + " "
                + save.fields.get("sourceId") + " " + save.fields.get("sourceType"));
        // The start time is carried over from the loaded event, while the limit is the new 60.
        assertEquals("2030-04-04 09:00:00 60", save.fields.get("startTime") + " " + save.fields.get("enrollmentLimit"));
        assertTrue(save.fields.get("contentJson").contains("带上香烛"));
        // A successful save finishes the form with RESULT_OK.
        assertTrue(form.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
    }

    /**
     * The event's owner u-9 differs from the stored user u-5, so only role and the permission
     * extra decide what the page offers. Returning after the comment-list request is sent marks
     * the point where every load has gone out.
     */
    private static ActDetailActivity openDetail(int role, String enrollments) throws Exception {
        SpConstant.getInstance(RuntimeEnvironment.getApplication()).setUserId("u-5");
        TestBackend.answer("app/rest/activity/getActivityById", "{\"code\":0,\"data\":{\"id\":56,\"title\":\"中秋联谊\","
                + "\"userId\":\"u-9\",\"userName\":\"王五\",\"time\":\"昨天\",\"statusTxt\":\"报名状态：进行中\",\"enrollment\":11,"
                + "\"enrollmentLimit\":50,\"activeRole\":" + role + "}}");
        TestBackend.answer("app/rest/activity/getEnrollmentList", enrollments);
        TestBackend.answer("app/rest/activity/getCommentList", "{\"code\":0,\"data\":[]}");
        // The mark is taken before building so sent() finds the comment request that creation
        // triggers.
        int mark = ScreenWait.mark();
        ActDetailActivity detail = Robolectric.buildActivity(ActDetailActivity.class, new Intent().putExtra("act_id", 56)
                .putExtra("family_id", 30).putExtra("permission", "activity_edit,activity_delete")).setup().get();
        ScreenWait.sent("activity/getCommentList", mark);
        return detail;
    }

    @Test
    public void aMemberSignsUpOpensAllApplicantsAndComments() throws Exception {
        // A comma goes only before items after the first. For i = 0 this appends
        // {"id":0,"name":"亲0"}, and there are eleven items in all.
        StringBuilder eleven = new StringBuilder("{\"code\":0,\"data\":[");
        for (int i = 0; i < 11; i++) eleven.append(i == 0 ? "" : ",").append("{\"id\":").append(i).append(",\"name\":\"亲").append(i).append("\"}");
        ActDetailActivity detail = openDetail(0, eleven.append("]}").toString());
        assertEquals("我要报名", text(detail, R.id.tv_ensure));
        // The applied-count label shows 11, matching both the enrollment field and the eleven
        // entries.
        assertEquals("已报名（11人）", text(detail, R.id.tv_apply_count));

        // With role 0 the button signs up, starting ApplyInfoActivity for event 56.
        ScreenWait.tap(detail.findViewById(R.id.tv_ensure));
        Intent apply = shadowOf(detail).getNextStartedActivity();
        assertEquals(ApplyInfoActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals(56, apply.getIntExtra("act_id", -1));

        // The more-applicants link passes the event id and the viewer's role 0 to
        // ApplyListActivity.
        ScreenWait.tap(detail.findViewById(R.id.tv_more_apply_user));
        Intent all = shadowOf(detail).getNextStartedActivity();
        assertEquals(ApplyListActivity.class.getName(), all.getComponent().getClassName());
        assertEquals("56 0", all.getIntExtra("act_id", -1) + " " + all.getIntExtra("act_role", -1));

        // The comment list loaded empty, so the single reply afterwards must come from this
        // addComment reply.
        TestBackend.answer("app/rest/activity/addComment", "{\"code\":0,\"data\":{\"id\":3,\"content\":\"我带月饼\",\"userId\":\"u-5\"}}");
        ScreenWait.tap(detail.findViewById(R.id.tv_write_reply));
        View popup = ScreenWait.popup(detail);
        ((EditText) popup.findViewById(R.id.et_input)).setText("我带月饼");
        int mark = ScreenWait.mark();
        ScreenWait.tap(popup.findViewById(R.id.tv_commit));
        StandInServer.Request sent = ScreenWait.sent("activity/addComment", mark);
        // A comment is sent with the event id as sourceId and sourceType Activity.
        assertEquals("我带月饼 56 Activity", sent.fields.get("content") + " " + sent.fields.get("sourceId") + " " + sent.fields.get("sourceType"));
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.rv_reply)).getAdapter().getItemCount());
    }

    @Test
    public void anEditorDeletesTheEventFromTheTitleMenu() throws Exception {
        // Role 1 with no enrollments hides the more-applicants link.
        ActDetailActivity detail = openDetail(1, "{\"code\":0,\"data\":[]}");
        assertEquals(View.GONE, detail.findViewById(R.id.tv_more_apply_user).getVisibility());
        TestBackend.answer("app/rest/activity/deleteActivityById", "{\"code\":0}");
        ScreenWait.tap(detail.findViewById(R.id.iv_title_more));
        // The second entry of the title menu opens a confirmation popup whose right button
        // confirms the delete.
        ScreenWait.tap(((RecyclerView) ScreenWait.popup(detail).findViewById(R.id.lv_items)).getChildAt(1));
        int mark = ScreenWait.mark();
        ScreenWait.tap(ScreenWait.popup(detail).findViewById(R.id.tv_right));
        // Deleting sends id 56, then finishes the page with a result whose type extra is
        // "deleted".
        assertEquals("56", ScreenWait.sent("activity/deleteActivityById", mark).fields.get("id"));
        assertTrue(detail.isFinishing());
        assertEquals("deleted", shadowOf(detail).getResultIntent().getStringExtra("type"));
    }

    @Test
    public void afterOneReplyIsDeletedDeletingTheNextDeletesThatReply() throws Exception {
        SpConstant.getInstance(RuntimeEnvironment.getApplication()).setUserId("u-5");
        TestBackend.answer("app/rest/activity/getActivityById", "{\"code\":0,\"data\":{\"id\":57,\"title\":\"重阳登高\","
                + "\"userId\":\"u-5\",\"userName\":\"王五\",\"time\":\"昨天\",\"statusTxt\":\"报名状态：进行中\",\"enrollment\":0,"
                + "\"enrollmentLimit\":50,\"activeRole\":1}}");
        TestBackend.answer("app/rest/activity/getEnrollmentList", "{\"code\":0,\"data\":[]}");
        // Two replies, with ids 1 and 2, so the second delete must target what moved into position
        // 0.
        TestBackend.answer("app/rest/activity/getCommentList", "{\"code\":0,\"data\":[{\"id\":1,\"content\":\"我去\",\"userId\":\"u-7\"},"
                + "{\"id\":2,\"content\":\"我也去\",\"userId\":\"u-8\"}]}");
        // Scripted once; both deletes get the same success reply.
        TestBackend.answer("app/rest/activity/commendDelete", "{\"code\":0}");
        int mark = ScreenWait.mark();
        ActDetailActivity detail = Robolectric.buildActivity(ActDetailActivity.class, new Intent().putExtra("act_id", 57)
                .putExtra("family_id", 30)).setup().get();
        ScreenWait.sent("activity/getCommentList", mark);
        RecyclerView replies = detail.findViewById(R.id.rv_reply);
        assertEquals(2, replies.getAdapter().getItemCount());

        // Position 0 holds reply 1 before anything is removed.
        ScreenWait.tap(replies.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_delete_reply));
        mark = ScreenWait.mark();
        ScreenWait.tap(ScreenWait.popup(detail).findViewById(R.id.tv_right));
        assertEquals("1", ScreenWait.sent("activity/commendDelete", mark).fields.get("commentId"));
        assertEquals(1, replies.getAdapter().getItemCount());

        // After the first removal, position 0 holds reply 2, and the request must carry the id of
        // the reply now shown there.
        ScreenWait.tap(replies.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_delete_reply));
        mark = ScreenWait.mark();
        ScreenWait.tap(ScreenWait.popup(detail).findViewById(R.id.tv_right));
        assertEquals("2", ScreenWait.sent("activity/commendDelete", mark).fields.get("commentId"));
        assertEquals(0, replies.getAdapter().getItemCount());
    }

    @Test
    public void theFormPicksItsTimesAndOpensTheDescriptionEditor() throws Exception {
        // A new form carries only the family id, so it opens empty for publishing.
        PubActActivity form = Robolectric.buildActivity(PubActActivity.class, new Intent().putExtra("family_id", 30)).setup().get();
        ScreenWait.tap(form.findViewById(R.id.rl_end_time));
        // Confirming the time picker untouched still fills the end time, in the form yyyy-MM-dd
        // HH:mm.
        ScreenWait.tap(ScreenWait.popup(form).findViewById(R.id.tv_ensure));
        assertTrue(text(form, R.id.tv_end_time).matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));

        ScreenWait.tap(form.findViewById(R.id.tv_input_act_info));
        Intent open = shadowOf(form).getNextStartedActivity();
        assertEquals(InputActDetailActivity.class.getName(), open.getComponent().getClassName());
        // The editor is built from the intent the form started, so it opens with the description
        // title.
        InputActDetailActivity editor = Robolectric.buildActivity(InputActDetailActivity.class, open).setup().get();
        assertEquals("活动说明", text(editor, R.id.tv_title));
        ((EditText) editor.findViewById(R.id.et_input)).setText("带上香烛");
        // Finishing the editor returns RESULT_OK with the typed text in its result intent.
        ScreenWait.tap(editor.findViewById(R.id.tv_finish));
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());

        // receiveResult hands the editor's result to the form as the answer to the open request.
        // The form then shows the description preview and hides the reminder.
        shadowOf(form).receiveResult(open, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        assertEquals(View.VISIBLE, form.findViewById(R.id.nsv_web).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.tv_input_act_info_remind).getVisibility());
    }

    /**
     * Shared reader for TextView text on a whole screen.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
