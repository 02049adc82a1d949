package cn.beldaria.familytree.view.topic;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The record button still records after it was taken off its window and put back. */
@RunWith(RobolectricTestRunner.class)
public class AudioRecordViewTest {

    @Test
    public void aPressAfterTheButtonCameBackRecords() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(host);
        host.setContentView(root);
        AudioRecordView mic = new AudioRecordView(host);
        CountDownLatch finished = new CountDownLatch(1);
        mic.setListener(new AudioRecordView.RecordAudioListener() {
            @Override
            public void onRecordFinished(long sec, String localPath) {
                finished.countDown();
            }

            @Override
            public boolean canStartRecording() {
                return true;
            }
        });
        root.addView(mic, 600, 600);
        shadowOf(Looper.getMainLooper()).idle();
        root.removeView(mic);
        root.addView(mic, 600, 600);
        shadowOf(Looper.getMainLooper()).idle();

        mic.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 300, 0));
        Thread.sleep(300);
        mic.dispatchTouchEvent(MotionEvent.obtain(0, 300, MotionEvent.ACTION_UP, 300, 300, 0));

        assertTrue("the take was recorded", finished.await(2, TimeUnit.SECONDS));
    }
}
