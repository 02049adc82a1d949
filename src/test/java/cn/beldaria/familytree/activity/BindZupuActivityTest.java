/*
 * Drives BindZupuActivity under Robolectric against the test backend. It signs in user u-7 and
 * stubs the bind endpoint with an empty JSON reply. It then checks the help button, the
 * empty-number toast, the three fields sent, and that the bound dialog's button opens
 * SearchZuPulActivity.
 */
package cn.beldaria.familytree.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.ui.activity.SearchZuPulActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.OwnApp;
import server.ScreenWait;
import server.StandInServer;
import server.TestBackend;

/** Binding a zupu card (its help opens the card's description): the number and password go to the backend, the bound dialog leads to the zupu. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OwnApp.class)
public class BindZupuActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Calls TestBackend.get once before any test, so the backend exists before answer stubs a
        // reply.
        TestBackend.get();
    }

    @Test
    public void aBoundCardIsConfirmedAndItsViewButtonOpensTheZupu() throws Exception {
        ScreenWait.login("u-7", 0);
        TestBackend.answer("app/rest/Cation/bindingNumberCard", "{}");
        BindZupuActivity screen = Robolectric.buildActivity(BindZupuActivity.class).setup().get();
        ScreenWait.tap(screen.findViewById(R.id.iv_right));
        assertEquals(AboutZupuCardActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // With both fields still empty, tapping bind must show the card-number toast.
        ScreenWait.tap(screen.findViewById(R.id.btn_bind));
        assertEquals("请输入您的族谱卡号!", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.et_cardnum)).setText("ZP1001");
        ((EditText) screen.findViewById(R.id.et_cardpw)).setText("8888");
        // Taken before the tap, so sent looks only at requests made after this mark for the bind
        // path.
        int mark = ScreenWait.mark();
        ScreenWait.tap(screen.findViewById(R.id.btn_bind));
        StandInServer.Request sent = ScreenWait.sent("Cation/bindingNumberCard", mark);
        assertEquals("u-7 ZP1001 8888", sent.fields.get("userId") + " " + sent.fields.get("cardNum") + " "
                + sent.fields.get("passWord"));

        // The success dialog is found by its "binzupu" tag; its rz_pop_cancel_tv button is the one
        // that leads on to the zupu search screen.
        DialogFragment bound = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("binzupu");
        ScreenWait.tap(bound.getView().findViewById(R.id.rz_pop_cancel_tv));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SearchZuPulActivity.class.getName(), next.getComponent().getClassName());
    }
}
