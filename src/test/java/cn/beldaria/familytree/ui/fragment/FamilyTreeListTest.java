/*
 * Robolectric tests for the family member list screen, whose members come from a canned
 * getFamilyTreeList answer. The first test types into the search field, checks the adapter count,
 * clears the search from its icon and closes the screen from its back icon. The second test
 * replaces socialsdk's WeChat.getWXApi with WeChatApp for that test only, taps a member's
 * invite-home button and reads the description of the WeChat request the app hands over.
 */
package cn.beldaria.familytree.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.view.activity.other.FamilyListActivity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.vellebex.android.socialsdk.WeChat;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import server.ScreenWait;
import server.TestBackend;

/** The family member list: a typed name narrows it, the clear icon brings every member back, and back closes it; a member is invited home over WeChat. */
@RunWith(RobolectricTestRunner.class)
public class FamilyTreeListTest {

    @Test
    public void aSearchIsClearedFromItsIconAndBackClosesTheList() throws Exception {
        // Each test starts the backend itself, as this class has no @BeforeClass.
        TestBackend.get();
        ScreenWait.login("t2", 0);
        // Two members; the character typed below occurs only in the second name, so filtering
        // leaves one row.
        TestBackend.answer("app/rest/familyAffection/getFamilyTreeList", "{\"data\": [{\"id\": \"31\", \"name\": \"张大\"}, {\"id\": \"32\", \"name\": \"李二\"}]}");
        int mark = ScreenWait.mark();
        FamilyListActivity screen = Robolectric.buildActivity(FamilyListActivity.class).setup().get();
        ScreenWait.sent("familyAffection/getFamilyTreeList", mark);
        ListView list = screen.findViewById(R.id.family_search_list);
        // The list is filled asynchronously, so the test waits until the adapter holds both
        // members.
        assertTrue(ScreenWait.waitFor(() -> list.getAdapter().getCount() == 2));

        ((EditText) screen.findViewById(R.id.ftree_list_search_ed)).setText("李");
        // The count is checked straight after setText, so the filter has to apply without waiting.
        assertEquals(1, list.getAdapter().getCount());
        // One tap on the clear icon must empty the field, bring back both rows and hide the icon
        // itself, as the next three asserts check.
        ScreenWait.tap(screen.findViewById(R.id.ftree_list_clear_iv));
        assertEquals("", ((EditText) screen.findViewById(R.id.ftree_list_search_ed)).getText().toString());
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(View.GONE, screen.findViewById(R.id.ftree_list_clear_iv).getVisibility());

        ScreenWait.tap(screen.findViewById(R.id.ftree_list_back_iv));
        assertTrue(screen.isFinishing());
    }

    /** Test-only: WeChat as the app reaches it (socialsdk's WeChat); keeps the request the app hands over. */
    @Implements(WeChat.class)
    public static class WeChatApp {
        /**
         * Written by the proxy on whatever thread the app sends from and read by the test's
         * waitFor; volatile makes the write visible to the reading thread.
         */
        static volatile BaseReq sent;

        /**
         * Returns a dynamic proxy over IWXAPI that accepts only sendReq, keeps its request in sent
         * and answers true; any other method throws AssertionError, so a call the test does not
         * expect fails it.
         */
        @Implementation
        public static IWXAPI getWXApi(Context context, String appId) {
            return (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[] {IWXAPI.class}, (api, call, args) -> {
                if (!call.getName().equals("sendReq")) throw new AssertionError("not asked of WeChat here: " + call.getName());
                sent = (BaseReq) args[0];
                return true;
            });
        }
    }

    /**
     * The shadow is installed for this test only, so the other test never reaches WeChatApp.
     */
    @Test
    @Config(shadows = WeChatApp.class)
    public void anInvitationHomeBeginsWithTheSignedInUsersName() throws Exception {
        TestBackend.get();
        ScreenWait.login("t2", 0);
        TestBackend.answer("app/rest/familyAffection/getFamilyTreeList", "{\"data\": [{\"id\": \"31\", \"name\": \"张大\"}, {\"id\": \"32\", \"name\": \"李二\"}]}");
        FamilyListActivity screen = Robolectric.buildActivity(FamilyListActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.family_search_list);
        // Waits on laid-out children, not the adapter count, because the rows are then tapped by
        // child index.
        assertTrue(ScreenWait.waitFor(() -> list.getChildCount() == 2));

        ScreenWait.tap(list.getChildAt(1).findViewById(R.id.item_familysearch_rl));   // opens 李二's row
        // The home button is looked up after the row is opened, from the same child 1.
        TextView home = list.getChildAt(1).findViewById(R.id.item_familysearch_home_tv);
        assertEquals("邀请回家", home.getText().toString());
        // Cleared before the tap so that only a request sent by this tap can end the wait.
        WeChatApp.sent = null;
        ScreenWait.tap(home);
        assertTrue(ScreenWait.waitFor(() -> WeChatApp.sent != null));
        // The expected description begins with the signed-in user's name rather than the invited
        // member's; the cast works because the invite sends a SendMessageToWX.Req.
        assertEquals("张三邀请您加入寻根社区，共同创建属于你们的家庭树。", ((SendMessageToWX.Req) WeChatApp.sent).message.description);
    }
}
