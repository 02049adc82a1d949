/*
 * Drives the relatives and contacts screens in Robolectric against backend replies, checking the
 * request fields each action sends, the rows shown and the toasts. The class-level hook creates
 * the backend, and user 1001 is logged in before each test. Most tests answer the friend, apply or
 * contact lists first. They then mark, open a screen and wait for the list request, so rows exist
 * before they are read or tapped. Taps open confirmation popups, and the popup's OK button sends
 * addFriend, consentApply or updRemark. Pending friend requests can also come from a list kept on
 * the ZPInstance singleton. Tests that set it clear it, because it outlives the test.
 */
package cn.beldaria.familytree.ui.activity.rm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.ZPInstance;
import cn.beldaria.familytree.entity.NewAddFriendEntity;
import cn.beldaria.familytree.entity.NewFriendEntity;
import cn.beldaria.familytree.ui.activity.my.MyQrcodeActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.OwnApp;
import server.ScreenWait;
import server.StandInServer;
import server.TestBackend;

/**
 * Relatives and contacts: adding a friend found by number, answering friend requests, my relatives (search, remark),
 * a new group chat, phone contacts and their search, the advanced search form.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OwnApp.class)
public class RelationsScreensTest {

    /**
     * Full paths, used both for answer() and for sent(); other paths below are passed to sent()
     * without the "app/rest/" prefix.
     */
    private static final String FIND = "app/rest/login/getUserinfo";
    private static final String ADD = "app/rest/Cation/addFriend";
    private static final String FRIENDS = "app/rest/Cation/friendList";

    @BeforeClass
    public static void startServer() throws Exception {
        TestBackend.get();
    }

    @Before
    public void login() {
        // Logs in as 1001, the id expected as userId in the friend requests below.
        ScreenWait.login("1001", 0);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Swipes a row of a swipe-menu list left, as a finger does, so that its menu shows. */
    private static void swipeLeft(View row) {
        // Starts ten pixels in from the right edge at mid-height. Ten moves go 40 px each, ten ms
        // apart, and the up lands 400 px left at 120 ms. The 300 ms idle then lets the menu finish
        // opening before its button is tapped.
        long t = SystemClock.uptimeMillis();
        float y = row.getHeight() / 2f;
        float x = row.getWidth() - 10;
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            row.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * 40, y, 0));
        }
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x - 400, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    public void aUserFoundByNumberIsAskedToBeAFriendAndAnUnknownNumberFindsNone() throws Exception {
        // An empty isFriend is what makes the row offer the add button.
        TestBackend.answer(FIND, "{\"data\": {\"userId\": \"2002\", \"userName\": \"王强\", \"sex\": \"male\", \"isFriend\": \"\"}}");
        TestBackend.answer(ADD, "{\"code\": 0}");
        NewAddFriendActivity screen = Robolectric.buildActivity(NewAddFriendActivity.class).setup().get();
        EditText number = screen.findViewById(R.id.addfriend_search_ed);
        // Tapped first to focus the field, as a user would, before text is set.
        ScreenWait.tap(number);
        number.setText("12345678");
        int mark = ScreenWait.mark();
        // The search runs on the keyboard's search action, not on each text change.
        number.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("12345678", ScreenWait.sent(FIND, mark).fields.get("num"));

        View row = ((RecyclerView) screen.findViewById(R.id.addfriend_search_list)).getChildAt(0);
        assertEquals("王强", text(row.findViewById(R.id.tv_name)));
        ScreenWait.tap(row.findViewById(R.id.tv_add));
        mark = ScreenWait.mark();
        ScreenWait.tap(ScreenWait.popup(screen).findViewById(R.id.pop_addfriend_ok_btn));
        StandInServer.Request apply = ScreenWait.sent(ADD, mark);
        // The request carries the logged-in user, the found user and the screen's default greeting
        // as the verification text.
        assertEquals("1001 2002 我是张三，很高兴与你在族谱相识。", apply.fields.get("userId") + " " + apply.fields.get("otherUserId")
                + " " + apply.fields.get("verificationNew"));
        // After the request the row's button turns into a waiting label.
        assertEquals("等待验证通过", text(row.findViewById(R.id.tv_add)));

        // The unknown-number reply makes the screen toast the message, and its empty-result view
        // stays GONE.
        TestBackend.answer(FIND, "{\"code\": 404, \"message\": \"用户不存在\"}");
        number.setText("99999999");
        mark = ScreenWait.mark();
        number.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ScreenWait.sent(FIND, mark);
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.findViewById(R.id.addfriend_search_empty_tv).getVisibility());

        // The clear icon empties the field; the QR icon then opens the user's own QR code screen.
        ScreenWait.tap(screen.findViewById(R.id.addfriend_clear_iv));
        ScreenWait.tap(screen.findViewById(R.id.addfriend_qrcode_iv));
        assertEquals(MyQrcodeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aUserSearchedForAfterTheFieldWasClearedIsShown() throws Exception {
        TestBackend.answer(FIND, "{\"data\": {\"userId\": \"2002\", \"userName\": \"王强\", \"sex\": \"male\", \"isFriend\": \"\"}}");
        NewAddFriendActivity screen = Robolectric.buildActivity(NewAddFriendActivity.class).setup().get();
        EditText number = screen.findViewById(R.id.addfriend_search_ed);
        ScreenWait.tap(number);
        // Typing then clearing first is the case checked here: a search after a clear still shows
        // its result list.
        number.setText("1");
        ScreenWait.tap(screen.findViewById(R.id.addfriend_clear_iv));
        number.setText("12345678");
        int mark = ScreenWait.mark();
        number.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ScreenWait.sent(FIND, mark);
        RecyclerView list = screen.findViewById(R.id.addfriend_search_list);
        assertTrue(list.isShown());
        assertEquals("王强", text(list.getChildAt(0).findViewById(R.id.tv_name)));
    }

    @Test
    public void aFriendRequestIsAcceptedAndTheAddMenuOpensAddingAFriend() throws Exception {
        // Clearing the stored list makes the screen load the requests from the server.
        ZPInstance.getInstance().setAddFriendList(null);
        TestBackend.answer("app/rest/Cation/applyList", "{\"data\": [{\"id\": \"r1\", \"userId\": \"2002\", \"name\": \"王强\","
                + " \"verification\": \"我是王强\"}, {\"id\": \"r2\", \"userId\": \"2003\", \"name\": \"李四\"}]}");
        TestBackend.answer("app/rest/Cation/consentApply", "{\"code\": 0}");
        int mark = ScreenWait.mark();
        FriendMsgActivity screen = Robolectric.buildActivity(FriendMsgActivity.class).setup().get();
        ScreenWait.sent("Cation/applyList", mark);
        ListView list = screen.findViewById(R.id.listview_friend_msg);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("我是王强", text(list.getChildAt(0).findViewById(R.id.newfriendlist_item_content_tv)));

        mark = ScreenWait.mark();
        ScreenWait.tap(list.getChildAt(0).findViewById(R.id.newfriendlist_item_access_btn));
        // Accepting sends that request's id, and the accepted row is removed, leaving one.
        assertEquals("r1", ScreenWait.sent("Cation/consentApply", mark).fields.get("id"));
        assertEquals(1, list.getAdapter().getCount());

        ScreenWait.tap(screen.findViewById(R.id.iv_right));
        // The right icon opens the add popup, whose add entry leads to the search-by-number
        // screen.
        ScreenWait.tap(ScreenWait.popup(screen).findViewById(R.id.addpop_add_tv));
        assertEquals(NewAddFriendActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRequestAcceptedFromTheStoredListStaysGoneWhenTheScreenOpensAgain() throws Exception {
        NewAddFriendEntity first = new NewAddFriendEntity();
        first.setId("r1");
        first.setUserId("2002");
        first.setName("王强");
        NewAddFriendEntity second = new NewAddFriendEntity();
        second.setId("r2");
        second.setUserId("2003");
        second.setName("李四");
        // With a stored list present, the screen shows it without a request; a mutable copy is
        // stored so that entries can be removed.
        ZPInstance.getInstance().setAddFriendList(new ArrayList<>(Arrays.asList(first, second)));
        TestBackend.answer("app/rest/Cation/consentApply", "{\"code\": 0}");
        FriendMsgActivity screen = Robolectric.buildActivity(FriendMsgActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.listview_friend_msg);
        assertEquals(2, list.getAdapter().getCount());
        int mark = ScreenWait.mark();
        ScreenWait.tap(list.getChildAt(0).findViewById(R.id.newfriendlist_item_access_btn));
        ScreenWait.sent("Cation/consentApply", mark);

        // A fresh screen shows one row, so the accepted request was removed from the shared stored
        // list itself.
        FriendMsgActivity again = Robolectric.buildActivity(FriendMsgActivity.class).setup().get();
        assertEquals(1, ((ListView) again.findViewById(R.id.listview_friend_msg)).getAdapter().getCount());
        // Resets the singleton so other tests load requests from the server again.
        ZPInstance.getInstance().setAddFriendList(null);
    }

    @Test
    public void myRelativesAreSearchedAndOneGetsARemark() throws Exception {
        TestBackend.answer(FRIENDS, "{\"data\": [{\"id\": \"f1\", \"userId\": \"2002\", \"name\": \"王强\"},"
                + " {\"id\": \"f2\", \"userId\": \"2003\", \"name\": \"李四\"}]}");
        TestBackend.answer("app/rest/Cation/updRemark", "{\"code\": 0}");
        int mark = ScreenWait.mark();
        MyKithActivity screen = Robolectric.buildActivity(MyKithActivity.class).setup().get();
        ScreenWait.sent(FRIENDS, mark);
        ListView list = screen.findViewById(R.id.lv_kith);
        assertEquals(2, list.getAdapter().getCount());

        EditText search = screen.findViewById(R.id.myfriend_search_ed);
        ScreenWait.tap(search);
        search.setText("王");
        // Typing filters the adapter locally to the one name containing the character, with no
        // request; clearing restores both.
        assertEquals(1, list.getAdapter().getCount());
        ScreenWait.tap(screen.findViewById(R.id.myfriend_search_clear_iv));
        assertEquals(2, list.getAdapter().getCount());

        // Lets pending work finish so the rows are laid out before the swipe.
        ScreenWait.settle();
        View row = list.getChildAt(1);
        // The swipe reveals the remark button hidden in the row's menu.
        swipeLeft(row.findViewById(R.id.swipe_item));
        ScreenWait.tap(row.findViewById(R.id.btn_beizhu));
        View popup = ScreenWait.popup(screen);
        ((EditText) popup.findViewById(R.id.addfriend_ed)).setText("表哥");
        mark = ScreenWait.mark();
        ScreenWait.tap(popup.findViewById(R.id.pop_addfriend_ok_btn));
        StandInServer.Request remark = ScreenWait.sent("Cation/updRemark", mark);
        // Row 1 sends 2002, so the adapter's order is not the reply's order.
        assertEquals("2002 表哥", remark.fields.get("otherUserId") + " " + remark.fields.get("remark"));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRemarkGivenToASearchedRelativeGoesToThatRelative() throws Exception {
        TestBackend.answer(FRIENDS, "{\"data\": [{\"id\": \"f1\", \"userId\": \"2002\", \"name\": \"王强\"},"
                + " {\"id\": \"f2\", \"userId\": \"2003\", \"name\": \"李四\"}]}");
        TestBackend.answer("app/rest/Cation/updRemark", "{\"code\": 0}");
        int mark = ScreenWait.mark();
        MyKithActivity screen = Robolectric.buildActivity(MyKithActivity.class).setup().get();
        ScreenWait.sent(FRIENDS, mark);
        ListView list = screen.findViewById(R.id.lv_kith);
        EditText search = screen.findViewById(R.id.myfriend_search_ed);
        ScreenWait.tap(search);
        search.setText("王");
        ScreenWait.settle();
        View row = list.getChildAt(0);
        swipeLeft(row.findViewById(R.id.swipe_item));
        ScreenWait.tap(row.findViewById(R.id.btn_beizhu));
        View popup = ScreenWait.popup(screen);
        ((EditText) popup.findViewById(R.id.addfriend_ed)).setText("表哥");
        mark = ScreenWait.mark();
        ScreenWait.tap(popup.findViewById(R.id.pop_addfriend_ok_btn));
        ScreenWait.sent("Cation/updRemark", mark);
        // The remark is stored on the item shown in the filtered list, not on whatever held that
        // position before filtering.
        assertEquals("表哥", ((NewFriendEntity) list.getAdapter().getItem(0)).getRemarksName());
    }

    @Test
    public void aGroupIsMadeOfTheFriendsPicked() throws Exception {
        TestBackend.answer(FRIENDS, "{\"data\": [{\"id\": \"f1\", \"userId\": \"2002\", \"name\": \"王强\"},"
                + " {\"id\": \"f2\", \"userId\": \"2003\", \"name\": \"李四\"}]}");
        int mark = ScreenWait.mark();
        CreateGropuActivity screen = Robolectric.buildActivity(CreateGropuActivity.class).setup().get();
        ScreenWait.sent(FRIENDS, mark);
        ScreenWait.tap(screen.findViewById(R.id.creategrounp_ok_tv));
        // Confirming with nobody picked only toasts.
        assertEquals("最少选择一位联系人", ShadowToast.getTextOfLatestToast());

        EditText search = screen.findViewById(R.id.creategrounp_search_ed);
        ScreenWait.tap(search);
        search.setText("李");
        RecyclerView found = screen.findViewById(R.id.creategrounp_search_list);
        ScreenWait.settle();
        // The search filters the friends to the one matching name.
        assertEquals(1, found.getAdapter().getItemCount());
        ScreenWait.tap(found.getChildAt(0).findViewById(R.id.item_creategrounp_rl));
        mark = ScreenWait.mark();
        ScreenWait.tap(screen.findViewById(R.id.creategrounp_ok_tv));
        // The group request body names the picked friend's user id, 2003.
        assertTrue(ScreenWait.sent("third_parties/groups.json", mark).body.contains("2003"));
    }

    @Test
    public void phoneContactsShowTheRecommendedAndOpenAllAndTheSearch() throws Exception {
        StringBuilder six = new StringBuilder("{\"data\": [");
        // Builds six friends, userIds "300" to "305" and names 王0 to 王5; for i = 0 no comma is
        // added, then ",{…}" for each later entry.
        for (int i = 0; i < 6; i++) {
            six.append(i == 0 ? "" : ",").append("{\"userId\": \"30").append(i).append("\", \"name\": \"王").append(i)
                    .append("\", \"initial\": \"W\", \"state\": \"\"}");
        }
        TestBackend.answer("app/rest/contracts/getContractFriendList", six.append("]}").toString());
        TestBackend.answer("app/rest/contracts/getContractList", "{\"data\": [{\"name\": \"张伯\", \"mobiles\": \"13900000000\","
                + " \"initial\": \"Z\"}]}");
        int mark = ScreenWait.mark();
        NewContactActivity screen = Robolectric.buildActivity(NewContactActivity.class).setup().get();
        ScreenWait.sent("contracts/getContractList", mark);
        // All six recommended friends are listed, and the more row is visible.
        assertEquals(6, ((ListView) screen.findViewById(R.id.listview_contact)).getAdapter().getCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_more).getVisibility());
        ScreenWait.tap(screen.findViewById(R.id.contact_more_rl));
        assertEquals(AllFriendContactActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        ScreenWait.tap(screen.findViewById(R.id.iv_search));
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(SearchContactActivity.class.getName(), open.getComponent().getClassName());

        TestBackend.answer("app/rest/contracts/queryContracts", "{\"data\": [{\"name\": \"张伯\", \"mobiles\": \"13900000000\","
                + " \"initial\": \"Z\"}]}");
        // Opened with the intent the contacts screen started, so it gets the same extras.
        SearchContactActivity search = Robolectric.buildActivity(SearchContactActivity.class, open).setup().get();
        EditText key = search.findViewById(R.id.et_search);
        ScreenWait.tap(key);
        mark = ScreenWait.mark();
        // Setting the text sends the query with the keyword, with no search action needed.
        key.setText("张");
        assertEquals("张", ScreenWait.sent("contracts/queryContracts", mark).fields.get("keyword"));
        assertEquals(1, ((ListView) search.findViewById(R.id.listview_contact)).getAdapter().getCount());
        ScreenWait.tap(search.findViewById(R.id.tv_cancel));
        assertTrue(search.isFinishing());
    }

    @Test
    public void withNoContactsStoredYetTheirSyncOpensItsProgressDialog() throws Exception {
        // Granting the permission lets the screen try to read the device contacts, which are empty
        // here.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        TestBackend.answer("app/rest/contracts/getContractFriendList", "{\"data\": []}");
        TestBackend.answer("app/rest/contracts/getContractList", "{\"data\": []}");
        int mark = ScreenWait.mark();
        Robolectric.buildActivity(NewContactActivity.class).setup();
        ScreenWait.sent("contracts/getContractList", mark);
        // The sync shows a dialog with a progress bar, and a toast says no contacts were read.
        Dialog sync = ShadowDialog.getLatestDialog();
        assertNotNull(sync.findViewById(R.id.pb_dialog));
        assertEquals("没有读取到通讯录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void allPhoneContactsSendAFriendRequestFromARow() throws Exception {
        TestBackend.answer("app/rest/contracts/getContractFriendList", "{\"data\": [{\"userId\": \"2002\", \"name\": \"王强\","
                + " \"initial\": \"W\", \"state\": \"\"}]}");
        TestBackend.answer(ADD, "{\"code\": 0}");
        int mark = ScreenWait.mark();
        AllFriendContactActivity screen = Robolectric.buildActivity(AllFriendContactActivity.class).setup().get();
        ScreenWait.sent("contracts/getContractFriendList", mark);
        View row = ((ListView) screen.findViewById(R.id.listview_contact)).getChildAt(0);
        ScreenWait.tap(row.findViewById(R.id.iv_add));
        mark = ScreenWait.mark();
        ScreenWait.tap(ScreenWait.popup(screen).findViewById(R.id.pop_addfriend_ok_btn));
        // The add popup sends the row's user id as otherUserId, then toasts success.
        assertEquals("2002", ScreenWait.sent(ADD, mark).fields.get("otherUserId"));
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        ScreenWait.tap(screen.findViewById(R.id.toolbar_back_view));
        // Back returns code 300 with the id of the user a request was sent to in "ids".
        assertEquals(300, shadowOf(screen).getResultCode());
        assertEquals("2002", shadowOf(screen).getResultIntent().getStringExtra("ids"));
    }

    @Test
    public void aSecondFriendRequestFromAllPhoneContactsGoesToTheSecondRow() throws Exception {
        TestBackend.answer("app/rest/contracts/getContractFriendList", "{\"data\": [{\"userId\": \"2002\", \"name\": \"王强\","
                + " \"initial\": \"W\", \"state\": \"\"}, {\"userId\": \"2003\", \"name\": \"王五\", \"initial\": \"W\", \"state\": \"\"}]}");
        TestBackend.answer(ADD, "{\"code\": 0}");
        int mark = ScreenWait.mark();
        AllFriendContactActivity screen = Robolectric.buildActivity(AllFriendContactActivity.class).setup().get();
        ScreenWait.sent("contracts/getContractFriendList", mark);
        ListView list = screen.findViewById(R.id.listview_contact);
        ScreenWait.tap(list.getChildAt(0).findViewById(R.id.iv_add));
        mark = ScreenWait.mark();
        ScreenWait.tap(ScreenWait.popup(screen).findViewById(R.id.pop_addfriend_ok_btn));
        assertEquals("2002", ScreenWait.sent(ADD, mark).fields.get("otherUserId"));

        // The second row's popup must send its own user id, 2003, rather than the first row's.
        ScreenWait.tap(list.getChildAt(1).findViewById(R.id.iv_add));
        mark = ScreenWait.mark();
        ScreenWait.tap(ScreenWait.popup(screen).findViewById(R.id.pop_addfriend_ok_btn));
        assertEquals("2003", ScreenWait.sent(ADD, mark).fields.get("otherUserId"));
    }

    @Test
    public void theAdvancedSearchPicksAGenderAndOpensTheAgePicker() throws Exception {
        AdvanceSearchActivity screen = Robolectric.buildActivity(AdvanceSearchActivity.class).setup().get();
        assertEquals("高级搜索", text(screen.findViewById(R.id.toolbar_name)));
        ScreenWait.tap(screen.findViewById(R.id.advance_women_rl));
        // Picking the women option turns its label opaque white.
        assertEquals(0xFFFFFFFF, ((TextView) screen.findViewById(R.id.advance_women_tv)).getCurrentTextColor());
        ScreenWait.tap(screen.findViewById(R.id.advance_age_rl));
        View picker = ScreenWait.popup(screen);
        assertTrue(picker.isShown());
        // Tapping the picker's root closes it with no age chosen, so the age label stays empty.
        ScreenWait.tap(picker.findViewById(R.id.pop_selectage_root));
        assertEquals("", text(screen.findViewById(R.id.advance_age_tv)));
        ScreenWait.tap(screen.findViewById(R.id.toolbar_back_view));
        assertTrue(screen.isFinishing());
    }
}
