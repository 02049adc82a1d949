/*
 * Drives FamilyFarmDetailView while its background worker is running and the test draws on its own
 * thread, looking at how the two meet. boundPlot makes a 600x600 plot of the copper tree type and
 * binds one tree of model 1 with one fruit. Every test stops the worker with stopThread in a
 * finally block. serveFarmImages prepends a Glide loader for URLs on the test image host that
 * returns a blank square PNG of a side the test picks, so the width of a drawn bitmap tells which
 * image it came from. Tests in native graphics mode decode those PNGs for real, and tear Glide
 * down afterwards.
 */
package cn.beldaria.familytree.view.family.FamilyFarmView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import cn.beldaria.familytree.mvp.model.farm.FamilyFarmTreeEntity;
import cn.beldaria.familytree.view.family.FarmTreeConstants;

/** One farm plot, drawn on the UI thread while its worker loads the images a bind asks for. */
@RunWith(RobolectricTestRunner.class)
public class FamilyFarmDetailViewTest {

    private static FamilyFarmDetailView boundPlot(Activity activity) {
        FamilyFarmDetailView plot = new FamilyFarmDetailView(activity);
        // Laid out by hand, because the view is never attached to a window.
        plot.layout(0, 0, 600, 600);
        plot.setTreeType("copper");
        // The same tree every time: id 9, tree model 1 and one fruit. The index 0 and the null
        // last argument are passed unchanged by every caller.
        plot.bindTree(new Gson().fromJson("{\"id\": 9, \"treeModel\": 1, \"fruitNumber\": 1}",
                FamilyFarmTreeEntity.class), 0, null);
        return plot;
    }

    @Test
    public void aFruitBeingDrawnIsNotRecycledByTheWorkerLoadingTheBoundFruit() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FamilyFarmDetailView warm = boundPlot(activity);
        // This plot's worker is stopped before it draws its one frame.
        warm.stopThread();
        warm.draw(new Canvas(Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888)));

        List<Boolean> recycledWhenDrawn = new ArrayList<>();
        // A frame slow enough for the worker's pass to run while the fruit is being drawn.
        Canvas frame = new Canvas(Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
                // Holds each drawn bitmap for up to 100 sleeps of 10 ms, about one second, and
                // leaves early if the bitmap gets recycled. Whether it was recycled by then is
                // what gets recorded.
                for (int i = 0; i < 100 && !bitmap.isRecycled(); i++) {
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        // Keeps the interrupt flag set instead of dropping it; the loop then goes
                        // on checking as before.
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
        // Exactly one bitmap is drawn in this frame, and it must still be unrecycled when its draw
        // ends.
        assertEquals(1, recycledWhenDrawn.size());
        assertFalse(recycledWhenDrawn.get(0));
    }

    /** Serves each farm image as a square picture whose side the test picks, as the image host would. */
    private static void serveFarmImages(Activity activity, Function<String, Integer> side) {
        // prepend puts this factory ahead of the loaders already registered for String models, so
        // a URL it handles never reaches the network.
        Glide.get(activity).getRegistry().prepend(String.class, InputStream.class,
                new ModelLoaderFactory<String, InputStream>() {
                    @Override
                    public ModelLoader<String, InputStream> build(MultiModelLoaderFactory factory) {
                        return new ModelLoader<String, InputStream>() {
                            @Override
                            public LoadData<InputStream> buildLoadData(String url, int width, int height, Options options) {
                                return new LoadData<>(new ObjectKey(url), new DataFetcher<InputStream>() {
                                    @Override
                                    public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
                                        // Side picked per URL: for example, 16 gives a 16x16 PNG,
                                        // which decodes back to width 16 in native graphics mode.
                                        int n = side.apply(url);
                                        ByteArrayOutputStream png = new ByteArrayOutputStream();
                                        Bitmap.createBitmap(n, n, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
                                        // The stream is handed over on the thread Glide called
                                        // loadData on, so a side function that blocks holds that
                                        // load back until it returns.
                                        callback.onDataReady(new ByteArrayInputStream(png.toByteArray()));
                                    }

                                    @Override
                                    public void cleanup() {
                                    }

                                    @Override
                                    public void cancel() {
                                    }

                                    @Override
                                    public Class<InputStream> getDataClass() {
                                        return InputStream.class;
                                    }

                                    @Override
                                    public DataSource getDataSource() {
                                        return DataSource.REMOTE;
                                    }
                                });
                            }

                            @Override
                            public boolean handles(String url) {
                                // Only URLs on the test image host are served here; any other URL
                                // is left to the loaders after this one.
                                return url.startsWith("https://images.example/");
                            }
                        };
                    }

                    @Override
                    public void teardown() {
                    }
                });
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPlotBoundAgainAtTheSameLevelBeforeTheWorkersPassDrawsTheBoundLandAndTree() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        serveFarmImages(activity, url -> 8);
        boundPlot(activity).stopThread();

        // Both binds come within the worker's first 100 ms sleep.
        FamilyFarmDetailView plot = boundPlot(activity);
        // Rebinds the same tree model at the same level that boundPlot has just bound.
        plot.bindTree(new Gson().fromJson("{\"id\": 9, \"treeModel\": 1, \"fruitNumber\": 1}",
                FamilyFarmTreeEntity.class), 0, null);
        List<Bitmap> drawn = new ArrayList<>();
        Canvas frame = new Canvas(Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
                drawn.add(bitmap);
                super.drawBitmap(bitmap, src, dst, paint);
            }
        };
        try {
            // Draws every 50 ms for up to 5 s, running the main looper's pending work before each
            // frame. The loop stops at the first frame that draws three bitmaps.
            for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(50)) {
                shadowOf(Looper.getMainLooper()).idle();
                drawn.clear();
                plot.draw(frame);
                if (drawn.size() == 3) {
                    break;
                }
            }
        } finally {
            plot.stopThread();
            // Drops the Glide instance that holds the prepended loader, so a later test starts
            // from a fresh one.
            Glide.tearDown();
        }
        // Land, tree and the one fruit.
        assertEquals(3, drawn.size());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPlotBoundToTheNextTreeModelWhileTheWorkerLoadsItsLandDrawsTheNextModelsLand() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // loadingFirstLand tells the test that model 1's land is being fetched, and rebound holds
        // that fetch until the rebind to model 2 has been made.
        CountDownLatch loadingFirstLand = new CountDownLatch(1);
        CountDownLatch rebound = new CountDownLatch(1);
        // Tree model 2's land is 16 px wide, every other image 8 px; model 1's land arrives only after the rebind.
        serveFarmImages(activity, url -> {
            if (url.equals(FarmTreeConstants.COPPER_LAND_IMAGES[0])) {
                loadingFirstLand.countDown();
                try {
                    // Waits at most 5 s, so the fetch cannot hang if the test fails before
                    // counting down.
                    rebound.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            return url.equals(FarmTreeConstants.COPPER_LAND_IMAGES[1]) ? 16 : 8;
        });
        FamilyFarmDetailView plot = boundPlot(activity);
        List<Bitmap> drawn = new ArrayList<>();
        Canvas frame = new Canvas(Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
                drawn.add(bitmap);
                super.drawBitmap(bitmap, src, dst, paint);
            }
        };
        try {
            // The rebind to model 2 is made only once the worker is inside the load of model 1's
            // land.
            assertTrue(loadingFirstLand.await(5, TimeUnit.SECONDS));
            plot.bindTree(new Gson().fromJson("{\"id\": 9, \"treeModel\": 2, \"fruitNumber\": 1}",
                    FamilyFarmTreeEntity.class), 0, null);
            rebound.countDown();
            for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(50)) {
                shadowOf(Looper.getMainLooper()).idle();
                drawn.clear();
                plot.draw(frame);
                // A first bitmap 16 px wide can only be model 2's land, so the loop stops once
                // that is drawn first.
                if (!drawn.isEmpty() && drawn.get(0).getWidth() == 16) {
                    break;
                }
            }
        } finally {
            plot.stopThread();
            Glide.tearDown();
        }
        // The land is drawn first.
        assertEquals(16, drawn.get(0).getWidth());
    }
}
