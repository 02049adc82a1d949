/*
 * Tests the older chat screen on the Rong IM client used in tests. Before each test the client is
 * disconnected and the IM token is cleared. The open helper then builds the started conversation
 * screen, advances past its reconnect delay and waits until the client reports a current user. The
 * tests read the conversation's views by position, send and receive messages, delete one with a
 * long press, and read the stored history back through the synchronous history helper. The group
 * test then pins and clears the group conversation from its settings screen.
 */
package cn.beldaria.familytree.activity.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ScreenWait;
import server.TestBackend;

/**
 * The older chat on the Rong IM stand-in: after a login the conversation screen connects with the IM token the server
 * gives and shows the conversation (stored, typed and received messages; a long press deletes one); a group's settings
 * pin and clear it.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void login() throws Exception {
        TestBackend.get();
        // Disconnecting resets the client, which outlives a test, so the wait in open only passes
        // once this test's screen has connected.
        RongIM.getInstance().getRongIMClient().disconnect();
        SharedPreferenceUtil.getInstance(app).clear(); // as a sign-out leaves it (it outlives a test): no IM token
        ScreenWait.login("1001", 0);
        // the IM token the server gives the signed-in user (the stand-in connects a token as that user)
        TestBackend.answer("api/v1/account.json", "{\"status\": 200, \"body\": {\"token\": \"1001\"}}");
    }

    /**
     * Collects up to 20 stored messages of one conversation. The list is read as soon as the call
     * returns, so it holds messages only if onSuccess ran during the call; an error leaves it
     * empty.
     */
    private static List<Message> history(Conversation.ConversationType type, String target) {
        List<Message> found = new ArrayList<>();
        RongIM.getInstance().getRongIMClient().getHistoryMessages(type, target, -1, 20,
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

    /** The conversation screen as RongIM opens it. */
    private ConversationActivity open(Intent started) throws Exception {
        ConversationActivity screen = Robolectric.buildActivity(ConversationActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the screen reconnects after 300 ms
        // then asks the server for an IM token and connects with it
        assertTrue(ScreenWait.waitFor(() -> RongIM.getInstance().getRongIMClient().getCurrentUserId() != null));
        return screen;
    }

    @Test
    public void theConversationListsTypedAndReceivedMessagesAndDeletesOneOnLongPress() throws Exception {
        // RongIM starts the conversation screen through the application, so the started intent is
        // read from the application's shadow.
        RongIM.getInstance().startPrivateChat(app, "2002", "王强");
        // Marked before open, because the screen asks the server for its IM token while it opens.
        int mark = ScreenWait.mark();
        ConversationActivity screen = open(shadowOf(app).getNextStartedActivity());
        assertEquals("王强", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("ThirdParty::RongCloud", ScreenWait.sent("api/v1/account.json", mark).fields.get("provider"));
        assertEquals("1001", RongIM.getInstance().getRongIMClient().getCurrentUserId());

        ViewGroup conversation = (ViewGroup) screen.getSupportFragmentManager().findFragmentById(R.id.conversation).getView();
        ListView rows = (ListView) conversation.getChildAt(0);
        // Child 0 of the fragment's view is the message list and child 1 the input bar: its field
        // first, then its send button.
        ViewGroup bar = (ViewGroup) conversation.getChildAt(1);
        ((EditText) bar.getChildAt(0)).setText("晚上好");
        ScreenWait.tap(bar.getChildAt(1)); // send
        List<Message> stored = history(Conversation.ConversationType.PRIVATE, "2002");
        // The newest stored message comes first in the returned history, sent by the signed-in
        // user 1001.
        assertEquals("1001 晚上好", stored.get(0).getSenderUserId() + " " + ((TextMessage) stored.get(0).getContent()).getContent());
        // The input is cleared after sending.
        assertEquals("", ((EditText) bar.getChildAt(0)).getText().toString());

        RongIM.getInstance().sendMessage(Message.obtain("2002", Conversation.ConversationType.PRIVATE,
                TextMessage.obtain("明天见")), null, null, null); // handed to the receive listeners
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the list's layout pass
        // The typed message and the received one make two rows.
        assertEquals(2, rows.getCount());
        assertEquals("我：明天见", ((TextView) rows.getChildAt(1)).getText().toString());

        // performLongClick returns true only if a listener handled the long press.
        assertTrue(rows.getChildAt(0).performLongClick());
        ViewGroup dialog = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        TextView delete = (TextView) ((ViewGroup) dialog.getChildAt(1)).getChildAt(2); // title, then [copy | delete]
        assertEquals("删除消息", delete.getText().toString());
        ScreenWait.tap(delete);
        // Of the two stored messages, one is left after the delete.
        assertEquals(1, history(Conversation.ConversationType.PRIVATE, "2002").size());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aGroupsSettingsOpenFromItsConversationAndPinAndClearIt() throws Exception {
        RongIM.getInstance().startGroupChat(app, "g1", "王氏家族群");
        ConversationActivity chat = open(shadowOf(app).getNextStartedActivity());
        // The message gives the group an entry in the conversation list, which the pin check reads
        // at index 0.
        RongIM.getInstance().sendMessage(Message.obtain("g1", Conversation.ConversationType.GROUP,
                TextMessage.obtain("开会")), null, null, null);
        ScreenWait.tap(chat.findViewById(R.id.ll_right));

        Intent info = shadowOf(chat).getNextStartedActivity();
        assertEquals(ConversationInfoActivity.class.getName(), info.getComponent().getClassName());
        ConversationInfoActivity screen = Robolectric.buildActivity(ConversationInfoActivity.class, info).setup().get();
        ScreenWait.tap(screen.findViewById(R.id.checkbox_top));
        assertTrue(RongIM.getInstance().getRongIMClient().getConversationList(Conversation.ConversationType.GROUP).get(0).isTop());

        ScreenWait.tap(screen.findViewById(R.id.rl_clear));
        // Clearing empties the group's stored history.
        assertEquals(0, history(Conversation.ConversationType.GROUP, "g1").size());
        assertEquals("清除成功！", ShadowToast.getTextOfLatestToast());
    }
}
