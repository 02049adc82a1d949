/*
 * Draws a grid of images from the shared ImageCacheUtils cache directly on one View and sizes its
 * height by the number of images. A tap on an image opens the image browser at that index or, for
 * a video, the video player. setImageList and setImageArray store the URLs and video data, request
 * a new measure and a redraw, and register for cache load callbacks. onMeasure derives the height
 * from the count; onDraw draws the cells and records each cell's top-left corner and the shared
 * cellSize; onTouch hit-tests against those recorded values. Hit-testing therefore follows
 * whatever layout was last drawn.
 */
package cn.beldaria.familytree.view.topic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import androidx.annotation.Nullable;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.UpYunConstants;
import cn.beldaria.familytree.ui.activity.VideoPlayerActivity;
import cn.beldaria.familytree.ui.activity.imagebrose.ImageBrowseActivity;
import cn.beldaria.familytree.view.entry.relationView.ImageCacheUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TopicImagesView extends View implements ImageCacheUtils.ImgLoadSuccessListener, OnTouchListener {

    private Rect bounds;
    private Paint paint;
    private ImageCacheUtils imageCache;
    /**
     * Pixels between neighbouring cells.
     */
    private int gap = 8;
    private boolean isVideo = false;
    /**
     * Side length of each drawn cell, set in onDraw and used by onTouch as the hit box size.
     */
    private int cellSize = 0;
    private String cacheKey = "";

    private String videoUrl = "";

    /**
     * Top-left corner of each drawn cell keyed by image index; cleared and refilled on every draw.
     */
    private SparseArray<Point> imageOrigins;
    private Bitmap playIcon;
    private Path clipPath;
    private RectF clipRect;

    private ArrayList<String> imageUrls;
    /**
     * Position of the last ACTION_DOWN, used both for the drag test and for the hit test on
     * ACTION_UP.
     */
    private float touchDownX = 0;
    private float touchDownY = 0;

    public TopicImagesView(Context context) {
        super(context);
        init();
    }

    public TopicImagesView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TopicImagesView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Draws a square cell with the preview style and records its origin even when no bitmap is
     * available, so a blank cell still responds to a tap.
     */
    private void drawImageCell(int size, int left, int top, String url, int index, Canvas canvas) {
        Bitmap bitmap = imageCache.getBitmapCopy(UpYunConstants.applyStyle(url, UpYunConstants.stylePreview), false);
        bounds.set(left, top, left + size, top + size);
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, null, bounds, paint);
        }
        imageOrigins.append(index, new Point(left, top));
    }

    /**
     * EXACTLY keeps the given size, AT_MOST caps it at 100 px (AT_MOST 720 gives 100), and
     * UNSPECIFIED gives 300 px.
     */
    private int measureSize(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        if (mode == MeasureSpec.EXACTLY) {
            // the given size is used as it is
        } else if (mode == MeasureSpec.AT_MOST) {
            size = Math.min(100, size);
        } else {
            size = 300;
        }
        return size;
    }

    private void init() {
        bounds = new Rect();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        imageCache = ImageCacheUtils.getInstance();
        cacheKey = imageCache.nextId();

        imageUrls = new ArrayList<>();
        imageOrigins = new SparseArray<>();

        clipPath = new Path();
        clipRect = new RectF();
        setOnTouchListener(this);

        playIcon = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.icon_video_play);
    }

    @Override
    public void onImageLoaded() {
        postInvalidate();
    }

    /**
     * Copies the list (it must not be null) and requests a new measure, because the height depends
     * on the number of images; it then registers for load callbacks.
     */
    public void setImageList(List<String> imageList, boolean isVideo, String videoUrl) {
        imageUrls.clear();
        imageUrls.addAll(imageList);
        this.isVideo = isVideo;
        this.videoUrl = videoUrl;
        requestLayout();
        postInvalidate();
        imageCache.addListener(cacheKey, this);
    }

    /**
     * Same as setImageList, but takes the paths from an array.
     */
    public void setImageArray(String[] imagePaths, boolean isVideo, String videoUrl) {
        imageUrls.clear();
        this.isVideo = isVideo;
        this.videoUrl = videoUrl;
        Collections.addAll(this.imageUrls, imagePaths);
        requestLayout();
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
        if (imageCache != null) {
            imageCache.removeListener(cacheKey);
        }
    }

    @Override
    @SuppressLint("DrawAllocation")
    protected void onDraw(Canvas canvas) {
        // Clipping first keeps the cells and the play icon inside the rounded outline.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        // Origins are rebuilt on every draw, so taps match the current layout.
        imageOrigins.clear();
        if (imageUrls.size() > 0) {
            if (imageUrls.size() == 1) {
                // A single image fills the whole view with styleSquare; its hit box is a square as
                // wide as the view, starting at the origin.
                Bitmap bitmap = imageCache.getBitmapCopy(UpYunConstants.applyStyle(imageUrls.get(0), UpYunConstants.styleSquare), false);
                bounds.set(0, 0, getWidth(), getHeight());
                if (bitmap != null && !bitmap.isRecycled()) {
                    canvas.drawBitmap(bitmap, null, bounds, paint);
                }
                cellSize = getWidth();
                imageOrigins.append(0, new Point(0, 0));

            } else if (imageUrls.size() == 2) {
                // Two images side by side; with width 300, cellSize is (300-8)/2 = 146 and the
                // second cell starts at 154.
                cellSize = (getWidth() - gap)/2;
                drawImageCell(cellSize, 0, 0, imageUrls.get(0), 0, canvas);
                drawImageCell(cellSize, cellSize + gap, 0, imageUrls.get(1), 1, canvas);

            } else if (imageUrls.size() <= 4) {
                // Three or four images, two per row; image 3 of a 300 px view sits at left 154,
                // top 154.
                cellSize = (getWidth() - gap)/2;
                for (int i = 0; i < imageUrls.size(); i++) {
                    int leftMargin = (i % 2) == 0 ? 0 : (i % 2)*cellSize + gap;
                    int topMargin = (i / 2) == 0 ? 0 : (i / 2)*cellSize + gap;
                    drawImageCell(cellSize, leftMargin, topMargin, imageUrls.get(i), i, canvas);
                }

            } else {
                // Five or more, three per row and at most nine. With width 300, cellSize is
                // (300-24)/3 = 92, and the third column starts at 200.
                cellSize = (getWidth() - gap*3)/3;
                int imageCount = imageUrls.size() > 9 ? 9 : imageUrls.size();
                for (int i = 0; i < imageCount; i++) {
                    int leftMargin = i % 3 == 0 ? 0 : (cellSize + gap) * (i % 3);
                    int topMargin = i / 3 == 0 ? 0 : (cellSize + gap) * (i / 3);
                    drawImageCell(cellSize, leftMargin, topMargin, imageUrls.get(i), i, canvas);
                }
            }

            if (isVideo) {
                // An 80 px play icon centred on the whole view, drawn over the cells.
                bounds.set(getWidth()/2 - 40, getHeight()/2 - 40, getWidth()/2 + 40, getHeight()/2 + 40);
                if (playIcon != null && !playIcon.isRecycled()) {
                    canvas.drawBitmap(playIcon, null, bounds, paint);
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size set by super.onMeasure is replaced below. One image gives height 0.56 times the
        // width (300 gives 168); two give half; five or six give two thirds; every other count
        // gives a square.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = measureSize(widthMeasureSpec);
        int height = width;
        if (imageUrls != null && imageUrls.size() == 1) {
            height = (int) (width * 0.56);
        } else if (imageUrls != null && imageUrls.size() == 2) {
            height = width/2;
        } else if (imageUrls != null && imageUrls.size() > 4 && imageUrls.size() <= 6) {
            height = width*2/3;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clipRect.set(0, 0, w, h);
        clipPath.reset();
        // Rounded outline with 10 px corners, rebuilt whenever the size changes.
        clipPath.addRoundRect(clipRect, 10, 10, Path.Direction.CW);

        postInvalidate();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Taking the down event when there are images makes the view receive the matching up
        // event.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (imageUrls != null && imageUrls.size() > 0) {
                touchDownX = event.getX();
                touchDownY = event.getY();
                return true;
            }
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (imageUrls == null || imageUrls.size() <= 0) {
                return true;
            }
            float upX = event.getX();
            float upY = event.getY();
            // A move of more than 30 px on either axis counts as a drag, and nothing opens.
            if (Math.abs(upX - touchDownX) > 30 || Math.abs(upY - touchDownY) > 30) {
                return true;
            }
            // The test uses the down position with strict bounds, so borders and gaps miss, and
            // the first cell that contains the point wins. In video mode any cell opens the
            // player, with videoUrl under the extra "videourl".
            for (int i = 0; i < imageOrigins.size(); i++) {
                int key = imageOrigins.keyAt(i);
                Point point = imageOrigins.get(key);
                if (point != null) {
                    if (touchDownX > point.x && touchDownX < point.x + cellSize
                            && touchDownY > point.y && touchDownY < point.y + cellSize) {
                        if (!isVideo) {
                            ImageBrowseActivity.startWithImages(getContext(), imageUrls, key);
                        } else {
                            getContext().startActivity(new Intent(getContext(), VideoPlayerActivity.class)
                                    .putExtra("videourl", videoUrl));
                        }
                        return true;
                    }
                }
            }
        }
        // Every event is reported as handled, including taps that miss all cells.
        return true;
    }
}
