/*
 * Puts a MainBannerPagerAdapter2 over three fragments in a ViewPager and jumps straight to
 * position 7, well past the end of the list. This checks that pager positions wrap around the
 * fragment list. The pager gets a view id and is placed in the activity before the adapter is set,
 * because fragment pages are added into their container by that id.
 */
package cn.beldaria.familytree.mvp.view.adapter.homePage;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The endless fragment banner: any pager position shows the fragment it wraps onto. */
@RunWith(RobolectricTestRunner.class)
public class MainBannerPagerAdapter2Test {

    @Test
    public void aPagerPositionShowsTheFragmentItWrapsOnto() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment first = new Fragment();
        Fragment second = new Fragment();
        Fragment third = new Fragment();
        ViewPager pager = new ViewPager(activity);
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        pager.setAdapter(new MainBannerPagerAdapter2(activity.getSupportFragmentManager(), Arrays.asList(first, second, third)));
        // 7 mod 3 is 1, so the current page is the second fragment; its right neighbour, 8, wraps
        // to 2, the third fragment.
        pager.setCurrentItem(7, false);
        // Lets the pending fragment transaction run, so the pages are added and their visibility
        // hints are set.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(second.isAdded() && third.isAdded());
        assertTrue(second.getUserVisibleHint());
        // Only the current page may carry a true visible hint.
        assertFalse(first.getUserVisibleHint() || third.getUserVisibleHint());
    }
}
