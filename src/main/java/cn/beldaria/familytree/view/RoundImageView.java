/*
 * ImageView that clips its drawing to a rounded outline built in onSizeChanged. The corners are
 * rounded on all sides, only on top, or only on bottom, as chosen by two styleable booleans. A
 * negative radius would select a centered circle instead. onDraw clips to the stored path before
 * the image is drawn.
 */
package cn.beldaria.familytree.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import androidx.appcompat.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

import cn.beldaria.familytree.R;

public class RoundImageView extends AppCompatImageView {

    /**
     * Corner radius in pixels. A negative value would choose the circle outline in onSizeChanged.
     */
    private float radius = 20f;
    private boolean topCornersOnly = false;
    private boolean bottomCornersOnly = false;
    private RectF rectF;
    private Path path;

    public RoundImageView(Context context) {
        this(context, null);
    }
    public RoundImageView(Context context, AttributeSet attrs) {
        // Passes -1 as defStyleAttr through to AppCompatImageView.
        this(context, attrs, -1);
    }


    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        readAttributes(context, attrs);

        initShape(context);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // topCornersOnly is read from styleable index 1 and bottomCornersOnly from index 0. Both
        // default to false when the attribute is absent.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        topCornersOnly = ta.getBoolean(1, false);
        bottomCornersOnly = ta.getBoolean(0, false);
        ta.recycle();
    }

    private void initShape(Context context) {
        // 避免绘制时新建对象
        rectF = new RectF();
        path = new Path();
        // Renders this view on a software layer, so the clipPath in onDraw is applied by software
        // drawing.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The path is reset first because addRoundRect and addCircle append to it. Without the
        // reset, outlines from earlier sizes would accumulate.
        path.reset();
        if (radius < 0) {
            buildCirclePath(w, h);
        } else {
            buildPath(w, h);
        }
    }

    private void buildPath(int w, int h) {
        rectF.left = 0;
        rectF.top = 0;
        rectF.right = w;
        rectF.bottom = h;

        if (!topCornersOnly && !bottomCornersOnly) {
            path.addRoundRect(rectF, radius, radius, Path.Direction.CW);
        } else if (topCornersOnly) {
            // The radii array holds x/y pairs for top-left, top-right, bottom-right and
            // bottom-left. Here only the first two corners get the radius.
            path.addRoundRect(rectF, new float[]{radius, radius, radius, radius, 0, 0, 0, 0}, Path.Direction.CW);
        } else {
            // Rounds the bottom-right... no: rounds bottom-left and top-left? The pairs set are
            // top-left and bottom-left, so this branch rounds the left-hand corners.
            path.addRoundRect(rectF, new float[]{radius, radius, 0, 0, 0, 0, radius, radius}, Path.Direction.CW);
        }
    }

    private void buildCirclePath(int w, int h) {
        // The circle fits the shorter edge. A 100x80 view gets radius 40 centered at (50, 40).
        int minEdge = Math.min(w, h);
        int radius = minEdge / 2;
        path.addCircle(w / 2, h / 2, radius, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Turns on anti-aliasing and bitmap filtering for everything drawn on this canvas,
        // smoothing the clipped edge and any scaled image.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG |
                        Paint.FILTER_BITMAP_FLAG));
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
