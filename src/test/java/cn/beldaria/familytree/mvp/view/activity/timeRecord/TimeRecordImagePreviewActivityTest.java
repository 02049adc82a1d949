/*
 * Builds the record preview from a record that Gson parses from JSON with three comma-separated
 * image addresses, passed as the "data" extra. It checks the page counter, the record's text and
 * its container's visibility, moves the pager to the last page, then taps share and back.
 */
package cn.beldaria.familytree.mvp.view.activity.timeRecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.MultiEntity;

import cn.beldaria.familytree.mvp.view.popupwindow.WebSharePopWindow;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ScreenWait;

/** Previewing a time record with images: its text over the pager, the page counter following the swipe, share and back. */
@RunWith(RobolectricTestRunner.class)
public class TimeRecordImagePreviewActivityTest {

    @Test
    public void theImagesAreCountedAsTheyAreSwipedUnderTheRecordsTextAndShared() throws Exception {
        // images is a single comma-separated string; its three entries become three pages, so the
        // counter reads n/3.
        MultiEntity.DataBean record = new Gson().fromJson("{\"id\": \"31\", \"content\": \"春节回乡祭祖\","
                + " \"images\": \"https://img.example/1.jpg,https://img.example/2.jpg,https://img.example/3.jpg\"}", MultiEntity.DataBean.class);
        TimeRecordImagePreviewActivity screen = Robolectric.buildActivity(TimeRecordImagePreviewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TimeRecordImagePreviewActivity.class).putExtra("data", record)).setup().get();
        TextView counter = screen.findViewById(R.id.tv_title);
        // The counter is 1-based: page 0 reads 1/3.
        assertEquals("1/3", counter.getText().toString());
        assertEquals("春节回乡祭祖", ((TextView) screen.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_content).getVisibility());

        ((ViewPager) screen.findViewById(R.id.viewPager)).setCurrentItem(2);

        // setCurrentItem(2) moves to the third page without a swipe gesture, and the counter
        // follows to 3/3.
        assertEquals("3/3", counter.getText().toString());

        ScreenWait.tap(screen.findViewById(R.id.iv_share));
        // The share tap opens a WebSharePopWindow, read as the latest popup Robolectric recorded
        // for the application.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof WebSharePopWindow);
        ScreenWait.tap(screen.findViewById(R.id.iv_back));
        // Back finishes the screen.
        assertTrue(screen.isFinishing());
    }
}
