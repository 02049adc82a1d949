/*
 * Draws a family level track: a row of circles joined by short rounded bars, with a star icon and
 * the step number under each circle. All sizes come from dimension resources read once during
 * field initialization. onDraw lays everything out from those fixed values. Only level changes at
 * run time, through setLevel, which schedules a redraw. Steps numbered up to level get an inner
 * dot, the filled star, white number text and a white bar leading into them; later steps get only
 * the outline ring, the empty star and translucent white.
 */
package cn.beldaria.familytree.view.family.familyStarView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.utils.ViewUtil;

/**
 * 家族等级
 * */
public class FamilyStarView extends View {

    private Paint paint;
    private final int whiteColor = Color.parseColor("#ffffff");
    private final int translucentWhite = Color.parseColor("#88ffffff");
    private final int dimFillColor = Color.parseColor("#88FFFFFF");
    private final int innerColor = Color.parseColor("#FFFFFF");
    private final int strokeColor = Color.parseColor("#88FFFFFF");
    private final int brightFillColor = Color.parseColor("#ffffff");


    /**
     * Resource sizes are resolved to pixels here, while the gap and the 5 and 10 pixel margins
     * used in onDraw are raw pixels that do not scale with density.
     */
    private int textSize = getResources().getDimensionPixelSize(R.dimen.sp_14);
    /**
     * Steps 1 through level are drawn lit; zero or less lights none, and count or more lights all.
     */
    private int level = 3;
    private int lineWidth = getResources().getDimensionPixelSize(R.dimen.dp_1);
    private int radius = getResources().getDimensionPixelSize(R.dimen.dp_6);
    /**
     * Number of steps drawn; onDraw draws count circles but only count - 1 connecting bars.
     */
    private int count = 10;
    private int gap = 3;
    private int barLength = getResources().getDimensionPixelSize(R.dimen.dp_45);
    private int offset = 0;
    private int extra = 0;
    private int totalWidth = 0;

    private Rect rect;
    private int iconSize = getResources().getDimensionPixelSize(R.dimen.dp_14);

    private Bitmap filledStar;
    private Bitmap emptyStar;

    public FamilyStarView(Context context) {
        super(context);
        init();
    }


    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        paint.setStrokeWidth(2);
        paint.setStyle(Paint.Style.FILL);

        rect = new Rect();

        // Distance from the first circle's left edge to the last circle's right edge: nine
        // center-to-center steps plus two radii when count is 10.
        totalWidth = ((count - 1) * (2 * gap + barLength + radius) + 2 * radius);

        // The icons are decoded once here and scaled into an iconSize square at draw time.
        filledStar = BitmapFactory.decodeResource(getResources(), R.drawable.icon_family_star_yet);
        emptyStar = BitmapFactory.decodeResource(getResources(), R.drawable.icon_family_star_not_yet);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Center of the first circle, leaving a 5 pixel left margin plus any offset.
        int x = radius + offset + 5;

        for (int i = 0; i < count; i++) {
            // Centers are one step of 2 * gap + barLength + radius apart; for example radius 18
            // and barLength 135 give a step of 159, so the third circle (i = 2) sits at x + 318.
            int cx = i * (2 * gap + barLength + radius) + x;
            int cy = radius + 5;

            paint.setColor(strokeColor);
            paint.setStyle(Paint.Style.STROKE);
            if (cx - radius < this.getWidth() || cx + radius > 0) {
                canvas.drawCircle(cx, cy, radius, paint);

                paint.setStyle(Paint.Style.FILL);
                // Unlit steps keep only the outline ring; lit ones also get an inner dot.
                if (i + 1 > level) {
                    paint.setColor(dimFillColor);
                } else {
                    paint.setColor(brightFillColor);
                    // The inner dot is 5 pixels smaller in radius, leaving a visible ring gap
                    // inside the outline.
                    canvas.drawCircle(cx, cy, radius - 5, paint);
                    paint.setColor(innerColor);
                }
            }


            // The icon square starts at the circle's left edge, 5 pixels below the circle's bottom
            // (cy + radius = 2 * radius + 5).
            rect.set(cx - radius, 2 * radius + 10, cx - radius + iconSize, 2 * radius + 10 + iconSize);
            if (rect.left < this.getWidth() || rect.right > 0) {
                if (i + 1 <= level) {
                    canvas.drawBitmap(filledStar, null, rect, paint);
                } else {
                    canvas.drawBitmap(emptyStar, null, rect, paint);
                }
            }



            if (i + 1 <= level) {
                paint.setColor(whiteColor);
            } else {
                paint.setColor(translucentWhite);
            }


            // The number box sits 10 pixels right of the icon, one radius wide, sharing the icon's
            // vertical band.
            rect.set(rect.right + 10, 2 * radius + 10, rect.right + 10 + radius, 2 * radius + 10 + iconSize);
            if (rect.left < this.getWidth() || rect.right > 0) {
                ViewUtil.drawTextCentered(canvas, rect, (i + 1) + "", paint);
            }


            // Stops after the last step's number, so no bar trails the final circle.
            if (i == count - 1) break;

            // The bar's color follows the step it leads into (i + 2), so the bar into step level
            // is still white.
            if (i + 2 <= level) {
                paint.setColor(whiteColor);
            } else {
                paint.setColor(translucentWhite);
            }

            // The bar leaves gap pixels after this circle and ends gap pixels before the next one,
            // so it is barLength - radius long.
            rect.set(cx + radius + gap, cy - lineWidth / 2,
                    cx + gap + barLength, cy + lineWidth / 2);

            if (rect.left < this.getWidth() || rect.right > 0) {
                canvas.drawRoundRect(rect.left, rect.top, rect.right,
                        rect.bottom, rect.height() / 2, rect.height() / 2, paint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // AT_MOST and UNSPECIFIED both fall back to a fixed 200 by 200 pixels, ignoring the height
        // spec; only EXACTLY uses the parent's sizes.
        if (widthMode != MeasureSpec.EXACTLY
                && (widthMode == MeasureSpec.UNSPECIFIED || widthMode == MeasureSpec.AT_MOST)) {
            width = 200;
            height = 200;
        }

        setMeasuredDimension(width, height);
    }

    public void setLevel(int level) {
        this.level = level;
        // postInvalidate lets the level be changed from any thread.
        postInvalidate();
    }


    public FamilyStarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FamilyStarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
}
