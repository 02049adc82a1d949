/*
 * Clips an image view's drawing to a circle or to a rectangle with some or all corners rounded.
 * Attributes read at construction set the radius and which corners are rounded. onSizeChanged
 * rebuilds one shared Path from the new size, and onDraw clips the canvas to that path before the
 * image is drawn, so the shape follows every resize.
 */
package cn.beldaria.familytree.view.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import cn.beldaria.familytree.R;

public class RoundImageView extends AppCompatImageView {

    /**
     * Corner radius in pixels. A negative value switches to a circular clip, and the value is 10
     * when the attribute is absent.
     */
    private float cornerRadius = 10f;
    private Path clipPath;
    private RectF bounds;

    /**
     * When several of these flags are set, clipRoundRect uses the first match in the order top,
     * bottom, top-left, top-right, and otherwise the left corners, so only one shape applies.
     */
    private boolean topRounded = false;
    private boolean bottomRounded = false;
    private boolean leftRounded = false;
    private boolean topLeftRounded = false;
    private boolean topRightRounded = false;

    private PaintFlagsDrawFilter drawFilter = null;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        init(context);
    }

    private void init(Context context) {
        bounds = new RectF();
        clipPath = new Path();
        // Uses a software layer, so the software canvas renders the path clip applied in onDraw.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Adds anti-aliasing and bitmap filtering to every paint used while this view draws, and
        // clears no flags.
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (drawFilter != null)
            canvas.setDrawFilter(drawFilter);

        // Clipping before super.onDraw means image pixels outside the path are never drawn.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The add calls append to the path, so without this reset the shapes from the previous
        // size would stay in the clip.
        clipPath.reset();

        // A negative radius means the image is clipped to a circle
        if (cornerRadius < 0)
            clipCircle(w, h);
        else
            clipRoundRect(w, h);
    }

    private void clipCircle(int w, int h) {
        // The radius is half the shorter side, centred in the view. For example, 200x100 gives a
        // circle of radius 50 at (100, 50), cutting off the image's ends.
        int r = Math.min(w, h) / 2;
        clipPath.addCircle(w / 2, h / 2, r, Path.Direction.CW);
    }

    private void clipRoundRect(int w, int h) {
        bounds.left = 0;
        bounds.top = 0;
        bounds.right = w;
        bounds.bottom = h;

        // With no flag set, all four corners use cornerRadius.
        if (!(topRounded || leftRounded || bottomRounded || topLeftRounded || topRightRounded)) {
            clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
        } else {
            // Radii are given as x/y pairs: top-left, top-right, bottom-right, bottom-left
            if (topRounded) {
                clipPath.addRoundRect(bounds, new float[]{
                        cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                        0, 0, 0, 0
                }, Path.Direction.CW);
            } else if (bottomRounded) {
                clipPath.addRoundRect(bounds, new float[]{
                        0, 0, 0, 0,
                        cornerRadius, cornerRadius, cornerRadius, cornerRadius
                }, Path.Direction.CW);
            } else if (topLeftRounded) {
                clipPath.addRoundRect(bounds, new float[]{
                        cornerRadius, cornerRadius, 0, 0,
                        0, 0, 0, 0
                }, Path.Direction.CW);
            } else if (topRightRounded) {
                clipPath.addRoundRect(bounds, new float[]{
                        0, 0, cornerRadius, cornerRadius,
                        0, 0, 0, 0
                }, Path.Direction.CW);
            } else {
                // Reached only when leftRounded is the one flag left to match, and rounds the
                // top-left and bottom-left corners.
                clipPath.addRoundRect(bounds, new float[]{
                        cornerRadius, cornerRadius, 0, 0,
                        0, 0, cornerRadius, cornerRadius
                }, Path.Direction.CW);
            }
        }
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Flags and radius are read by their index within the RoundImageView styleable array, so
        // these indices must match that array's order. After recycle the TypedArray must not be
        // used again.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        topRounded = typedArray.getBoolean(4, false);
        leftRounded = typedArray.getBoolean(1, false);
        bottomRounded = typedArray.getBoolean(0, false);
        topLeftRounded = typedArray.getBoolean(2, false);
        topRightRounded = typedArray.getBoolean(3, false);
        cornerRadius = typedArray.getDimension(5, 10f);
        typedArray.recycle();
    }
}
