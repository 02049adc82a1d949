/*
 * Draws a string as a row of overlapping filled circles, with one character centred in each.
 * Circle i starts at i * (circleSize - overlap). The first half of the circles use circleColor and
 * the rest use darkColor. At each seam, computeIntersection finds where the two outlines cross so
 * that a text-coloured oval can cover the overlap. One TextPaint is shared by the circles, the
 * seams and the text, so its colour is set before each draw.
 */
package cn.beldaria.familytree.view.common.CirlceBgText;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.utils.ViewUtil;

public class CircleBgTextView extends View {
    private String text = "父控件的高宽";

    /**
     * Pixel diameter of each circle; init replaces this 80 with the dp_30 dimension.
     */
    private int circleSize = 80;
    /**
     * Overlap in pixels between neighbouring circles; it must stay at least zero so that the
     * circles touch and computeIntersection returns points.
     */
    private int overlap = 10;
    private int textSize;
    private int textColor;
    private int circleColor;
    private int darkColor;
    private TextPaint paint;
    private Rect bounds;
    private Path path;

    /**
     * Returns the crossings of the circle at (ax, ay) with radius r1 and the circle at (bx, by)
     * with radius r2 as {x1, y1, x2, y2}. When the circles only touch, the same point is given
     * twice; when they miss each other or share a centre, it logs and returns null.
     */
    public double[] computeIntersection(double ax, double ay,
                                        double bx, double by,
                                        double r1, double r2) {
        double x1, y1, x2, y2;
        if (ay != by) { // ay!=by
            // Subtracting one circle equation from the other gives the line y = k - m * x through
            // both crossings; putting that line into the first circle gives the quadratic in x
            // below.
            double k = ((ax * ax - bx * bx + ay * ay - by * by + r2 * r2 - r1 * r1) / 2 / (ay - by));
            double m = (ax - bx) / (ay - by);
            double quadraticFormulaA = 1 + m * m;
            double quadraticFormulaB = -2 * (ax + (k - ay) * m);
            double quadraticFormulaC = ax * ax + (k - ay) * (k - ay) - r1 * r1;
            double discriminant = quadraticFormulaB * quadraticFormulaB - 4 * quadraticFormulaA * quadraticFormulaC;
            if (discriminant > 0) {
                discriminant = Math.sqrt(discriminant);
                // 用求根公式
                x1 = (-quadraticFormulaB + discriminant) / (2 * quadraticFormulaA);
                x2 = (-quadraticFormulaB - discriminant) / (2 * quadraticFormulaA);
                y1 = k - m * x1;
                y2 = k - m * x2;
            } else if (discriminant == 0) {
                x1 = x2 = (-quadraticFormulaB / (2 * quadraticFormulaA));
                y1 = y2 = k - m * x1;
            } else {
                LogHelper.getInstance().log("两个圆不相交");
                return null;
            }
        } else if (ax != bx) { // ax!=bx && ay==by
            // Equal heights make that line vertical: for centres 40 and 110 with equal radii 40, x
            // = (1600 - 12100) / -140 = 75.
            x1 = x2 = ((ax * ax - bx * bx + r2 * r2 - r1 * r1) / (2 * (ax - bx)));
            double quadraticFormulaB = -2 * ay;
            // This is the quadratic in y from the first circle at x1; in that example 1600 - 35^2
            // = 375, which puts the crossings about 19.4 above and below ay.
            double quadraticFormulaC = ay * ay + (x1 - ax) * (x1 - ax) - r1 * r1;
            double discriminant = quadraticFormulaB * quadraticFormulaB - 4 * quadraticFormulaC;
            if (discriminant > 0) {
                discriminant = Math.sqrt(discriminant);
                y1 = (-quadraticFormulaB + discriminant) / 2;
                y2 = (-quadraticFormulaB - discriminant) / 2;
            } else if (discriminant == 0) {
                y1 = y2 = (-quadraticFormulaB / 2);
            } else {
                LogHelper.getInstance().log("两个圆不相交");
                return null;
            }
        } else { // ax==bx && ay==by
            LogHelper.getInstance().log("无解");
            return null;
        }
        double[] circleIntersectionPoints = new double[]{x1, y1, x2, y2};
        return circleIntersectionPoints;
    }

    public CircleBgTextView(Context context) {
        super(context);
        init();
    }

    public CircleBgTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleBgTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        circleSize = getContext().getResources().getDimensionPixelSize(R.dimen.dp_30);
        textSize = getContext().getResources().getDimensionPixelSize(R.dimen.sp_16);

        textColor = Color.parseColor("#ffffff");
        circleColor = Color.parseColor("#B31F41");
        darkColor = Color.parseColor("#090C0B");

        paint = new TextPaint();
        paint.setAntiAlias(true); // 抗锯齿
        paint.setTextSize(textSize);
        paint.setFakeBoldText(true); // 是否是粗体

        bounds = new Rect();

        path = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // TextUtils.isEmpty also treats null as empty, so a null string draws nothing.
        if (!TextUtils.isEmpty(text)) {
            int textCount = text.length();
            int x = 0;
            for (int i = 0; i < textCount; i++) {
                x = circleSize * i - overlap * i;
                if (i == 0) {
                    x = 0;
                }
                // 画圆
                if (i < textCount / 2) {
                    // Integer division splits the colours: for five characters textCount / 2 is 2,
                    // so circles 0 and 1 get circleColor and circles 2 to 4 get darkColor.
                    paint.setColor(circleColor);
                }else{
                    paint.setColor(darkColor);
                }
                canvas.drawCircle(circleSize / 2 + x, getHeight() / 2, circleSize / 2, paint);

                if (i > 0) {
                    // 画相交部分
                    paint.setColor(textColor);

                    // Passes the previous circle's centre and this circle's centre, both with
                    // radius circleSize / 2; with circleSize 80 and overlap 10, i = 1 gives
                    // centres 40 and 110.
                    double intersection[] = computeIntersection(x - circleSize / 2 + overlap, getHeight() / 2,
                            x + circleSize / 2, getHeight() / 2, circleSize / 2, circleSize / 2);
                    // The oval spans the overlap strip from x to x + overlap, between the two
                    // crossing heights.
                    bounds.set(x, (int) intersection[1], x + overlap, (int) intersection[3]);
                    canvas.drawArc(bounds.left, bounds.top, bounds.right, bounds.bottom, 0, 360, false, paint);
                }


                // 写字
                bounds.set(x, getHeight() / 2 - circleSize / 2, x + circleSize, getHeight() / 2 + circleSize / 2);
                // Needed when i == 0, where the paint still holds the circle colour.
                paint.setColor(textColor);

                ViewUtil.drawTextCentered(canvas, bounds, text.substring(i, i + 1), paint);

            }
        }


    }

    /**
     * Exact specs keep their size; AT_MOST and UNSPECIFIED both take 200 px, whatever the text
     * length or circleSize.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        int width = widthSpecSize;
        int height = heightSpecSize;

        if (widthSpecMode == MeasureSpec.EXACTLY)//match_parent , accurate
        {
            width = widthSpecSize;

        } else {
            if (widthSpecMode == MeasureSpec.AT_MOST) //wrap_content
            {
                width = 200;
            } else if (widthSpecMode == MeasureSpec.UNSPECIFIED) {
                width = 200;
            }

        }

        // the height follows the height's measure mode
        if (heightSpecMode == MeasureSpec.EXACTLY)//match_parent , accurate
        {
            height = heightSpecSize;
        } else {
            if (heightSpecMode == MeasureSpec.AT_MOST) //wrap_content
            {
                height = 200;
            } else if (heightSpecMode == MeasureSpec.UNSPECIFIED) {
                height = 200;
            }

        }
        setMeasuredDimension(width, height);
    }

    /**
     * postInvalidate queues the redraw and may be called from a thread other than the UI thread.
     */
    public void setText(String text) {
        this.text = text;
        postInvalidate();
    }
}
