/*
 * Plays a DiaryAudioView bubble and checks it from two sides. The first test draws it repeatedly
 * for 1.6 s, each time on a fresh Screen canvas that notes whether any bitmap or path was drawn.
 * The second counts how often the finish listener runs across a stop and an immediate restart.
 * Both tests use real waits, because the bubble's animation and finish come with elapsed time.
 */
package cn.beldaria.familytree.view.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The voice bubble of a diary: while it plays, its icon keeps cycling; a replay right after a stop finishes once. */
@RunWith(RobolectricTestRunner.class)
public class DiaryAudioViewTest {

    /** Notes whether a draw showed the play triangle or a frame icon. */
    private static class Screen extends Canvas {
        /**
         * Set by either override; since each draw gets a fresh Screen, each frame's flag is its
         * own.
         */
        boolean shown;

        Screen() {
            super(Bitmap.createBitmap(300, 60, Bitmap.Config.ARGB_8888));
        }

        @Override
        public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
            shown = true;
            super.drawBitmap(bitmap, src, dst, paint);
        }

        @Override
        public void drawPath(Path path, Paint paint) {
            shown = true;
            super.drawPath(path, paint);
        }
    }

    @Test
    public void everyFrameOfAPlayingClipShowsAnIcon() throws Exception {
        DiaryAudioView bubble = new DiaryAudioView(RuntimeEnvironment.getApplication());
        bubble.layout(0, 0, 300, 60);
        CountDownLatch finished = new CountDownLatch(1);
        bubble.setListener(finished::countDown);
        bubble.startPlaying();
        try {
            // Draws a frame every 20 ms for 1.6 s, about 80 frames, and fails on the first one
            // that draws neither a bitmap nor a path.
            for (long end = System.currentTimeMillis() + 1600; System.currentTimeMillis() < end; Thread.sleep(20)) {
                Screen screen = new Screen();
                bubble.draw(screen);
                assertTrue("a frame of the playing clip shows no icon", screen.shown);
            }
        } finally {
            bubble.stopPlaying();
            // After the stop, the listener must run within 2 s.
            assertTrue(finished.await(2, TimeUnit.SECONDS));
        }
    }

    @Test
    public void playingAgainRightAfterAStopFinishesOnce() throws Exception {
        DiaryAudioView bubble = new DiaryAudioView(RuntimeEnvironment.getApplication());
        // A one-second clip, so the 2.5 s wait below outlasts the restarted playback.
        bubble.setSeconds(1);
        AtomicInteger finished = new AtomicInteger();
        bubble.setListener(finished::incrementAndGet);

        bubble.startPlaying();
        bubble.stopPlaying();
        bubble.startPlaying();

        Thread.sleep(2500);
        // Across the stop, the restart and the end of the clip, the listener has run exactly once.
        assertEquals(1, finished.get());
    }
}
