/*
 * Checks that TiXianPresenter.verifyAndWithdraw posts a withdrawal only after the pay-password
 * check succeeds. It compares the count of withdraw requests before and after a refused check,
 * then inspects the fields of the request sent after a successful one.
 */
package cn.beldaria.familytree.ui.presenter;

import static org.junit.Assert.assertEquals;

import cn.beldaria.familytree.ui.view.TiXIanView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;
import server.TestBackend;

/**
 * A withdrawal (TiXianPresenter; no screen asks for one, CheckPayPwdActivity only checks the password): sent only
 * after the pay-password check passes. The screens' payments are tested through their views (ui/activity/my).
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentPresentersTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestBackend.get();
    }

    /**
     * Joins the named fields with single spaces in the given order; a missing field prints as
     * null. This lets one assertion check several fields at once.
     */
    private static String fields(StandInServer.Request sent, String... names) {
        StringBuilder out = new StringBuilder();
        for (String name : names) out.append(out.length() == 0 ? "" : " ").append(sent.fields.get(name));
        return out.toString();
    }

    @Test
    public void aWithdrawalIsSentOnlyAfterThePayPasswordPasses() throws Exception {
        ViewRecorder rec = new ViewRecorder("t1");
        TiXianPresenter presenter = new TiXianPresenter(rec.host, rec.host, rec.view(TiXIanView.class));
        // The count is taken up front because the shared request log may already hold withdrawals
        // from other tests.
        long withdrawals = ViewRecorder.sent("personalCenter/withdraw");

        TestBackend.answer("app/rest/personalCenter/payPasswordVerification", "{\"code\": 1, \"message\": \"支付密码错误\"}");
        presenter.verifyAndWithdraw("enc-pin", "100", "openid-1", 1, 12, "bank");
        assertEquals("{showMessage=支付密码错误}", rec.await().toString());
        assertEquals("t1", server.lastRequest("personalCenter/payPasswordVerification").fields.get("userId"));
        // An unchanged count shows the refused password stopped the chain before any withdraw
        // request.
        assertEquals(withdrawals, ViewRecorder.sent("personalCenter/withdraw"));

        TestBackend.answer("app/rest/personalCenter/payPasswordVerification", "{}");
        rec.calls.clear();
        presenter.verifyAndWithdraw("enc-pin", "100", "openid-1", 1, 12, "bank");
        assertEquals("[onWithdrawSubmitted]", rec.await().keySet().toString());
        // Mapping of the call's arguments: "100" is posted as money, "openid-1" as open_id, 12 as
        // cardId and "bank" as type.
        assertEquals("t1 100 openid-1 12 bank", fields(server.lastRequest("personalCenter/withdraw"),
                "userId", "money", "open_id", "cardId", "type"));
    }
}
