package cn.beldaria.familytree.view.topic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.ui.activity.imagebrose.ImageBrowseActivity;

/** The grid of a topic's pictures, built from real image views once its width is known. */
@RunWith(RobolectricTestRunner.class)
public class TopicImageViewTest {

    @Test
    public void aTopicsThreePicturesShowInAGridWithThePlayIconAndOpenTheBrowserAtTheTappedOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout row = new FrameLayout(activity);
        TopicImageView grid = new TopicImageView(activity);
        grid.setImageList(Arrays.asList("https://img.example/a.png", "https://img.example/b.png",
                "https://img.example/c.png"), true);
        row.addView(grid, 300, 300);
        activity.setContentView(row);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(4, grid.getChildCount());
        ImageView play = (ImageView) grid.getChildAt(3);
        assertEquals(R.drawable.icon_video_play, shadowOf(play.getDrawable()).getCreatedFromResId());
        grid.getChildAt(1).performClick();
        Intent browse = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageBrowseActivity.class.getName(), browse.getComponent().getClassName());
        assertEquals(1, browse.getIntExtra("position", -1));
        assertEquals(3, browse.getStringArrayListExtra("images").size());

        // A list row bound again to another topic, at the same width.
        grid.setImageList(Arrays.asList("https://img.example/d.png", "https://img.example/e.png"), false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, grid.getChildCount());
    }
}
