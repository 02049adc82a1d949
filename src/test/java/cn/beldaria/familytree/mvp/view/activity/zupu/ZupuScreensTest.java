/*
 * Tests zupu search, the my-zupu lists, the book detail and the reader against the test backend,
 * with each test logging in a user at a chosen VIP level. A test sets its JSON answers, takes a
 * mark, opens a screen with open, then reads with sent the request that followed the mark to check
 * its fields. The reader tests share openUnboughtBook, which answers checkPay with dueTimes 0 so
 * the book counts as unbought and the VIP gate applies. bought scans the backend's full request
 * list instead of using sent, for a request whose arrival order is not fixed.
 */
package cn.beldaria.familytree.mvp.view.activity.zupu;

import static server.ScreenWait.login;
import static server.ScreenWait.mark;
import static server.ScreenWait.popup;
import static server.ScreenWait.sent;
import static server.ScreenWait.tap;
import static server.ScreenWait.texts;
import static server.ScreenWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.constants.WarningTextUtil;
import cn.beldaria.familytree.mvp.view.popupwindow.other.VipBuyPopWindow;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;
import server.TestBackend;

/** The zupu bank: search by surname, my zupu lists, and reading a book behind its purchase/VIP gate. */
@RunWith(RobolectricTestRunner.class)
public class ZupuScreensTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestBackend.get();
    }

    /**
     * Sets the intent's component to the requested screen so a test's extras reach it. setup()
     * brings the activity to resumed before it is returned.
     */
    private static <T extends android.app.Activity> T open(Class<T> screen, Intent extras) {
        return Robolectric.buildActivity(screen, extras.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    @Test
    public void searchBySurnameListsTheBanksResultsThenByKeywordAndOffersTheDetailedSearch() throws Exception {
        login("u-1001", 0);
        TestBackend.answer("app/rest/search/queryGenealogyLibrary", "{\"message\": \"2\", \"data\": ["
                + "{\"id\": \"5\", \"name\": \"清河张氏族谱\", \"pagesCount\": 120}, {\"id\": \"6\", \"name\": \"张氏宗谱\", \"pagesCount\": 80}]}");
        int mark = mark();

        // The family_name extra starts a surname search at once, sent as familyName for page 0.
        ZupuSearchActivity screen = open(ZupuSearchActivity.class, new Intent().putExtra("family_name", "张"));

        StandInServer.Request search = sent("app/rest/search/queryGenealogyLibrary", mark);
        assertEquals("张", search.fields.get("familyName"));
        assertEquals("u-1001", search.fields.get("userId"));
        assertEquals("0", search.fields.get("page"));
        RecyclerView list = screen.findViewById(R.id.rv_zu_pu);
        assertTrue("the screen never got there", waitFor(() -> list.getAdapter().getItemCount() == 2));
        assertTrue(((TextView) screen.findViewById(R.id.tv_no_data)).getText().toString().contains("找到2条"));

        ((android.widget.EditText) screen.findViewById(R.id.et_search)).setText("清河");
        mark = mark();
        // A keyword search keeps the surname, so keyword and familyName are both sent.
        tap(screen.findViewById(R.id.tv_search));
        StandInServer.Request again = sent("app/rest/search/queryGenealogyLibrary", mark);
        assertEquals("清河", again.fields.get("keyword"));
        assertEquals("张", again.fields.get("familyName"));
        tap(screen.findViewById(R.id.tv_detailed_search));
        assertEquals(ZupuDetailedSearchInfoActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Both books' names are still read from the rows' texts after the detailed-search tap.
        assertTrue("the screen never got there", waitFor(() -> texts(list).contains("张氏宗谱")));
        assertTrue(texts(list).contains("清河张氏族谱"));
    }

    @Test
    public void aSensitiveKeywordIsRefusedAndNotSent() throws Exception {
        // The word is added to the shared sensitive-word set for this test only and removed in
        // finally, so searches in other tests are not refused.
        WarningTextUtil.sensitiveWords.add("禁词");
        try {
            int mark = mark();
            // The sensitive word arrives through the data extra rather than being typed in the
            // search box.
            open(ZupuSearchActivity.class, new Intent().putExtra("data", "禁词"));

            assertEquals("存在敏感词汇，请修改", ShadowToast.getTextOfLatestToast());
            // Any search request after the mark must not carry the refused word as its keyword.
            assertNotEquals("禁词", sent("app/rest/search/queryGenealogyLibrary", mark).fields.get("keyword"));
        } finally {
            WarningTextUtil.sensitiveWords.remove("禁词");
        }
    }

    /**
     * Walks the recorded requests from index from onward. It returns the first myBook request of
     * type buy, or null if none has arrived yet.
     */
    private static StandInServer.Request bought(StandInServer server, int from) {
        java.util.List<StandInServer.Request> all = server.requests();
        for (int k = from; k < all.size(); k++) {
            if (all.get(k).path.endsWith("app/rest/search/myBook") && "buy".equals(all.get(k).fields.get("type"))) return all.get(k);
        }
        return null;
    }

    @Test
    public void myZupuListsAskForTheirTypeAndKeywordAndAnEmptyBoughtListLeadsToTheBank() throws Exception {
        login("u-1001", 0);
        TestBackend.answer("app/rest/search/myBook", "{\"data\": []}");
        int mark = mark();

        MyZupuActivity screen = open(MyZupuActivity.class, new Intent().putExtra("type", "buy"));

        // Checking rb_buy first unchecks rb_mine, which fires the type listener for "self" too; the
        // two requests leave from different threads, so the server may see either one first.
        final int from = mark;
        StandInServer server = TestBackend.get();
        // Polls bought until the buy request appears, whichever of the two requests arrived first.
        assertTrue("no bought list asked for", waitFor(() -> bought(server, from) != null));
        StandInServer.Request asked = bought(server, from);
        assertEquals("buy", asked.fields.get("type"));
        assertEquals("u-1001", asked.fields.get("userId"));
        assertEquals("0", asked.fields.get("page"));
        // An empty data list makes the screen show its no-data panel with the bought-list message.
        assertTrue("the screen never got there", waitFor(() -> screen.findViewById(R.id.ll_no_data).getVisibility() == android.view.View.VISIBLE));
        assertEquals("你还没有购买族谱～\n赶快去购买属于自己家庭谱或族谱吧！", ((TextView) screen.findViewById(R.id.tv_no_data)).getText().toString());
        tap(screen.findViewById(R.id.tv_go_to_china_zupu_bank));
        assertEquals(ChinaZupuBankActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        ((android.widget.EditText) screen.findViewById(R.id.et_search)).setText("张氏");
        mark = mark();
        // Switching to the views tab sends a new request of type views.
        tap(screen.findViewById(R.id.rb_views));
        assertEquals("views", sent("app/rest/search/myBook", mark).fields.get("type"));
        mark = mark();
        // The search text set earlier goes out with the current tab's type, views.
        tap(screen.findViewById(R.id.tv_search));
        StandInServer.Request searched = sent("app/rest/search/myBook", mark);
        assertEquals("views", searched.fields.get("type"));
        assertEquals("张氏", searched.fields.get("keyword"));
    }

    @Test
    public void aBooksDetailShowsTheServersRecordGoesOnPastItsViewLogsAndOpensTheReaderOnIt() throws Exception {
        login("u-1001", 0);
        TestBackend.answer("app/rest/zhpk/getDetail", "{\"body\": {\"code\": 0, \"genealogy\": {\"id\": \"7\", \"name\": \"清河张氏族谱\","
                + " \"familyName\": \"张\", \"authors\": \"张九龄\", \"pagesCount\": 120, \"views\": \"35\"},"
                + " \"viewLogs\": [{\"name\": \"张三\", \"detail\": \"查看了本谱\"}]}}");
        int mark = mark();

        ZupuDetailActivity screen = open(ZupuDetailActivity.class, new Intent().putExtra("zupu_id", 7));

        // Opening the detail sends three requests keyed by book id 7: the detail, the purchase
        // check and the comment list.
        assertEquals("7", sent("app/rest/zhpk/getDetail", mark).fields.get("id"));
        assertEquals("7", sent("app/rest/zhpk/checkPay", mark).fields.get("id"));
        assertEquals("7", sent("app/rest/activity/getCommentList", mark).fields.get("sourceId"));
        assertTrue("the screen never got there", waitFor(() -> "清河张氏族谱".equals(((TextView) screen.findViewById(R.id.tv_name)).getText().toString())));
        assertEquals("编修:张九龄", ((TextView) screen.findViewById(R.id.tv_author)).getText().toString());
        assertEquals("页数:120页", ((TextView) screen.findViewById(R.id.tv_pages)).getText().toString());
        assertEquals("张氏族谱", ((TextView) screen.findViewById(R.id.tv_zupu_title)).getText().toString());

        tap(screen.findViewById(R.id.tv_read_zupu));
        Intent read = shadowOf(screen).getNextStartedActivity();
        assertEquals(ZupuReadActivity.class.getName(), read.getComponent().getClassName());
        assertEquals(7, read.getIntExtra("zupu_id", -1));
        // The reader receives book id 7 and the page count 120 taken from pagesCount.
        assertEquals(120, read.getIntExtra("count", -1));
    }

    @Test
    public void aGoldMemberDownloadingAnUnboughtBookSeesTheGoldPriceAndPaysAtIt() throws Exception {
        login("u-1001", 1);
        TestBackend.answer("app/rest/zhpk/getDetail", "{\"body\": {\"code\": 0, \"genealogy\": {\"id\": \"7\", \"name\": \"清河张氏族谱\","
                + " \"coverName\": \"清河张氏\", \"pagesCount\": 120, \"state\": \"0\"}, \"relations\": [{\"id\": \"7\"}]}}");
        TestBackend.answer("app/rest/zhpk/getDownloadPrice", "{\"body\": {\"code\": 0, \"normal\": {\"finalMarkedPrice\": 30},"
                + " \"huangjin\": {\"firstMarkedPrice\": 30, \"finalMarkedPrice\": 24, \"markedSavePrice\": 6}}}");
        int mark = mark();
        ZupuDetailActivity screen = open(ZupuDetailActivity.class, new Intent().putExtra("zupu_id", 7));
        sent("app/rest/zhpk/getDetail", mark);

        mark = mark();
        tap(screen.findViewById(R.id.tv_download_zupu));

        // vip 1 is the level stored by login.
        assertEquals("1", sent("app/rest/zhpk/getDownloadPrice", mark).fields.get("vip"));
        View offer = popup(screen);
        // The price shown is huangjin.finalMarkedPrice 24, not the normal 30, because the user is
        // level 1.
        assertEquals("￥24.0下载", ((TextView) offer.findViewById(R.id.tv_normal_vip_price)).getText().toString());
        tap(offer.findViewById(R.id.rl_normal_vip_price));
        Intent pay = shadowOf(screen).getNextStartedActivity();
        assertEquals(ZupuPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(7, pay.getIntExtra("zupu_id", -1));
        assertEquals(1, pay.getIntExtra("vip", -1));
        // The pay screen gets zupu_id 7, vip level 1 and the boolean type true.
        assertTrue(pay.getBooleanExtra("type", false));
    }

    @Test
    public void aBoughtBooksDownloadShowsItsNumberForTheServiceAndTheDetailTakesACommentAndAFavourite() throws Exception {
        login("u-1001", 0);
        // With state 1, the download tap opens a popup showing the book's number instead of the
        // price offer that state 0 led to in the previous test.
        TestBackend.answer("app/rest/zhpk/getDetail", "{\"body\": {\"code\": 0, \"genealogy\": {\"id\": \"7\", \"name\": \"清河张氏族谱\","
                + " \"pagesCount\": 120, \"state\": \"1\"}}}");
        TestBackend.answer("app/rest/activity/addComment", "{\"code\": 0, \"data\": {\"id\": 5, \"content\": \"好谱\"}}");
        int mark = mark();
        ZupuDetailActivity screen = open(ZupuDetailActivity.class, new Intent().putExtra("zupu_id", 7));
        sent("app/rest/zhpk/getDetail", mark);

        tap(screen.findViewById(R.id.tv_download_zupu));
        View download = popup(screen);
        assertTrue(((TextView) download.findViewById(R.id.tv_zupu_id)).getText().toString().contains("7"));
        tap(download.findViewById(R.id.tv_ok));
        // tv_ok closes the popup.
        assertTrue(!download.isShown());

        mark = mark();
        tap(screen.findViewById(R.id.tv_add_comment));
        View input = popup(screen);
        ((android.widget.EditText) input.findViewById(R.id.et_input)).setText("好谱");
        tap(input.findViewById(R.id.tv_commit));
        StandInServer.Request comment = sent("app/rest/activity/addComment", mark);
        assertEquals("好谱", comment.fields.get("content"));
        assertEquals("7", comment.fields.get("sourceId"));
        // The comment answer's code 0 leads to the success toast.
        assertTrue(waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast())));

        TestBackend.answer("app/rest/zhpk/favorites", "{\"data\": \"favorite\"}");
        mark = mark();
        tap(screen.findViewById(R.id.rl_favorite));
        assertEquals("7", sent("app/rest/zhpk/favorites", mark).fields.get("id"));
        // The favourite answer, data favorite, changes the label to 已收藏.
        assertEquals("已收藏", ((TextView) screen.findViewById(R.id.tv_favorite)).getText().toString());
    }

    /**
     * Logs in at the given level and opens the reader on a 12-page book that is not bought.
     * checkPay returns dueTimes 0, the photo list is empty, and getVipItem reports a
     * currentVipLevel equal to that level. The helper returns only after the checkPay and
     * getVipItem requests are seen, so the gate's inputs are in place before the test turns pages.
     */
    private static ZupuReadActivity openUnboughtBook(int vip) throws Exception {
        login("u-1001", vip);
        TestBackend.answer("app/rest/zhpk/checkPay", "{\"body\": {\"code\": 0, \"dueTimes\": 0}}");
        TestBackend.answer("app/rest/zhpk/getDetail", "{\"body\": {\"code\": 0, \"genealogy\": {\"name\": \"清河张氏族谱\", \"pagesCount\": 12}}}");
        TestBackend.answer("app/rest/order/getVipItem", "{\"body\": {\"code\": 0, \"currentVipLevel\": " + vip + ","
                + " \"vip1\": {\"data\": {\"remark\": \"黄金\"}, \"price\": []}, \"vip3\": {\"data\": {\"remark\": \"钻石\"}, \"price\": []}}}");
        TestBackend.answer("app/rest/zhpk/listPhotos", "{\"data\": []}");
        int mark = mark();
        ZupuReadActivity screen = open(ZupuReadActivity.class, new Intent().putExtra("zupu_id", 7).putExtra("count", 12));
        assertEquals("7", sent("app/rest/zhpk/checkPay", mark).fields.get("id"));
        sent("app/rest/order/getVipItem", mark);
        return screen;
    }

    @Test
    public void anUnboughtBookStopsANonVipAtPageFiveWithTheVipOffer() throws Exception {
        ZupuReadActivity screen = openUnboughtBook(0);
        ViewPager pages = screen.findViewById(R.id.v_image);
        assertEquals("清河张氏族谱", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());

        pages.setCurrentItem(3);
        assertEquals(3, pages.getCurrentItem());
        // Asking for item 5 is held at item 4, the fifth page, and the VIP offer popup comes up
        // instead.
        pages.setCurrentItem(5);

        assertEquals(4, pages.getCurrentItem());
        PopupWindow offer = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(offer instanceof VipBuyPopWindow);
        assertTrue(offer.isShowing());
    }

    @Test
    public void downloadAsksThePriceForTheReadersVipLevelAndShowsARefusal() throws Exception {
        ZupuReadActivity screen = openUnboughtBook(1);
        TestBackend.answer("app/rest/zhpk/getDownloadPrice", "{\"code\": 500, \"message\": \"价格暂不可用\"}");
        int mark = mark();

        // Download asks the price with the stored level 1 and the book as filmId. The message of
        // the 500 answer becomes the toast.
        tap(screen.findViewById(R.id.tv_download));

        StandInServer.Request price = sent("app/rest/zhpk/getDownloadPrice", mark);
        assertEquals("1", price.fields.get("vip"));
        assertEquals("7", price.fields.get("filmId"));
        assertTrue("the screen never got there", waitFor(() -> "价格暂不可用".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void anAncestorsMemorialHallGetsTheTokenOnlyWhenItIsOnTheAppsOwnSite() throws Exception {
        login("u-1002", 0);
        TestBackend.answer("app/rest/zhpk/getDetail", "{\"body\": {\"code\": 0, \"genealogy\": {\"id\": \"8\", \"name\": \"陇西李氏族谱\","
                + " \"familyName\": \"李\", \"pagesCount\": 80},"
                + " \"ancestorList\": [{\"id\": 1, \"name\": \"李耳\", \"jngUrl\": \"https://m.memorial-site.example/j/1\"},"
                + " {\"id\": 2, \"name\": \"李广\", \"jngUrl\": \"https://elsewhere.example/j/2\"}]}}");
        ZupuDetailActivity screen = open(ZupuDetailActivity.class, new Intent().putExtra("zupu_id", 8));

        RecyclerView ancestors = screen.findViewById(R.id.rv_ancestor);
        assertTrue("the ancestors never showed", waitFor(() -> ancestors.getChildCount() == 2));
        String[] opened = new String[2];
        for (int i = 0; i < 2; i++) {
            tap(ancestors.getChildAt(i).findViewById(R.id.tv_go_to_jibai));
            opened[i] = shadowOf(screen).getNextStartedActivity().getStringExtra("url");
        }
        // The first url gains ?token= with the stored access token, while the second passes
        // through unchanged.
        assertEquals("https://m.memorial-site.example/j/1?token=" + SpConstant.getInstance(screen).getAccessToken()
                + " https://elsewhere.example/j/2", String.join(" ", opened));
    }
}
