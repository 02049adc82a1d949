/*
 * Tests the newer phone address book, its search screen and the full list of registered contacts
 * against scripted server answers. The @Before step logs in as 1001 and scripts one registered
 * contact (王强, 2002) and one invitable contact (李华). openAddressBook opens the address book and
 * confirms that the invite list was requested for 1001. AddressBook stands in for the phone's
 * contacts provider in the upload test and in OldPhoneContactsTest.
 */
package cn.beldaria.familytree.mvp.view.activity.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.view.adapter.friend.PhoneContactAdapter;
import cn.beldaria.familytree.utils.ContactsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.OwnApp;
import server.ScreenWait;
import server.StandInServer;
import server.TestBackend;

/**
 * The phone address book: registered contacts and contacts to invite from the server, uploading the phone's
 * contacts (read by the app from the contacts provider), a friend request to a registered contact, searching.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OwnApp.class)
public class PhoneContactActivityTest {

    /**
     * Upload and friend-request endpoints. Each test reads their counts first so it checks only
     * its own calls.
     */
    private static final String UPLOAD = "app/rest/contracts/uploadContracts";
    private static final String APPLY = "app/rest/Cation/addFriend";

    /** The phone's address book: contact 7 张三 with one number, contact 8 with none (not uploaded). */
    public static class AddressBook extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            if (uri.equals(ContactsContract.Contacts.CONTENT_URI)) {
                MatrixCursor contacts = new MatrixCursor(new String[]{"_id", "display_name", "photo_id"});
                contacts.addRow(new Object[]{7L, "张三", 0L});
                contacts.addRow(new Object[]{8L, "无号码", 0L});
                return contacts;
            }
            MatrixCursor phones = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
            // The number query's selection is expected to end with "=7" for contact 7. Any other
            // contact, such as 8, gets an empty cursor.
            if (selection.endsWith("=7")) phones.addRow(new Object[]{"139 1234 5678"});
            return phones;
        }

        @Override
        public boolean onCreate() {
            // Returns true so the provider counts as started. The write methods below do nothing
            // and report no change.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void login() throws Exception {
        TestBackend.get();
        ScreenWait.login("1001", 0);
        // Every test starts with 王强 as the one registered contact, with an empty state, and 李华 as
        // the one contact to invite.
        TestBackend.answer("app/rest/contracts/getContractFriendList",
                "{\"data\": [{\"userId\": \"2002\", \"userName\": \"王强\", \"number\": \"12345678\", \"state\": \"\"}]}");
        TestBackend.answer("app/rest/contracts/getContractList", "{\"data\": [{\"name\": \"李华\", \"mobiles\": \"13700000003\", \"initial\": \"L\"}]}");
    }

    private static PhoneContactActivity openAddressBook() throws Exception {
        int invites = ScreenWait.count("app/rest/contracts/getContractList");
        PhoneContactActivity screen = Robolectric.buildActivity(PhoneContactActivity.class).setup().get();
        // Blocks until the invite list is requested, and checks that it is asked for user 1001.
        assertEquals("1001", ScreenWait.request("app/rest/contracts/getContractList", invites).fields.get("userId"));
        return screen;
    }

    @Test
    public void theAddressBookListsRegisteredAndInvitableContactsUploadsThePhoneBookAndAsksARegisteredOne() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Robolectric.setupContentProvider(AddressBook.class, ContactsContract.AUTHORITY);
        ContactsUtil.clearInstance();
        TestBackend.answer(UPLOAD, "{\"code\": 0}");
        TestBackend.answer(APPLY, "{\"code\": 0}");
        int uploads = ScreenWait.count(UPLOAD);
        int applies = ScreenWait.count(APPLY);
        PhoneContactActivity screen = openAddressBook();
        RecyclerView rows = screen.findViewById(R.id.rv_friends);
        PhoneContactAdapter adapter = (PhoneContactAdapter) rows.getAdapter();
        // Item 0 is the registered contact and item 1 the invitable one, read through getItem2.
        assertEquals("王强 李华", adapter.getItem2(0).getUserName() + " " + adapter.getItem2(1).getName());

        int reloads = ScreenWait.count("app/rest/contracts/getContractFriendList");
        ScreenWait.tap(screen.findViewById(R.id.iv_refresh));
        // Refreshing uploads the phone book, and the registered list is then fetched again, as the
        // wait below shows.
        StandInServer.Request upload = ScreenWait.request(UPLOAD, uploads);
        // Contact 7's number "139 1234 5678" is sent as "13912345678". Contact 8 has no number and
        // is absent.
        assertEquals("{\"data\":[{\"name\":\"张三\",\"telephones\":\"13912345678\"}],\"userId\":\"1001\"}", upload.body);
        assertTrue(ScreenWait.waitFor(() -> ScreenWait.count("app/rest/contracts/getContractFriendList") > reloads));

        ScreenWait.tap(rows.getChildAt(0).findViewById(R.id.tv_add_friend));
        StandInServer.Request apply = ScreenWait.request(APPLY, applies);
        assertEquals("1001", apply.fields.get("userId"));
        assertEquals("2002", apply.fields.get("otherUserId"));
        // After the request, the row's state changes from empty to "pending".
        assertEquals("pending", adapter.getItem2(0).getState());
    }

    @Test
    public void openingTheAddressBookListsEachContactOnce() throws Exception {
        int filters = ScreenWait.count("app/rest/contracts/getContractFriendList");
        PhoneContactActivity screen = openAddressBook();
        ScreenWait.settle();
        // Opening the screen fetches the registered list exactly once, and the two scripted
        // contacts appear as two items, not duplicated.
        assertEquals(filters + 1, ScreenWait.count("app/rest/contracts/getContractFriendList"));
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.rv_friends)).getAdapter().getItemCount());
    }

    @Test
    public void aSearchOfTheAddressBookAsksForTheKeywordListsTheMatchesAndIsClearedOrLeft() throws Exception {
        TestBackend.answer("app/rest/contracts/queryContracts", "{\"data\": [{\"name\": \"张三\", \"mobiles\": \"13912345678\", \"initial\": \"Z\"}]}");
        int searches = ScreenWait.count("app/rest/contracts/queryContracts");
        PhoneContactActivity book = openAddressBook();
        ScreenWait.tap(book.findViewById(R.id.rl_search));
        Intent started = shadowOf(book).getNextStartedActivity();
        // The search screen is built from the intent the address book started.
        SearchContactActivity search = Robolectric.buildActivity(SearchContactActivity.class, started).setup().get();

        ScreenWait.tap(search.findViewById(R.id.et_search));
        ((EditText) search.findViewById(R.id.et_search)).setText("张");

        // Typing "张" sends a query carrying the keyword and the user id.
        StandInServer.Request sent = ScreenWait.request("app/rest/contracts/queryContracts", searches);
        assertEquals("张", sent.fields.get("keyword"));
        assertEquals("1001", sent.fields.get("userId"));
        RecyclerView found = search.findViewById(R.id.rv_contact);
        assertEquals(1, found.getAdapter().getItemCount());

        ScreenWait.tap(search.findViewById(R.id.iv_clear));
        // Clearing the field sends a second query with an empty keyword, which is why the wait
        // looks past one earlier call.
        assertEquals("", ScreenWait.request("app/rest/contracts/queryContracts", searches + 1).fields.get("keyword"));
        ScreenWait.tap(search.findViewById(R.id.tv_cancel));
        assertTrue(search.isFinishing());
    }

    @Test
    public void theFullListOfRegisteredContactsSendsAFriendRequestFromARow() throws Exception {
        TestBackend.answer(APPLY, "{\"code\": 0}");
        int mark = ScreenWait.mark();
        // The full registered list fetches on its own. It is checked with mark/sent rather than
        // count/request.
        PhoneContactFriendActivity screen = Robolectric.buildActivity(PhoneContactFriendActivity.class).setup().get();
        ScreenWait.sent("contracts/getContractFriendList", mark);
        RecyclerView rows = screen.findViewById(R.id.rv_friends);

        mark = ScreenWait.mark();
        ScreenWait.tap(rows.getChildAt(0).findViewById(R.id.tv_add_friend));

        assertEquals("2002", ScreenWait.sent(APPLY, mark).fields.get("otherUserId"));
        // The tapped row's contact 2002 is asked, and its state turns to "pending".
        assertEquals("pending", ((PhoneContactAdapter) rows.getAdapter()).getItem2(0).getState());
    }
}
