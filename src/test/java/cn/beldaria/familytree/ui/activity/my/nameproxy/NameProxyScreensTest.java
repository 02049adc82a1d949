/*
 * Tests the surname agent and service provider screens. The first test follows NameProxyActivity
 * from its balance and price requests through the order popup, the pay type sheet, the terms check
 * and a confirmation popup, to the wallet payment and the stored agency flag. The second opens
 * FwsActivity, checks the dashboard text built from the provider data, dismisses the renewal popup
 * and taps the detail, certificate and more entries. The third opens a reward bill by its id extra
 * and checks the text shown.
 */
package cn.beldaria.familytree.ui.activity.my.nameproxy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.ui.activity.my.vip.NewVipActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.OwnApp;
import server.ScreenWait;
import server.StandInServer;
import server.TestBackend;

/** Surname agent and service provider: paying the agent fee from the wallet, the dashboard's tabs, a reward bill. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OwnApp.class)
public class NameProxyScreensTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestBackend.get();
    }

    @Test
    public void theAgentFeeIsPaidFromTheWalletOnceTheTermsAreAccepted() throws Exception {
        ScreenWait.login("n1", 0);
        // Agency starts at 0 so that the change to 1 after paying can be seen.
        SpConstant.getInstance(RuntimeEnvironment.getApplication()).setAgency(0);
        TestBackend.answer("app/rest/personalCenter/balanceInquiry", "{\"data\": {\"balance\": 10000.0, \"amount\": 0}}");
        // The 9980.0 shown in the order popup and posted as amount comes from this reply.
        TestBackend.answer("app/rest/personalCenter/getPrice", "{\"data\": {\"surnamesAgent\": 9980.0}}");
        TestBackend.answer("app/rest/order/dredgeAgencyByBalance", "{\"data\": {\"number\": \"A-1\"}}");
        int mark = ScreenWait.mark();
        NameProxyActivity screen = Robolectric.buildActivity(NameProxyActivity.class).setup().get();
        // Both requests go out on creation; waiting for both before the tap means the popup can
        // show the balance and the price.
        ScreenWait.sent("personalCenter/balanceInquiry", mark);
        ScreenWait.sent("personalCenter/getPrice", mark);

        ScreenWait.tap(screen.findViewById(R.id.nameproxy_next_btn));
        // The order view is kept and reused after other popups open, so later assertions read its
        // live text.
        View order = ScreenWait.popup(screen).findViewById(R.id.pop_nameproxy_root);   // shown again after the pay type
        // Three texts are joined: the price, the balance line and the default pay type, which is
        // the wallet.
        assertEquals("9980.0 账户余额：10000.0 余额支付", ((TextView) order.findViewById(R.id.pop_nameproxy_money_tv)).getText() + " "
                + ((TextView) order.findViewById(R.id.tv_amount)).getText() + " "
                + ((TextView) order.findViewById(R.id.tv_paytype)).getText());
        ScreenWait.tap(order.findViewById(R.id.tv_paytype));   // the pay type sheet: WeChat, then back to the wallet
        ScreenWait.tap(ScreenWait.popup(screen).findViewById(R.id.rl_wx));
        assertEquals("微信支付", ((TextView) order.findViewById(R.id.tv_paytype)).getText().toString());
        ScreenWait.tap(order.findViewById(R.id.tv_paytype));
        ScreenWait.tap(ScreenWait.popup(screen).findViewById(R.id.rl_amount));
        assertEquals("余额支付", ((TextView) order.findViewById(R.id.tv_paytype)).getText().toString());
        // OK without accepting the terms must be refused with a toast and no payment.
        ScreenWait.tap(order.findViewById(R.id.pop_nameproxy_ok_btn));
        assertEquals("请先阅读服务商协议", ShadowToast.getTextOfLatestToast());

        // The terms control is a CheckBox, so a tap toggles it to checked.
        ScreenWait.tap(order.findViewById(R.id.xy_iv));
        assertEquals(true, ((CheckBox) order.findViewById(R.id.xy_iv)).isChecked());
        ScreenWait.tap(order.findViewById(R.id.pop_nameproxy_ok_btn));
        // mark is taken after OK, so only the payment sent from the confirm popup counts.
        mark = ScreenWait.mark();
        ScreenWait.tap(ScreenWait.popup(screen).findViewById(R.id.rz_pop_cancel_tv));   // "确认支付"
        StandInServer.Request sent = ScreenWait.sent("order/dredgeAgencyByBalance", mark);
        // The amount posted is the price from getPrice, not the balance.
        assertEquals("n1 9980.0", sent.fields.get("userId") + " " + sent.fields.get("amount"));
        // A successful wallet payment must set the stored agency flag to 1 before the success
        // popup is dismissed.
        assertEquals(1, SpConstant.getInstance(screen).getAgency());
        ScreenWait.tap(ScreenWait.popup(screen).findViewById(R.id.pop_nameproxysuccess_ok_tv));
        assertEquals(true, screen.isFinishing());
    }

    @Test
    public void theServiceProviderDashboardShowsMyInfoAndEachTabLoads() throws Exception {
        ScreenWait.login("f1", 0);
        // The stored FwsPop value is emptied before the screen is built; the test then expects a
        // popup to be showing after creation.
        SpConstant.getInstance(RuntimeEnvironment.getApplication()).setFwsPop("");
        TestBackend.answer("app/rest/personalCenter/facilitatorData", "{\"data\": {\"name\": \"李氏服务商\", \"award\": \"30.5\","
                + " \"diffday\": 12, \"expire\": false}}");
        TestBackend.answer("app/rest/personalCenter/myTeam", "{\"data\": []}");
        TestBackend.answer("app/rest/personalCenter/incomeMonth", "{\"data\": []}");
        TestBackend.answer("app/rest/personalCenter/returnsDetailed", "{\"data\": []}");
        TestBackend.answer("app/rest/personalCenter/certificateData", "{\"data\": {\"center\": \"杭州中心\"}}");
        int mark = ScreenWait.mark();
        FwsActivity screen = Robolectric.buildActivity(FwsActivity.class).setup().get();
        // Creation sends both the provider data request and the first team page.
        assertEquals("f1", ScreenWait.sent("personalCenter/facilitatorData", mark).fields.get("userId"));
        // The team list starts at page 1 with size 10.
        assertEquals("f1 1 10", ScreenWait.sent("personalCenter/myTeam", mark).fields.get("userId") + " "
                + ScreenWait.sent("personalCenter/myTeam", mark).fields.get("page") + " "
                + ScreenWait.sent("personalCenter/myTeam", mark).fields.get("size"));
        // diffday 12 shows as 还有12天到期 and award shows as sent, 30.5.
        assertEquals("李氏服务商 30.5 还有12天到期", ((TextView) screen.findViewById(R.id.fws_name_tv)).getText() + " "
                + ((TextView) screen.findViewById(R.id.fws_money_tv)).getText() + " "
                + ((TextView) screen.findViewById(R.id.tv_left_time)).getText());
        ScreenWait.tap(ScreenWait.popup(screen).findViewById(R.id.tv_operate));   // the renewal reminder, 12 days left

        mark = ScreenWait.mark();
        // The mark is not renewed between the two taps; each lookup is by its own endpoint name,
        // so both requests are found.
        ScreenWait.tap(screen.findViewById(R.id.fws_detail_rl));
        assertEquals("f1", ScreenWait.sent("personalCenter/returnsDetailed", mark).fields.get("userId"));
        ScreenWait.tap(screen.findViewById(R.id.fws_book_rl));
        assertEquals("f1", ScreenWait.sent("personalCenter/certificateData", mark).fields.get("userId"));
        // tv_more must open the VIP screen.
        ScreenWait.tap(screen.findViewById(R.id.tv_more));
        assertEquals(NewVipActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRewardBillShowsByItsNumber() throws Exception {
        ScreenWait.login("f2", 0);
        TestBackend.answer("app/rest/personalCenter/returnsParticulars", "{\"data\": {\"amount\": 30, \"from\": \"王五\","
                + " \"particulars\": \"销售奖\", \"time\": \"2026-12-01\", \"target\": \"黄金会员\"}}");
        int mark = ScreenWait.mark();
        // The id extra R-7 is what the bill screen sends as number.
        FwsBillDetailActivity screen = Robolectric.buildActivity(FwsBillDetailActivity.class,
                new Intent().putExtra("id", "R-7")).setup().get();
        assertEquals("R-7", ScreenWait.sent("personalCenter/returnsParticulars", mark).fields.get("number"));
        // The amount 30 and the from field show as sent, and the toolbar gets the fixed title
        // 奖励详情.
        assertEquals("30 王五 奖励详情", ((TextView) screen.findViewById(R.id.fwsbill_money_tv)).getText() + " "
                + ((TextView) screen.findViewById(R.id.fwsbill_from_tv)).getText() + " "
                + ((TextView) screen.findViewById(R.id.toolbar_name)).getText());
    }
}
