package cn.beldaria.familytree.activity.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.utils.SharedPreferenceUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The older chat on the Rong IM stand-in: the conversation screen reconnects with the stored IM token; a sent message is listed and the screen deletes it. */
@RunWith(RobolectricTestRunner.class)
public class ConversationActivityTest {

    private static List<Message> history(String friend) {
        List<Message> found = new ArrayList<>();
        RongIM.getInstance().getRongIMClient().getHistoryMessages(Conversation.ConversationType.PRIVATE, friend, -1, 20,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        found.addAll(messages);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
        return found;
    }

    @Test
    public void theConversationReconnectsListsASentMessageAndDeletesItOnLongPress() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RongIM.getInstance().getRongIMClient().disconnect();
        SharedPreferenceUtil prefs = SharedPreferenceUtil.getInstance(app);
        prefs.setAccessToken("token-1001");
        prefs.setRongToken("1001"); // the stand-in connects a token as that user

        RongIM.getInstance().startPrivateChat(app, "2002", "王强");
        ConversationActivity screen = Robolectric.buildActivity(ConversationActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the screen reconnects after 300 ms

        assertEquals("王强", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("1001", RongIM.getInstance().getRongIMClient().getCurrentUserId());

        RongIM.getInstance().sendMessage(Message.obtain("2002", Conversation.ConversationType.PRIVATE,
                TextMessage.obtain("晚上好")), null, null, null);
        List<Message> listed = history("2002");
        assertEquals(1, listed.size());
        assertEquals("1001", listed.get(0).getSenderUserId());
        assertEquals("晚上好", ((TextMessage) listed.get(0).getContent()).getContent());

        assertTrue(screen.onMessageLongClick(screen, null, listed.get(0)));
        ViewGroup dialog = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        TextView delete = (TextView) ((ViewGroup) dialog.getChildAt(1)).getChildAt(2); // title, then [copy | delete]
        assertEquals("删除消息", delete.getText().toString());
        delete.performClick();
        assertEquals(0, history("2002").size());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }
}
