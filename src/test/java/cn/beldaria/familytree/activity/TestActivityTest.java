/*
 * Taps each of the four chest buttons on the try-out screen and checks that the tap leaves a popup
 * showing. It reads the application's latest popup window after every tap.
 */
package cn.beldaria.familytree.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.PopupWindow;

import cn.beldaria.familytree.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ScreenWait;

/** The treasure-chest try-out screen: its chest buttons open their popups (its welfare button hands the popup no listener). */
@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    @Test
    public void theChestButtonsOpenTheirPopups() throws Exception {
        TestActivity screen = Robolectric.buildActivity(TestActivity.class).setup().get();
        for (int id : new int[]{R.id.exchange_chest, R.id.my_chest, R.id.get_chest, R.id.open_chest}) {
            ScreenWait.tap(screen.findViewById(id));
            PopupWindow chest = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(chest.isShowing());
            // Dismissing each popup before the next tap makes the check strict: if a later tap
            // opened nothing, the latest popup would still be this dismissed one, and isShowing
            // would fail the test.
            chest.dismiss();
        }
    }
}
