/*
 * Tests the one-to-one chat screens, with server.OwnApp added as a Robolectric shadow for the
 * whole class. ChatActivity is opened with the friend's id and name and loads history for that
 * friend when created. A tap on send posts the typed text over REST and appends it to the list,
 * and the copy the server confirms ends up in the local database read through DaoUtilsStore. Other
 * tests cover the toast for a refused send, and the function and emoji panels that start an image
 * picker or write an emoji into the input. The session list polls for updates and opens a chat or
 * the friend requests from its rows.
 */
package cn.beldaria.familytree.mvp.view.activity.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.db.util.DaoUtilsStore;
import cn.beldaria.familytree.mvp.model.chat.ChatMsgEntity;
import cn.beldaria.familytree.mvp.view.activity.friend.FriendApplyActivity;
import cn.beldaria.familytree.mvp.view.adapter.chat.ChatAdapter;
import cn.beldaria.familytree.mvp.view.adapter.chat.EmojiAdapter;

import com.zhihu.matisse.ui.MatisseActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.ScreenWait;
import server.StandInServer;
import server.TestBackend;

/**
 * The newer 1:1 chat: the polled session list opens a chat and the friend requests; history from the server, a sent text shown at once, sent over
 * REST and kept locally; the panels below the input (photo, emoji).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = server.OwnApp.class)
public class ChatScreensTest {

    /**
     * The full path, used both to register the answer and to count and fetch the send requests.
     */
    private static final String SEND = "app/rest/friendsChart/sendMessage";

    @Test
    public void aSentTextJoinsTheHistoryGoesToTheFriendAndIsStored() throws Exception {
        // This test starts the backend and stores the user id and token directly instead of using
        // ScreenWait.login.
        TestBackend.get();
        SpConstant sp = SpConstant.getInstance(RuntimeEnvironment.getApplication());
        sp.setUserId("1001");
        sp.setAccessToken("token-1001");
        Constants.userName = "token-1001";
        TestBackend.answer("app/rest/friendsChart/finHistoryChartContent",
                "{\"data\": [{\"id\": 400, \"userId\": \"2002\", \"friendId\": \"1001\", \"content\": \"你好\", \"sendTime\": 1}]}");
        TestBackend.answer(SEND, "{\"data\": [{\"id\": 501, \"userId\": \"1001\", \"friendId\": \"2002\", \"content\": \"晚上好\", \"sendTime\": 2}]}");
        // The counts are taken before the activity opens, so request(path, count) returns the
        // first request made after this point.
        int history = ScreenWait.count("app/rest/friendsChart/finHistoryChartContent");
        int sends = ScreenWait.count(SEND);

        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("user_id", "2002").putExtra("user_name", "王强")).setup().get();
        // The history request carries the user_id extra 2002 as friendId.
        assertEquals("2002", ScreenWait.request("app/rest/friendsChart/finHistoryChartContent", history).fields.get("friendId"));
        ((EditText) chat.findViewById(R.id.rt_input)).setText("晚上好");
        ScreenWait.tap(chat.findViewById(R.id.tv_send));

        StandInServer.Request sent = ScreenWait.request(SEND, sends);
        assertNotNull(sent);
        assertEquals("1001", sent.fields.get("userId"));
        assertEquals("2002", sent.fields.get("friendId"));
        assertEquals("晚上好", sent.fields.get("content"));
        ChatAdapter list = (ChatAdapter) ((RecyclerView) chat.findViewById(R.id.rv_chat)).getAdapter();
        // Two items: the history message 你好 at index 0 and the sent text at index 1.
        assertEquals(2, list.getItemCount());
        assertEquals("你好", list.getMessage(0).getContent());
        assertEquals("晚上好", list.getMessage(1).getContent());
        // waitFor keeps checking until the stored row appears. Matching on id 501, which comes
        // only from the send answer, shows that the stored copy is the one the server confirmed.
        assertTrue("the confirmed message is kept locally", ScreenWait.waitFor(() -> {
            for (ChatMsgEntity m : DaoUtilsStore.getInstance().getChatMsgUtils().loadAll()) {
                if (m.getId() == 501 && "晚上好".equals(m.getContent())) return true;
            }
            return false;
        }));
    }

    @Test
    public void aTextTheServerRefusesIsReportedAsNotSent() throws Exception {
        // Logs in as user 1001 before the screen opens.
        ScreenWait.login("1001", 0);
        // An empty history keeps the list empty, so only the send is involved.
        TestBackend.answer("app/rest/friendsChart/finHistoryChartContent", "{\"data\": []}");
        // A code 500 refusal. The toast checked below is a fixed text, not this message.
        TestBackend.answer(SEND, "{\"code\": 500, \"message\": \"对方已不是你的好友\"}");
        int sends = ScreenWait.count(SEND);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("user_id", "2002").putExtra("user_name", "王强")).setup().get();
        ((EditText) chat.findViewById(R.id.rt_input)).setText("晚上好");
        ScreenWait.tap(chat.findViewById(R.id.tv_send));

        assertEquals("晚上好", ScreenWait.request(SEND, sends).fields.get("content"));
        TestBackend.answer(SEND, "{}");
        assertEquals("消息发送失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePanelsBelowTheInputPickAPhotoAndWriteAnEmoji() throws Exception {
        TestBackend.get();
        SpConstant.getInstance(RuntimeEnvironment.getApplication()).setUserId("1001");
        // Read permission is granted first so that the photo tap goes on to start the Matisse
        // picker activity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("user_id", "2002").putExtra("user_name", "王强")).setup().get();

        // The function panel opens first; the photo entry is inside it.
        ScreenWait.tap(chat.findViewById(R.id.iv_function));
        ScreenWait.tap(chat.findViewById(R.id.tv_photo));
        assertEquals(MatisseActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());

        ScreenWait.tap(chat.findViewById(R.id.iv_emoji_keyboard));
        RecyclerView emojis = chat.findViewById(R.id.rv_emoji);
        // awaitOnMain waits until the emoji grid has laid out its first cell before it is tapped.
        ScreenWait.tap(ScreenWait.awaitOnMain(() -> emojis.getChildAt(0)).findViewById(R.id.tv_emoji));
        // The input starts empty, so after the tap it holds exactly the adapter's first emoji.
        assertEquals(((EmojiAdapter) emojis.getAdapter()).getEmoji(0), ((EditText) chat.findViewById(R.id.rt_input)).getText().toString());
        // Once the input has text, the send button is visible.
        assertEquals(View.VISIBLE, chat.findViewById(R.id.tv_send).getVisibility());
    }

    @Test
    public void thePolledSessionListOpensAFriendsChatAndTheRequests() throws Exception {
        TestBackend.get();
        SpConstant.getInstance(RuntimeEnvironment.getApplication()).setUserId("1001");
        TestBackend.answer("app/rest/friendsChart/getUpdateInfo", "{\"status\": 200, \"body\": {\"code\": 0, \"friendList\":"
                + " [{\"friendId\": \"2002\", \"friendName\": \"王强\", \"chartNewContent\": \"晚上好\"}]}}");
        int polls = ScreenWait.count("app/rest/friendsChart/getUpdateInfo");
        SessionListActivity sessions = Robolectric.buildActivity(SessionListActivity.class).setup().get();

        // Moving the main looper's clock forward by one second lets the timed first poll run,
        // which setup() alone does not do.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the first poll
        assertEquals("1001", ScreenWait.request("app/rest/friendsChart/getUpdateInfo", polls).fields.get("userId"));
        RecyclerView rows = sessions.findViewById(R.id.rv_chat_list);
        // One session row, built from the single friendList entry of the poll answer.
        assertEquals(1, rows.getAdapter().getItemCount());
        // awaitOnMain waits for the row view to exist before it is tapped.
        ScreenWait.tap(ScreenWait.awaitOnMain(() -> rows.getChildAt(0)));

        Intent chat = shadowOf(sessions).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("2002", chat.getStringExtra("user_id"));
        // The row tap hands the session's friendId and friendName to ChatActivity as user_id and
        // user_name.
        assertEquals("王强", chat.getStringExtra("user_name"));

        // The new-friend entry opens the friend requests screen.
        ScreenWait.tap(sessions.findViewById(R.id.rl_new_friend));
        assertEquals(FriendApplyActivity.class.getName(), shadowOf(sessions).getNextStartedActivity().getComponent().getClassName());
    }
}
