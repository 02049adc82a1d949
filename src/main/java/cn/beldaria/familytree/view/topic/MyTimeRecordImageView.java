/*
 * Draws up to four images from the shared ImageCacheUtils cache as a collage inside a rounded
 * rectangle. setImagePaths stores the paths and registers the view under its own cache key. Each
 * load reported by the cache calls onImageLoaded, which redraws, and onDraw asks the cache again
 * for each cell's bitmap. One image fills the view; two split it into halves; three put one tall
 * image on the left and two stacked on the right; four or more show the first four in a 2 by 2
 * grid. Attach and detach add and remove the listener, and onSizeChanged rebuilds the clip
 * outline.
 */
package cn.beldaria.familytree.view.topic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import cn.beldaria.familytree.constants.UpYunConstants;
import cn.beldaria.familytree.view.entry.relationView.ImageCacheUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyTimeRecordImageView extends View implements ImageCacheUtils.ImgLoadSuccessListener {

    private Rect bounds;
    private Paint paint;
    private ImageCacheUtils imageCache;
    /**
     * Pixels between neighbouring cells; each side of a split loses gap/2. For example, on a 300
     * px wide view with two images the left cell spans 0 to 147 and the right 153 to 300.
     */
    private int gap = 6;
    /**
     * Key from imageCache.nextId() that is used both to add and to remove this view's load
     * listener.
     */
    private String cacheKey = "";
    private List<String> imagePaths;

    /**
     * Rounded outline of the whole view, rebuilt in onSizeChanged and applied first in onDraw.
     */
    private Path clipPath;
    private RectF clipRect;

    public MyTimeRecordImageView(Context context) {
        super(context);
        init();
    }

    public MyTimeRecordImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyTimeRecordImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        bounds = new Rect();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        imageCache = ImageCacheUtils.getInstance();
        // Each instance takes its own id, so its listener entry is separate from those of other
        // views using the same singleton cache.
        cacheKey = imageCache.nextId();

        imagePaths = new ArrayList<>();

        clipPath = new Path();
        clipRect = new RectF();
    }

    @Override
    public void onImageLoaded() {
        postInvalidate();
    }

    /**
     * Replaces the shown paths with the array's contents (the array must not be null), redraws,
     * and registers for load callbacks so images that finish loading later appear.
     */
    public void setImagePaths(String[] imagePaths) {
        this.imagePaths.clear();
        Collections.addAll(this.imagePaths, imagePaths);
        postInvalidate();
        imageCache.addListener(cacheKey, this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (imageCache != null) {
            // Registers again so finished loads trigger a redraw after reattachment.
            imageCache.addListener(cacheKey, this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing the listener on detach stops load callbacks reaching a view that is off screen;
        // onAttachedToWindow adds it back.
        if (imageCache != null) {
            imageCache.removeListener(cacheKey);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Clipping before drawing keeps the bitmaps' corners inside the rounded outline.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        if (imagePaths.size() > 0) {
            if (imagePaths.size() == 1) {
                // Tall half-width cells ask for styleW160H320 and all other cells for
                // stylePreview. A null or recycled bitmap is skipped, so that cell stays blank
                // until a later onImageLoaded redraw.
                Bitmap bitmap = imageCache.getBitmapCopy(UpYunConstants.applyStyle(imagePaths.get(0), UpYunConstants.stylePreview), false);
                bounds.set(0, 0, getWidth(), getHeight());

                if (bitmap != null && !bitmap.isRecycled()) {
                    canvas.drawBitmap(bitmap, null, bounds, paint);
                }

            } else if (imagePaths.size() == 2) {
                // Two images: two full-height halves.
                Bitmap bitmap = imageCache.getBitmapCopy(UpYunConstants.applyStyle(imagePaths.get(0), UpYunConstants.styleW160H320), false);
                bounds.set(0, 0, getWidth() / 2 - gap / 2, getHeight());

                if (bitmap != null && !bitmap.isRecycled()) {
                    canvas.drawBitmap(bitmap, null, bounds, paint);
                }

                Bitmap bitmap1 = imageCache.getBitmapCopy(UpYunConstants.applyStyle(imagePaths.get(1), UpYunConstants.styleW160H320), false);
                bounds.set(getWidth() / 2 + gap / 2, 0, getWidth(), getHeight());

                if (bitmap1 != null && !bitmap1.isRecycled()) {
                    canvas.drawBitmap(bitmap1, null, bounds, paint);
                }

            } else if (imagePaths.size() == 3) {
                // Three images: a full-height left half, and a right column split at getHeight()/2
                // into two cells gap pixels apart.
                Bitmap bitmap = imageCache.getBitmapCopy(UpYunConstants.applyStyle(imagePaths.get(0), UpYunConstants.styleW160H320), false);
                bounds.set(0, 0, getWidth() / 2 - gap / 2, getHeight());

                if (bitmap != null && !bitmap.isRecycled()) {
                    canvas.drawBitmap(bitmap, null, bounds, paint);
                }

                Bitmap bitmap1 = imageCache.getBitmapCopy(UpYunConstants.applyStyle(imagePaths.get(1), UpYunConstants.stylePreview), false);
                bounds.set(getWidth() / 2 + gap / 2, 0, getWidth(), getHeight() / 2 - gap / 2);

                if (bitmap1 != null && !bitmap1.isRecycled()) {
                    canvas.drawBitmap(bitmap1, null, bounds, paint);
                }

                Bitmap bitmap2 = imageCache.getBitmapCopy(UpYunConstants.applyStyle(imagePaths.get(2), UpYunConstants.stylePreview), false);
                bounds.set(getWidth() / 2 + gap / 2, getHeight() / 2 + gap / 2, getWidth(), getHeight());

                if (bitmap2 != null && !bitmap2.isRecycled()) {
                    canvas.drawBitmap(bitmap2, null, bounds, paint);
                }

            } else {

                // Four or more: only the first four paths are drawn, one per quarter; any further
                // paths are ignored.
                Bitmap bitmap = imageCache.getBitmapCopy(UpYunConstants.applyStyle(imagePaths.get(0), UpYunConstants.stylePreview), false);
                bounds.set(0, 0, getWidth() / 2 - gap / 2, getHeight() / 2 - gap / 2);
                if (bitmap != null && !bitmap.isRecycled()) {
                    canvas.drawBitmap(bitmap, null, bounds, paint);
                }

                Bitmap bitmap1 = imageCache.getBitmapCopy(UpYunConstants.applyStyle(imagePaths.get(1), UpYunConstants.stylePreview), false);
                bounds.set(getWidth() / 2 + gap / 2, 0, getWidth(), getHeight() / 2 - gap / 2);
                if (bitmap1 != null && !bitmap1.isRecycled()) {
                    canvas.drawBitmap(bitmap1, null, bounds, paint);
                }

                Bitmap bitmap2 = imageCache.getBitmapCopy(UpYunConstants.applyStyle(imagePaths.get(2), UpYunConstants.stylePreview), false);
                bounds.set(0, getHeight() / 2 + gap / 2, getWidth() / 2 - gap / 2, getHeight());
                if (bitmap2 != null && !bitmap2.isRecycled()) {
                    canvas.drawBitmap(bitmap2, null, bounds, paint);
                }

                Bitmap bitmap3 = imageCache.getBitmapCopy(UpYunConstants.applyStyle(imagePaths.get(3), UpYunConstants.stylePreview), false);
                bounds.set(getWidth() / 2 + gap / 2, getHeight() / 2 + gap / 2, getWidth(), getHeight());
                if (bitmap3 != null && !bitmap3.isRecycled()) {
                    canvas.drawBitmap(bitmap3, null, bounds, paint);
                }
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The outline depends on w and h, so it is rebuilt on every size change with 10 px corners
        // and then redrawn.
        clipRect.set(0, 0, w, h);
        clipPath.reset();
        clipPath.addRoundRect(clipRect, 10, 10, Path.Direction.CW);
        postInvalidate();
    }
}
