/*
 * Opens the top-up result screen with the extras a paid WeChat top-up passes, then checks the new
 * balance and what the continue button opens.
 */
package cn.beldaria.familytree.ui.activity.my.wallet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import cn.beldaria.familytree.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ScreenWait;

/** Top-up result, as WalletTiXianActivity opens it after a paid WeChat top-up of 50 on a balance of 100. */
@RunWith(RobolectricTestRunner.class)
public class PaySuccessActivityTest {

    @Test
    public void theNewBalanceShowsAndContinueTopsUpFromIt() throws Exception {
        PaySuccessActivity screen = Robolectric.buildActivity(PaySuccessActivity.class, new Intent()
                .putExtra("amount", "50").putExtra("money", "100").putExtra("status", "1").putExtra("paytype1", "wx"))
                .setup().get();
        // The total shown is balance plus top-up, 100 + 50 = 150.0, printed as a decimal after the
        // currency sign.
        assertEquals("¥150.0 继续充值", ((TextView) screen.findViewById(R.id.tv_money)).getText() + " "
                + ((TextView) screen.findViewById(R.id.bt_continue)).getText());

        ScreenWait.tap(screen.findViewById(R.id.bt_continue));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(WalletTiXianActivity.class.getName(), next.getComponent().getClassName());
        // Continuing starts the top-up screen again, with the new balance 150.0 as its count.
        assertEquals("150.0", next.getStringExtra("count"));
    }
}
