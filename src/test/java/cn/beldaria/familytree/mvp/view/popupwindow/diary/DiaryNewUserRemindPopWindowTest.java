/*
 * Checks that the new-user reminder's vertical text view ends its reveal with the whole text
 * drawn. drawn renders the view onto a Canvas subclass that records each string passed to
 * drawText. The joined result therefore shows what is drawn at that moment. The test polls this
 * until it equals the full text, then dismisses the popup.
 */
package cn.beldaria.familytree.mvp.view.popupwindow.diary;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ScreenWait;

/** The new-user reminder reveals its text in the vertical grid one character at a time. */
@RunWith(RobolectricTestRunner.class)
public class DiaryNewUserRemindPopWindowTest {

    /**
     * Each call draws the view afresh, so the result reflects the reveal at the moment of the
     * call.
     */
    private static String drawn(DiaryNewUserRemindPopWindow pop) {
        final StringBuilder texts = new StringBuilder();
        // The bitmap only gives the canvas a size to draw into. Pixels are never read; only the
        // text passed to drawText is kept.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.append(text);
            }
        };
        pop.vtv.draw(canvas);
        return texts.toString();
    }

    @Test
    public void theRevealEndsWithTheWholeText() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final DiaryNewUserRemindPopWindow pop = new DiaryNewUserRemindPopWindow(activity, () -> { });
        pop.showWithText(activity.getWindow().getDecorView(), "写日记");

        // While the reveal is partial, fewer characters are drawn and the string does not match,
        // so waitFor keeps polling.
        assertTrue(ScreenWait.waitFor(() -> drawn(pop).equals("写日记")));
        pop.dismiss();
    }
}
