/*
 * Covers the bank card flow across three screens. BankCardActivity lists cards and routes both
 * unbind and add through CheckPayPwdActivity with a type extra. CheckPayPwdActivity posts the
 * six-digit PIN and opens BankCardAddActivity on success. BankCardAddActivity collects the bank,
 * number and branch, and posts them after a confirm dialog. Each test logs in its own user and
 * scripts replies on the shared TestBackend, using ScreenWait.mark and sent to read only requests
 * made after the mark.
 */
package cn.beldaria.familytree.ui.activity.my.bankcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.DialogFragment;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.entity.BankStatusEntity;
import cn.beldaria.familytree.ui.activity.bankcard.BankListActivity;

import com.google.gson.Gson;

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

/** My bank cards: the list and its gates, checking the pay password, and adding a card. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OwnApp.class)
public class BankCardScreensTest {

    /**
     * Touches the shared backend once so it is running before the first screen sends a request.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        TestBackend.get();
    }

    @Test
    public void myCardsShowAndUnbindingOrAddingGoesThroughThePayPassword() throws Exception {
        ScreenWait.login("c1", 0);
        SpConstant sp = SpConstant.getInstance(RuntimeEnvironment.getApplication());
        // Both stored flags are set before the screen is built; with them in place, the unbind and
        // add taps below are expected to start the password check.
        sp.setPayPasswordSet(true);
        sp.setUserVerifyPersonal("accepted");
        TestBackend.answer("app/rest/Cation/bankCard", "{\"data\": [{\"id\": 12, \"bankName\": \"中国银行\","
                + " \"cardNum\": \"6222000011112222\", \"status\": \"normal\"}]}");
        // mark records the point after which sent looks for the list request, so an earlier test's
        // request cannot satisfy it.
        int mark = ScreenWait.mark();
        BankCardActivity screen = Robolectric.buildActivity(BankCardActivity.class).setup().get();
        ScreenWait.sent("Cation/bankCard", mark);
        RecyclerView cards = screen.findViewById(R.id.card_recy);
        // settle lets the adapter bind its rows before child 0 is read.
        ScreenWait.settle();
        // The row shows only the last four digits: 6222000011112222 displays as 2222.
        assertEquals("2222", ((TextView) cards.getChildAt(0).findViewById(R.id.card_num)).getText().toString());

        ScreenWait.tap(cards.getChildAt(0).findViewById(R.id.unbingd_card));
        Intent unbind = shadowOf(screen).getNextStartedActivity();
        // The card id 12 from the list reply travels as the data extra, with type unbind, in one
        // joined string.
        assertEquals(CheckPayPwdActivity.class.getName() + " unbind 12", unbind.getComponent().getClassName() + " "
                + unbind.getStringExtra("type") + " " + unbind.getStringExtra("data"));
        ScreenWait.tap(screen.findViewById(R.id.add_bank_relative));
        assertEquals("bind", shadowOf(screen).getNextStartedActivity().getStringExtra("type"));
    }

    @Test
    public void theRightPayPasswordOpensTheNewCardForm() throws Exception {
        ScreenWait.login("c2", 0);
        // A non-zero code with a message stands for a refused password; that message must come
        // back as the toast.
        TestBackend.answer("app/rest/personalCenter/payPasswordVerification", "{\"code\": 1, \"message\": \"支付密码错误\"}");
        CheckPayPwdActivity screen = Robolectric.buildActivity(CheckPayPwdActivity.class,
                new Intent().putExtra("type", "bind")).setup().get();
        assertEquals("添加银行卡", ((TextView) screen.findViewById(R.id.person_v_indent)).getText().toString());
        EditText pin = ((cn.beldaria.familytree.view.other.verificationcodeview.VerificationCodeView)
                screen.findViewById(R.id.codeview)).getEditText();
        int mark = ScreenWait.mark();
        // Setting six digits alone sends the check; no button is tapped.
        pin.setText("123456");
        assertEquals("c2", ScreenWait.sent("personalCenter/payPasswordVerification", mark).fields.get("userId"));
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());

        TestBackend.answer("app/rest/personalCenter/payPasswordVerification", "{}");
        mark = ScreenWait.mark();
        // The same PIN again, now answered with an empty object, which the screen must treat as
        // success.
        pin.setText("123456");
        ScreenWait.sent("personalCenter/payPasswordVerification", mark);
        assertEquals(BankCardAddActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // On success the check screen closes itself after starting the add form.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aDebitCardIsCheckedThenBoundAfterTheDetailsAreConfirmed() throws Exception {
        ScreenWait.login("c3", 0);
        SpConstant.getInstance(RuntimeEnvironment.getApplication()).setRealName("张三");
        TestBackend.answer("app/rest/Cation/addBankCard", "{}");
        BankCardAddActivity screen = Robolectric.buildActivity(BankCardAddActivity.class).setup().get();
        ScreenWait.tap(screen.findViewById(R.id.bank_next));
        // Tapping next with nothing filled in must be refused with a toast and no request.
        assertEquals("银行卡信息不能为空", ShadowToast.getTextOfLatestToast());

        ScreenWait.tap(screen.findViewById(R.id.bank_edit));
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(BankListActivity.class.getName(), pick.getComponent().getClassName());
        // The bank picker's result is delivered by hand, with the bank name in the data extra, as
        // the picker would return it.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("data", "中国银行"));
        ((EditText) screen.findViewById(R.id.cardnum_edit)).setText("6222000011112222");
        ((EditText) screen.findViewById(R.id.dot_edit)).setText("杭州西湖支行");
        // The name shown comes from the stored real name set above, not from any field typed on
        // this screen.
        assertEquals("张三 中国银行", ((TextView) screen.findViewById(R.id.user_name)).getText() + " "
                + ((TextView) screen.findViewById(R.id.bank_edit)).getText());

        // the card-type check asks an outside service (not on the stand-in): its answer for a debit card
        screen.showBankStatus(new Gson().fromJson("{\"cardType\": \"DC\", \"validated\": true}", BankStatusEntity.class));
        // settle lets the confirm dialog attach before it is looked up by its tag bankinfo.
        ScreenWait.settle();
        DialogFragment confirm = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("bankinfo");
        // The dialog groups the number in fours: 6222000011112222 becomes 6222 0000 1111 2222.
        assertEquals("6222 0000 1111 2222", ((TextView) confirm.getView().findViewById(R.id.card_num)).getText().toString());
        int mark = ScreenWait.mark();
        ScreenWait.tap(confirm.getView().findViewById(R.id.rz_pop_ok_tv));
        StandInServer.Request sent = ScreenWait.sent("Cation/addBankCard", mark);
        // The posted cardNum has no spaces, so the grouping is for display only; the branch text
        // goes out as bankBranch.
        assertEquals("c3 6222000011112222 中国银行 杭州西湖支行", sent.fields.get("userId") + " " + sent.fields.get("cardNum") + " "
                + sent.fields.get("bankName") + " " + sent.fields.get("bankBranch"));
        assertTrue(screen.isFinishing());
    }
}
