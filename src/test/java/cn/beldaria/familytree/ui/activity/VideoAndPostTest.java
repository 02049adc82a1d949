/*
 * Covers two video paths. First, the post screen receives a gallery pick through the picker's
 * result, shows the video box, and closing that box leaves the picked file on disk. Second, the
 * video player's menu starts a save; once the selected index is reset as when a download ends, the
 * menu's delete finishes the screen with a result code and the position it was opened with.
 */
package cn.beldaria.familytree.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.ZPInstance;

import com.zhihu.matisse.ui.MatisseActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import server.OwnApp;
import server.ScreenWait;
import server.TestBackend;

/** A gallery video picked for a post and a downloaded album video, as the post screen and the album open them. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OwnApp.class)
public class VideoAndPostTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestBackend.get();
    }

    @Test
    public void aGalleryVideoTakenOutOfAPostStaysOnThePhone() throws Exception {
        ScreenWait.login("d3", 0);
        // The file only has to exist; three bytes are enough, and the last assertion checks it is
        // still there.
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "family.mp4");
        Files.write(video.toPath(), new byte[]{1, 2, 3});
        PubDynamicActivity screen = Robolectric.buildActivity(PubDynamicActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PubDynamicActivity.class)).setup().get();

        ScreenWait.tap(screen.findViewById(R.id.pub_add_iv));
        ScreenWait.tap(ScreenWait.popup(screen).findViewById(R.id.pub_src_video));
        // The picker is started for a result, so receiveResult must answer this exact intent for
        // the screen's result handler to run.
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        // The result carries the picked file both as a path list and as a Uri list, matching what
        // the picker returns.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, new ArrayList<>(Collections.singletonList(video.getPath())))
                .putParcelableArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION, new ArrayList<>(Collections.singletonList(Uri.fromFile(video)))));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.video_rl).getVisibility());
        ScreenWait.tap(screen.findViewById(R.id.video_close_iv));
        // Closing the video box must leave the picked file in the cache directory.
        assertTrue(video.exists());
    }

    @Test
    public void aVideoCanBeDeletedOnceItsDownloadHasEnded() throws Exception {
        // "pos" 3 is expected back unchanged in the result intent after the delete.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class)
                .putExtra("videourl", "https://video.example.com/ft/v/2.mp4").putExtra("id", 6).putExtra("pos", 3).putExtra("per", true);
        VideoPlayerActivity screen = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        ScreenWait.tap(screen.findViewById(R.id.iv_more));
        ScreenWait.tap(ScreenWait.popup(screen).findViewById(R.id.pub_src_save));
        ZPInstance.getInstance().setSelectedIndex(-1);   // what DownLoadService does when the download ends

        ScreenWait.tap(screen.findViewById(R.id.iv_more));
        ScreenWait.tap(ScreenWait.popup(screen).findViewById(R.id.pub_src_delete));
        // Delete ends the screen with result code 10023, and "pos" 3 goes back to the caller.
        assertEquals(10023, shadowOf(screen).getResultCode());
        assertEquals(3, shadowOf(screen).getResultIntent().getIntExtra("pos", -1));
    }
}
