package cn.beldaria.familytree.view.family.FamilyFarmView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.beldaria.familytree.mvp.model.farm.FamilyFarmTreeEntity;

/** One farm plot, drawn on the UI thread while its worker loads the images a bind asks for. */
@RunWith(RobolectricTestRunner.class)
public class FamilyFarmDetailViewTest {

    private static FamilyFarmDetailView boundPlot(Activity activity) {
        FamilyFarmDetailView plot = new FamilyFarmDetailView(activity);
        plot.layout(0, 0, 600, 600);
        plot.setTreeType("copper");
        plot.bindTree(new Gson().fromJson("{\"id\": 9, \"treeModel\": 1, \"fruitNumber\": 1}",
                FamilyFarmTreeEntity.class), 0, null);
        return plot;
    }

    @Test
    public void aFruitBeingDrawnIsNotRecycledByTheWorkerLoadingTheBoundFruit() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FamilyFarmDetailView warm = boundPlot(activity);
        warm.stopThread();
        warm.draw(new Canvas(Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888)));

        List<Boolean> recycledWhenDrawn = new ArrayList<>();
        // A frame slow enough for the worker's pass to run while the fruit is being drawn.
        Canvas frame = new Canvas(Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
                for (int i = 0; i < 100 && !bitmap.isRecycled(); i++) {
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
                recycledWhenDrawn.add(bitmap.isRecycled());
                super.drawBitmap(bitmap, src, dst, paint);
            }
        };
        FamilyFarmDetailView plot = boundPlot(activity);
        try {
            plot.draw(frame);
        } finally {
            plot.stopThread();
        }
        assertEquals(1, recycledWhenDrawn.size());
        assertFalse(recycledWhenDrawn.get(0));
    }
}
