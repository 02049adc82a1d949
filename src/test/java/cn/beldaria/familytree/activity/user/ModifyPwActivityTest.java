package cn.beldaria.familytree.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import cn.beldaria.familytree.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.ScreenWait;
import server.StandInServer;
import server.TestBackend;

/** Changing the password: the old and the new one go to the account host; a mistyped repeat is refused. */
@RunWith(RobolectricTestRunner.class)
public class ModifyPwActivityTest {

    private static final String UPDATE = "api/v1/account/password/actions/update.json";

    @BeforeClass
    public static void startServer() throws Exception {
        TestBackend.get();
    }

    /**
     * Fills all three fields each time, so the second attempt does not depend on what the first
     * one left behind.
     */
    private static void type(ModifyPwActivity screen, String old, String fresh, String again) {
        ((EditText) screen.findViewById(R.id.et_oldpw)).setText(old);
        ((EditText) screen.findViewById(R.id.et_newpw)).setText(fresh);
        ((EditText) screen.findViewById(R.id.et_confirmpw)).setText(again);
    }

    @Test
    public void theNewPasswordIsSentAndAMistypedRepeatIsRefused() throws Exception {
        ScreenWait.login("7", 0);
        TestBackend.answer(UPDATE, "{\"status\": 200, \"body\": {}}");
        ModifyPwActivity screen = Robolectric.buildActivity(ModifyPwActivity.class).setup().get();

        // One count serves both checks: it must be unchanged after the refused tap, and it is the
        // base for waiting on the accepted one.
        int before = ScreenWait.count(UPDATE);
        type(screen, "old123", "new456", "new457");
        ScreenWait.tap(screen.findViewById(R.id.btn_modifypw));
        // new457 differs from new456 only in the repeat field.
        assertEquals("密码不一致，请重新输入！!", ShadowToast.getTextOfLatestToast());
        assertEquals(before, ScreenWait.count(UPDATE));

        type(screen, "old123", "new456", "new456");
        ScreenWait.tap(screen.findViewById(R.id.btn_modifypw));
        StandInServer.Request sent = ScreenWait.request(UPDATE, before);
        // login("7", 0) gives the token "token-7", which the request carries as access_token.
        assertEquals("token-7 old123 new456", sent.fields.get("access_token") + " " + sent.fields.get("old_password")
                + " " + sent.fields.get("password"));
        assertTrue(screen.isFinishing());
    }
}
