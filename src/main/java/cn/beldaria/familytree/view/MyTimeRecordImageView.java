/*
 * Draws up to four remote images as a collage inside a rounded clip. setImageUrls stores the URLs.
 * onDraw picks a layout from the URL count and asks BitmapUtils for each styled image URL. A cell
 * whose bitmap is missing or recycled is left empty. BitmapUtils was built with this view as its
 * ImgLoadSuccessListener, so onLoadSuccess calls postInvalidate and the next onDraw asks again,
 * filling cells as images arrive. onSizeChanged rebuilds the clip path, so the clip always matches
 * the current size.
 */
package cn.beldaria.familytree.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import cn.beldaria.familytree.constants.UpYunConstants;
import cn.beldaria.familytree.view.relationView.BitmapUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyTimeRecordImageView extends View implements BitmapUtils.ImgLoadSuccessListener {

    private BitmapUtils bitmapUtils;
    private Rect rect;
    /**
     * Pixel gap between cells. Each cell edge is pulled back by gap / 2 = 3, so on a 200 px wide
     * view the halves span 0–97 and 103–200.
     */
    private int gap = 6;
    private Paint paint;
    private List<String> urls;
    private RectF rectF;
    private Path clipPath;

    public MyTimeRecordImageView(Context context) {
        super(context);
        initViews();
    }

    public MyTimeRecordImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MyTimeRecordImageView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        rect = new Rect();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        // Passing this registers the view as the load-success listener that triggers redraws.
        bitmapUtils = new BitmapUtils(getContext(), this);
        urls = new ArrayList<>();
        clipPath = new Path();
        rectF = new RectF();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The clip outline uses the full view bounds with 10 px corner radii. It is rebuilt on
        // each size change because the path is not scaled automatically.
        rectF.set(0, 0, w, h);
        clipPath.reset();
        clipPath.addRoundRect(rectF, 10,10, Path.Direction.CW);
        postInvalidate();
    }

    public void setImageUrls(String[] urls) {
        this.urls.clear();
        // Replaces the previous list rather than appending. An empty array leaves nothing to draw.
        Collections.addAll(this.urls, urls);
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Clipping before super.onDraw makes the background and all image cells share the rounded
        // outline.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);

        if (urls.size() > 0) {
            if (urls.size() == 1) {
                // A single image fills the whole view. It is requested with styleSquare.
                Bitmap bitmapOrLoad = bitmapUtils.getBitmapOrLoad(UpYunConstants.applyStyle(urls.get(0),UpYunConstants.styleSquare), false);
                rect.set(0, 0, getWidth(), getHeight());
                // Drawing is skipped for a null or recycled bitmap. The redraw after the load
                // completes paints it.
                if (bitmapOrLoad != null && !bitmapOrLoad.isRecycled()) {
                    canvas.drawBitmap(bitmapOrLoad, null, rect, paint);
                }
            } else if (urls.size() == 2) {
                // With two images the view is split into left and right full-height halves. Both
                // use styleW160H320 because each cell is half-width and full-height.
                Bitmap bitmapOrLoad1 = bitmapUtils.getBitmapOrLoad(UpYunConstants.applyStyle(urls.get(0),UpYunConstants.styleW160H320), false);
                rect.set(0, 0, getWidth() / 2 - gap / 2, getHeight());
                if (bitmapOrLoad1 != null && !bitmapOrLoad1.isRecycled()) {
                    canvas.drawBitmap(bitmapOrLoad1, null, rect, paint);
                }

                Bitmap bitmapOrLoad2 = bitmapUtils.getBitmapOrLoad(UpYunConstants.applyStyle(urls.get(1),UpYunConstants.styleW160H320), false);
                rect.set(getWidth() / 2 + gap / 2, 0, getWidth(), getHeight());
                if (bitmapOrLoad2 != null && !bitmapOrLoad2.isRecycled()) {
                    canvas.drawBitmap(bitmapOrLoad2, null, rect, paint);
                }
            } else if (urls.size() == 3) {
                // With three images the first takes the full-height left half (styleW160H320) and
                // the other two stack in the right half (styleSquare).
                Bitmap bitmapOrLoad1 = bitmapUtils.getBitmapOrLoad(UpYunConstants.applyStyle(urls.get(0),UpYunConstants.styleW160H320), false);
                rect.set(0, 0, getWidth() / 2 - gap / 2, getHeight());
                if (bitmapOrLoad1 != null && !bitmapOrLoad1.isRecycled()) {
                    canvas.drawBitmap(bitmapOrLoad1, null, rect, paint);
                }

                Bitmap bitmapOrLoad2 = bitmapUtils.getBitmapOrLoad(UpYunConstants.applyStyle(urls.get(1),UpYunConstants.styleSquare), false);
                // Upper right cell: right half, top down to just above the vertical middle.
                rect.set(getWidth() / 2 + gap / 2, 0, getWidth(), getHeight() / 2 - gap / 2);
                if (bitmapOrLoad2 != null && !bitmapOrLoad2.isRecycled()) {
                    canvas.drawBitmap(bitmapOrLoad2, null, rect, paint);
                }

                Bitmap bitmapOrLoad3 = bitmapUtils.getBitmapOrLoad(UpYunConstants.applyStyle(urls.get(2),UpYunConstants.styleSquare), false);
                rect.set(getWidth() / 2 + gap / 2, getHeight() / 2 + gap / 2, getWidth(), getHeight());
                if (bitmapOrLoad3 != null && !bitmapOrLoad3.isRecycled()) {
                    canvas.drawBitmap(bitmapOrLoad3, null, rect, paint);
                }
            } else {
                // Four or more images make a 2x2 grid of styleSquare cells. Only the first four
                // URLs are ever drawn.
                Bitmap bitmapOrLoad1 = bitmapUtils.getBitmapOrLoad(UpYunConstants.applyStyle(urls.get(0),UpYunConstants.styleSquare), false);
                rect.set(0, 0, getWidth() / 2 - gap / 2, getHeight() / 2 - gap / 2);
                if (bitmapOrLoad1 != null && !bitmapOrLoad1.isRecycled()) {
                    canvas.drawBitmap(bitmapOrLoad1, null, rect, paint);
                }

                Bitmap bitmapOrLoad2 = bitmapUtils.getBitmapOrLoad(UpYunConstants.applyStyle(urls.get(1),UpYunConstants.styleSquare), false);
                rect.set(getWidth() / 2 + gap / 2, 0, getWidth(), getHeight() / 2 - gap / 2);
                if (bitmapOrLoad2 != null && !bitmapOrLoad2.isRecycled()) {
                    canvas.drawBitmap(bitmapOrLoad2, null, rect, paint);
                }

                Bitmap bitmapOrLoad3 = bitmapUtils.getBitmapOrLoad(UpYunConstants.applyStyle(urls.get(2),UpYunConstants.styleSquare), false);
                rect.set(0, getHeight() / 2 + gap / 2, getWidth() / 2 - gap / 2, getHeight());
                if (bitmapOrLoad3 != null && !bitmapOrLoad3.isRecycled()) {
                    canvas.drawBitmap(bitmapOrLoad3, null, rect, paint);
                }

                Bitmap bitmapOrLoad4 = bitmapUtils.getBitmapOrLoad(UpYunConstants.applyStyle(urls.get(3),UpYunConstants.styleSquare), false);
                // Bottom right cell of the grid: both offsets start gap / 2 past the middle.
                rect.set(getWidth() / 2 + gap / 2, getHeight() / 2 + gap / 2, getWidth(), getHeight());
                if (bitmapOrLoad4 != null && !bitmapOrLoad4.isRecycled()) {
                    canvas.drawBitmap(bitmapOrLoad4, null, rect, paint);
                }
            }
        }
    }

    @Override
    public void onLoadSuccess() {
        // postInvalidate can be called from any thread, so the load callback need not run on the
        // UI thread.
        postInvalidate();
    }

}
