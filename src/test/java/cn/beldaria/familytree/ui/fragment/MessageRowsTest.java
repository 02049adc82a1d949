/*
 * Robolectric test of the chat list screen, fed by the RongIM client rather than the HTTP backend.
 * It connects as one user, caches another user's name, and sends that user a text so a private
 * conversation exists before the screen is built. The row is found by name in the list fragment,
 * its last words are checked, a tap must open the chat, and a synthetic swipe reveals a delete
 * button whose tap must remove the row from the adapter and the conversation from the client.
 */
package cn.beldaria.familytree.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.activity.chat.MessageListActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ScreenWait;
import server.TestBackend;

/** The older message list's rows: a conversation shows its name and last words, opens its chat, and is deleted from its swiped row. */
@RunWith(RobolectricTestRunner.class)
public class MessageRowsTest {

    @Test
    public void aConversationRowOpensItsChatAndIsDeletedFromItsSwipedMenu() throws Exception {
        TestBackend.get();   // the app's HTTP stacks are built against the stand-in server
        // Connects the client with no callback, so the calls below rely on the connection being
        // usable without waiting.
        RongIMClient.connect("1001", null);
        // Caching this user's info gives the conversation row a name to show, the name searched
        // for below.
        RongIM.getInstance().refreshUserInfoCache(new UserInfo("2718", "王强", null));
        // Sending the text creates the private conversation and makes it the last message its row
        // shows.
        RongIM.getInstance().sendMessage(Message.obtain("2718", Conversation.ConversationType.PRIVATE,
                TextMessage.obtain("明天见")), null, null, null);
        MessageListActivity screen = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        // The list fragment's root view is itself the ListView.
        ListView rows = (ListView) screen.getSupportFragmentManager().findFragmentById(R.id.chatlist_container).getView();
        View row = ScreenWait.awaitOnMain(() -> {   // other tests' conversations may be listed too
            for (int i = 0; i < rows.getChildCount(); i++) {
                TextView name = rows.getChildAt(i).findViewById(R.id.messagelist_item_name_tv);
                if ("王强".contentEquals(name.getText())) return rows.getChildAt(i);
            }
            return null;
        });
        assertEquals("明天见", ((TextView) row.findViewById(R.id.messagelist_item_content_tv)).getText().toString());

        ScreenWait.tap(row.findViewById(R.id.messagelist_item_root_rl));
        Intent chat = shadowOf(screen).getNextStartedActivity();
        // The chat is opened through a URI whose query parameters carry target id and title.
        assertEquals("2718 王强", chat.getData().getQueryParameter("targetId") + " " + chat.getData().getQueryParameter("title"));

        View swipe = row.findViewById(R.id.swipe_item);   // the user swipes the row to the left
        // All events share down time t and step 50 ms apart, moving left 250 pixels from 20 pixels
        // inside the right edge at half height, then lifting.
        long t = SystemClock.uptimeMillis();
        float y = swipe.getHeight() / 2f, right = swipe.getWidth() - 20f;
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, right, y, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, right - 100, y, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, right - 250, y, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, right - 250, y, 0));
        // Advancing the clock 300 ms lets the row settle open before its delete button is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The count is taken first so the assert is relative, since the list can hold
        // conversations from other tests.
        int listed = rows.getAdapter().getCount();
        ScreenWait.tap(row.findViewById(R.id.messagelist_item_delete_btn));
        assertEquals(listed - 1, rows.getAdapter().getCount());
        // The delete must also reach the client: no conversation left may have target id 2718.
        for (Conversation left : RongIM.getInstance().getRongIMClient().getConversationList()) {
            assertEquals(false, left.getTargetId().equals("2718"));
        }
    }
}
