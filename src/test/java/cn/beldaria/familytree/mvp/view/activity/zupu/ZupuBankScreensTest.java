/*
 * Drives the zupu bank screens in Robolectric against the shared test backend. Each test first
 * sets the canned JSON answer for every path the screen will call and records that path's request
 * count. It then opens the screen and reads back the request that followed the count to check the
 * fields sent. The user stored before each test supplies the userId those requests carry. Results
 * are read from the views, navigation from the next intent Robolectric recorded, and the home and
 * dict answers are reset once the class ends.
 */
package cn.beldaria.familytree.mvp.view.activity.zupu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.ScreenWait.count;
import static server.ScreenWait.popup;
import static server.ScreenWait.request;
import static server.ScreenWait.tap;
import static server.ScreenWait.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.constants.SpConstant;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;
import server.TestBackend;

/** The zupu bank home, the detailed search from its form to its results, bookmarks/favourite in the reader, the pay screen. */
@RunWith(RobolectricTestRunner.class)
public class ZupuBankScreensTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Gets the backend once before any test stores answers on it or counts its requests.
        TestBackend.get();
    }

    /** The bank home's refused map and hot types are shared paths: later classes find them as a fresh server has them. */
    @AfterClass
    public static void resetSharedAnswers() throws Exception {
        TestBackend.answer("app/rest/zupuapp/getZupuHome", "{}");
        TestBackend.answer("app/rest/common/getDictByType", "{}");
    }

    /**
     * Runs before each test and stores a level-0 user u-2002 with its access token. This is why
     * every request checked below carries userId u-2002. Constants.userName is given the token
     * string too.
     */
    @Before
    public void login() {
        SpConstant sp = SpConstant.getInstance(RuntimeEnvironment.getApplication());
        sp.setUserId("u-2002");
        sp.setAccessToken("token-u-2002");
        sp.setVip(0);
        Constants.userName = "token-u-2002";
    }

    /**
     * Sets the given intent's component to the screen class, so extras built by a test, or
     * captured from another screen's start, reach the screen unchanged.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent extras) {
        return Robolectric.buildActivity(screen, extras.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    @Test
    public void bankHomeShowsMyCountAfterTheViewLogsAndOpensSearchHotSurnamesListAndMyZupu() throws Exception {
        // The home endpoint answers with code 500, so the count and lists asserted below must come
        // from the search-home, dict and recommend answers.
        TestBackend.answer("app/rest/zupuapp/getZupuHome", "{\"code\": 500, \"message\": \"服务繁忙\"}");
        TestBackend.answer("app/rest/search/zpSearchHome", "{\"body\": {\"code\": 0, \"message\": \"ok\", \"myBookTotal\": 3,"
                + " \"viewLogs\": [{\"name\": \"李四\", \"detail\": \"查看了陇西李氏族谱\"}],"
                + " \"hotFamilyName\": [{\"familyName\": \"李\", \"zpNumber\": \"12\"}, {\"familyName\": \"王\", \"zpNumber\": \"9\"}]}}");
        // The first dict entry, value tj, is the type the screen asks recommendZpByType for when
        // it opens.
        TestBackend.answer("app/rest/common/getDictByType", "{\"code\": 0, \"data\": ["
                + "{\"label\": \"推荐\", \"value\": \"tj\"}, {\"label\": \"最新\", \"value\": \"new\"}]}");
        TestBackend.answer("app/rest/search/recommendZpByType", "{\"code\": 0, \"data\": ["
                + "{\"id\": \"8\", \"name\": \"陇西李氏族谱\"}, {\"id\": \"9\", \"name\": \"李氏宗谱\"}]}");
        // This count is taken before the screen opens, so the recommend request read below is the
        // one this screen sent, not one from an earlier test.
        int before = count("search/recommendZpByType");

        ChinaZupuBankActivity screen = open(ChinaZupuBankActivity.class, new Intent());

        StandInServer.Request list = request("search/recommendZpByType", before);
        assertEquals("tj", list.fields.get("type"));
        assertEquals("u-2002", list.fields.get("userId"));
        assertEquals("中华谱库", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        TextView myCount = screen.findViewById(R.id.tv_my_zupu_count);
        // myBookTotal 3 from the search-home body is wrapped into the label, giving exactly
        // 我的族谱[3]. The test polls because the text is filled in only once the answer has been
        // handled.
        assertTrue(waitFor(() -> "我的族谱[3]".equals(myCount.getText().toString())));
        RecyclerView rows = screen.findViewById(R.id.rv_zupu_list);
        // Two rows, one for each entry in the recommend answer.
        assertTrue(waitFor(() -> rows.getAdapter().getItemCount() == 2));

        tap(screen.findViewById(R.id.rl_search));
        assertEquals(ZupuSearchActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        RecyclerView hot = screen.findViewById(R.id.rv_zupu_hot);
        // The second hot-surname cell follows the answer's order, so it is 王 and its intent
        // carries that name as family_name.
        tap(hot.getChildAt(1));
        Intent surname = shadowOf(screen).getNextStartedActivity();
        assertEquals(ZupuSearchActivity.class.getName(), surname.getComponent().getClassName());
        assertEquals("王", surname.getStringExtra("family_name"));
        tap(screen.findViewById(R.id.ll_my_zupu));
        assertEquals(MyZupuActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        tap(screen.findViewById(R.id.tv_full_list));
        assertEquals(ZupuListActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        tap(screen.findViewById(R.id.tv_more_local_record));
        // The local-record link passes int extra type 30; the default of -1 would show if the
        // extra were missing.
        assertEquals(30, shadowOf(screen).getNextStartedActivity().getIntExtra("type", -1));
    }

    @Test
    public void detailedSearchSendsTheFormsFieldsAndDropsARemovedChip() throws Exception {
        ZupuDetailedSearchInfoActivity form = open(ZupuDetailedSearchInfoActivity.class, new Intent());
        // Each of the nine form inputs must show a non-empty hint.
        for (int id : new int[] {R.id.et_name, R.id.et_zupu_name, R.id.et_ancestor, R.id.et_origin_address, R.id.et_tang,
                R.id.et_zibei, R.id.et_author, R.id.et_dynasty, R.id.et_key_word}) {
            assertTrue(((EditText) form.findViewById(id)).getHint().length() > 0);
        }
        ((EditText) form.findViewById(R.id.et_name)).setText("李");
        ((EditText) form.findViewById(R.id.et_zupu_name)).setText("陇西李氏族谱");
        ((EditText) form.findViewById(R.id.et_tang)).setText("陇西堂");
        ((EditText) form.findViewById(R.id.et_dynasty)).setText("明");
        // Tapping search only starts the results screen. The test captures that intent and opens
        // the results screen with it, so the form's values arrive exactly as the form packed them.
        tap(form.findViewById(R.id.tv_search));
        Intent asked = shadowOf(form).getNextStartedActivity();
        assertEquals(ZupuDetailedSearchActivity.class.getName(), asked.getComponent().getClassName());

        TestBackend.answer("app/rest/search/advancedQueryGenealogyLibrary", "{\"body\": {\"total\": 1, \"data\": ["
                + "{\"id\": \"8\", \"name\": \"陇西李氏族谱\"}]}}");
        int before = count("search/advancedQueryGenealogyLibrary");
        ZupuDetailedSearchActivity screen = open(ZupuDetailedSearchActivity.class, asked);

        StandInServer.Request search = request("search/advancedQueryGenealogyLibrary", before);
        // The form fields map to request fields as et_name to familyName, et_zupu_name to name,
        // et_tang to tang and et_dynasty to year. The first page is numbered 0.
        assertEquals("李", search.fields.get("familyName"));
        assertEquals("陇西李氏族谱", search.fields.get("name"));
        assertEquals("陇西堂", search.fields.get("tang"));
        assertEquals("明", search.fields.get("year"));
        assertEquals("u-2002", search.fields.get("userId"));
        assertEquals("0", search.fields.get("page"));
        RecyclerView rows = screen.findViewById(R.id.rv_zu_pu);
        assertTrue(waitFor(() -> rows.getAdapter().getItemCount() == 1));
        // total 1 in the answer becomes the found-count text.
        assertTrue(((TextView) screen.findViewById(R.id.tv_no_data)).getText().toString().contains("找到1条"));

        RecyclerView chips = screen.findViewById(R.id.rv_keyword);
        // Four filled fields give four keyword chips, one per value. Empty fields add none: the
        // next test fills two fields and gets two chips.
        assertEquals(4, chips.getAdapter().getItemCount());
        tap(screen.findViewById(R.id.tv_expand));
        // The fourth chip holds 明, the dynasty value and the last field filled. Cancelling it
        // re-runs the search.
        tap(chips.getChildAt(3).findViewById(R.id.iv_cancel));
        // before + 1 skips the first search, so this reads the request sent after the chip was
        // removed. That request has year emptied while the other fields are kept.
        StandInServer.Request again = request("search/advancedQueryGenealogyLibrary", before + 1);
        assertEquals("", again.fields.get("year"));
        assertEquals("李", again.fields.get("familyName"));
    }

    @Test
    public void aDetailedSearchWithAHallAndAKeywordSendsBoth() throws Exception {
        ZupuDetailedSearchInfoActivity form = open(ZupuDetailedSearchInfoActivity.class, new Intent());
        ((EditText) form.findViewById(R.id.et_tang)).setText("陇西堂");
        ((EditText) form.findViewById(R.id.et_key_word)).setText("迁徙");
        tap(form.findViewById(R.id.tv_search));
        Intent asked = shadowOf(form).getNextStartedActivity();

        TestBackend.answer("app/rest/search/advancedQueryGenealogyLibrary", "{\"body\": {\"total\": 1, \"data\": ["
                + "{\"id\": \"8\", \"name\": \"陇西李氏族谱\"}]}}");
        int before = count("search/advancedQueryGenealogyLibrary");
        ZupuDetailedSearchActivity screen = open(ZupuDetailedSearchActivity.class, asked);
        StandInServer.Request search = request("search/advancedQueryGenealogyLibrary", before);
        // Only the hall and keyword fields were filled, so there are exactly two chips.
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.rv_keyword)).getAdapter().getItemCount());
        assertEquals("陇西堂", search.fields.get("tang"));
        assertEquals("迁徙", search.fields.get("keyword"));
    }

    /**
     * Opens the reader on book 7 with 12 pages under answers that make it bought: checkPay reports
     * dueTimes 1 and the photo list is empty. The helper reads the checkPay request back before
     * returning, so every caller starts from a screen that has already asked for its purchase
     * state.
     */
    private static ZupuReadActivity openBoughtBook() throws Exception {
        TestBackend.answer("app/rest/zhpk/checkPay", "{\"body\": {\"code\": 0, \"message\": \"ok\", \"dueTimes\": 1}}");
        TestBackend.answer("app/rest/zhpk/getDetail", "{\"body\": {\"code\": 0, \"message\": \"ok\", \"genealogy\": {\"name\": \"陇西李氏族谱\", \"pagesCount\": 12}}}");
        TestBackend.answer("app/rest/zhpk/listPhotos", "{\"data\": []}");
        int before = count("zhpk/checkPay");
        ZupuReadActivity screen = open(ZupuReadActivity.class, new Intent().putExtra("zupu_id", 7).putExtra("count", 12));
        request("zhpk/checkPay", before);
        return screen;
    }

    @Test
    public void theReaderListsTheBooksBookmarksAndAddsOneForTheOpenPage() throws Exception {
        ZupuReadActivity screen = openBoughtBook();
        ((androidx.viewpager.widget.ViewPager) screen.findViewById(R.id.v_image)).setCurrentItem(2);
        TestBackend.answer("app/rest/zhpk/getLabelList", "{\"data\": [{\"id\": 31, \"pageId\": 2, \"content\": \"世系表\"}]}");
        int before = count("zhpk/getLabelList");

        tap(screen.findViewById(R.id.tv_book_mark));

        // The bookmark list is asked for with the book id 7 from the zupu_id extra.
        StandInServer.Request asked = request("zhpk/getLabelList", before);
        assertEquals("7", asked.fields.get("id"));
        assertEquals("u-2002", asked.fields.get("userId"));
        // The bookmarks open in a popup, so their list, input and commit button are looked up in
        // the popup's view.
        View marks = popup(screen);
        RecyclerView rows = marks.findViewById(R.id.rv_book_mark);
        assertTrue(waitFor(() -> rows.getAdapter().getItemCount() == 1));

        ((EditText) marks.findViewById(R.id.et_input)).setText("祖训");
        int added = count("zhpk/addLabel");
        tap(marks.findViewById(R.id.tv_commit));
        StandInServer.Request add = request("zhpk/addLabel", added);
        assertEquals("7", add.fields.get("id"));
        // Item 2 plus one gives page 3.
        assertEquals("3", add.fields.get("page"));
        assertEquals("祖训", add.fields.get("content"));
    }

    @Test
    public void theReaderTurnsPagesByItsArrowsAndJumpsToATypedPage() throws Exception {
        ZupuReadActivity screen = openBoughtBook();
        androidx.viewpager.widget.ViewPager pages = screen.findViewById(R.id.v_image);

        tap(screen.findViewById(R.id.tv_pages));
        View jump = popup(screen);
        ((EditText) jump.findViewById(R.id.et_input)).setText("3");
        tap(jump.findViewById(R.id.tv_commit));
        // Typing 3 lands on item 2: the typed page is one-based and the pager is zero-based.
        assertEquals(2, pages.getCurrentItem());

        tap(screen.findViewById(R.id.iv_next_page));
        // The next arrow moves one item forward, from 2 to 3.
        assertEquals(3, pages.getCurrentItem());
        tap(screen.findViewById(R.id.iv_last_page));
        tap(screen.findViewById(R.id.iv_last_page));
        // Each tap on iv_last_page moves one item back, so two taps go 3, 2, 1.
        assertEquals(1, pages.getCurrentItem());
    }

    @Test
    public void favouritingInTheReaderShowsTheServersNewStateOrItsRefusal() throws Exception {
        ZupuReadActivity screen = openBoughtBook();
        // This first answer, data favorite, leads to the success toast. The later code 500 answer
        // makes the screen show the server's message instead.
        TestBackend.answer("app/rest/zhpk/favorites", "{\"data\": \"favorite\"}");
        int before = count("zhpk/favorites");

        tap(screen.findViewById(R.id.iv_favorite));

        assertEquals("7", request("zhpk/favorites", before).fields.get("id"));
        assertTrue(waitFor(() -> "收藏族谱成功".equals(ShadowToast.getTextOfLatestToast())));

        TestBackend.answer("app/rest/zhpk/favorites", "{\"code\": 500, \"message\": \"收藏失败\"}");
        tap(screen.findViewById(R.id.iv_favorite));
        // before + 1 reads the second favourite request, the one sent under the refusal answer.
        request("zhpk/favorites", before + 1);
        assertTrue(waitFor(() -> "收藏失败".equals(ShadowToast.getTextOfLatestToast())));
    }

    /** A membership offer as a user reads it: its price on one line and its lines (free reading, discount) shown. */
    private static void assertOfferReadable(View row) {
        // A line count of 1 means the price does not wrap. Each info line must be shown and also
        // laid out with a non-zero height.
        assertEquals(1, ((TextView) row.findViewById(R.id.tv_price)).getLineCount());
        for (int id : new int[] {R.id.tv_title, R.id.tv_read_zupu_count, R.id.tv_buy_zupu_discount}) {
            assertTrue(row.findViewById(id).isShown() && row.findViewById(id).getHeight() > 0);
        }
    }

    /**
     * Native graphics mode gives TextViews real text measurement, so the line counts and heights
     * asserted here come from actual layout.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void choosingTheGoldMembershipOnThePayScreenOrdersItWithTheBook() throws Exception {
        TestBackend.answer("app/rest/zhpk/getDetail", "{\"body\": {\"code\": 0, \"message\": \"ok\", \"genealogy\": {\"id\": \"7\","
                + " \"genealogyId\": \"70\", \"name\": \"陇西李氏族谱\"}, \"relations\": [{\"id\": \"7\"}]}}");
        TestBackend.answer("app/rest/zhpk/getDownloadPrice", "{\"body\": {\"code\": 0, \"message\": \"ok\","
                + " \"memberInfo\": [{\"id\": 41, \"dictType\": \"vip_huangjin_price\", \"label\": \"12个月\", \"value\": \"99\"},"
                + " {\"id\": 42, \"dictType\": \"vip_zuanshi_price\", \"label\": \"12个月\", \"value\": \"299\"}],"
                + " \"huangjin\": {\"finalNoMarkedPrice\": 24, \"noMarkedSavePrice\": 6},"
                + " \"zuanshi\": {\"finalNoMarkedPrice\": 15, \"noMarkedSavePrice\": 15},"
                + " \"normal\": {\"finalNoMarkedPrice\": 30}}}");
        // The order path answers with a refusal; only the fields of the order request are checked
        // in this test.
        TestBackend.answer("app/rest/zhpk/createVipAndDownLoad", "{\"code\": 500, \"message\": \"订单创建失败\"}");
        int priced = count("zhpk/getDownloadPrice");
        ZupuPayActivity screen = open(ZupuPayActivity.class, new Intent().putExtra("zupu_id", 7));
        request("zhpk/getDownloadPrice", priced);
        RecyclerView offers = screen.findViewById(R.id.rv_vip);
        // Two offer rows, matching the two membership entries in the price answer.
        assertTrue(waitFor(() -> offers.getChildCount() == 2));
        TextView gold = offers.getChildAt(0).findViewById(R.id.tv_title);
        // The saving 6.0 is huangjin.noMarkedSavePrice 6 shown as a double. The trailing 1 is the
        // title's line count, so the whole title must fit on one line.
        assertEquals("开通黄金会员，本次可省 6.0元 1", gold.getText() + " " + gold.getLineCount());
        assertOfferReadable(offers.getChildAt(0));
        assertOfferReadable(offers.getChildAt(1));

        tap(screen.findViewById(R.id.ll_show_select));
        RecyclerView choices = popup(screen).findViewById(R.id.rv_select_vip);
        // The choice popup has three rows: the two memberships, then a last row for no discount.
        assertTrue(waitFor(() -> choices.getChildCount() == 3));
        assertOfferReadable(choices.getChildAt(1));
        // The no-discount row's text view is the first child of its rl_content group.
        TextView noDiscount = (TextView) ((ViewGroup) choices.getChildAt(2).findViewById(R.id.rl_content)).getChildAt(0);
        assertEquals("不使用优惠 1", noDiscount.getText() + " " + noDiscount.getLineCount());
        tap(choices.getChildAt(0));
        assertEquals("黄金会员", ((TextView) screen.findViewById(R.id.tv_select_vip)).getText().toString());
        // The total is the gold membership value 99 plus the gold book price finalNoMarkedPrice
        // 24, which gives 123.0.
        assertEquals("总金额：¥123.0", ((TextView) screen.findViewById(R.id.tv_all_money)).getText().toString());

        int ordered = count("zhpk/createVipAndDownLoad");
        tap(screen.findViewById(R.id.tv_pay_money));
        // Paying opens a popup of payment choices. share_wx_tv is the choice whose order carries
        // payType wx, as the next test asserts.
        tap(popup(screen).findViewById(R.id.share_wx_tv));
        StandInServer.Request order = request("zhpk/createVipAndDownLoad", ordered);
        assertEquals("7", order.fields.get("filmId"));
        // vipId 41 is the id of the vip_huangjin_price entry, so picking gold orders that
        // membership together with book 7 as filmId.
        assertEquals("41", order.fields.get("vipId"));
    }

    @Test
    public void aRefusedZupuOrderShowsTheRefusalAndStartsNoPayment() throws Exception {
        // relations lists books 6 and 7, so book 7 is at index 1 and the screen labels it 第2本.
        TestBackend.answer("app/rest/zhpk/getDetail", "{\"body\": {\"code\": 0, \"message\": \"ok\", \"genealogy\": {\"id\": \"7\","
                + " \"genealogyId\": \"70\", \"name\": \"陇西李氏族谱\"}, \"relations\": [{\"id\": \"6\"}, {\"id\": \"7\"}]}}");
        // Only a normal price is offered, which leaves no membership to choose.
        TestBackend.answer("app/rest/zhpk/getDownloadPrice", "{\"body\": {\"code\": 0, \"message\": \"ok\", \"normal\": {\"finalNoMarkedPrice\": 30}}}");
        TestBackend.answer("app/rest/zhpk/createVipAndDownLoad", "{\"code\": 500, \"message\": \"订单创建失败\"}");
        int priced = count("zhpk/getDownloadPrice");
        ZupuPayActivity screen = open(ZupuPayActivity.class, new Intent().putExtra("zupu_id", 7));

        StandInServer.Request price = request("zhpk/getDownloadPrice", priced);
        assertEquals("7", price.fields.get("filmId"));
        // vip 0 is the level stored by login before the test.
        assertEquals("0", price.fields.get("vip"));
        assertTrue(waitFor(() -> "第2本".equals(((TextView) screen.findViewById(R.id.tv_zupu_index)).getText().toString())));

        int ordered = count("zhpk/createVipAndDownLoad");
        int queried = count("order/queryOrderStatus");
        tap(screen.findViewById(R.id.tv_pay_money));
        tap(popup(screen).findViewById(R.id.share_wx_tv));

        StandInServer.Request order = request("zhpk/createVipAndDownLoad", ordered);
        assertEquals("7", order.fields.get("filmId"));
        assertEquals("wx", order.fields.get("payType"));
        // No membership was chosen, so the order has no vipId field at all.
        assertEquals(null, order.fields.get("vipId"));
        assertTrue(waitFor(() -> "订单创建失败".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(screen.isFinishing());
        // The order-status count is unchanged and the order count rose by exactly one. The refusal
        // ended the flow after one order attempt, and the order's status was never queried.
        assertEquals(queried, count("order/queryOrderStatus"));
        assertEquals(ordered + 1, count("zhpk/createVipAndDownLoad"));
    }
}
