/*
 * Drives the money-tree game's popups and OtherTreeActivity through their views: the chest list,
 * the welfare-centre exchange, the history links, sharing, the friend filter, and bug removal on
 * another user's tree. Each test logs in as g1, starts the main services and answers getMoneyTree
 * with tree t-1 (coin 10), reusing TreeGamePresenterTest's helpers. A test can answer the same
 * path again to replace that reply. Popups open from taps and are read through ScreenWait.popup
 * after the main looper idles. Requests are found through marks, as in TreeGamePresenterTest.
 */
package cn.beldaria.familytree.ui.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.NewApplication;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.ui.activity.treegame.NewTreeGameActivity;
import cn.beldaria.familytree.ui.activity.treegame.OtherTreeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.OwnApp;
import server.ScreenWait;
import server.StandInServer;
import server.TestBackend;

/**
 * The money-tree game's chests (NewTreeGameActivity: my chests, and a chest exchanged from the welfare centre) and a
 * visit to another user's tree (OtherTreeActivity), through their screens and popups.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OwnApp.class)
public class TreeGameScreenJobsTest {

    /**
     * A path suffix for matching sent requests; answers add the app/rest/family/ prefix.
     */
    private static final String PACKAGE = "userPackage/myPackage";

    @Before
    public void fromTheMainScreen() throws Exception {
        ScreenWait.login("g1", 0);
        NewApplication.getInstance().initMainServices();
        // A default tree for the tests; the visitor tests answer again with t-9, which replaces
        // it.
        TestBackend.answer(TreeGamePresenterTest.TREE, TreeGamePresenterTest.tree("t-1", 10));
    }

    private static View popup(NewTreeGameActivity screen) {
        // Idling first runs any posted work, so a popup shown that way exists before it is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        return ScreenWait.popup(screen);
    }

    @Test
    public void myChestsAreShownAndAChestIsExchangedFromTheWelfareCentre() throws Exception {
        // Two packages: goodId 100 with count 3 and an exchange offer, and goodId 102 with count
        // 1.
        TestBackend.answer("app/rest/family/" + PACKAGE, "{\"data\": [{\"goodId\": 100, \"number\": 3, \"goodName\": \"金宝箱\","
                + " \"exchangeGoodId\": 101, \"exchangeNumber\": 2}, {\"goodId\": 102, \"number\": 1}]}");
        TestBackend.answer("app/rest/family/userPackage/exchange", "{}");
        NewTreeGameActivity screen = Robolectric.buildActivity(NewTreeGameActivity.class).setup().get();
        // Settling lets the startup requests finish, so the mark below does not count them.
        ScreenWait.settle();

        int mark = ScreenWait.mark();
        ScreenWait.tap(screen.findViewById(R.id.game_chest_lv));
        StandInServer.Request sent = ScreenWait.sent(PACKAGE, mark);
        // The chest list asks for type box, page 0, size 20.
        assertEquals("box 0 20", sent.fields.get("type") + " " + sent.fields.get("page") + " " + sent.fields.get("size"));
        View chests = popup(screen);
        // The counts 3 and 1 of the two packages appear as X3 on the bronze row and X1 on the gold
        // row.
        assertEquals("X3 X1", ((TextView) chests.findViewById(R.id.tv_bronze_chest_count)).getText() + " "
                + ((TextView) chests.findViewById(R.id.tv_gold_chest_count)).getText());
        ScreenWait.tap(chests.findViewById(R.id.close_iv));

        ScreenWait.tap(screen.findViewById(R.id.game_fuli_iv));
        ListView welfare = popup(screen).findViewById(R.id.lv_exchange_chest);
        // A ListView keeps child views only for visible rows. Selecting position 5 brings that row
        // into view, and subtracting the first visible position turns adapter position 5 into a
        // child index.
        welfare.setSelection(5);   // the user scrolls down to the exchange row, the last of six
        ScreenWait.settle();
        ScreenWait.tap(welfare.getChildAt(5 - welfare.getFirstVisiblePosition()).findViewById(R.id.iv_get_award));
        // The popup is looked up again because the award tap opens a different popup, the exchange
        // list.
        ListView exchange = popup(screen).findViewById(R.id.lv_exchange_chest);
        ScreenWait.settle();
        mark = ScreenWait.mark();
        ScreenWait.tap(exchange.getChildAt(0).findViewById(R.id.iv_exchange_chest));
        StandInServer.Request exchanged = ScreenWait.sent("userPackage/exchange", mark);
        // The exchange posts the first row's goodId 100 together with the logged-in user g1.
        assertEquals("g1 100", exchanged.fields.get("userId") + " " + exchanged.fields.get("goodId"));
        // After a successful exchange the popup offers the double-reward button.
        assertTrue(popup(screen).findViewById(R.id.iv_double_get_chest).isShown());
    }

    @Test
    public void aMemorialLinkInTheHistoryOpensOverHttpsWithTheTokenAddedToItsQuery() throws Exception {
        // A history entry whose content holds an HTML link, so the row renders it as a clickable
        // span.
        TestBackend.answer("app/rest/moneyTree/getMoneyTreeStates", "{\"data\": [{\"content\": \"张三 浇水 "
                + "<a href='http://m.memorial-site.example/h5/hall?id=7'>纪念馆</a>\", \"createAt\": \"2026-01-01\","
                + " \"state\": \"new\", \"type\": \"watered\"}]}");
        NewTreeGameActivity screen = Robolectric.buildActivity(NewTreeGameActivity.class).setup().get();
        ScreenWait.settle();

        ScreenWait.tap(screen.findViewById(R.id.game_hudong_iv));
        View dt = popup(screen);
        ScreenWait.tap(dt.findViewById(R.id.game_dt_history_rb));
        RecyclerView history = dt.findViewById(R.id.game_dt_history_rv);
        TextView row = history.getChildAt(0).findViewById(R.id.game_hisdt_intro_tv);
        Spanned text = (Spanned) row.getText();
        // The span's onClick is called directly, as tapping the linked text would.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(row);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        // The scheme becomes https, and the token is appended with & after the existing id=7
        // query.
        assertEquals("https://m.memorial-site.example/h5/hall?id=7&token=token-g1", opened.getStringExtra("url"));
    }

    @Test
    public void aChestShareToWeChatThatCannotBeSentSaysItFailed() throws Exception {
        NewTreeGameActivity screen = Robolectric.buildActivity(NewTreeGameActivity.class).setup().get();
        ScreenWait.settle();
        // The share popup is opened by calling the activity method the welfare centre's share row
        // uses.
        screen.onShareClick();   // the welfare centre's share row
        ScreenWait.tap(popup(screen).findViewById(R.id.share_wx));   // WeChat is not installed here
        // The wait ends only once the failure toast is the latest one, which is the whole check.
        ScreenWait.awaitOnMain(() -> "分享失败".equals(ShadowToast.getTextOfLatestToast()) ? "" : null);
    }

    @Test
    public void aMemberShownWithAWateringCountdownMakesWayForAnInviteWhenTheFilterChanges() throws Exception {
        String states = "app/rest/moneyTree/getMoneyTreeMemberStates";
        // A member with 7200 seconds of watering left, so the row should show a countdown.
        TestBackend.answer(states, "{\"data\": [{\"userId\": \"u2\", \"name\": \"李四\", \"moneyTreeId\": 9,"
                + " \"water\": {\"time\": \"02:00:00\", \"waterSurplusSecond\": 7200}}]}");
        TestBackend.answer("app/rest/moneyTree/getMoneyTreeStates", "{\"data\": [{\"content\": \"李四 浇水\","
                + " \"createAt\": \"2026-01-01\", \"state\": \"new\", \"type\": \"watered\"}]}");
        NewTreeGameActivity screen = Robolectric.buildActivity(NewTreeGameActivity.class).setup().get();
        ScreenWait.settle();
        ScreenWait.tap(screen.findViewById(R.id.game_hudong_iv));
        View dt = popup(screen);
        RecyclerView friends = dt.findViewById(R.id.game_dt_friend_rv);
        // The countdown view is visible for the member who still has to wait.
        assertTrue(friends.getChildAt(0).findViewById(R.id.item_time_tv).isShown());

        // The new reply lists a member with moneyTreeId 0 and no watering data.
        TestBackend.answer(states, "{\"data\": [{\"userId\": \"u3\", \"name\": \"王五\", \"moneyTreeId\": 0}]}");
        int mark = ScreenWait.mark();
        ScreenWait.tap(dt.findViewById(R.id.game_dt_day_rb));
        // Switching to the day filter reloads the members with type today.
        assertEquals("today", ScreenWait.sent("moneyTree/getMoneyTreeMemberStates", mark).fields.get("type"));
        // Idling lets the adapter rebind the rows before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The same first row, now bound to the new member: the name changes, the invite icon shows
        // and the countdown hides.
        View row = friends.getChildAt(0);
        assertEquals("王五", ((TextView) row.findViewById(R.id.item_name_tv)).getText().toString());
        assertTrue(row.findViewById(R.id.item_iv).isShown());
        assertFalse(row.findViewById(R.id.item_time_tv).isShown());
    }

    @Test
    public void aVisitorLoadsAnotherUsersTreeAndHelpsRemoveItsBugs() throws Exception {
        TestBackend.answer(TreeGamePresenterTest.TREE, TreeGamePresenterTest.tree("t-9", 80));
        TestBackend.answer("app/rest/" + TreeGamePresenterTest.MOVE, "{\"data\": {\"addExperience\": 2}}");
        int mark = ScreenWait.mark();
        // The treeid extra chooses whose tree the visitor opens.
        OtherTreeActivity screen = Robolectric.buildActivity(OtherTreeActivity.class,
                new Intent().putExtra("treeid", "t-9")).setup().get();
        // The load posts the id from the extra, and the screen shows that tree's coin, 80.
        assertEquals("t-9", ScreenWait.sent("moneyTree/getMoneyTree", mark).fields.get("moneyTreeId"));
        assertEquals("80", ((TextView) screen.findViewById(R.id.tv_gold_coin)).getText().toString());

        mark = ScreenWait.mark();
        ScreenWait.tap(screen.findViewById(R.id.game_chuchong_iv));
        // after() is used because the move may be sent only after the bug-removal animation.
        StandInServer.Request move = TreeGamePresenterTest.after(TreeGamePresenterTest.MOVE, mark);
        // The move carries the visitor g1 with the other user's tree t-9.
        assertEquals("g1 t-9 helpWorm", move.fields.get("userId") + " " + move.fields.get("moneyTreeId") + " "
                + move.fields.get("operation"));
        ScreenWait.tap(screen.findViewById(R.id.game_chuanmen_iv));
        // The visit button closes the visitor screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aFailedBugRemovalOnAnotherUsersTreeCanBeTriedAgain() throws Exception {
        TestBackend.answer(TreeGamePresenterTest.TREE, TreeGamePresenterTest.tree("t-9", 80));
        // The first bug removal is refused, and its message is shown as a toast.
        TestBackend.answer("app/rest/" + TreeGamePresenterTest.MOVE, "{\"code\": 4, \"message\": \"网络繁忙\"}");
        int mark = ScreenWait.mark();
        OtherTreeActivity screen = Robolectric.buildActivity(OtherTreeActivity.class,
                new Intent().putExtra("treeid", "t-9")).setup().get();
        ScreenWait.sent("moneyTree/getMoneyTree", mark);
        mark = ScreenWait.mark();
        ScreenWait.tap(screen.findViewById(R.id.game_chuchong_iv));
        // The refused move is awaited first so the toast check below follows it.
        TreeGamePresenterTest.after(TreeGamePresenterTest.MOVE, mark);
        ScreenWait.awaitOnMain(() -> "网络繁忙".equals(ShadowToast.getTextOfLatestToast()) ? "" : null);

        // The new answer replaces the refusal. The second tap sends helpWorm again, so a failure
        // leaves the button usable.
        TestBackend.answer("app/rest/" + TreeGamePresenterTest.MOVE, "{\"data\": {\"addExperience\": 2}}");
        mark = ScreenWait.mark();
        ScreenWait.tap(screen.findViewById(R.id.game_chuchong_iv));
        assertEquals("helpWorm", TreeGamePresenterTest.after(TreeGamePresenterTest.MOVE, mark).fields.get("operation"));
    }
}
