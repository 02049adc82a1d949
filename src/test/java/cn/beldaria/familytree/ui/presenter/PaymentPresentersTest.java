package cn.beldaria.familytree.ui.presenter;

import static org.junit.Assert.assertEquals;

import cn.beldaria.familytree.entity.OrderDetailEntity;
import cn.beldaria.familytree.entity.PayVipEntity;
import cn.beldaria.familytree.entity.UserBalanceDetailEntity;
import cn.beldaria.familytree.entity.WxPayEntity;
import cn.beldaria.familytree.ui.view.BillDetailView;
import cn.beldaria.familytree.ui.view.NameProxyView;
import cn.beldaria.familytree.ui.view.OrderUqestionView;
import cn.beldaria.familytree.ui.view.TiXIanView;
import cn.beldaria.familytree.ui.view.VipView;
import cn.beldaria.familytree.ui.view.WalletView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;
import server.TestBackend;

/**
 * VIP purchase, wallet bills, withdrawal and top-up of the older screens (NewVipActivity, NewWalletActivity,
 * WalletTiXianActivity, CheckPayPwdActivity sit behind base/BaseActivity's check): their presenters against
 * the stand-in, with the pay-password and payment-status checks in force.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentPresentersTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestBackend.get();
    }

    private static String fields(StandInServer.Request sent, String... names) {
        StringBuilder out = new StringBuilder();
        for (String name : names) out.append(out.length() == 0 ? "" : " ").append(sent.fields.get(name));
        return out.toString();
    }

    @Test
    public void vipIsBoughtFromTheWalletOnlyAfterThePayPasswordPasses() throws Exception {
        ViewRecorder rec = new ViewRecorder("v1");
        VipPresenter presenter = new VipPresenter(rec.host, rec.host, rec.view(VipView.class));
        long purchases = ViewRecorder.sent("personalCenter/balancePayment");

        // NewVipActivity.onPwdInputComplete: me, beneficiary, encrypted PIN, order number, tier, period, amount, pay type
        TestBackend.answer("app/rest/personalCenter/payPasswordVerification", "{\"code\": 1, \"message\": \"支付密码错误\"}");
        presenter.verifyAndBuyVip("v1", "v2", "enc-pin", "N-88", "2", "365", "198", "0");
        assertEquals("{showMessage=支付密码错误}", rec.await().toString());
        assertEquals("v1 enc-pin", fields(server.lastRequest("personalCenter/payPasswordVerification"), "userId", "passWord"));
        assertEquals(purchases, ViewRecorder.sent("personalCenter/balancePayment"));

        TestBackend.answer("app/rest/personalCenter/payPasswordVerification", "{}");
        TestBackend.answer("app/rest/personalCenter/balancePayment", "{\"data\": {\"vip\": 2, \"vipExpiredAt\": \"2027-12-16\"}}");
        rec.calls.clear();
        presenter.verifyAndBuyVip("v1", "v2", "enc-pin", "N-88", "2", "365", "198", "0");
        assertEquals("2027-12-16", ((PayVipEntity) rec.await().get("showPayVipResult")).getVipExpiredAt());
        assertEquals("v1 N-88 v2 2 365 198 0", fields(server.lastRequest("personalCenter/balancePayment"),
                "userId", "number", "beneficiaryId", "vipType", "time", "money", "payType"));
    }

    @Test
    public void walletBillsLoadAndNoBillsGivesAnEmptyList() throws Exception {
        TestBackend.answer("app/rest/personalCenter/touchBalance", "{\"data\": [{\"orderNum\": \"B1\", \"amount\": 500, \"type\": 1}]}");
        ViewRecorder rec = new ViewRecorder("w1");
        WalletPresenter presenter = new WalletPresenter(rec.host, rec.host, rec.view(WalletView.class));

        presenter.loadBalanceDetails("", "", "1", "20");   // as NewWalletActivity.onResume asks
        assertEquals("B1", ((UserBalanceDetailEntity) rec.await().get("showBalanceDetail")).getData().get(0).getOrderNum());
        assertEquals("w1 1 20", fields(server.lastRequest("personalCenter/touchBalance"), "userId", "page", "size"));

        TestBackend.answer("app/rest/personalCenter/touchBalance", "{\"code\": -1, \"message\": \"暂无账单\"}");
        rec.calls.clear();
        presenter.loadBalanceDetails("", "", "1", "20");
        assertEquals(0, ((UserBalanceDetailEntity) rec.await().get("showBalanceDetail")).getData().size());
    }

    @Test
    public void aWithdrawalIsSentOnlyAfterThePayPasswordPasses() throws Exception {
        ViewRecorder rec = new ViewRecorder("t1");
        TiXianPresenter presenter = new TiXianPresenter(rec.host, rec.host, rec.view(TiXIanView.class));
        long withdrawals = ViewRecorder.sent("personalCenter/withdraw");

        TestBackend.answer("app/rest/personalCenter/payPasswordVerification", "{\"code\": 1, \"message\": \"支付密码错误\"}");
        presenter.verifyAndWithdraw("enc-pin", "100", "openid-1", 1, 12, "bank");
        assertEquals("{showMessage=支付密码错误}", rec.await().toString());
        assertEquals("t1", server.lastRequest("personalCenter/payPasswordVerification").fields.get("userId"));
        assertEquals(withdrawals, ViewRecorder.sent("personalCenter/withdraw"));

        TestBackend.answer("app/rest/personalCenter/payPasswordVerification", "{}");
        rec.calls.clear();
        presenter.verifyAndWithdraw("enc-pin", "100", "openid-1", 1, 12, "bank");
        assertEquals("[onWithdrawSubmitted]", rec.await().keySet().toString());
        assertEquals("t1 100 openid-1 12 bank", fields(server.lastRequest("personalCenter/withdraw"),
                "userId", "money", "open_id", "cardId", "type"));
    }

    @Test
    public void aTopUpCountsAsPaidOnlyWhenTheOrderIsComplete() throws Exception {
        TestBackend.answer("app/rest/order/create2_5", "{\"data\": {\"number\": \"W-5\", \"prepayid\": \"p1\"}}");
        ViewRecorder rec = new ViewRecorder("t2");
        TiXianPresenter presenter = new TiXianPresenter(rec.host, rec.host, rec.view(TiXIanView.class));

        // WalletTiXianActivity.pay for 50 yuan by WeChat
        presenter.requestWxPay("t2", "recharge", "", "", "", "50", "", "", 5000);
        assertEquals("W-5", ((WxPayEntity) rec.await().get("showWxWithdraw")).getNumber());
        assertEquals("t2 recharge 50 5000", fields(server.lastRequest("order/create2_5"), "userId", "dredgeType", "money", "amount"));

        TestBackend.answer("app/rest/order/queryOrderStatus", "{\"data\": {\"status\": \"pending\"}}");
        rec.calls.clear();
        presenter.queryPayResult("W-5");
        assertEquals("{showWithdrawError=W-5}", rec.await().toString());

        TestBackend.answer("app/rest/aliPay/queryOrderStatus", "{\"data\": {\"status\": \"complete\", \"vip\": 1}}");
        rec.calls.clear();
        presenter.checkPayResult("Z-6");
        assertEquals(1, ((PayVipEntity) rec.await().get("showPayVip")).getVip());
        assertEquals("Z-6", server.lastRequest("aliPay/queryOrderStatus").fields.get("number"));
    }

    @Test
    public void aBillsDetailLoadsAndAQuestionAboutItIsSent() throws Exception {
        TestBackend.answer("app/rest/personalCenter/orderDetails", "{\"data\": {\"amount\": \"198\", \"particulars\": \"开通VIP\"}}");
        TestBackend.answer("app/rest/personalCenter/orderFeedback", "{}");
        ViewRecorder rec = new ViewRecorder("b1");
        BillDetailPresenter bill = new BillDetailPresenter(rec.host, rec.host, rec.view(BillDetailView.class));

        bill.loadOrderDetail("B1");
        assertEquals("开通VIP", ((OrderDetailEntity) rec.await().get("showOrderDetail")).getData().getParticulars());
        assertEquals("B1", server.lastRequest("personalCenter/orderDetails").fields.get("orderNum"));

        TestBackend.answer("app/rest/personalCenter/orderDetails", "{\"code\": 2001, \"message\": \"no such order\"}");
        rec.calls.clear();
        bill.loadOrderDetail("B404");
        assertEquals("{showMessage=未查询到表单数据}", rec.await().toString());

        // WalletQuestionActivity: user, order, problem text, QQ, phone
        rec.calls.clear();
        new WalletQuestionPresenter(rec.host, rec.host, rec.view(OrderUqestionView.class))
                .submitQuestion("b1", "B1", "扣款两次", "10001", "13800000000");
        assertEquals("[onQuestionSubmitted]", rec.await().keySet().toString());
        assertEquals("b1 B1 扣款两次 10001 13800000000", fields(server.lastRequest("personalCenter/orderFeedback"),
                "userId", "orderNum", "describe", "qq", "mobile"));
    }

    @Test
    public void theAgentFeeIsPaidFromTheWalletAndAnUnfinishedOrderIsReported() throws Exception {
        TestBackend.answer("app/rest/order/dredgeAgencyByBalance", "{\"data\": {\"number\": \"A-1\"}}");
        TestBackend.answer("app/rest/aliPay/queryOrderStatus", "{\"data\": {\"status\": \"closed\"}}");
        ViewRecorder rec = new ViewRecorder("n1");
        NameProxyPresenter presenter = new NameProxyPresenter(rec.host, rec.host, rec.view(NameProxyView.class));

        presenter.fetchOrderNumber("n1", "9980.0");   // NameProxyActivity, wallet covers the fee
        assertEquals("{showBalanceError=A-1}", rec.await().toString());
        assertEquals("n1 9980.0", fields(server.lastRequest("order/dredgeAgencyByBalance"), "userId", "amount"));

        rec.calls.clear();
        presenter.queryPayStatus("A-2");
        assertEquals("{showPayError=A-2}", rec.await().toString());
        assertEquals("A-2", server.lastRequest("aliPay/queryOrderStatus").fields.get("number"));   // the Alipay order's status
    }
}
