/*
 * Shows up to three bouncing water drops, one per entry of a watering list, and reports a tapped
 * drop to a listener before removing it. setWaterList fills two parallel lists, the raw entries
 * and a bounce state per entry, which stay index-aligned because every add and remove touches
 * both. A background thread posts an invalidate every 100 ms, and each onDraw advances every
 * visible drop's bounce by one step, so the animation speed follows that tick. Detaching stops the
 * thread, which then recycles the bitmap; attaching again restarts it.
 */
package cn.beldaria.familytree.view.family.FamilyFarmView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.model.farm.FarmUseWaterEntity;
import cn.beldaria.familytree.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class FarmWaterCollectGetView extends View implements Runnable, View.OnTouchListener {

    private final int textColor = Color.parseColor("#FFFFFF");
    private final int textSize = getResources().getDimensionPixelSize(R.dimen.dp_14);
    /**
     * Side of the square each drop is drawn in, in pixels. Both onDraw and onTouch use it, so
     * drawing and hit-testing share one layout.
     */
    private final int ballSize = getResources().getDimensionPixelSize(R.dimen.dp_51);

    /**
     * 显示多少个水滴
     */
    private final int maxItems = 3;
    /**
     * 画笔
     */
    private Paint paint;
    /**
     * 水滴的绘制范围
     */
    private Rect bounds;

    private Bitmap ballBitmap;

    private WaterCollectListener listener;

    /**
     * 浇灌信息
     */
    private List<FarmUseWaterEntity> waterList;
    /**
     * Holds one bounce state per entry of waterList, at the same index; onDraw and onTouch read
     * both lists with one loop index.
     */
    private List<FamilyWaterCollectdEntity> collectList;

    /**
     * These are volatile because the worker thread reads them while the UI thread writes them on
     * attach and detach.
     */
    private volatile boolean running = true;
    private volatile Thread worker;

    public void setWaterList(List<FarmUseWaterEntity> waterList) {
        // Both lists are cleared first, so a null argument leaves the view empty, and every call
        // gives all drops fresh random bounce phases.
        this.waterList.clear();
        this.collectList.clear();
        if (waterList == null) {
            return;
        }
        this.waterList.addAll(waterList);
        for (FarmUseWaterEntity bean : waterList) {
            FamilyWaterCollectdEntity collectdEntity = new FamilyWaterCollectdEntity();
            // The amount label is the entry's number followed by "g".
            collectdEntity.setAmount(bean.getNumber() + "g");
            collectdEntity.setSource(bean.getSourceJiatingName());
            collectList.add(collectdEntity);
        }
        // postInvalidate, unlike invalidate, may be called from any thread.
        postInvalidate();
    }

    public void setListener(WaterCollectListener listener) {
        this.listener = listener;
    }

    public FarmWaterCollectGetView(Context context) {
        super(context);
        initView();
    }

    public FarmWaterCollectGetView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FarmWaterCollectGetView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        bounds = new Rect();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        paint.setStrokeWidth(5);
        paint.setTextSize(textSize);
        ballBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.icon_farm_water_ball_enable);
        waterList = new ArrayList<>();
        collectList = new ArrayList<>();
        setOnTouchListener(this);
        running = true;
        // Each constructor starts a redraw thread. It loops until onDetachedFromWindow sets
        // running to false or attaching again replaces it.
        worker = new Thread(this);
        worker.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        synchronized (this) {
            // Only a detached view has running set to false, so the first attach after
            // construction keeps the thread that initView started.
            if (!running) {
                running = true;
                // The previous worker may already have recycled the bitmap, so it is decoded again
                // before drawing resumes.
                if (ballBitmap == null || ballBitmap.isRecycled()) {
                    ballBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.icon_farm_water_ball_enable);
                }
                worker = new Thread(this);
                worker.start();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only flips the flag; the worker sees it after its current 100 ms sleep, leaves the loop
        // and recycles the bitmap.
        running = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (waterList != null && waterList.size() > 0) {
            // Entries beyond three stay in the lists and move into view as earlier ones are
            // collected. A width of 900 with three entries gives slots of 300, so index 1 has left
            // = 300 + 150 - ballSize / 2.
            int len = Math.min(maxItems, waterList.size());
            int eachWidth = getWidth() / len;
            for (int index = 0; index < len; index++) {
                FamilyWaterCollectdEntity collectEntity = collectList.get(index);
                int left = eachWidth * index + eachWidth / 2 - ballSize / 2;
                int top = getHeight() / 2 - ballSize / 2;
                // The height is read before bounce advances it, so each frame raises the drop
                // above its vertically centred base by the previous step's height.
                int offsetHeight = collectEntity.getHeight();
                collectEntity.bounce();
                bounds.set(left, top - offsetHeight, left + ballSize, top - offsetHeight + ballSize);
                if (ballBitmap != null && !ballBitmap.isRecycled()) {
                    canvas.drawBitmap(ballBitmap, null, bounds, paint);
                }
                ViewUtil.drawTextCentered(canvas, bounds, collectEntity.getAmount(), paint);
                // Reuses bounds for the source label: a strip starting 20 pixels above the drop's
                // bottom edge, whose height is the second value that measureTextSize returns.
                bounds.top = bounds.bottom - 20;
                bounds.bottom = bounds.top + ViewUtil.measureTextSize(paint, collectEntity.getSource())[1];
                ViewUtil.drawTextCentered(canvas, bounds, collectEntity.getSource(), paint);
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the press is hit-tested; every other action returns true.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (listener != null && waterList != null && waterList.size() != 0) {
                int clickedX = (int) event.getX();
                int clickedY = (int) event.getY();
                int len = Math.min(maxItems, waterList.size());
                int eachWidth = getWidth() / len;
                for (int index = 0; index < len; index++) {
                    // Rebuilds each hit box with the same layout as onDraw, using the drop's
                    // current bounce height.
                    int left = eachWidth * index + eachWidth / 2 - ballSize / 2;
                    int top = getHeight() / 2 - ballSize / 2;
                    FamilyWaterCollectdEntity collectEntity = collectList.get(index);
                    int offsetHeight = collectEntity.getHeight();
                    bounds.set(left, top - offsetHeight, left + ballSize, top - collectEntity.getHeight() + ballSize);
                    if (ViewUtil.containsPoint(bounds, clickedX, clickedY)) {
                        listener.onWaterCollected(waterList.get(index));
                        // Removes from both lists at the same index to keep them aligned; the next
                        // entry shifts into this slot on the following frame.
                        waterList.remove(index);
                        collectList.remove(index);
                        // A hit returns false and a press that misses every drop returns true, so
                        // only a miss reports the press as consumed.
                        return false;
                    }
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public void run() {
        // Exits when the view is detached or when onAttachedToWindow has installed a newer worker,
        // so an older loop stops once it is replaced.
        while (running && worker == Thread.currentThread()) {
            try {
                // Gives about ten frames a second. An interrupt is only logged, and the loop
                // continues.
                Thread.sleep(100);
                postInvalidate();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // The bitmap is recycled on this worker thread once the loop ends, unless the view was
        // attached again meanwhile. onDraw checks isRecycled before drawing it.
        synchronized (this) {
            // Holding the view's lock keeps this check from interleaving with the restart and
            // bitmap reload in onAttachedToWindow.
            if (!running && ballBitmap != null && !ballBitmap.isRecycled()) {
                ballBitmap.recycle();
                ballBitmap = null;
            }
        }
    }

    /**
     * Called from onTouch with the tapped entry, before that entry is removed from the view.
     */
    public interface WaterCollectListener {
        void onWaterCollected(FarmUseWaterEntity entity);
    }
}
