/*
 * Checks that the old message list screen shows its title and holds MyMessageListFragment in its
 * container. It also checks that tapping the add icon starts the group-creation screen.
 */
package cn.beldaria.familytree.activity.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.ui.fragment.MyMessageListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ScreenWait;

/** The old message list: the conversation list fills its container, and "+" starts a new group chat. */
@RunWith(RobolectricTestRunner.class)
public class MessageListActivityTest {

    @Test
    public void theConversationListFillsTheScreenAndAddStartsAGroupChat() throws Exception {
        MessageListActivity screen = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        assertEquals("消息", ((TextView) screen.findViewById(R.id.toolbar_name)).getText().toString());
        // The conversation list is a fragment placed in the container, so it is found through the
        // fragment manager.
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.chatlist_container) instanceof MyMessageListFragment);

        ScreenWait.tap(screen.findViewById(R.id.chatlist_add_iv));
        assertEquals(CreateGroupActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
