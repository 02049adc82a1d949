package cn.beldaria.familytree.ui.activity.my.mine.presenter;

import static org.junit.Assert.assertEquals;

import cn.beldaria.familytree.ui.activity.my.mine.view.BindPhoneView;
import cn.beldaria.familytree.ui.presenter.ViewRecorder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;
import server.TestBackend;

/**
 * Bind or change my phone (BindPhoneActivity sits behind base/BaseActivity's check): the SMS code, and a
 * refused code. A successful bind writes into BindPhoneActivity itself, so it is left to the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class BindPhonePresenterTest {

    @Test
    public void theSmsCodeIsSentAndAWrongCodeIsRefused() throws Exception {
        StandInServer server = TestBackend.get();
        TestBackend.answer("app/rest/login/sendVerificationCode", "{}");
        TestBackend.answer("app/rest/login/associatedMobile", "{\"code\": 3, \"message\": \"验证码错误\"}");
        ViewRecorder rec = new ViewRecorder("ph1");
        BindPhonePresenter presenter = new BindPhonePresenter(rec.host, rec.host, rec.view(BindPhoneView.class));

        presenter.sendVerifyCode("13800000000", "86", "1490824");   // as BindPhoneActivity asks
        assertEquals("[showCodeSent]", rec.await().keySet().toString());
        StandInServer.Request sent = server.lastRequest("login/sendVerificationCode");
        assertEquals("13800000000 86 4 1490824", sent.fields.get("mobile") + " " + sent.fields.get("dialingCode") + " "
                + sent.fields.get("length") + " " + sent.fields.get("tpl_id"));

        rec.calls.clear();
        presenter.bindPhone("ph1", "13800000000", "86", "0000");
        assertEquals("{showMessage=验证码错误}", rec.await().toString());
        sent = server.lastRequest("login/associatedMobile");
        assertEquals("ph1 13800000000 0000", sent.fields.get("userId") + " " + sent.fields.get("mobile") + " "
                + sent.fields.get("verificationCode"));
    }
}
