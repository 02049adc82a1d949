/*
 * Exercises the membership screens against canned answers: buying gold from the wallet behind the
 * pay password, an agent giving a year of gold to a user found by phone and paying by WeChat, an
 * upgrade offer, a gift stopped when the found user is already a member, and a WeChat order priced
 * in cents. prices() primes the balance and price paths that both screens ask for when they open.
 * Each step takes a mark first, then reads the request that followed it and compares several
 * fields at once through fields().
 */
package cn.beldaria.familytree.ui.activity.my.vip;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.ui.event.WxPayEvent;
import cn.beldaria.familytree.view.other.verificationcodeview.VerificationCodeView;

import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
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

/** Membership: gold bought from the wallet behind the pay password, and a year of gold given to another user. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OwnApp.class)
public class VipScreensTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestBackend.get();
    }

    /**
     * Joins the named fields of a request with single spaces in the given order, e.g. userId and
     * money give "v1 198.0"; a missing field shows as null.
     */
    private static String fields(StandInServer.Request sent, String... names) {
        StringBuilder out = new StringBuilder();
        for (String name : names) out.append(out.length() == 0 ? "" : " ").append(sent.fields.get(name));
        return out.toString();
    }

    /**
     * A balance of 500.0 and yearly prices of 198.0 and 398.0; the gold tab's price and the order
     * money are checked against these.
     */
    private static void prices() throws Exception {
        TestBackend.answer("app/rest/personalCenter/balanceInquiry", "{\"data\": {\"balance\": 500.0, \"amount\": 0}}");
        TestBackend.answer("app/rest/personalCenter/getPrice", "{\"data\": {\"primaryYear\": 198.0, \"superYear\": 398.0,"
                + " \"surnamesAgent\": 9980.0}}");
    }

    @Test
    public void goldIsBoughtFromTheWalletOnlyAfterThePayPasswordPasses() throws Exception {
        ScreenWait.login("v1", 0);
        // With a pay password recorded as set, the wallet purchase goes through the password check
        // below.
        SpConstant.getInstance(RuntimeEnvironment.getApplication()).setPayPasswordSet(true);
        prices();
        TestBackend.answer("app/rest/personalCenter/vipOrderGenerated", "{\"data\": {\"number\": \"N-88\"}}");
        // The first password check answers code 1 with a message, so no payment may follow.
        TestBackend.answer("app/rest/personalCenter/payPasswordVerification", "{\"code\": 1, \"message\": \"支付密码错误\"}");
        TestBackend.answer("app/rest/personalCenter/balancePayment", "{\"data\": {\"vip\": 1, \"vipExpiredAt\": \"2027-12-16 00:00:00\"}}");
        TestBackend.answer("app/rest/personalCenter/upgradeVipPrice", "{\"data\": {\"price\": 200.0}}");
        int mark = ScreenWait.mark();
        NewVipActivity screen = Robolectric.buildActivity(NewVipActivity.class).setup().get();
        ScreenWait.sent("personalCenter/getPrice", mark);
        // The first fragment is the gold tab; its price view shows primaryYear.
        View gold = screen.getSupportFragmentManager().getFragments().get(0).getView();
        assertEquals("198.0 开通黄金会员", ((TextView) gold.findViewById(R.id.money_tv)).getText() + " "
                + ((TextView) gold.findViewById(R.id.open_hiht_tv)).getText());

        ScreenWait.tap(gold.findViewById(R.id.open_iv));
        // popup returns the view of the popup now showing; the buy sheet starts on paying from the
        // balance.
        View buy = ScreenWait.popup(screen);
        assertEquals("余额支付", ((TextView) buy.findViewById(R.id.paytype_tv)).getText().toString());
        mark = ScreenWait.mark();
        ScreenWait.tap(buy.findViewById(R.id.pop_buyvip_next_btn));
        // Going on from the sheet creates the order for the user and the gold price before any
        // password is asked for.
        assertEquals("v1 198.0", fields(ScreenWait.sent("personalCenter/vipOrderGenerated", mark), "userId", "money"));

        VerificationCodeView pin = ScreenWait.popup(screen).findViewById(R.id.pop_tixian_pwd_ed);
        // The payment count taken before typing lets the test show that the wrong password sent no
        // payment.
        int purchases = ScreenWait.count("personalCenter/balancePayment");
        mark = ScreenWait.mark();
        // Filling the six digits is enough to send the password check; no tap follows.
        pin.getEditText().setText("123456");
        assertEquals("v1", ScreenWait.sent("personalCenter/payPasswordVerification", mark).fields.get("userId"));
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(purchases, ScreenWait.count("personalCenter/balancePayment"));

        // An empty answer counts as a passing check, and the same digits are typed again to set it
        // off.
        TestBackend.answer("app/rest/personalCenter/payPasswordVerification", "{}");
        mark = ScreenWait.mark();
        pin.getEditText().setText("123456");
        // The payment carries N-88 from vipOrderGenerated, gold as vipType 1 for a year, the
        // price, and balance as the pay type.
        assertEquals("v1 N-88 1 year 198.0 balance", fields(ScreenWait.sent("personalCenter/balancePayment", mark),
                "userId", "number", "vipType", "time", "money", "payType"));
        assertEquals("恭喜您开通黄金会员", ((TextView) ScreenWait.popup(screen).findViewById(R.id.pop_buvipsuccess_type_hiht_tv))
                .getText().toString());
        // The stored membership level becomes 1, the vip field of the payment answer.
        assertEquals(1, SpConstant.getInstance(screen).getVip());
    }

    @Test
    public void anAgentGivesAYearOfGoldToAUserFoundByPhoneAndPaysByWeChat() throws Exception {
        ScreenWait.login("g3", 0);
        SpConstant.getInstance(RuntimeEnvironment.getApplication()).setAgency(1);
        prices();
        TestBackend.answer("app/rest/login/getUserinfo", "{\"data\": {\"userId\": \"g9\", \"userName\": \"李四\"}}");
        TestBackend.answer("app/rest/order/create2_5", "{\"data\": {\"number\": \"W-31\"}}");
        int mark = ScreenWait.mark();
        VipActivity screen = Robolectric.buildActivity(VipActivity.class).setup().get();
        ScreenWait.sent("personalCenter/getPrice", mark);

        ScreenWait.tap(screen.findViewById(R.id.vip_buy_btn2));
        View buy = ScreenWait.popup(screen).findViewById(R.id.pop_buyvip_root_rl);   // the sheet, shown again after the pay type
        // The second type turns the sheet into a gift, with a phone number field and a search
        // button.
        ScreenWait.tap(buy.findViewById(R.id.pop_buyvip_type2_tv));
        ((EditText) buy.findViewById(R.id.pop_buyvip_type2_number_ed)).setText("13900000000");
        mark = ScreenWait.mark();
        ScreenWait.tap(buy.findViewById(R.id.give_seaarch_btn));
        // The search sends the typed number as mobile and fills the name view from the answer's
        // userName.
        assertEquals("13900000000", ScreenWait.sent("login/getUserinfo", mark).fields.get("mobile"));
        assertEquals("李四", ((TextView) buy.findViewById(R.id.pop_buyvip_type2_name_tv)).getText().toString());
        ScreenWait.tap(buy.findViewById(R.id.pop_buyvip_type2_next_btn));

        ScreenWait.tap(buy.findViewById(R.id.paytype_tv));
        // The pay type is picked in a second popup, after which the sheet names WeChat.
        ScreenWait.tap(ScreenWait.popup(screen).findViewById(R.id.paytype_wxpay_rl));
        assertEquals("微信支付", ((TextView) buy.findViewById(R.id.paytype_tv)).getText().toString());
        // The shown price is read rather than assumed, and the order's money must match it.
        String price = ((TextView) buy.findViewById(R.id.pop_buyvip_paymoney_tv)).getText().toString();
        mark = ScreenWait.mark();
        ScreenWait.tap(buy.findViewById(R.id.pop_buyvip_next_btn));
        // dredgeType vip for a year with vipType 1 and beneficiaryId g9, the found user, make this
        // a gift paid by g3.
        assertEquals("g3 vip year 1 g9 " + price, fields(ScreenWait.sent("order/create2_5", mark),
                "userId", "dredgeType", "time", "vipType", "beneficiaryId", "money"));

        // The status answer is primed before the payment event, so the delayed query finds the
        // order complete.
        TestBackend.answer("app/rest/order/queryOrderStatus", "{\"data\": {\"status\": \"complete\", \"vip\": 1}}");
        PayResp paid = new PayResp();
        paid.errCode = 0;
        EventBus.getDefault().post(new WxPayEvent(paid));   // WeChat reports the payment; the order is asked 2 s later
        // awaitOnMain keeps the main thread running until the success popup's button can be found.
        View given = ScreenWait.awaitOnMain(() -> ScreenWait.popup(screen).findViewById(R.id.pop_buyvipsuccess_ok_btn));
        // The status query asks about W-31, the number create2_5 returned.
        assertEquals("W-31", TestBackend.get().lastRequest("order/queryOrderStatus").fields.get("number"));
        ScreenWait.tap(given);
        // After the OK tap the success button is no longer shown.
        assertEquals(false, given.isShown());
    }

    @Test
    public void aGoldMemberChoosingDiamondIsOfferedAnUpgrade() throws Exception {
        ScreenWait.login("v4", 1);
        prices();
        TestBackend.answer("app/rest/personalCenter/upgradeVipPrice", "{\"data\": {\"price\": 200.0}}");
        int mark = ScreenWait.mark();
        // A target extra of 3 makes the screen ask upgradeVipPrice straight away and show a popup
        // titled for an upgrade.
        NewVipActivity screen = Robolectric.buildActivity(NewVipActivity.class,
                new android.content.Intent().putExtra("target", 3)).setup().get();
        ScreenWait.sent("personalCenter/upgradeVipPrice", mark);
        assertEquals("升级会员", ((TextView) ScreenWait.popup(screen).findViewById(R.id.pop_buyvip_title_tv)).getText().toString());
    }

    @Test
    public void aGiftDoesNotGoOnWhenTheLastUserFoundIsAlreadyAMember() throws Exception {
        ScreenWait.login("v2", 0);
        SpConstant.getInstance(RuntimeEnvironment.getApplication()).setAgency(1);
        prices();
        // The first user found is not a member, with vip 0.
        TestBackend.answer("app/rest/login/getUserinfo", "{\"data\": {\"userId\": \"n1\", \"userName\": \"李四\", \"vip\": 0}}");
        int mark = ScreenWait.mark();
        NewVipActivity screen = Robolectric.buildActivity(NewVipActivity.class).setup().get();
        ScreenWait.sent("personalCenter/getPrice", mark);
        ScreenWait.tap(screen.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.open_iv));
        View buy = ScreenWait.popup(screen);
        ScreenWait.tap(buy.findViewById(R.id.pop_buyvip_type2_tv));
        EditText number = buy.findViewById(R.id.pop_buyvip_type2_number_ed);
        number.setText("13900000001");
        mark = ScreenWait.mark();
        ScreenWait.tap(buy.findViewById(R.id.give_seaarch_btn));
        ScreenWait.sent("login/getUserinfo", mark);

        // The second search replaces the first result with a member whose membership is still
        // running.
        TestBackend.answer("app/rest/login/getUserinfo", "{\"data\": {\"userId\": \"m1\", \"userName\": \"王五\", \"vip\": 1,"
                + " \"vipExpiredAt\": \"2099-01-01 00:00:00\"}}");
        number.setText("13900000002");
        mark = ScreenWait.mark();
        ScreenWait.tap(buy.findViewById(R.id.give_seaarch_btn));
        ScreenWait.sent("login/getUserinfo", mark);
        // The name view shows the last user found, not the first.
        assertEquals("王五", ((TextView) buy.findViewById(R.id.pop_buyvip_type2_name_tv)).getText().toString());
        ScreenWait.tap(buy.findViewById(R.id.pop_buyvip_type2_next_btn));
        // Going on leaves the giving part shown and the buying part hidden, so the gift does not
        // go ahead.
        assertEquals(View.VISIBLE, buy.findViewById(R.id.pop_buyvip_type2_rl).getVisibility());
        assertEquals(View.GONE, buy.findViewById(R.id.pop_buyvip_type1_rl).getVisibility());
    }

    @Test
    public void aWeChatOrderAsksForThePriceInWholeCents() throws Exception {
        ScreenWait.login("g4", 0);
        SpConstant.getInstance(RuntimeEnvironment.getApplication()).setAgency(1);
        TestBackend.answer("app/rest/personalCenter/balanceInquiry", "{\"data\": {\"balance\": 500.0, \"amount\": 0}}");
        // A price of 19.99 is what tests the conversion to cents.
        TestBackend.answer("app/rest/personalCenter/getPrice", "{\"data\": {\"primaryYear\": 19.99, \"superYear\": 398.0,"
                + " \"surnamesAgent\": 9980.0}}");
        TestBackend.answer("app/rest/order/create2_5", "{\"data\": {\"number\": \"W-32\"}}");
        int mark = ScreenWait.mark();
        VipActivity screen = Robolectric.buildActivity(VipActivity.class).setup().get();
        ScreenWait.sent("personalCenter/getPrice", mark);

        ScreenWait.tap(screen.findViewById(R.id.vip_buy_btn2));
        View buy = ScreenWait.popup(screen).findViewById(R.id.pop_buyvip_root_rl);
        ScreenWait.tap(buy.findViewById(R.id.paytype_tv));
        ScreenWait.tap(ScreenWait.popup(screen).findViewById(R.id.paytype_wxpay_rl));
        mark = ScreenWait.mark();
        ScreenWait.tap(buy.findViewById(R.id.pop_buyvip_next_btn));
        // amount must come out as 1999, not the 1998 that truncating 19.99 × 100 in double
        // arithmetic would give, while money keeps the decimal text.
        assertEquals("g4 19.99 1999", fields(ScreenWait.sent("order/create2_5", mark), "userId", "money", "amount"));
    }
}
