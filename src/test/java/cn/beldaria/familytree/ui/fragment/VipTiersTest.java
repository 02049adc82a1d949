/*
 * Builds VipActivity with the OwnApp shadow in place, after setting the replies for the balance
 * and price calls. It then checks the tier page the ViewPager opens on: it must show the gold
 * title with the yearly price, and its buy button must open the buy popup.
 */
package cn.beldaria.familytree.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.ui.activity.my.vip.VipActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.OwnApp;
import server.ScreenWait;
import server.TestBackend;

/** The older VIP screen's tier cards: a free user sees gold's yearly price on its card and buys from it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OwnApp.class)
public class VipTiersTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Called only for its effect before any test runs; the returned backend is not kept.
        TestBackend.get();
    }

    @Test
    public void theGoldCardShowsItsPriceAndItsButtonOpensTheBuySheet() throws Exception {
        ScreenWait.login("vt1", 0);
        TestBackend.answer("app/rest/personalCenter/balanceInquiry", "{\"data\": {\"balance\": 500.0, \"amount\": 0}}");
        TestBackend.answer("app/rest/personalCenter/getPrice", "{\"data\": {\"primaryYear\": 198.0, \"middleYear\": 298.0,"
                + " \"advancedYear\": 398.0}}");
        // Taken before setup so that the getPrice lookup waits for the request the screen makes
        // while being built.
        int mark = ScreenWait.mark();
        VipActivity screen = Robolectric.buildActivity(VipActivity.class).setup().get();
        ScreenWait.sent("personalCenter/getPrice", mark);
        ViewPager tiers = screen.findViewById(R.id.vip_vp);
        // The pager opens on index 1, and that is the page treated as gold below.
        assertEquals(1, tiers.getCurrentItem());
        View gold = null;
        for (androidx.fragment.app.Fragment page : screen.getSupportFragmentManager().getFragments()) {
            // Pages are matched by their "index" argument, not by list position. This relies on
            // every fragment the manager holds carrying arguments with that key.
            if (page.getArguments().getInt("index") == tiers.getCurrentItem()) gold = page.getView();
        }
        // Title and price are joined with one space. The expected price is primaryYear, 198, so
        // the card is not showing middleYear or advancedYear.
        assertEquals("黄金会员 ￥198元/年", ((TextView) gold.findViewById(R.id.vip_hiht_tv)).getText() + " "
                + ((TextView) gold.findViewById(R.id.vip_already_tv)).getText());

        ScreenWait.tap(gold.findViewById(R.id.vip_buy_btn));
        // isShown requires the popup's root view and all of its parents to be visible.
        assertTrue(ScreenWait.popup(screen).findViewById(R.id.pop_buyvip_root_rl).isShown());
    }
}
