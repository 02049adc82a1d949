package cn.beldaria.familytree.mvp.view.activity.zupu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.ScreenWait.click;
import static server.ScreenWait.count;
import static server.ScreenWait.laidOut;
import static server.ScreenWait.request;
import static server.ScreenWait.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;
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
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;
import server.TestBackend;

/** The zupu bank home, the detailed search from its form to its results, bookmarks/favourite in the reader, the pay screen. */
@RunWith(RobolectricTestRunner.class)
public class ZupuBankScreensTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestBackend.get();
    }

    /** The bank home's refused map and hot types are shared paths: later classes find them as a fresh server has them. */
    @AfterClass
    public static void resetSharedAnswers() throws Exception {
        TestBackend.answer("app/rest/zupuapp/getZupuHome", "{}");
        TestBackend.answer("app/rest/common/getDictByType", "{}");
    }

    @Before
    public void login() {
        SpConstant sp = SpConstant.getInstance(RuntimeEnvironment.getApplication());
        sp.setUserId("u-2002");
        sp.setAccessToken("token-u-2002");
        sp.setVip(0);
        Constants.userName = "token-u-2002";
    }

    private static <T extends Activity> T open(Class<T> screen, Intent extras) {
        return Robolectric.buildActivity(screen, extras.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    @Test
    public void bankHomeShowsMyCountAndListsTheFirstHotTypesZupuEvenWhenTheMapIsRefused() throws Exception {
        TestBackend.answer("app/rest/zupuapp/getZupuHome", "{\"code\": 500, \"message\": \"服务繁忙\"}");
        TestBackend.answer("app/rest/search/zpSearchHome", "{\"body\": {\"code\": 0, \"message\": \"ok\", \"myBookTotal\": 3}}");
        TestBackend.answer("app/rest/common/getDictByType", "{\"code\": 0, \"data\": ["
                + "{\"label\": \"推荐\", \"value\": \"tj\"}, {\"label\": \"最新\", \"value\": \"new\"}]}");
        TestBackend.answer("app/rest/search/recommendZpByType", "{\"code\": 0, \"data\": ["
                + "{\"id\": \"8\", \"name\": \"陇西李氏族谱\"}, {\"id\": \"9\", \"name\": \"李氏宗谱\"}]}");
        int before = count("search/recommendZpByType");

        ChinaZupuBankActivity screen = open(ChinaZupuBankActivity.class, new Intent());

        StandInServer.Request list = request("search/recommendZpByType", before);
        assertEquals("tj", list.fields.get("type"));
        assertEquals("u-2002", list.fields.get("userId"));
        TextView myCount = screen.findViewById(R.id.tv_my_zupu_count);
        assertTrue(waitFor(() -> "我的族谱[3]".equals(myCount.getText().toString())));
        RecyclerView rows = screen.findViewById(R.id.rv_zupu_list);
        assertTrue(waitFor(() -> rows.getAdapter().getItemCount() == 2));

        click(screen.findViewById(R.id.tv_full_list));
        assertEquals(ZupuListActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void detailedSearchSendsTheFormsFieldsAndDropsARemovedChip() throws Exception {
        ZupuDetailedSearchInfoActivity form = open(ZupuDetailedSearchInfoActivity.class, new Intent());
        ((EditText) form.findViewById(R.id.et_name)).setText("李");
        ((EditText) form.findViewById(R.id.et_zupu_name)).setText("陇西李氏族谱");
        ((EditText) form.findViewById(R.id.et_tang)).setText("陇西堂");
        ((EditText) form.findViewById(R.id.et_dynasty)).setText("明");
        click(form.findViewById(R.id.tv_search));
        Intent asked = shadowOf(form).getNextStartedActivity();
        assertEquals(ZupuDetailedSearchActivity.class.getName(), asked.getComponent().getClassName());

        TestBackend.answer("app/rest/search/advancedQueryGenealogyLibrary", "{\"body\": {\"total\": 1, \"data\": ["
                + "{\"id\": \"8\", \"name\": \"陇西李氏族谱\"}]}}");
        int before = count("search/advancedQueryGenealogyLibrary");
        ZupuDetailedSearchActivity screen = open(ZupuDetailedSearchActivity.class, asked);

        StandInServer.Request search = request("search/advancedQueryGenealogyLibrary", before);
        assertEquals("李", search.fields.get("familyName"));
        assertEquals("陇西李氏族谱", search.fields.get("name"));
        assertEquals("陇西堂", search.fields.get("tang"));
        assertEquals("明", search.fields.get("year"));
        assertEquals("u-2002", search.fields.get("userId"));
        assertEquals("0", search.fields.get("page"));
        RecyclerView rows = screen.findViewById(R.id.rv_zu_pu);
        assertTrue(waitFor(() -> rows.getAdapter().getItemCount() == 1));
        assertTrue(((TextView) screen.findViewById(R.id.tv_no_data)).getText().toString().contains("找到1条"));

        RecyclerView chips = laidOut(screen.findViewById(R.id.rv_keyword));
        assertEquals(4, chips.getAdapter().getItemCount());
        click(chips.getChildAt(3).findViewById(R.id.iv_cancel));
        StandInServer.Request again = request("search/advancedQueryGenealogyLibrary", before + 1);
        assertEquals("", again.fields.get("year"));
        assertEquals("李", again.fields.get("familyName"));
    }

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

        click(screen.findViewById(R.id.tv_book_mark));

        StandInServer.Request asked = request("zhpk/getLabelList", before);
        assertEquals("7", asked.fields.get("id"));
        assertEquals("u-2002", asked.fields.get("userId"));
        PopupWindow marks = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView rows = laidOut(marks.getContentView().findViewById(R.id.rv_book_mark));
        assertTrue(waitFor(() -> rows.getAdapter().getItemCount() == 1));

        ((EditText) marks.getContentView().findViewById(R.id.et_input)).setText("祖训");
        int added = count("zhpk/addLabel");
        click(marks.getContentView().findViewById(R.id.tv_commit));
        StandInServer.Request add = request("zhpk/addLabel", added);
        assertEquals("7", add.fields.get("id"));
        assertEquals("3", add.fields.get("page"));
        assertEquals("祖训", add.fields.get("content"));
    }

    @Test
    public void favouritingInTheReaderShowsTheServersNewStateOrItsRefusal() throws Exception {
        ZupuReadActivity screen = openBoughtBook();
        TestBackend.answer("app/rest/zhpk/favorites", "{\"data\": \"favorite\"}");
        int before = count("zhpk/favorites");

        click(screen.findViewById(R.id.iv_favorite));

        assertEquals("7", request("zhpk/favorites", before).fields.get("id"));
        assertTrue(waitFor(() -> "收藏族谱成功".equals(ShadowToast.getTextOfLatestToast())));

        TestBackend.answer("app/rest/zhpk/favorites", "{\"code\": 500, \"message\": \"收藏失败\"}");
        click(screen.findViewById(R.id.iv_favorite));
        request("zhpk/favorites", before + 1);
        assertTrue(waitFor(() -> "收藏失败".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void aRefusedZupuOrderShowsTheRefusalAndStartsNoPayment() throws Exception {
        TestBackend.answer("app/rest/zhpk/getDetail", "{\"body\": {\"code\": 0, \"message\": \"ok\", \"genealogy\": {\"id\": \"7\","
                + " \"genealogyId\": \"70\", \"name\": \"陇西李氏族谱\"}, \"relations\": [{\"id\": \"6\"}, {\"id\": \"7\"}]}}");
        TestBackend.answer("app/rest/zhpk/getDownloadPrice", "{\"body\": {\"code\": 0, \"message\": \"ok\", \"normal\": {\"finalNoMarkedPrice\": 30}}}");
        TestBackend.answer("app/rest/zhpk/createVipAndDownLoad", "{\"code\": 500, \"message\": \"订单创建失败\"}");
        int priced = count("zhpk/getDownloadPrice");
        ZupuPayActivity screen = open(ZupuPayActivity.class, new Intent().putExtra("zupu_id", 7));

        StandInServer.Request price = request("zhpk/getDownloadPrice", priced);
        assertEquals("7", price.fields.get("filmId"));
        assertEquals("0", price.fields.get("vip"));
        assertTrue(waitFor(() -> "第2本".equals(((TextView) screen.findViewById(R.id.tv_zupu_index)).getText().toString())));

        int ordered = count("zhpk/createVipAndDownLoad");
        int queried = count("order/queryOrderStatus");
        click(screen.findViewById(R.id.tv_pay_money));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.share_wx_tv));

        StandInServer.Request order = request("zhpk/createVipAndDownLoad", ordered);
        assertEquals("7", order.fields.get("filmId"));
        assertEquals("wx", order.fields.get("payType"));
        assertEquals(null, order.fields.get("vipId"));
        assertTrue(waitFor(() -> "订单创建失败".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(screen.isFinishing());
        assertEquals(queried, count("order/queryOrderStatus"));
        assertEquals(ordered + 1, count("zhpk/createVipAndDownLoad"));
    }
}
