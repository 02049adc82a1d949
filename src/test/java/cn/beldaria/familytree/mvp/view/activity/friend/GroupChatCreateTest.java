package cn.beldaria.familytree.mvp.view.activity.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.widget.CheckBox;
import android.widget.ListView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.activity.chat.CreateGroupActivity;
import cn.beldaria.familytree.db.bean.Friend;
import cn.beldaria.familytree.db.dao.DaoManager;
import cn.beldaria.familytree.utils.ContactsUtil;
import cn.beldaria.familytree.utils.SharedPreferenceUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ScreenWait;
import server.StandInServer;
import server.TestBackend;

/** The old IM (activity/chat): starting a group chat with friends picked from the stored friend list ("+" in the message list). */
@RunWith(RobolectricTestRunner.class)
public class GroupChatCreateTest {

    private static final String GROUPS = "api/v1/third_parties/groups.json";

    @Test
    public void thePickedFriendsMakeAGroupAndItsChatOpens() throws Exception {
        TestBackend.get();
        ScreenWait.login("1001", 0);
        SharedPreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).setAccessToken("legacy-token");
        ContactsUtil.clearInstance();
        Friend friend = new Friend();
        friend.setOwnerId("1001");
        friend.setNeoId("2002");
        friend.setName("王强");
        DaoManager.getInstance(RuntimeEnvironment.getApplication()).getDaoSession().getFriendDao().insertOrReplace(friend);
        TestBackend.answer(GROUPS, "{\"status\": 201, \"body\": {\"id\": \"g1\", \"name\": \"群聊\"}}");
        int before = ScreenWait.count(GROUPS);
        CreateGroupActivity screen = Robolectric.buildActivity(CreateGroupActivity.class).setup().get();
        ListView rows = screen.findViewById(R.id.listview_group);
        assertTrue(ScreenWait.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1));

        ((CheckBox) rows.getAdapter().getView(0, null, rows).findViewById(R.id.checkbox_group)).setChecked(true);
        ScreenWait.click(screen.findViewById(R.id.ll_right));

        StandInServer.Request sent = ScreenWait.request(GROUPS, before);
        JSONObject group = new JSONObject(sent.body);
        assertEquals("legacy-token 群聊 [\"2002\"]", group.getString("access_token") + " " + group.getString("name") + " " + group.get("user_ids"));
        Uri chat = shadowOf(screen).getNextStartedActivity().getData();
        assertEquals("g1 群聊", chat.getQueryParameter("targetId") + " " + chat.getQueryParameter("title"));
        assertTrue(chat.getPath().contains("group"));
        assertTrue(screen.isFinishing());
    }
}
