/*
 * Drives the VIP centre screen under Robolectric against a test backend whose answers are
 * registered per path, checking what the screen shows and what it sends. The class setup answers
 * the rights path once; each test then calls buy, which logs in at a level, answers the item and
 * order paths, builds the activity and walks the purchase popups, returning the captured order
 * request. The activity built there is kept in the static vip field so a test can keep tapping it
 * after buy returns. Clicks are enabled before every test.
 */
package cn.beldaria.familytree.mvp.view.activity.other;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.ui.activity.my.nameproxy.NameProxyActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.ScreenWait;
import server.StandInServer;
import server.TestBackend;

/** VIP centre: the level the server reports, the tiers offered, ordering a tier to pay for it by WeChat, and the agent tab (its page, copying the service account). */
@RunWith(RobolectricTestRunner.class)
public class VipDetailActivityTest {

    /**
     * Prefix joined to every REST path the backend is told to answer.
     */
    private static final String REST = "app/rest/";

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.get();
        // Registered once for the class, so the same rights answer holds for both tests.
        TestBackend.answer(REST + "familyAffection/my/rights", "{\"status\": 200, \"body\": {\"code\": 0, \"zupu\": 3}}");
    }

    @Before
    public void clicks() throws Exception {
        ScreenWait.enableClicks();
    }

    /**
     * Builds one tier's JSON with a single price whose type is id / 10 by integer division, so
     * tier(11) gets type "1" and tier(31) gets type "3"; the item and category lists stay empty.
     */
    private static String tier(int id) {
        return "{\"data\": {\"remark\": \"\"}, \"price\": [{\"id\": " + id + ", \"type\": \"" + id / 10 + "\"}], \"item\": [], \"category\": []}";
    }

    /**
     * The screen built by the latest buy call, kept so the test can go on working with it after
     * buy returns.
     */
    private static Activity vip;

    /** Opens the centre for a user at the level the server reports, taps the operate button and buys the preselected tier by WeChat. */
    private static StandInServer.Request buy(int level, String answer, String expectedType) throws Exception {
        ScreenWait.login("u7", level);
        // The item answer reports currentVipLevel equal to the login level, with tier 11 under
        // vip1 and tier 31 under vip3.
        TestBackend.answer(REST + "order/getVipItem", "{\"status\": 200, \"body\": {\"code\": 0, \"currentVipLevel\": " + level
                + ", \"currentVipExpirationTime\": \"2027-01-01 00:00:00\", \"vip1\": " + tier(11) + ", \"vip3\": " + tier(31) + "}}");
        TestBackend.answer(REST + "order/createVip", answer);
        // Taken before the activity is built, so sent only matches requests the screen makes from
        // here on.
        int mark = ScreenWait.mark();
        vip = Robolectric.buildActivity(VipDetailActivity.class).setup().get();
        ScreenWait.sent("order/getVipItem", mark);
        // The header text depends on the level and is checked before any tap.
        assertEquals(expectedType, ((TextView) vip.findViewById(R.id.tv_vip_type)).getText().toString());
        ScreenWait.tap(vip.findViewById(R.id.tv_operate_button));
        // Each popup is looked up again after the previous tap: tv_buy in the first one, then
        // share_wx_tv in the payment choice it opens.
        ScreenWait.tap(ScreenWait.popup(vip).findViewById(R.id.tv_buy));
        ScreenWait.tap(ScreenWait.popup(vip).findViewById(R.id.share_wx_tv));
        // The order request sent after the mark, whose fields the tests read.
        return ScreenWait.sent("order/createVip", mark);
    }

    @Test
    public void aRegularUserOrdersGoldStaysRegularWhileUnpaidAndReachesTheAgentPage() throws Exception {
        StandInServer.Request order = buy(0, "{\"data\": {\"prepayid\": \"wx-1\"}}", "您当前是：普通用户");
        // At level 0 the preselected tier is 11, and choosing WeChat gives payType "wx".
        assertEquals("u7 11 wx", order.fields.get("userId") + " " + order.fields.get("id") + " " + order.fields.get("payType"));
        // The stored VIP level stays 0, since the order answer only carries a prepay id and no
        // payment completes.
        assertEquals(0, SpConstant.getInstance(RuntimeEnvironment.getApplication()).getVip());

        ScreenWait.tap(vip.findViewById(R.id.rb_agent));
        ViewGroup pages = vip.findViewById(R.id.fl_vip);
        // Child 1 of fl_vip is the agent page; the banner is the image in the first row of its
        // list.
        View banner = ((RecyclerView) pages.getChildAt(1).findViewById(R.id.rv_vip_list)).getChildAt(0).findViewById(R.id.iv_img);
        // An up event 150 px above the banner's lower edge lands on the button strip drawn in the
        // image.
        banner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, banner.getHeight() - 150, 0)); // its button strip
        assertEquals(NameProxyActivity.class.getName(), shadowOf(vip).getNextStartedActivity().getComponent().getClassName());
        ScreenWait.tap(pages.getChildAt(1).findViewById(R.id.iv_agent_quest));
        ClipboardManager clipboard = (ClipboardManager) vip.getSystemService(Context.CLIPBOARD_SERVICE);
        // Tapping the question icon on the agent page puts this text on the clipboard.
        assertEquals("service_account_id", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aGoldMemberIsOfferedOnlyDiamondAndARefusedOrderIsShown() throws Exception {
        StandInServer.Request order = buy(1, "{\"code\": 1, \"message\": \"订单创建失败\"}", "您当前是：黄金会员");
        // At level 1 the order goes for tier 31, the only tier the name says is offered.
        assertEquals("31", order.fields.get("id"));
        // The refusal message from the order answer is shown as a toast.
        assertEquals("订单创建失败", ShadowToast.getTextOfLatestToast());
    }
}
