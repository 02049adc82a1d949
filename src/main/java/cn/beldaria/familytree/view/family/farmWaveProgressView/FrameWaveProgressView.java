/*
 * Draws a small round progress badge laid out in fixed pixel sizes from the top-left, whatever
 * size the view is given: a gradient disk, a fill rising to the progress percentage with a wavy
 * surface, a value line near the disk's lower edge and a label below it. rebuildWave renders the
 * fill into an offscreen bitmap on each size change and setData call, and onDraw only copies that
 * bitmap. The paint is shared by both methods, so each step sets the colour, shader and transfer
 * mode it relies on.
 */
package cn.beldaria.familytree.view.family.farmWaveProgressView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.utils.ViewUtil;

import java.util.Random;

public class FrameWaveProgressView extends View {
    private String valueText = "差99";
    private int valueColor = Color.parseColor("#915D1A");
    private int valueTextSize = getResources().getDimensionPixelSize(R.dimen.sp_10);
    private int valueOffset = getResources().getDimensionPixelSize(R.dimen.dp_10);

    private String label = "苹果";
    private int labelColor = Color.parseColor("#216E11");
    private int labelTextSize = getResources().getDimensionPixelSize(R.dimen.sp_12);
    private int labelHeight = getResources().getDimensionPixelSize(R.dimen.dp_12);
    private int labelY = getResources().getDimensionPixelSize(R.dimen.dp_45);

    private int size = getResources().getDimensionPixelSize(R.dimen.dp_34);
    private int gradientStartColor = Color.parseColor("#89530E");
    private int gradientEndColor = Color.parseColor("#A27032");
    /**
     * The gradient uses size, which is declared above it; field initialisers run in order, so
     * moving this line above size would build the gradient with size still 0.
     */
    private LinearGradient gradient = new LinearGradient(0, 0, 0, size, new int[]{gradientStartColor, gradientEndColor}, null, Shader.TileMode.CLAMP);
    private int highlightColor = Color.parseColor("#B3EB67");
    private int accentColor = Color.parseColor("#90D83B");

    private Paint paint;
    private Rect bounds;
    private Path wavePath;
    private int progress;
    private Bitmap waveBitmap;
    private Canvas waveCanvas;

    public FrameWaveProgressView(Context context) {
        super(context);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setFakeBoldText(true);
        bounds = new Rect();
        wavePath = new Path();
        // Progress starts at a random value in 20..49 until setData supplies one, and this blank
        // bitmap is recycled and replaced when rebuildWave first runs.
        progress = new Random().nextInt(30) + 20;
        waveBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        waveCanvas = new Canvas(waveBitmap);
    }

    /**
     * Rebuilds the wave bitmap for the current progress. 11..89 draws a wave and 90 or above draws
     * a full green disk. 10 or less leaves waveBitmap null, so no wave is drawn.
     */
    private void rebuildWave() {
        if (null != waveBitmap && !waveBitmap.isRecycled()) {
            waveBitmap.recycle();
            waveCanvas = null;
        }
        if (progress > 10 && progress < 90) {
            waveBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            waveCanvas = new Canvas(waveBitmap);
            // y is measured from the top of the disk. With size 100 and progress 70: y = 30, h =
            // 20, half chord cosX = sqrt(50² - 20²) ≈ 45.8, so the line runs from x 4 to x 95.
            int y = (100 - progress) * size / 100;
            double cosX = Math.sqrt(Math.pow((size >> 1), 2) - Math.pow(Math.abs(y - size / 2), 2));
            int startX = (int) (size / 2 - cosX);
            int endX = (int) (size / 2 + cosX);
            int h = Math.abs(y - size / 2);
            // Law of cosines for the angle at the centre between the vertical and the radius to
            // the chord's end; in the example above b = 400 + 2500 - 45·45 = 875, c = 2000, cosY =
            // 0.4375 and angle ≈ 64°. When the level crosses the centre exactly, c is 0 and angle
            // becomes 90.
            int b = (h * h + (size >> 1) * (size >> 1) - (int) cosX * (int) cosX);
            int c = (h * 2 * (size >> 1));
            double cosY = c == 0 ? 0 : b * 1.0 / c;
            double angle = Math.toDegrees(Math.acos(cosY));
            wavePath.reset();
            wavePath.moveTo(startX, y);
            // Two quadratic curves form one dip below the level and then one rise above it, each
            // reaching a fixed pixel offset away, with control points at a quarter and three
            // quarters of the width.
            wavePath.quadTo(size >> 2, y + 20, size >> 1, y);
            wavePath.quadTo(size * 3 >> 2, y - 20, endX, y);
            double sweepAngle = 0, startAngle = 0;
            // Arc angles run clockwise from three o'clock. Above the centre the arc goes from the
            // right chord end round the bottom to the left end (example: start ≈ -26°, sweep ≈
            // 232°); below it only the lower cap is kept (progress 30: start ≈ 26°, sweep ≈ 128°).
            if (y < size / 2) {
                startAngle = angle - 90;
                sweepAngle = 90 - angle;
                sweepAngle = 180 + (sweepAngle * 2);
            } else {
                startAngle = 90 - angle;
                sweepAngle = angle * 2;
            }
            // Without a move, arcTo joins the wave's right end to the arc with a straight line,
            // and close returns to the wave's start, giving one closed region.
            wavePath.arcTo(0, 0, size, size,
                    (float) startAngle,
                    (float) sweepAngle, false);
            wavePath.close();
            // Only this fill's coverage matters: the SRC_IN circle that follows keeps pixels only
            // where the path left alpha and repaints them in the fill colour, so whatever colour
            // the paint held from onDraw does not show.
            waveCanvas.drawPath(wavePath, paint);
            paint.setColor(Color.parseColor("#A2E14A"));
            paint.setShader(null);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            waveCanvas.drawCircle(size >> 1, size >> 1, size >> 1, paint);
            // Clearing the transfer mode stops the disk and text drawn later in onDraw from being
            // masked.
            paint.setXfermode(null);
        } else if (progress >= 90) {
            waveBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            waveCanvas = new Canvas(waveBitmap);
            paint.setColor(Color.parseColor("#A2E14A"));
            paint.setShader(null);
            waveCanvas.drawCircle(size >> 1, size >> 1, size >> 1, paint);
            paint.setXfermode(null);
        } else {
            waveBitmap = null;
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        bounds.set(0, 0, size, size);
        // 背景
        paint.setShader(gradient);
        canvas.drawCircle(size >> 1, size >> 1, size >> 1, paint);
        // 波浪
        if (null != waveBitmap && !waveBitmap.isRecycled()) {
            canvas.drawBitmap(waveBitmap, null, bounds, paint);
        }
        // value
        paint.setShader(null);
        paint.setColor(valueColor);
        paint.setTextSize(valueTextSize);
        // The value band starts at 90% of the disk's height, so its text sits over the disk's
        // lower rim.
        bounds.set(0, (int) (size * 0.9), size, (int) (size * 0.9) + valueOffset);
        ViewUtil.drawTextCentered(canvas, bounds, valueText, paint);
        // label
        paint.setColor(labelColor);
        paint.setTextSize(labelTextSize);
        bounds.set(0, labelY, size, labelHeight + labelY);
        ViewUtil.drawTextCentered(canvas, bounds, label, paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        rebuildWave();
    }

    public void setData(String valueText, String label, int process) {
        this.valueText = valueText;
        this.label = label;
        this.progress = process;
        // The bitmap is rebuilt before the redraw request, so the next onDraw shows the new fill.
        rebuildWave();
        postInvalidate();
    }

    public FrameWaveProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FrameWaveProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
}
