/*
 * Covers the contact filter screen's age slider and the forwarding of a clan topic to a friend in
 * a chat. The slider tests press and drag with raw touch events whose x positions come from the
 * slider's width. In these tests the scale spans 82 years from 18 to 100, and a press at x = 10
 * catches the left thumb at age 18. The forwarding test chains three activities by hand. The topic
 * screen's share starts the friend picker, the picker's result is fed back with receiveResult, and
 * the chat screen built from the next started intent sends the topic card.
 */
package cn.beldaria.familytree.mvp.view.activity.friend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.db.util.DaoUtilsStore;
import cn.beldaria.familytree.entity.NewFriendEntity;
import cn.beldaria.familytree.mvp.view.activity.chat.ChatActivity;
import cn.beldaria.familytree.mvp.view.activity.topic.TopicDetailActivity;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.OwnApp;
import server.ScreenWait;
import server.StandInServer;
import server.TestBackend;

/** Setting the contact filters (age range, sex), and picking a friend to forward a clan topic to in a chat. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OwnApp.class)
public class FriendPickJobsTest {

    /**
     * Sends one touch event at y = 10, with down time 0 and event time the current uptime. Only
     * the action and x change between calls.
     */
    private static void touch(View view, int action, float x) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, 10, 0));
    }

    @Test
    public void theFiltersComeBackWithTheDraggedAgeRangeAndTheChosenSex() throws Exception {
        // Opens with an empty sex and ages 18 to 100 as the current filter.
        ContactSiftActivity sift = Robolectric.buildActivity(ContactSiftActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ContactSiftActivity.class).putExtra("sex", "").putExtra("fromAge", 18).putExtra("endAge", 100)).setup().get();
        View seek = sift.findViewById(R.id.seek_age);
        ScreenWait.tap(sift.findViewById(R.id.rb_sex_female));
        // For an 820 px slider, 20 * 820 / 82 = 200, so x = 210. Math.ceil rounds up when the
        // width does not divide evenly.
        int x = 10 + (int) Math.ceil(20.0 * seek.getWidth() / 82); // the left thumb (20 px) dragged 20 of 82 years along
        touch(seek, MotionEvent.ACTION_DOWN, 10);
        touch(seek, MotionEvent.ACTION_MOVE, x);
        touch(seek, MotionEvent.ACTION_UP, x);
        // Dragging only the left thumb leaves the upper age at 100.
        assertEquals("38-100", ((TextView) sift.findViewById(R.id.tv_age_range)).getText().toString());

        ScreenWait.tap(sift.findViewById(R.id.tv_finish));

        // Finishing returns RESULT_OK, with the sex as the string female and both ages as int
        // extras.
        Intent result = shadowOf(sift).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(sift).getResultCode());
        assertEquals("female", result.getStringExtra("sex"));
        assertEquals(38, result.getIntExtra("fromAge", 0));
        assertEquals(100, result.getIntExtra("endAge", 0));
    }

    @Test
    public void theFiltersOpenAtTheGivenAgeRangeAndItsThumbDragsOnFromThere() throws Exception {
        ContactSiftActivity sift = Robolectric.buildActivity(ContactSiftActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ContactSiftActivity.class).putExtra("sex", "").putExtra("fromAge", 50).putExtra("endAge", 100)).setup().get();
        View seek = sift.findViewById(R.id.seek_age);
        // Here the cast truncates, while the drag target below uses Math.ceil.
        int from = (int) (32.0 / 82 * seek.getWidth() + 10); // where the left thumb stands for age 50
        int x = 10 + (int) Math.ceil(40.0 * seek.getWidth() / 82); // dragged on to age 58
        touch(seek, MotionEvent.ACTION_DOWN, from);
        touch(seek, MotionEvent.ACTION_MOVE, x);
        touch(seek, MotionEvent.ACTION_UP, x);
        // 58 is 40 of the 82 years past 18.
        assertEquals("58-100", ((TextView) sift.findViewById(R.id.tv_age_range)).getText().toString());
    }

    @Test
    public void theFiltersReopenedAtAnEarlierRangeKeepItsUpperAgeWhileTheLowerIsDragged() throws Exception {
        // The contacts tab reopens the filters with the range they last returned.
        ContactSiftActivity sift = Robolectric.buildActivity(ContactSiftActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ContactSiftActivity.class).putExtra("sex", "").putExtra("fromAge", 18).putExtra("endAge", 59)).setup().get();
        View seek = sift.findViewById(R.id.seek_age);
        int x = 10 + (int) Math.ceil(20.0 * seek.getWidth() / 82); // the left thumb dragged on to age 38
        touch(seek, MotionEvent.ACTION_DOWN, 10);
        touch(seek, MotionEvent.ACTION_MOVE, x);
        touch(seek, MotionEvent.ACTION_UP, x);
        // The text 38-59 shows the upper age was kept from the intent.
        assertEquals("38-59", ((TextView) sift.findViewById(R.id.tv_age_range)).getText().toString());
    }

    @Test
    public void aTopicForwardedToAPickedFriendArrivesInTheirChatAsATopicCard() throws Exception {
        TestBackend.get();
        ScreenWait.login("1001", 0);
        NewFriendEntity friend = new NewFriendEntity();
        friend.setUserId("2002");
        friend.setName("王强");
        // The friend store is emptied before friend 2002 is inserted, so the picker lists exactly
        // one friend.
        DaoUtilsStore.getInstance().getNewFriendUtils().deleteAll();
        DaoUtilsStore.getInstance().getNewFriendUtils().insertAll(Collections.singletonList(friend)); // as the friend sync stores them
        // The topic answer has isJoin accept, and its topic title 修谱大会 must reappear in the
        // forwarded card.
        TestBackend.answer("app/rest/familyClan/getStateById", "{\"status\": 200, \"body\": {\"code\": 0, \"isJoin\": \"accept\","
                + " \"familyClan\": {\"id\": 6, \"name\": \"李氏宗亲会\"}, \"states\": {\"state\": \"normal\", \"type\": \"topic\","
                + " \"title\": \"修谱大会\", \"content\": \"本月修谱\", \"contentText\": \"本月修谱\", \"userId\": \"2002\"}}}");
        // The chat's history request answers with an empty list.
        TestBackend.answer("app/rest/friendsChart/finHistoryChartContent", "{\"data\": []}");
        int loads = ScreenWait.count("app/rest/familyClan/getStateById");
        int sends = ScreenWait.count("app/rest/friendsChart/sendMessage");
        // The long extra topic_id 31 reappears as sourceId "31" in the message that is sent.
        TopicDetailActivity topic = Robolectric.buildActivity(TopicDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class).putExtra("topic_id", 31L)).setup().get();
        ScreenWait.request("app/rest/familyClan/getStateById", loads);
        // iv_operation opens a popup whose share_zp_tv entry starts the friend picker.
        ScreenWait.tap(topic.findViewById(R.id.iv_operation));
        ScreenWait.tap(ScreenWait.popup(topic).findViewById(R.id.share_zp_tv));

        Intent pick = shadowOf(topic).getNextStartedActivity();
        // The picker is built from the same intent the topic screen started, so it receives
        // whatever extras the topic passed.
        FriendSelectActivity select = Robolectric.buildActivity(FriendSelectActivity.class, pick).setup().get();
        RecyclerView rows = select.findViewById(R.id.rv_friend_select);
        // Waits for the one stored friend to be listed, then settles layout before tapping the
        // row.
        ScreenWait.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        ScreenWait.settle();
        ScreenWait.tap(rows.getChildAt(0));
        ScreenWait.tap(select.findViewById(R.id.tv_finish));
        // The picker's result intent is delivered to the topic screen by hand, matched to the
        // intent the topic started.
        shadowOf(topic).receiveResult(pick, Activity.RESULT_OK, shadowOf(select).getResultIntent());

        Intent chat = shadowOf(topic).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // Building the chat screen from that intent is what sends the topic card; its controller
        // is not kept.
        Robolectric.buildActivity(ChatActivity.class, chat).setup();
        StandInServer.Request sent = ScreenWait.request("app/rest/friendsChart/sendMessage", sends);
        assertEquals("2002", sent.fields.get("friendId"));
        assertEquals("31", sent.fields.get("sourceId"));
        assertEquals("修谱大会", sent.fields.get("title"));
        // Along with the friend, source id and title, the card is sent with viewType 19.
        assertEquals("19", sent.fields.get("viewType"));
    }
}
