/*
 * Checks that the badge detail screen pages through one status of badges. Gson turns a three-badge
 * JSON into a CangKuEntity, and the intent carries it with a start position and the acquired mode.
 * The test reads the name, intro and finish views before and after it moves the ViewPager. The
 * pager's adapter holds only the badges that the mode keeps, so the page count and the badge on
 * each page depend on that selection.
 */
package cn.beldaria.familytree.mvp.view.activity.badge;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.CangKuEntity;
import cn.beldaria.familytree.mvp.view.adapter.badge.BadgeDetailAdapter;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Swiping through the details of the badges of one status (acquired here), the others left out. */
@RunWith(RobolectricTestRunner.class)
public class BadgeDetailActivityTest {

    @Test
    public void swipingShowsTheNextAcquiredBadgesDetails() {
        // Two of the three badges have number 1 and the middle one has number 0. The assertions
        // expect the pager to keep the first and the third, so page 1 is 孝亲, not 修谱人.
        CangKuEntity badges = new Gson().fromJson("{\"data\": [{\"goodName\": \"寻根者\", \"number\": 1, \"medalLimit\": \"首次寻根\"},"
                + " {\"goodName\": \"修谱人\", \"number\": 0}, {\"goodName\": \"孝亲\", \"number\": 1, \"medalLimit\": \"连续祭祖30天\", \"remark\": \"已完成\"}]}",
                CangKuEntity.class);
        // setup() takes the activity through create, start and resume, so the views are already
        // filled when they are looked up. Position 0 is the first kept badge, 寻根者.
        BadgeDetailActivity screen = Robolectric.buildActivity(BadgeDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                BadgeDetailActivity.class).putExtra("badge_data", badges).putExtra("position", 0).putExtra("type", BadgeDetailAdapter.MODE_ACQUIRED)).setup().get();
        TextView name = screen.findViewById(R.id.tv_badge_name);
        assertEquals("寻根者", name.getText().toString());
        ViewPager pager = screen.findViewById(R.id.vp_badge_preview);
        assertEquals(2, pager.getAdapter().getCount());

        // Moving to page 1 must rewrite the same name, intro and finish views, because the test
        // reads the TextView instance it fetched before the move.
        pager.setCurrentItem(1);

        assertEquals("孝亲", name.getText().toString());
        assertEquals("连续祭祖30天", ((TextView) screen.findViewById(R.id.tv_badge_intro)).getText().toString());
        assertEquals("已完成", ((TextView) screen.findViewById(R.id.tv_badge_finish)).getText().toString());
    }
}
