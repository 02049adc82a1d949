/*
 * A level bar built from two drawable resources: a background image across the whole view and a
 * progress image whose width is level percent of the view. Each onDraw rasterizes both drawables
 * into fresh bitmaps at the current size, first recycling the bitmaps made by the previous draw.
 */
package cn.beldaria.familytree.view.common.progressbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import cn.beldaria.familytree.R;

public class FarmTreeLevelProgressBar extends View {
    private Paint paint;
    private Rect bounds;
    private Bitmap bottomBitmap;
    private Bitmap progressBitmap;

    private int maxLevel = 100;
    private int level ;

    public FarmTreeLevelProgressBar(Context context) {
        this(context, null);
    }

    public FarmTreeLevelProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FarmTreeLevelProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);

        bounds = new Rect();
    }

    /**
     * Renders the drawable stretched to exactly w by h into a new ARGB_8888 bitmap; both sizes
     * must be positive, because Bitmap.createBitmap rejects zero or negative ones.
     */
    public Bitmap createDrawableBitmap(Context context, int drawableId, int w, int h) {
        Drawable drawable = context.getResources().getDrawable(drawableId);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // 建立对应 bitmap 的画布
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        // 把 drawable 内容画到画布中
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        bounds.set(0, 0, getWidth(), getHeight());

        // The bitmap from the previous frame has already been drawn, so it is recycled before a
        // new one is made at the current size.
        if (bottomBitmap != null && !bottomBitmap.isRecycled()) {
            bottomBitmap.recycle();
        }
        bottomBitmap = createDrawableBitmap(getContext(), R.drawable.bg_farm_progress_bottom, bounds.width(), bounds.height());

        if (bottomBitmap != null && !bottomBitmap.isRecycled()) {
            canvas.drawBitmap(bottomBitmap, null, bounds, paint);
        }

        if (progressBitmap != null && !progressBitmap.isRecycled()) {
            progressBitmap.recycle();
        }
        // With level 0, as before any setLevel call, only the background is drawn.
        if (level > 0) {
            // Width scales in integer arithmetic: at width 300 and level 40, the progress spans
            // 120 pixels.
            bounds.set(0, 0, getWidth() * level / maxLevel, getHeight());
            progressBitmap = createDrawableBitmap(getContext(), R.drawable.bg_farm_progress, bounds.width(), bounds.height());
            if (progressBitmap != null && !progressBitmap.isRecycled()) {
                canvas.drawBitmap(progressBitmap, null, bounds, paint);
            }
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

    }

    /**
     * Levels below 50 are raised by 10, so 0 shows as 10 percent and 49 as 59, while 50 and above
     * show as given.
     */
    public void setLevel(int level) {
        if (level < 50) {
            this.level = level + 10;
        } else {
            this.level = level;
        }

        postInvalidate();
    }
}
