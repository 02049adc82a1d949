package cn.beldaria.familytree.view.scaleView;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import cn.beldaria.familytree.mvp.model.bigFamilyClan.DynastyEntity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The dynasty ruler of the clan page: a drag snaps to the nearest dynasty, which is drawn at the centre. */
@RunWith(RobolectricTestRunner.class)
public class DynastyScaleViewTest {

    private final DynastyScaleView ruler = new DynastyScaleView(RuntimeEnvironment.getApplication());

    private void drag(float dx) {
        ruler.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 540, 50, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(0, 5, MotionEvent.ACTION_MOVE, 540 + dx, 50, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 540 + dx, 50, 0));
        ruler.draw(new Canvas(Bitmap.createBitmap(1080, 100, Bitmap.Config.ARGB_8888)));
    }

    private int xOf(int index) {
        return ruler.getDynastyList().get(index).getPosition().x;
    }

    @Test
    public void aDragSnapsToTheNearestDynastyAndStopsAtTheEnds() {
        List<DynastyViewEntity> dynasties = new ArrayList<>();
        for (int i = 0; i < 5; i++) dynasties.add(new DynastyViewEntity(new DynastyEntity()));
        ruler.setDynastyList(dynasties);
        new FrameLayout(RuntimeEnvironment.getApplication()).addView(ruler);
        ruler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        ruler.layout(0, 0, 1080, 100);
        List<Integer> picked = new ArrayList<>();
        ruler.setListener(picked::add);

        drag(-240); // two thirds of it, 160 px: one step and a little
        assertEquals(540, xOf(1));
        assertEquals(690, xOf(2));
        drag(-420); // 280 px: one step and more than half of the next
        assertEquals(540, xOf(3));
        drag(3000);
        assertEquals(540, xOf(0));
        assertEquals("[1, 3, 0]", picked.toString());
    }

    @Test
    public void aDragBeforeTheDynastiesCameReportsTheFirstPlaceNotOneBeforeIt() {
        new FrameLayout(RuntimeEnvironment.getApplication()).addView(ruler);
        List<Integer> picked = new ArrayList<>();
        ruler.setListener(picked::add); // the clan page reads the dynasty at the index it is told
        drag(-240);
        assertEquals("[0]", picked.toString());
    }
}
