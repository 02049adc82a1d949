/*
 * Checks the wallet screens against canned answers: the balance and bill list with the screens
 * they open, a withdrawal's detail with its proof and a question about it, a WeChat top-up that
 * counts only once the order is complete, and setting the pay password with an SMS code. Each test
 * logs a user in, primes the paths it needs and builds the screen. It then compares joined request
 * fields, via fields(), with the views or with the activities started. Started activities are
 * taken from the screen's shadow one at a time, in the order they were started.
 */
package cn.beldaria.familytree.ui.activity.my.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.mvp.view.activity.wallet.PayProofActivity;
import cn.beldaria.familytree.ui.event.WxPayEvent;

import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import server.OwnApp;
import server.ScreenWait;
import server.StandInServer;
import server.TestBackend;

/** My wallet: balance and bills, a bill's detail and a question about it, a top-up, the pay password. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OwnApp.class)
public class WalletScreensTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestBackend.get();
    }

    /**
     * Joins the named request fields with single spaces in the given order, e.g. userId, page and
     * size give "w1 1 20".
     */
    private static String fields(StandInServer.Request sent, String... names) {
        StringBuilder out = new StringBuilder();
        for (String name : names) out.append(out.length() == 0 ? "" : " ").append(sent.fields.get(name));
        return out.toString();
    }

    @Test
    public void myBalanceAndBillsShowAndABillOpensItsDetail() throws Exception {
        ScreenWait.login("w1", 0);
        TestBackend.answer("app/rest/personalCenter/balanceInquiry", "{\"data\": {\"balance\": 100.0, \"amount\": 300.0}}");
        // One bill with a negative amount, type 4 and a subject id; these values must come back as
        // the detail screen's extras.
        TestBackend.answer("app/rest/personalCenter/touchBalance", "{\"data\": [{\"orderNum\": \"B1\", \"amount\": -198, \"type\": 4,"
                + " \"particulars\": \"开通VIP\", \"time\": \"2026-12-01 10:00\", \"subjectId\": \"S1\"}]}");
        int mark = ScreenWait.mark();
        NewWalletActivity screen = Robolectric.buildActivity(NewWalletActivity.class).setup().get();
        ScreenWait.sent("personalCenter/balanceInquiry", mark);
        // The bill list asks for page 1 with 20 rows.
        assertEquals("w1 1 20", fields(ScreenWait.sent("personalCenter/touchBalance", mark), "userId", "page", "size"));
        assertEquals("100.0 300.0", ((TextView) screen.findViewById(R.id.wallet_balance_tv)).getText() + " "
                + ((TextView) screen.findViewById(R.id.wallet_amount_tv)).getText());

        ListView bills = screen.findViewById(R.id.wallet_detail_lv);
        // The row is tapped through its root layout, which carries the click that opens the bill.
        ScreenWait.tap(bills.getChildAt(0).findViewById(R.id.item_balancelist_root_rl));
        Intent detail = shadowOf(screen).getNextStartedActivity();
        // The detail screen gets the order number, the type as an int and the subject id.
        assertEquals(BillDetailActivity.class.getName() + " B1 4 S1", detail.getComponent().getClassName() + " "
                + detail.getStringExtra("number") + " " + detail.getIntExtra("type", -1) + " " + detail.getStringExtra("subjectId"));

        ScreenWait.tap(screen.findViewById(R.id.wallet_recharge_btn));
        Intent topUp = shadowOf(screen).getNextStartedActivity();
        // The top-up screen receives the current balance, 100.0, as its count.
        assertEquals(WalletTiXianActivity.class.getName() + " 100.0", topUp.getComponent().getClassName() + " "
                + topUp.getStringExtra("count"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // measures the words as drawn
    public void aWithdrawalsDetailShowsItsProofAndAQuestionAboutItIsSent() throws Exception {
        ScreenWait.login("b1", 0);
        TestBackend.answer("app/rest/personalCenter/orderDetails", "{\"data\": {\"amount\": \"100\", \"particulars\": \"提现\","
                + " \"payType\": \"微信\", \"submitTime\": \"2026-12-01\", \"doneTime\": \"2026-12-02\", \"time\": \"2026-12-01\"}}");
        TestBackend.answer("app/rest/personalCenter/getInvoice", "{\"data\": \"http://img.example/proof-9.jpg\"}");
        TestBackend.answer("app/rest/personalCenter/orderFeedback", "{}");
        int mark = ScreenWait.mark();
        BillDetailActivity screen = Robolectric.buildActivity(BillDetailActivity.class, new Intent()
                .putExtra("number", "B2").putExtra("type", 2).putExtra("subjectId", "S-9")).setup().get();
        assertEquals("B2", ScreenWait.sent("personalCenter/orderDetails", mark).fields.get("orderNum"));
        // The invoice is asked for by subject id, and its data, an image link, becomes the url
        // handed to the proof screen.
        assertEquals("S-9", ScreenWait.sent("personalCenter/getInvoice", mark).fields.get("subjectId"));
        assertEquals("100", ((TextView) screen.findViewById(R.id.billdetail_money_tv)).getText().toString());
        // With native graphics the text is really measured, so the line count shows whether the
        // back label fits on one line.
        assertEquals("返回 beside the arrow on one line", 1, ((TextView) screen.findViewById(R.id.toolbar_back_tv)).getLineCount());

        ScreenWait.tap(screen.findViewById(R.id.rl_pay_proof));
        Intent proof = shadowOf(screen).getNextStartedActivity();
        assertEquals(PayProofActivity.class.getName() + " http://img.example/proof-9.jpg",
                proof.getComponent().getClassName() + " " + proof.getStringExtra("url"));
        ScreenWait.tap(screen.findViewById(R.id.bill_question_rl));
        Intent ask = shadowOf(screen).getNextStartedActivity();
        assertEquals("B2", ask.getStringExtra("ordernum"));

        // Building the question screen from the captured intent carries ordernum over, as a real
        // start would.
        WalletQuestionActivity question = Robolectric.buildActivity(WalletQuestionActivity.class, ask).setup().get();
        ((EditText) question.findViewById(R.id.wallet_question_ed)).setText("扣款两次");
        ((EditText) question.findViewById(R.id.wallet_question_qq_ed)).setText("10001");
        mark = ScreenWait.mark();
        ScreenWait.tap(question.findViewById(R.id.wallet_question_submit_btn));
        // The question is sent with the user, the order number, the typed description and the
        // contact number.
        assertEquals("b1 B2 扣款两次 10001", fields(ScreenWait.sent("personalCenter/orderFeedback", mark),
                "userId", "orderNum", "describe", "qq"));
        assertTrue(question.isFinishing());
    }

    @Test
    public void aTopUpCountsAsPaidOnlyWhenTheOrderIsComplete() throws Exception {
        ScreenWait.login("t2", 0);
        TestBackend.answer("app/rest/order/create2_5", "{\"data\": {\"number\": \"W-5\", \"prepayid\": \"p1\"}}");
        // The first status answer is pending, so the payment report must not count as paid.
        TestBackend.answer("app/rest/order/queryOrderStatus", "{\"data\": {\"status\": \"pending\"}}");
        WalletTiXianActivity screen = Robolectric.buildActivity(WalletTiXianActivity.class, new Intent()
                .putExtra("type", "weixin").putExtra("count", "100.0").putExtra("status", "1")).setup().get();
        ((EditText) screen.findViewById(R.id.tixian_money_ed)).setText("50");
        int mark = ScreenWait.mark();
        ScreenWait.tap(screen.findViewById(R.id.tixian_next_btn));
        // A top-up is a recharge order; money is the typed 50 and amount is the same in cents, 50
        // × 100 = 5000.
        assertEquals("t2 recharge 50 5000", fields(ScreenWait.sent("order/create2_5", mark), "userId", "dredgeType", "money", "amount"));

        PayResp paid = new PayResp();
        paid.errCode = 0;
        // The mark is used as a request count, so the stream below can skip the requests made
        // before the event.
        int queries = ScreenWait.mark();
        EventBus.getDefault().post(new WxPayEvent(paid));   // WeChat reports the payment; the order is asked 2 s later
        // screens of earlier tests that still listen to the bus may ask for their own orders too
        StandInServer backend = TestBackend.get();
        // The lambda returns null until a status query for W-5 itself shows up, which keeps
        // awaitOnMain waiting.
        ScreenWait.awaitOnMain(() -> backend.requests().stream().skip(queries).anyMatch(r ->
                r.path.endsWith("order/queryOrderStatus") && "W-5".equals(r.fields.get("number"))) ? true : null);
        // settle lets the pending answer reach the screen before the toast is read.
        ScreenWait.settle();
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        // Once the order is complete, the same payment report moves the screen on.
        TestBackend.answer("app/rest/order/queryOrderStatus", "{\"data\": {\"status\": \"complete\", \"vip\": 0}}");
        EventBus.getDefault().post(new WxPayEvent(paid));
        Intent done = ScreenWait.awaitOnMain(() -> shadowOf(screen).getNextStartedActivity());
        // The result screen gets the top-up of 50 and the balance before it, 100.0; from these it
        // shows 150.0.
        assertEquals(PaySuccessActivity.class.getName() + " 50 100.0", done.getComponent().getClassName() + " "
                + done.getStringExtra("amount") + " " + done.getStringExtra("money"));
        // The screen also sets 400 as its result code.
        assertEquals(400, shadowOf(screen).getResultCode());
    }

    @Test
    public void thePayPasswordIsSetWithTheSmsCodeAndARefusalIsShown() throws Exception {
        ScreenWait.login("p1", 0);
        // The stored mobile number is what both the code request and the password update send.
        SpConstant.getInstance(RuntimeEnvironment.getApplication()).setMobile("13800000000");
        // The flag starts false, so the assertion at the end shows that success set it.
        SpConstant.getInstance(RuntimeEnvironment.getApplication()).setPayPasswordSet(false);
        TestBackend.answer("app/rest/login/sendVerificationCode", "{}");
        // The first update is refused with code 2 and a message, which should appear as a toast.
        TestBackend.answer("app/rest/personalCenter/updPaymentPassword", "{\"code\": 2, \"message\": \"验证码已过期\"}");
        SetPayPwdActivity screen = Robolectric.buildActivity(SetPayPwdActivity.class).setup().get();
        int mark = ScreenWait.mark();
        ScreenWait.tap(screen.findViewById(R.id.tv_send_code));
        // The code request sends the stored mobile with dialing code 86.
        assertEquals("13800000000 86", fields(ScreenWait.sent("login/sendVerificationCode", mark), "mobile", "dialingCode"));

        ((EditText) screen.findViewById(R.id.et_code)).setText("4821");
        ((EditText) screen.findViewById(R.id.et_tixian_pwd)).setText("123456");
        mark = ScreenWait.mark();
        ScreenWait.tap(screen.findViewById(R.id.btn_next));
        StandInServer.Request sent = ScreenWait.sent("personalCenter/updPaymentPassword", mark);
        // The typed SMS code goes out as verificationLoginCode.
        assertEquals("13800000000 4821", fields(sent, "mobile", "verificationLoginCode"));
        assertNotEquals("123456", sent.fields.get("passWord"));   // sent encrypted
        assertEquals("验证码已过期", ShadowToast.getTextOfLatestToast());

        // An empty answer counts as success: the flag is stored and the screen finishes.
        TestBackend.answer("app/rest/personalCenter/updPaymentPassword", "{}");
        mark = ScreenWait.mark();
        ScreenWait.tap(screen.findViewById(R.id.btn_next));
        ScreenWait.sent("personalCenter/updPaymentPassword", mark);
        assertTrue(SpConstant.getInstance(screen).isPayPasswordSet());
        assertTrue(screen.isFinishing());
    }
}
