/*
 * Drives the first-launch flow in one test: the guide screen opens with a privacy dialog, the test
 * agrees to the terms, jumps to the final guide page and taps it. It then checks that the privacy
 * flag in SpConstant is set, the login screen is started and the first-start flag is cleared.
 * Stored preferences are wiped first so no earlier test's flags carry over.
 */
package cn.beldaria.familytree.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.ui.activity.login.LoginNewActivity;
import cn.beldaria.familytree.utils.ZupuSharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.ScreenWait;

/** First start: the privacy terms are agreed to, the guide pages are swiped through, the last one leads to the login. */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Test
    public void theTermsAreAgreedAndTheLastGuidePageLeadsToTheLogin() throws Exception {
        // Wipes the stored preferences before the screen is built, so the privacy dialog and
        // first-start state begin as on a fresh install.
        ZupuSharedPreferencesUtil.clearAll();
        SpConstant sp = SpConstant.getInstance(RuntimeEnvironment.getApplication());
        GuideActivity screen = Robolectric.buildActivity(GuideActivity.class).setup().get();

        ScreenWait.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree));
        assertTrue(sp.isPrivacy());

        ViewPager pages = screen.findViewById(R.id.vp_guide);
        // Index 2 is the last guide page, and passing false skips the smooth scroll; idling the
        // main looper then runs the pending layout so the children have their final positions.
        pages.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        View last = null;
        // The pager's child order need not match page order, so the visible page is found by
        // position instead. It is the child whose left edge equals the pager's scroll offset; for
        // pages 480 wide, page 2 sits at left 960 while scrollX is 960.
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).getLeft() == pages.getScrollX()) last = pages.getChildAt(i);
        }
        // The tap should start the login screen and clear the first-start flag.
        ScreenWait.tap(last);
        assertEquals(LoginNewActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertFalse(sp.isFirst());
    }
}
