// Stand-in for Captcha (com.luozm.captcha), which no registry serves: a slide-puzzle check. The
// image shows a gap at a random place; the user drags the slider to move the cut-out piece into
// it. On release, a fit within 3% of the width calls onAccess(milliseconds taken); otherwise
// onFailed(failures so far) and the slider goes back, and the third failure calls onMaxFailed().
package com.luozm.captcha;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import java.util.Random;

public class Captcha extends LinearLayout {
    private static final int MAX_FAILED = 3;
    private final Puzzle puzzle;
    private final SeekBar slider;
    private CaptchaListener listener;
    private int failed;
    private long startTime;

    public interface CaptchaListener {
        String onAccess(long time);

        String onFailed(int failCount);

        String onMaxFailed();
    }

    public Captcha(Context context) {
        this(context, null);
    }

    public Captcha(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        puzzle = new Puzzle(context);
        addView(puzzle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        slider = new SeekBar(context);
        slider.setMax(1000);
        addView(slider, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                puzzle.invalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                startTime = System.currentTimeMillis();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                check();
            }
        });
    }

    public void setBitmap(int drawableId) {
        puzzle.bitmap = drawableId == 0 ? null : BitmapFactory.decodeResource(getResources(), drawableId);
        puzzle.newGap();
        slider.setProgress(0);
        failed = 0;
    }

    public void setCaptchaListener(CaptchaListener listener) {
        this.listener = listener;
    }

    private void check() {
        if (Math.abs(slider.getProgress() / 1000f - puzzle.gapX) <= 0.03f) {
            // This stub ignores the strings that onAccess, onFailed and onMaxFailed return, while
            // the Captcha library shows the returned text in the view.
            if (listener != null) listener.onAccess(System.currentTimeMillis() - startTime);
            return;
        }
        failed++;
        slider.setProgress(0);
        if (listener == null) return;
        if (failed >= MAX_FAILED) listener.onMaxFailed();
        else listener.onFailed(failed);
    }

    private class Puzzle extends View {
        Bitmap bitmap;
        /** Gap position as fractions of the width / height, for the piece's left and top edges. */
        float gapX, gapY;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Random random = new Random();

        Puzzle(Context context) {
            super(context);
            newGap();
        }

        void newGap() {
            gapX = 0.35f + random.nextFloat() * 0.45f;
            gapY = 0.2f + random.nextFloat() * 0.4f;
            invalidate();
        }

        @Override
        protected void onMeasure(int widthSpec, int heightSpec) {
            int w = MeasureSpec.getSize(widthSpec);
            int h = bitmap != null ? w * bitmap.getHeight() / Math.max(1, bitmap.getWidth()) : w / 2;
            setMeasuredDimension(w, h);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int w = getWidth(), h = getHeight(), side = Math.min(w, h) / 4;
            RectF view = new RectF(0, 0, w, h);
            if (bitmap != null) canvas.drawBitmap(bitmap, null, view, paint);
            else canvas.drawColor(Color.LTGRAY);
            int gx = (int) (gapX * (w - side)), gy = (int) (gapY * h);
            paint.setColor(0x99000000);
            canvas.drawRect(gx, gy, gx + side, gy + side, paint);
            int px = (int) (slider.getProgress() / 1000f * (w - side));
            Rect target = new Rect(px, gy, px + side, gy + side);
            if (bitmap != null) {
                float sx = bitmap.getWidth() / (float) w, sy = bitmap.getHeight() / (float) h;
                Rect src = new Rect((int) (gx * sx), (int) (gy * sy), (int) ((gx + side) * sx), (int) ((gy + side) * sy));
                canvas.drawBitmap(bitmap, src, target, null);
            } else {
                paint.setColor(Color.WHITE);
                canvas.drawRect(target, paint);
            }
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(target, paint);
            paint.setStyle(Paint.Style.FILL);
        }
    }
}
