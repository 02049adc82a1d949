/*
 * Draws a two-option selector where the left and right options each have a background, an icon and
 * a centred label, and touches switch the selection. normalSelected is the only state. Both
 * branches of onDraw use the same bitmaps and colours, and they mark the choice only by drawing
 * the selected side last, so its background covers the central overlap. Touch changes notify the
 * VipRadioListener and request a redraw, while setSelectNormal changes the selection silently.
 * Bitmaps are decoded in the constructor and recycled when the view leaves the window.
 */
package cn.beldaria.familytree.view.other.radioView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.utils.ViewUtil;

/**
 * VIP - 会员选择按钮
 */

public class VipRadioView extends View {

    private Paint fillPaint;

    /**
     * Unlike the pop variant, each side has one background and one icon that serve both states.
     */
    private Bitmap superBg;
    private Bitmap normalBg;

    private Bitmap normalIcon;
    private Bitmap superIcon;

    private Paint textPaint;
    private Rect bounds;

    private int textSize = getResources().getDimensionPixelOffset(R.dimen.sp_14);
    /**
     * Each side keeps its single text colour whether or not it is selected.
     */
    private int superSelectedTextColor = Color.parseColor("#F1D7A6");
    private int normalSelectedTextColor = Color.parseColor("#7C561E");

    /**
     * True means the left option is chosen; it is the default.
     */
    private boolean normalSelected = true;

    private VipRadioListener listener;

    public VipRadioView(Context context) {
        super(context);
        loadResources();
    }

    public VipRadioView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        loadResources();
    }

    public VipRadioView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadResources();
    }

    /**
     * Each constructor calls this once; it builds the paints and decodes the four bitmaps that
     * onDraw reuses on every frame.
     */
    private void loadResources() {
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setFakeBoldText(true);
        // This colour is replaced before each label is drawn.
        textPaint.setColor(Color.BLUE);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);

        bounds = new Rect();

        normalBg = BitmapFactory.decodeResource(getResources(), R.drawable.bg_vip_normal_item);
        superBg = BitmapFactory.decodeResource(getResources(), R.drawable.bg_vip_super_item);

        normalIcon = BitmapFactory.decodeResource(getResources(), R.drawable.icon_vip_detail_normal);
        superIcon = BitmapFactory.decodeResource(getResources(), R.drawable.icon_vip_detail_super);

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Recycling frees each bitmap's pixel memory, and nulling the field lets the checks skip
        // it if detach runs again.
        if (normalBg != null) {
            normalBg.recycle();
            normalBg = null;
        }
        if (superBg != null) {
            superBg.recycle();
            superBg = null;
        }

        if (normalIcon != null) {
            normalIcon.recycle();
            normalIcon = null;
        }

        if (superIcon != null) {
            superIcon.recycle();
            superIcon = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int half = getWidth() / 2;
        int offset = getResources().getDimensionPixelOffset(R.dimen.dp_15);

        // The backgrounds overlap by twice dp_15. Example: with width 400 and an offset of 30px,
        // half3 is 230, so the left spans 0..230 and the right spans 170..400.
        int half3 = half + offset;

        int[] size = ViewUtil.measureTextSize(textPaint, "钻石VIP会员");
        // Both labels are centred in a box sized from this one string, so they share halfWidth.
        int halfWidth = size[0] / 2;

        // Both branches draw identical content; only the order changes, so the selected side is
        // painted last and sits on top.
        if (normalSelected) {
            // Width 400 gives 400/4 = 100, times 3 = 300, the centre of the right half.
            int startX = getWidth() / 4 * 3;

            //画至尊会员图标
            bounds.set(getWidth() - half3, 0, getWidth(), getHeight());
            canvas.drawBitmap(superBg, null, bounds, fillPaint);

            textPaint.setColor(superSelectedTextColor);
            bounds.set(startX - halfWidth, 0, startX + halfWidth, getHeight());
            ViewUtil.drawTextCentered(canvas, bounds, "钻石VIP会员", textPaint);

            // The icon's right edge is dp_10 left of the label, its width is dp_16, and its height
            // is 2×dp_7 around the vertical centre.
            int iconX = startX - halfWidth - getResources().getDimensionPixelSize(R.dimen.dp_10) - getResources().getDimensionPixelSize(R.dimen.dp_16);
            int iconY = getHeight() / 2;

            bounds.set(iconX, iconY - getResources().getDimensionPixelSize(R.dimen.dp_7),
                    iconX + getResources().getDimensionPixelSize(R.dimen.dp_16), iconY + getResources().getDimensionPixelSize(R.dimen.dp_7));
            canvas.drawBitmap(superIcon, null, bounds, fillPaint);

            //画普通会员图标
            startX = getWidth() / 4;
            bounds.set(0, 0, half3, getHeight());
            // The left card is drawn last here, so it covers the right card in the overlap.
            canvas.drawBitmap(normalBg, null, bounds, fillPaint);

            textPaint.setColor(normalSelectedTextColor);
            bounds.set(startX - halfWidth, 0, startX + halfWidth, getHeight());
            ViewUtil.drawTextCentered(canvas, bounds, "黄金VIP会员", textPaint);

            iconX = startX - halfWidth - getResources().getDimensionPixelSize(R.dimen.dp_10) - getResources().getDimensionPixelSize(R.dimen.dp_16);
            iconY = getHeight() / 2;

            bounds.set(iconX, iconY - getResources().getDimensionPixelSize(R.dimen.dp_7),
                    iconX + getResources().getDimensionPixelSize(R.dimen.dp_16), iconY + getResources().getDimensionPixelSize(R.dimen.dp_7));
            canvas.drawBitmap(normalIcon, null, bounds, fillPaint);

        } else {
            // Right option selected: the left side is drawn first so that the right card ends up
            // on top.
            int startX = getWidth() / 4;

            //画普通会员图标
            bounds.set(0, 0, half3, getHeight());
            canvas.drawBitmap(normalBg, null, bounds, fillPaint);

            textPaint.setColor(normalSelectedTextColor);
            bounds.set(startX - halfWidth, 0, startX + halfWidth, getHeight());
            ViewUtil.drawTextCentered(canvas, bounds, "黄金VIP会员", textPaint);

            int iconX = startX - halfWidth - getResources().getDimensionPixelSize(R.dimen.dp_10) - getResources().getDimensionPixelSize(R.dimen.dp_16);
            int iconY = getHeight() / 2;

            bounds.set(iconX, iconY - getResources().getDimensionPixelSize(R.dimen.dp_7),
                    iconX + getResources().getDimensionPixelSize(R.dimen.dp_16), iconY + getResources().getDimensionPixelSize(R.dimen.dp_7));
            canvas.drawBitmap(normalIcon, null, bounds, fillPaint);

            //画至尊会员图标
            startX = getWidth() / 4 * 3;
            bounds.set(getWidth() - half3, 0, getWidth(), getHeight());
            // Drawn last, so the right card covers the left one in the overlap.
            canvas.drawBitmap(superBg, null, bounds, fillPaint);

            textPaint.setColor(superSelectedTextColor);
            bounds.set(startX - halfWidth, 0, startX + halfWidth, getHeight());
            ViewUtil.drawTextCentered(canvas, bounds, "钻石VIP会员", textPaint);

            iconX = startX - halfWidth - getResources().getDimensionPixelSize(R.dimen.dp_10) - getResources().getDimensionPixelSize(R.dimen.dp_16);
            iconY = getHeight() / 2;

            bounds.set(iconX, iconY - getResources().getDimensionPixelSize(R.dimen.dp_7),
                    iconX + getResources().getDimensionPixelSize(R.dimen.dp_16), iconY + getResources().getDimensionPixelSize(R.dimen.dp_7));
            canvas.drawBitmap(superIcon, null, bounds, fillPaint);

        }

    }

    /**
     * Only ACTION_DOWN is handled here, and the return value comes from the base View, so whether
     * later events of the gesture reach this view depends on its clickable state.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Example: width 400 gives 220, so x = 100 selects left, x = 300 selects right, and x
            // exactly 220 selects neither.
            int half = getWidth() / 2 + 20;
            float x = event.getX();
            float y = event.getY();
            // A down outside the vertical range leaves the selection unchanged.
            if (y < 0 || y > getHeight()) {
                return super.onTouchEvent(event);
            }
            if (x > 0 && x < half) {
                if (!normalSelected) {
                    normalSelected = true;
                    // The listener fires before the redraw request, and only on a real change;
                    // tapping the current side does nothing.
                    if (listener != null) {
                        listener.onSelectChanged(true);
                    }
                    postInvalidate();
                }
            } else if (x > half && x < getWidth()) {
                if (normalSelected) {
                    normalSelected = false;
                    if (listener != null) {
                        listener.onSelectChanged(false);
                    }
                    postInvalidate();
                }
            }
        }

        return super.onTouchEvent(event);
    }

    public void setListener(VipRadioListener listener) {
        this.listener = listener;
    }

    /**
     * Changes the selection in code and redraws without calling the listener.
     */
    public void setSelectNormal(boolean selectNormal) {
        this.normalSelected = selectNormal;
        postInvalidate();
    }
}
