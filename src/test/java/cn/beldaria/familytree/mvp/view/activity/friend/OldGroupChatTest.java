/*
 * Drives the legacy chat screens under Robolectric against a scripted backend. Each test scripts
 * server answers with TestBackend, opens an activity with its intent extras and taps views through
 * ScreenWait. It then checks the request the screen sent, the toast shown, the next activity
 * started or whether the screen finished. The @Before step logs in as 1001 and empties the shared
 * friend table and contacts cache, so friends added by storeFriend are the only ones the pickers
 * list. groupSettings opens group g1's settings screen. Its "add" and "remove" tiles start further
 * screens, which tests build from the captured intent.
 */
package cn.beldaria.familytree.mvp.view.activity.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.activity.chat.ConversationInfoActivity;
import cn.beldaria.familytree.activity.chat.CreateGroupActivity;
import cn.beldaria.familytree.activity.chat.KickOutActivity;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.db.bean.Friend;
import cn.beldaria.familytree.db.dao.DaoManager;
import cn.beldaria.familytree.entity.UserEntity;
import cn.beldaria.familytree.mvp.view.activity.homePage.MainActivity;
import cn.beldaria.familytree.utils.ContactsUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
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
 * The old IM (activity/chat) on the legacy host: starting a group chat with friends picked from the stored friend list
 * ("+" in the message list); a group's settings (name, members), adding friends to it, leaving it, and its manager removing a member.
 */
@RunWith(RobolectricTestRunner.class)
public class OldGroupChatTest {

    /**
     * Group-creation endpoint. Tests read its call count before acting and pass that count to
     * request, so the call they inspect is the one the screen made.
     */
    private static final String GROUPS = "api/v1/third_parties/groups.json";
    /**
     * Member-removal endpoint for group g1, used by both kick-out tests.
     */
    private static final String REMOVE = "api/v1/third_parties/groups/g1/members/actions/remove.json";

    @Before
    public void login() throws Exception {
        TestBackend.get();
        ScreenWait.login("1001", 0);
        DaoManager.getInstance(RuntimeEnvironment.getApplication()).getDaoSession().getFriendDao().deleteAll(); // the store outlives a test
        // Drops the ContactsUtil instance so no test starts from contacts cached by an earlier
        // one.
        ContactsUtil.clearInstance();
    }

    /** A friend as the friend sync stores it for user 1001. */
    private static void storeFriend(long id, String userId, String name) {
        // insertOrReplace keys on the id, so storing the same id twice overwrites the row rather
        // than adding a second one.
        Friend friend = new Friend();
        friend.setId(id);
        friend.setOwnerId("1001");
        friend.setNeoId(userId);
        friend.setName(name);
        DaoManager.getInstance(RuntimeEnvironment.getApplication()).getDaoSession().getFriendDao().insertOrReplace(friend);
    }

    /** Waits for the screen's list of stored friends, ticks its first row and taps "done". */
    private static void pickFirstFriend(CreateGroupActivity screen) throws Exception {
        ListView rows = screen.findViewById(R.id.listview_group);
        // Exactly one row is expected: each caller leaves exactly one friend that the screen can
        // offer.
        assertTrue(ScreenWait.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1));
        // Lets the list lay out its child views; otherwise getChildAt(0) can be null.
        ScreenWait.settle();
        ScreenWait.tap(rows.getChildAt(0).findViewById(R.id.checkbox_group));
        ScreenWait.tap(screen.findViewById(R.id.ll_right));
    }

    @Test
    public void thePickedFriendsMakeAGroupAndItsChatOpens() throws Exception {
        storeFriend(1, "2002", "王强");
        // The server answers with the new group's id g1 and name, and the chat that opens must use
        // them.
        TestBackend.answer(GROUPS, "{\"status\": 201, \"body\": {\"id\": \"g1\", \"name\": \"群聊\"}}");
        int before = ScreenWait.count(GROUPS);
        CreateGroupActivity screen = Robolectric.buildActivity(CreateGroupActivity.class).setup().get();
        pickFirstFriend(screen);

        StandInServer.Request sent = ScreenWait.request(GROUPS, before);
        JSONObject group = new JSONObject(sent.body);
        // The three fields are joined in one assertion: the token of user 1001, the group name,
        // and a JSON array holding only the picked friend 2002.
        assertEquals("token-1001 群聊 [\"2002\"]", group.getString("access_token") + " " + group.getString("name") + " " + group.get("user_ids"));
        // The group chat opens as a URI whose targetId and title query parameters carry the
        // server's id and name.
        Uri chat = shadowOf(screen).getNextStartedActivity().getData();
        assertEquals("g1 群聊", chat.getQueryParameter("targetId") + " " + chat.getQueryParameter("title"));
        assertTrue(chat.getPath().contains("group"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aFriendTickedThenScrolledAwayAndBackAndUntickedIsNotPicked() throws Exception {
        // Thirty friends with ids 1 to 30 and user ids built as "20" + (10 + i), so i = 1 gives
        // "2011" and i = 30 gives "2040". That is more than fit on screen, so rows must be
        // recycled.
        for (int i = 1; i <= 30; i++) storeFriend(i, "20" + (10 + i), "亲友" + i);
        int before = ScreenWait.count(GROUPS);
        CreateGroupActivity screen = Robolectric.buildActivity(CreateGroupActivity.class).setup().get();
        ListView rows = screen.findViewById(R.id.listview_group);
        assertTrue(ScreenWait.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 30));
        ScreenWait.settle();
        ScreenWait.tap(rows.getChildAt(0).findViewById(R.id.checkbox_group));
        for (int dy : new int[] {100, -100}) { // scrolled down to the end and back: the rows' views are reused
            // Forty steps of 100 px down, then the same back up, reaching the end of the list and
            // returning to its top.
            for (int i = 0; i < 40; i++) rows.scrollListBy(dy);
            // Runs the pending layout passes after each direction, so the rows rebound to their
            // items.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Unticks the same first row after its view was reused. The selection must follow the
        // item, not the recycled view.
        ScreenWait.tap(rows.getChildAt(0).findViewById(R.id.checkbox_group));
        ScreenWait.tap(screen.findViewById(R.id.ll_right));

        // With nothing picked, "done" only shows a toast, and no group request is sent.
        assertEquals("至少选择一位联系人哦", ShadowToast.getTextOfLatestToast());
        assertEquals(before, ScreenWait.count(GROUPS));
    }

    /** Opens group g1's settings (members as the server lists them) once its members are shown. */
    private static ConversationInfoActivity groupSettings(String records) throws Exception {
        // Settings name manager 9, so the logged-in user 1001 is not the manager unless a test
        // logs in as 9 first.
        TestBackend.answer("api/v1/users/g1/settings.json", "{\"body\": {\"manager_id\": \"9\", \"name\": \"王氏家族群\", \"user_ids\": [\"2002\"]}}");
        TestBackend.answer("api/v1/users/g1/records.json", "{\"body\": " + records + "}");
        // Count of earlier records calls, so the check below looks only at the call this screen
        // makes.
        int members = ScreenWait.count("api/v1/users/g1/records.json");
        ConversationInfoActivity screen = Robolectric.buildActivity(ConversationInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ConversationInfoActivity.class).putExtra("conversationType", "group").putExtra("targetId", "g1")).setup().get();
        // The member records are fetched with the token of whichever user is logged in, read back
        // from SpConstant.
        assertEquals("token-" + SpConstant.getInstance(RuntimeEnvironment.getApplication()).getUserId(), ScreenWait.request("api/v1/users/g1/records.json", members).fields.get("access_token"));
        return screen;
    }

    @Test
    public void aGroupsSettingsShowItsNameAndMembersAndLeavingItReturnsToTheMainScreen() throws Exception {
        // The leave action posts to this refresh endpoint. Its count is taken first so the wait
        // below matches this screen's call.
        TestBackend.answer("api/v1/users/g1/data/actions/refresh.json", "{\"body\": {}}");
        int leaves = ScreenWait.count("api/v1/users/g1/data/actions/refresh.json");
        ConversationInfoActivity screen = groupSettings("[{\"id\": \"2002\", \"name\": \"王强\"}]");
        assertEquals("王氏家族群", ((TextView) screen.findViewById(R.id.tv_groupname)).getText().toString());
        // User 1001 is not the manager, so there is no "remove" tile. Compare the manager's four
        // tiles in the removal test.
        assertEquals(2, ((GridView) screen.findViewById(R.id.gridview_grouphead)).getAdapter().getCount()); // 王强 and "add"

        ScreenWait.tap(screen.findViewById(R.id.btn_exit));

        // Blocks until the leave request arrives, before checking the navigation it triggers.
        ScreenWait.request("api/v1/users/g1/data/actions/refresh.json", leaves);
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("退出群组成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aGroupsSettingsShowTheMembersInReverseOrder() throws Exception {
        // The server lists 王强, 李华, 王芳 in that order.
        GridView grid = groupSettings("[{\"id\": \"2002\", \"name\": \"王强\"}, {\"id\": \"2003\", \"name\": \"李华\"},"
                + " {\"id\": \"2004\", \"name\": \"王芳\"}]").findViewById(R.id.gridview_grouphead);
        ScreenWait.settle();
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            names.append(((TextView) grid.getChildAt(i).findViewById(R.id.tv_name)).getText()).append(' ');
        }
        // Read back from the first three grid cells, the order is reversed: 王芳, 李华, 王强.
        assertEquals("王芳 李华 王强 ", names.toString());
    }

    @Test
    public void removingAMemberKeepsTheManagersOwnGroupChat() throws Exception {
        // Logs in as the manager 9 and sends a message to g1, so a local group conversation with
        // g1 exists before the removal.
        ScreenWait.login("9", 0);
        RongIM.connect("9", null);
        RongIM.getInstance().sendMessage(Message.obtain("g1", Conversation.ConversationType.GROUP, TextMessage.obtain("开会")), null, null, null);
        TestBackend.answer(REMOVE, "{\"body\": {\"message\": \"移除成功\"}}");
        int removes = ScreenWait.count(REMOVE);
        UserEntity manager = new UserEntity();
        manager.setId("9");
        UserEntity member = new UserEntity();
        member.setId("2002");
        member.setName("王强");
        // The list holds the manager and member 2002. The manager is left out of the rows, so row
        // 0 is 2002.
        KickOutActivity screen = Robolectric.buildActivity(KickOutActivity.class, new Intent(RuntimeEnvironment.getApplication(), KickOutActivity.class)
                .putExtra("targetId", "g1").putExtra("title", "王氏家族群").putExtra("conversationType", "group")
                .putExtra("list_user", new ArrayList<>(List.of(manager, member)))).setup().get(); // as the settings' "remove" opens it
        ScreenWait.settle();
        ScreenWait.tap(((ListView) screen.findViewById(R.id.listview_kickout)).getChildAt(0).findViewById(R.id.checkbox_group));
        ScreenWait.tap(screen.findViewById(R.id.ll_right));

        // Waits for the removal call. The screen then finishes, and the manager's own g1
        // conversation must still be listed.
        ScreenWait.request(REMOVE, removes);
        assertTrue(ScreenWait.waitFor(screen::isFinishing));
        assertTrue(RongIM.getInstance().getRongIMClient().getConversationList(Conversation.ConversationType.GROUP).stream()
                .anyMatch(chat -> "g1".equals(chat.getTargetId())));
    }

    @Test
    public void theGroupsManagerRemovesAPickedMember() throws Exception {
        // As manager 9, the settings grid gains a "remove" tile.
        ScreenWait.login("9", 0);
        TestBackend.answer(REMOVE, "{\"body\": {\"message\": \"移除成功\"}}");
        int removes = ScreenWait.count(REMOVE);
        GridView grid = groupSettings("[{\"id\": \"2002\", \"name\": \"王强\"}, {\"id\": \"9\", \"name\": \"王总\"}]")
                .findViewById(R.id.gridview_grouphead);
        assertEquals(4, grid.getAdapter().getCount()); // two members, "add", "remove"
        // Tile 3 is "remove": the two members take tiles 0 and 1, and "add" takes tile 2.
        ScreenWait.tap(grid.getChildAt(3).findViewById(R.id.iv_head));

        // The grid's context is the settings activity, whose next started intent opens the
        // kick-out screen.
        Intent kick = shadowOf((ConversationInfoActivity) grid.getContext()).getNextStartedActivity();
        KickOutActivity screen = Robolectric.buildActivity(KickOutActivity.class, kick).setup().get();
        ListView rows = screen.findViewById(R.id.listview_kickout);
        assertEquals(1, rows.getAdapter().getCount()); // the manager is not offered
        ScreenWait.settle();
        ScreenWait.tap(rows.getChildAt(0).findViewById(R.id.checkbox_group));
        ScreenWait.tap(screen.findViewById(R.id.ll_right));

        // Only the ticked member 2002 is sent for removal, and the server's message is shown as
        // the toast.
        assertEquals("[\"2002\"]", new JSONObject(ScreenWait.request(REMOVE, removes).body).get("user_ids").toString());
        assertEquals("移除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aFriendNotYetInTheGroupIsAddedFromItsSettings() throws Exception {
        storeFriend(1, "2002", "王强");
        storeFriend(2, "2003", "李华");
        String members = "api/v1/third_parties/groups/g1/members.json";
        TestBackend.answer(members, "{\"body\": {\"message\": \"添加成功\"}}");
        int adds = ScreenWait.count(members);
        GridView grid = groupSettings("[{\"id\": \"2002\", \"name\": \"王强\"}]").findViewById(R.id.gridview_grouphead);
        ScreenWait.tap(grid.getChildAt(1).findViewById(R.id.iv_head)); // "add"

        Intent add = shadowOf((ConversationInfoActivity) grid.getContext()).getNextStartedActivity();
        // Of the two stored friends, only 李华 (2003) is offered, which is why pickFirstFriend finds
        // exactly one row.
        pickFirstFriend(Robolectric.buildActivity(CreateGroupActivity.class, add).setup().get()); // 王强 is in the group already

        // The add request carries only 2003.
        assertEquals("[\"2003\"]", new JSONObject(ScreenWait.request(members, adds).body).get("user_ids").toString());
    }
}
