/*
 * Covers the people search pages, a user's name card, sending and accepting contact requests, and
 * my friends' search box, each against canned backend answers. Before each test, login() stores
 * user 1001 and an access token in preferences and Constants. It also answers relationInfo with
 * user 2002, 王强, which sendRequest depends on. sendRequest opens the request screen for 2002,
 * checks the shown name, types a greeting and sends. The two request tests differ only in the
 * addFriend answer. Requests are matched in two ways: by counts with ScreenWait.request, and by
 * marks with ScreenWait.sent, each mark taken just before the action whose request is checked.
 */
package cn.beldaria.familytree.mvp.view.activity.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.mvp.view.adapter.friend.ContactsAdapter;
import cn.beldaria.familytree.constants.WarningTextUtil;
import cn.beldaria.familytree.mvp.view.activity.chat.ChatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.OwnApp;
import server.ScreenWait;
import server.StandInServer;
import server.TestBackend;

/**
 * Friends: searching people (the search page's history and keywords, the sex filter), a user's name card, sending a contact
 * request from the screen that shows whom it goes to, accepting one, my friends' search box.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OwnApp.class)
public class FriendScreensTest {

    private static final String APPLY = "app/rest/Cation/addFriend";
    private static final String SEARCH = "app/rest/Cation/userSearch";

    @Before
    public void login() throws Exception {
        TestBackend.get();
        SpConstant sp = SpConstant.getInstance(RuntimeEnvironment.getApplication());
        sp.setUserId("1001");
        sp.setAccessToken("token-1001");
        Constants.userName = "token-1001";
        TestBackend.answer("app/rest/Cation/relationInfo", "{\"data\": {\"id\": \"2002\", \"name\": \"王强\"}}");
    }

    /** Opens the request screen for user 2002, waits for their info, writes the greeting and sends. */
    private ContactsSendRequestActivity sendRequest(String greeting) throws Exception {
        // The count is read before the screen is built, because relationInfo has been requested by
        // the time setup returns.
        int infos = ScreenWait.count("app/rest/Cation/relationInfo");
        ContactsSendRequestActivity screen = Robolectric.buildActivity(ContactsSendRequestActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ContactsSendRequestActivity.class).putExtra("user_id", "2002")).setup().get();
        // The user_id extra is sent as the otherId field.
        assertEquals("2002", ScreenWait.request("app/rest/Cation/relationInfo", infos).fields.get("otherId"));
        assertEquals("王强", ((TextView) screen.findViewById(R.id.tv_user_name)).getText().toString());
        ScreenWait.tap(screen.findViewById(R.id.et_content));
        ((EditText) screen.findViewById(R.id.et_content)).setText(greeting);
        ScreenWait.tap(screen.findViewById(R.id.tv_send));
        return screen;
    }

    @Test
    public void aContactRequestGoesToTheShownUserWithTheGreeting() throws Exception {
        TestBackend.answer(APPLY, "{\"code\": 0, \"message\": \"申请成功\"}");
        int before = ScreenWait.count(APPLY);

        ContactsSendRequestActivity screen = sendRequest("我是李明，同宗");

        // The logged-in user is sent as userId, the shown user as otherUserId, and the greeting as
        // verificationNew.
        StandInServer.Request sent = ScreenWait.request(APPLY, before);
        assertNotNull(sent);
        assertEquals("1001", sent.fields.get("userId"));
        assertEquals("2002", sent.fields.get("otherUserId"));
        assertEquals("我是李明，同宗", sent.fields.get("verificationNew"));
        // On success the toast is a fixed text rather than the answer's 申请成功, and the screen
        // finishes with RESULT_OK.
        assertEquals("发送成功，请等待对方通过", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void aRefusedRequestShowsTheReasonAndStaysOpenForAFastContact() throws Exception {
        // A non-zero code, whose message is expected as the toast.
        TestBackend.answer(APPLY, "{\"code\": 500, \"message\": \"对方已是您的联系人\"}");
        int before = ScreenWait.count(APPLY);

        ContactsSendRequestActivity screen = sendRequest("你好");

        assertNotNull(ScreenWait.request(APPLY, before));
        assertEquals("对方已是您的联系人", ShadowToast.getTextOfLatestToast());
        // On a refusal the screen stays open.
        assertFalse(screen.isFinishing());

        // The fast contact row starts the fast contact screen for the same user.
        ScreenWait.tap(screen.findViewById(R.id.rl_fast_contact));
        Intent fast = shadowOf(screen).getNextStartedActivity();
        assertEquals(ContactsFastContactActivity.class.getName() + " 2002", fast.getComponent().getClassName() + " " + fast.getStringExtra("user_id"));
    }

    @Test
    public void theRequestScreenOpenedWithoutAUserClosesCleanly() throws Exception {
        // Without a user_id extra the screen finishes during setup. The test then runs pause, stop
        // and destroy, and checks the activity reaches destroyed.
        ActivityController<ContactsSendRequestActivity> request = Robolectric.buildActivity(ContactsSendRequestActivity.class).setup();
        assertTrue(request.get().isFinishing());
        request.pause().stop().destroy();
        assertTrue(request.get().isDestroyed());
    }

    /**
     * Opens the results screen with a keyword extra; by the time setup returns, the screen has
     * sent its search.
     */
    private static SearchContactNewActivity search(String keyword) {
        return Robolectric.buildActivity(SearchContactNewActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SearchContactNewActivity.class).putExtra("keyword", keyword)).setup().get();
    }

    @Test
    public void theSearchPageHandsItsKeywordToTheResultsScreen() throws Exception {
        // The text typed into et_search is passed on as the keyword extra of the results screen.
        ContactSearchActivity page = Robolectric.buildActivity(ContactSearchActivity.class).setup().get();
        ScreenWait.tap(page.findViewById(R.id.et_search));
        ((EditText) page.findViewById(R.id.et_search)).setText("李");
        ScreenWait.tap(page.findViewById(R.id.tv_search));

        Intent results = shadowOf(page).getNextStartedActivity();
        assertEquals(SearchContactNewActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("李", results.getStringExtra("keyword"));
    }

    @Test
    public void aKeywordSearchAsksForThatKeywordAndListsThePeopleFound() throws Exception {
        TestBackend.answer(SEARCH, "{\"data\": [{\"id\": \"2002\", \"name\": \"李强\"}, {\"id\": \"2003\", \"name\": \"李华\"}]}");
        int before = ScreenWait.count(SEARCH);

        SearchContactNewActivity screen = search("李");

        StandInServer.Request sent = ScreenWait.request(SEARCH, before);
        assertNotNull(sent);
        // The keyword and the logged-in user are both sent with the search.
        assertEquals("李", sent.fields.get("keyword"));
        assertEquals("1001", sent.fields.get("userId"));
        // Rows keep the answer's order, so row 1 is 李华.
        ContactsAdapter found = (ContactsAdapter) ((RecyclerView) screen.findViewById(R.id.rv_family_list)).getAdapter();
        assertEquals(2, found.getItemCount());
        assertEquals("李华", found.getItem2(1).getName());
    }

    @Test
    public void theSexFilterSearchesForThePickedSex() throws Exception {
        // The first mark lets ScreenWait.sent wait out the search made on opening. A fresh mark
        // before the sex tap makes the next sent call check the filter's own search.
        int mark = ScreenWait.mark();
        SearchContactNewActivity screen = search("");
        ScreenWait.sent(SEARCH, mark);

        mark = ScreenWait.mark();
        ScreenWait.tap(screen.findViewById(R.id.cb_search_by_sex));
        // Picking the popup's item at index 1 searches with gender female and labels the checkbox
        // 女.
        ScreenWait.tap(((RecyclerView) ScreenWait.popup(screen).findViewById(R.id.lv_items)).getChildAt(1));

        assertEquals("female", ScreenWait.sent(SEARCH, mark).fields.get("gender"));
        assertEquals("女", ((TextView) screen.findViewById(R.id.cb_search_by_sex)).getText().toString());
    }

    @Test
    public void myFriendsSearchBoxIsClearedByItsClearButton() throws Exception {
        MyFriendActivity screen = Robolectric.buildActivity(MyFriendActivity.class).setup().get();
        EditText search = screen.findViewById(R.id.et_search_friend);
        ScreenWait.tap(search);
        search.setText("王");

        // The clear button empties the box and then hides itself.
        ScreenWait.tap(screen.findViewById(R.id.iv_clear_input));

        assertEquals("", search.getText().toString());
        assertFalse(screen.findViewById(R.id.iv_clear_input).isShown());
    }

    @Test
    public void aSensitiveKeywordIsRefusedWithoutASearch() throws Exception {
        // Adds a word to the static sensitive list, and the last line of the test takes it out
        // again.
        WarningTextUtil.sensitiveWords.add("赌博"); // the warning words the app keeps after its start
        int before = ScreenWait.count(SEARCH);

        search("赌博");
        // Settles so that any search the screen would send has run before the count is compared.
        ScreenWait.settle();

        assertEquals("存在敏感词汇，请修改", ShadowToast.getTextOfLatestToast());
        // No userSearch request was sent.
        assertEquals(before, ScreenWait.count(SEARCH));
        WarningTextUtil.sensitiveWords.remove("赌博");
    }

    @Test
    public void acceptingAnApplicationConsentsToItGreetsTheNewFriendAndDropsTheRow() throws Exception {
        // This application row carries a verification text.
        TestBackend.answer("app/rest/Cation/applyList", "{\"data\": [{\"id\": \"a1\", \"userId\": \"2002\", \"name\": \"王强\", \"verification\": \"我是王强\"}]}");
        TestBackend.answer("app/rest/Cation/consentApply", "{\"code\": 0, \"message\": \"已同意\"}");
        int lists = ScreenWait.count("app/rest/Cation/applyList");
        int consents = ScreenWait.count("app/rest/Cation/consentApply");
        int greetings = ScreenWait.count("app/rest/friendsChart/sendMessage");
        FriendApplyActivity screen = Robolectric.buildActivity(FriendApplyActivity.class).setup().get();
        assertNotNull(ScreenWait.request("app/rest/Cation/applyList", lists));
        RecyclerView rows = screen.findViewById(R.id.rv_apply_list);

        // tv_pass accepts. Unlike the refusal in ContactRequestJobsTest, accepting also sends a
        // greeting to the new friend.
        ScreenWait.tap(rows.getChildAt(0).findViewById(R.id.tv_pass));

        assertEquals("a1", ScreenWait.request("app/rest/Cation/consentApply", consents).fields.get("id"));
        StandInServer.Request greeting = ScreenWait.request("app/rest/friendsChart/sendMessage", greetings);
        assertEquals("2002", greeting.fields.get("friendId"));
        // The accepted row is dropped, and the consent answer's message is the toast.
        assertEquals(0, rows.getAdapter().getItemCount());
        assertEquals("已同意", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFriendsNameCardShowsTheirInfoChangesItsStyleAndOpensTheirChat() throws Exception {
        // The card answer has state accepted. With it, the tv_add_friend button reads 发消息 and
        // starts a chat.
        TestBackend.answer("app/rest/login/getCardinfo", "{\"data\": {\"userId\": \"2002\", \"userName\": \"王强\","
                + " \"address\": \"江西吉安\", \"state\": \"accepted\"}}");
        int cards = ScreenWait.count("app/rest/login/getCardinfo");
        ContactsNameCardActivity card = Robolectric.buildActivity(ContactsNameCardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ContactsNameCardActivity.class).putExtra("user_id", "2002")).setup().get();

        // The user_id extra is sent as friendId.
        assertEquals("2002", ScreenWait.request("app/rest/login/getCardinfo", cards).fields.get("friendId"));
        // The address is shown after the prefix 现居地 and two spaces.
        assertEquals("现居地  江西吉安", ((TextView) card.findViewById(R.id.tv_address)).getText().toString());
        ScreenWait.tap(card.findViewById(R.id.tv_exchange_name_card_style));
        // After the style switch, the name is read inside fl_name_card so the check targets the
        // card's own tv_name.
        assertEquals("王强", ((TextView) card.findViewById(R.id.fl_name_card).findViewById(R.id.tv_name)).getText().toString());

        TextView message = card.findViewById(R.id.tv_add_friend);
        assertEquals("发消息", message.getText().toString());
        ScreenWait.tap(message);
        Intent chat = shadowOf(card).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName() + " 2002", chat.getComponent().getClassName() + " " + chat.getStringExtra("user_id"));
    }

    @Test
    public void theSearchPageRecordsATappedRecentPersonDeletesATappedKeywordAndSearchesAnother() throws Exception {
        // The answer lists one recent person and two keywords, 李 then 王.
        TestBackend.answer("app/rest/Cation/userSearchExtra", "{\"data\": {\"searchUser\": [{\"userId\": \"2002\", \"userName\": \"王强\"}],"
                + " \"searchParam\": [{\"param\": \"李\"}, {\"param\": \"王\"}], \"searchRecomemnd\": []}}");
        TestBackend.answer("app/rest/login/addFriendsSearch", "{\"code\": 0}");
        TestBackend.answer("app/rest/login/deleteFriendsSearchByParam", "{\"code\": 0}");
        int mark = ScreenWait.mark();
        ContactSearchActivity page = Robolectric.buildActivity(ContactSearchActivity.class).setup().get();
        // The page asks for userSearchExtra on opening, and sent is given the path without
        // app/rest/.
        ScreenWait.sent("Cation/userSearchExtra", mark);

        mark = ScreenWait.mark();
        // Tapping the recent person records them through addFriendsSearch with their id, asks for
        // the history again, and opens their name card.
        ScreenWait.tap(((RecyclerView) page.findViewById(R.id.rv_contact_history)).getChildAt(0));
        assertEquals("2002", ScreenWait.sent("login/addFriendsSearch", mark).fields.get("friendId"));
        ScreenWait.sent("Cation/userSearchExtra", mark); // the history is asked again
        Intent card = shadowOf(page).getNextStartedActivity();
        assertEquals(ContactsNameCardActivity.class.getName() + " 2002", card.getComponent().getClassName() + " " + card.getStringExtra("user_id"));

        RecyclerView keywords = page.findViewById(R.id.rv_search_history);
        mark = ScreenWait.mark();
        // Deleting keyword 0, 李, sends it as searchContent and leaves one keyword, 王, at row 0.
        ScreenWait.tap(keywords.getChildAt(0).findViewById(R.id.iv_delete));
        assertEquals("李", ScreenWait.sent("login/deleteFriendsSearchByParam", mark).fields.get("searchContent"));
        assertEquals(1, keywords.getAdapter().getItemCount());

        // Row 0 is now 王, so tapping it opens the results screen with 王 as the keyword.
        ScreenWait.tap(keywords.getChildAt(0));
        Intent search = shadowOf(page).getNextStartedActivity();
        assertEquals(SearchContactNewActivity.class.getName() + " 王", search.getComponent().getClassName() + " " + search.getStringExtra("keyword"));
    }
}
