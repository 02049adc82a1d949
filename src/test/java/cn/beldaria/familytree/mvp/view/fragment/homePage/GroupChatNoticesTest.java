/*
 * Checks the two notice rows of the clan group chat. The test answers the home info, chat content
 * and send endpoints, opens the chat for a family name and waits for the chat query. Tapping the
 * welcome on the newcomer row must send a message, and tapping the text of the topic row must
 * start an activity for that topic.
 */
package cn.beldaria.familytree.mvp.view.fragment.homePage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.view.activity.bigFamilyClan.GroupChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ScreenWait;
import server.StandInServer;
import server.TestBackend;

/** The group chat's notice rows: a newcomer's notice takes a welcome, a topic notice opens its topic. */
@RunWith(RobolectricTestRunner.class)
public class GroupChatNoticesTest {

    private static final String CHAT = "familyClanChat/getNewChatContent";
    private static final String SEND = "familyClanChat/sendMessage";

    @Test
    public void aNewcomerIsWelcomedAndATopicNoticeOpensItsTopic() throws Exception {
        ScreenWait.login("u-1", 0);
        // The familyClanId 77 given here is what the welcome request is expected to carry.
        TestBackend.answer("app/rest/familyName/getHomeInfo", "{\"status\":200,\"body\":{\"code\":0,\"message\":\"ok\","
                + "\"familyNameInfo\":{\"id\":5,\"familyClanId\":77,\"name\":\"王\"},\"familyClan\":{\"id\":77}}}");
        // Row 0 is a type -1 notice with a username, and row 1 is a type -7 notice with sourceId
        // "44" and viewType 19.
        TestBackend.answer("app/rest/" + CHAT, "{\"data\":[{\"id\":2,\"type\":-1,\"content\":\"王五加入了家族圈\",\"username\":\"王五\"},"
                + "{\"id\":3,\"type\":-7,\"content\":\"王二发布了话题 #清明祭祖\",\"sourceId\":\"44\",\"viewType\":19}]}");
        // The send answer returns an empty list, which is enough for the tap to complete.
        TestBackend.answer("app/rest/" + SEND, "{\"data\":[]}");
        int chats = ScreenWait.count(CHAT);
        GroupChatActivity screen = Robolectric.buildActivity(GroupChatActivity.class, new Intent().putExtra("family_name", "王")).setup().get();
        ScreenWait.request(CHAT, chats);
        RecyclerView rows = screen.findViewById(R.id.rv_chat);

        // The mark is taken right before the tap so that ScreenWait.sent only accepts a SEND
        // request made after it.
        int mark = ScreenWait.mark();
        ScreenWait.tap(rows.getChildAt(0).findViewById(R.id.tv_welcome));
        StandInServer.Request welcome = ScreenWait.sent(SEND, mark);
        // targetId 2 is the id of the newcomer notice, and the welcome is sent as type -8.
        assertEquals("77 2 -8", welcome.fields.get("familyClanId") + " " + welcome.fields.get("targetId") + " " + welcome.fields.get("type"));

        ScreenWait.tap(rows.getChildAt(1).findViewById(R.id.tv_text));
        Intent topic = shadowOf(screen).getNextStartedActivity();
        // The string sourceId "44" arrives as a long extra, along with the topic type "talk".
        assertEquals("44 talk", topic.getLongExtra("topic_id", 0) + " " + topic.getStringExtra("topic_type"));
    }
}
