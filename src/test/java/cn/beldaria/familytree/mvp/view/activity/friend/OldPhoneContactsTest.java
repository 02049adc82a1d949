/*
 * Checks the older phone-contacts screen against scripted answers for the registered-friend list,
 * the invite list, the friend request and the upload. The phone book it reads comes from the
 * content provider defined in PhoneContactActivityTest. A single test walks the screen: it reads
 * the rendered rows, sends a friend request that the server refuses, and then syncs the phone
 * book.
 */
package cn.beldaria.familytree.mvp.view.activity.friend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.ui.activity.rm.NewContactActivity;
import cn.beldaria.familytree.utils.ContactsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.OwnApp;
import server.ScreenWait;
import server.TestBackend;

/**
 * The old phone-contacts screen (ui/activity/rm): registered users get a friend row, the others an invite row under
 * their letter; a refused friend request from a row is told; the sync button uploads the phone book.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OwnApp.class)
public class OldPhoneContactsTest {

    /**
     * Returns a view's text, or "-" when the view is hidden, so one string can state what a row
     * shows and what it hides.
     */
    private static String text(View row, int id) {
        TextView view = row.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "-";
    }

    @Test
    public void theRowsShowTheContactsARefusedRequestIsToldAndTheSyncUploadsThePhoneBook() throws Exception {
        TestBackend.get();
        ScreenWait.login("1001", 0);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Registers the shared two-contact address book under the contacts authority.
        // READ_CONTACTS is granted first so the screen can query it.
        Robolectric.setupContentProvider(PhoneContactActivityTest.AddressBook.class, ContactsContract.AUTHORITY);
        ContactsUtil.clearInstance();
        TestBackend.answer("app/rest/contracts/getContractFriendList", "{\"data\": [{\"userId\": \"9\", \"userName\": \"晨星\","
                + " \"name\": \"王五\", \"initial\": \"W\", \"state\": \"\"}]}");
        TestBackend.answer("app/rest/contracts/getContractList", "{\"data\": [{\"name\": \"张三丰\", \"mobiles\": \"13812345678\","
                + " \"initial\": \"Z\"}, {\"name\": \"赵六\", \"mobiles\": \"13700000000\", \"initial\": \"Z\"}]}");
        // The server refuses with its own message. The assertion below shows that the screen
        // displays a fixed failure text instead.
        TestBackend.answer("app/rest/Cation/addFriend", "{\"code\": 500, \"message\": \"好友数量上限\"}");
        TestBackend.answer("app/rest/contracts/uploadContracts", "{}");
        // mark and sent pair up like count and request: only calls made after the mark are
        // matched.
        int mark = ScreenWait.mark();
        NewContactActivity screen = Robolectric.buildActivity(NewContactActivity.class).setup().get();
        ScreenWait.sent("contracts/getContractList", mark);
        ListView rows = screen.findViewById(R.id.listview_contact);
        ScreenWait.settle();

        View friend = rows.getChildAt(0);
        // The friend row shows userName with name in brackets, followed by the add hint.
        assertEquals("晨星(王五) 可加为晨星好友", text(friend, R.id.tv_contact) + " " + text(friend, R.id.tv_hiht));
        assertEquals("Z 张三丰 13812345678", text(rows.getChildAt(1), R.id.alpha) + " " + text(rows.getChildAt(1), R.id.tv_contact)
                + " " + text(rows.getChildAt(1), R.id.tv_number));
        // 赵六 shares letter Z with the row above, so its letter header is hidden and reads "-".
        assertEquals("- 赵六", text(rows.getChildAt(2), R.id.alpha) + " " + text(rows.getChildAt(2), R.id.tv_contact));

        mark = ScreenWait.mark();
        ScreenWait.tap(friend.findViewById(R.id.iv_add));
        ScreenWait.tap(ScreenWait.popup(screen).findViewById(R.id.pop_addfriend_ok_btn));
        assertEquals("9", ScreenWait.sent("Cation/addFriend", mark).fields.get("otherUserId"));
        assertEquals("添加失败", ShadowToast.getTextOfLatestToast());

        mark = ScreenWait.mark();
        ScreenWait.tap(screen.findViewById(R.id.iv_sync));
        // Only contact 7 is uploaded, with its number's spaces removed: "139 1234 5678" becomes
        // "13912345678". Contact 8 has no number.
        assertEquals("{\"data\":[{\"name\":\"张三\",\"telephones\":\"13912345678\"}],\"userId\":\"1001\"}",
                ScreenWait.sent("contracts/uploadContracts", mark).body);
    }
}
