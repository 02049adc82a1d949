/*
 * Opens GuoxueActivity against the test backend with one canned banner entry and finds the banner
 * ViewPager inside the video tab's fragment. It waits until the pager's scroll has come to rest on
 * a laid-out page, taps that page, and reads the activity the tap started. The expected url is the
 * banner's own url with a token added, and that token pairs with the user id given to login.
 */
package cn.beldaria.familytree.mvp.view.fragment.guoxue;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.view.activity.guoxue.GuoxueActivity;
import cn.beldaria.familytree.ui.activity.JiBaiH5DetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ScreenWait;
import server.TestBackend;

/** The classics' video tab banner: a tapped banner opens its own link. */
@RunWith(RobolectricTestRunner.class)
public class GuoxueBannerTest {

    @Test
    public void aTappedBannerOpensItsLinkWithTheToken() throws Exception {
        TestBackend.get();
        ScreenWait.login("u-3003", 0);
        // The banner has exactly one entry, so whichever page is shown must open this url.
        TestBackend.answer("app/rest/guoxue/index", "{\"body\": {\"code\": 0, \"banner\": [{\"id\": \"7\", \"label\": \"论语\","
                + " \"url\": \"https://m.appsite.example/guoxue/lunyu.html\", \"value\": \"lunyu\"}]}}");
        GuoxueActivity screen = Robolectric.buildActivity(GuoxueActivity.class).setup().get();
        View tab = null;
        // The last GuoxueVideoFragment among the activity's fragments supplies the tab view.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof GuoxueVideoFragment) tab = fragment.getView();
        }
        ViewPager banner = tab.findViewById(R.id.vp_banner);
        // the page laid out where the pager stands, once its scroll to the middle page has run its time
        View shown = ScreenWait.awaitOnMain(() -> {
            banner.computeScroll();   // as each drawn frame does
            for (int i = 0; i < banner.getChildCount(); i++) {
                View page = banner.getChildAt(i);
                // A page counts as shown when it has a width and its left edge equals the pager's
                // scroll offset, that is, when it fills the pager's window.
                if (page.getWidth() > 0 && page.getLeft() == banner.getScrollX()) return page;
            }
            // null while no laid-out page lines up with the scroll offset.
            return null;
        });
        ScreenWait.tap(shown);
        // getNextStartedActivity hands back the oldest started intent that has not yet been read.
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(JiBaiH5DetailActivity.class.getName(), page.getComponent().getClassName());
        // The token "token-u-3003" matches the "u-3003" login above.
        assertEquals("https://m.appsite.example/guoxue/lunyu.html?token=token-u-3003", page.getStringExtra("url"));
    }
}
