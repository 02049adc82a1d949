/*
 * Draws a translucent speech bubble with a triangular tail pointing down at the bottom centre, a
 * rounded rectangle above it holding centred text, and a close icon over its top-right corner. One
 * Rect is reused by every drawing step, so each step sets it before use. Lifting a finger inside
 * the icon's square hides the view, and setText stores new text and asks for a redraw.
 */
package cn.beldaria.familytree.view.family.farmBubbleView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.utils.ViewUtil;

public class FrameBubbleView extends View {
    /**
     * Radius in raw pixels, unlike the other sizes, which come from dimension resources and so
     * scale with the screen.
     */
    private final int cornerRadius = 20;
    private int minWidth = getResources().getDimensionPixelSize(R.dimen.dp_35);
    /**
     * the tail width
     */
    private int tailWidth = getResources().getDimensionPixelSize(R.dimen.dp_26);
    /**
     * the tail height
     */
    private int tailHeight = getResources().getDimensionPixelSize(R.dimen.dp_10);
    /**
     * bubble color
     */
    private int bubbleColor = Color.parseColor("#aaffffff");
    /**
     * bubble padding
     */
    private int bubblePadding = getResources().getDimensionPixelSize(R.dimen.dp_5);
    /**
     * text color
     */
    private int textColor = Color.parseColor("#333333");
    /**
     * text size
     */
    private int textSize = getResources().getDimensionPixelSize(R.dimen.sp_12);
    /**
     * bubble text
     */
    private String text = "";
    /**
     * the close icon size
     */
    private int closeButtonSize = getResources().getDimensionPixelSize(R.dimen.dp_18);
    /**
     * reusable drawing bounds
     */
    private Rect bounds;
    /**
     * paint
     */
    private Paint paint;
    /**
     * tail
     */
    private Path tailPath;
    /**
     * cancel icon
     */
    private Bitmap cancelBitmap;

    public FrameBubbleView(Context context) {
        super(context);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setTextSize(textSize);
        bounds = new Rect();
        tailPath = new Path();
        // The icon is decoded once and reused on every draw; onDraw skips it if decoding returned
        // null or the bitmap was recycled.
        cancelBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_farm_cancel);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 绘制气泡
        paint.setColor(bubbleColor);
        int centerX = getWidth() / 2;
        int bottom = getHeight();
        tailPath.reset();
        // The tail's point sits on the bottom edge and its base lies tailHeight higher; for a 100
        // px wide view and a 26 px tail, the base runs from x 37 to x 63.
        tailPath.moveTo(centerX, bottom);
        tailPath.lineTo(centerX - (tailWidth >> 1), bottom - tailHeight);
        tailPath.lineTo(centerX + (tailWidth >> 1), bottom - tailHeight);
        tailPath.close();
        // The rectangle drawn next ends at the tail's base, so the two shapes join; it starts
        // bubblePadding below the top and stops bubblePadding short of the right edge, so the
        // close icon overhangs its corner.
        canvas.drawPath(tailPath, paint);
        // 气泡矩形区域
        bounds.set(0, bubblePadding, getWidth() - bubblePadding, bottom - tailHeight);
        // 绘制圆角矩形
        canvas.drawRoundRect(bounds.left, bounds.top, bounds.right, bounds.bottom, cornerRadius, cornerRadius, paint);
        // 居中绘制文案
        paint.setColor(textColor);
        // The text is centred in the rectangle only, not the tail, using the shared paint now
        // switched to the text colour, with the size set in init.
        ViewUtil.drawTextCentered(canvas, bounds, text, paint);
        // 绘制删除按钮
        bounds.set(getWidth() - closeButtonSize, 0, getWidth(), closeButtonSize);
        // The whole icon image is scaled into the closeButtonSize square at the top right, the
        // same square that onTouchEvent tests.
        if (cancelBitmap != null && !cancelBitmap.isRecycled()) {
            canvas.drawBitmap(cancelBitmap, null, bounds, paint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bounds.set(0, 0, w, h);
    }

    // 处理触摸事件
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the finger lift is tested, but returning true for every event keeps this view as
        // the gesture's target so the up event arrives; the checks are strict, so a touch exactly
        // on the icon's edge does not hide the bubble.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int touchX = (int) event.getX();
            int touchY = (int) event.getY();
            // 判断是否点击在删除按钮上
            if (touchX > getWidth() - closeButtonSize && touchX < getWidth() && touchY < closeButtonSize && touchY > 0) {
                // 点击删除按钮时隐藏该View
                setVisibility(GONE);
            }
        }
        postInvalidate();
        return true;
    }

    /**
     * set data
     *
     * @param text text
     */
    public void setText(String text) {
        this.text = text;
        postInvalidate();
    }

    public FrameBubbleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FrameBubbleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
}
