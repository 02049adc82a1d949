/*
 * Draws a two-option selector as one custom View, where the left and right options each get a
 * background bitmap, a centred label and a small status icon, and touches switch between them. The
 * boolean normalSelected is the only selection state. onDraw reads it to pick the checked or
 * unchecked bitmaps and text colours for each side, while onTouchEvent, setSelect and setCanChange
 * write it and request a redraw. Only touch-driven changes notify the VipRadioListener. When
 * canChange is false, touches are consumed without changing the selection.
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
 * VIP购买 - 会员选择按钮
 */

public class VipBuyPopRadioView extends View {

    private Paint fillPaint;

    /**
     * Backgrounds for the right option; per frame one bitmap from this pair and one from the left
     * pair is drawn.
     */
    private Bitmap superCheckedBg;
    private Bitmap superUncheckedBg;

    private Bitmap normalUncheckedBg;
    private Bitmap normalCheckedBg;

    /**
     * Status icons; the chosen side shows checkedIcon and the other side shows uncheckedIcon.
     */
    private Bitmap checkedIcon;
    private Bitmap uncheckedIcon;

    private Paint textPaint;
    /**
     * One Rect reused for every background, label and icon box, so onDraw allocates no rectangles.
     */
    private Rect bounds;

    /**
     * Field initialisers run after the View constructor but before loadResources, so
     * getResources() works here and textSize is set before the paint uses it.
     */
    private int textSize = getResources().getDimensionPixelOffset(R.dimen.sp_14);
    /**
     * Each side uses its Selected colour when chosen and its Unselected colour otherwise.
     */
    private int superSelectedTextColor = Color.parseColor("#7C561E");
    private int normalSelectedTextColor = Color.parseColor("#7A4538");

    private int superUnselectedTextColor = Color.parseColor("#C2C2C2");
    private int normalUnselectedTextColor = Color.parseColor("#B9A99C");

    /**
     * True means the left option is chosen; it is the default, so the left side starts selected.
     */
    private boolean normalSelected = true;
    /**
     * When false, onTouchEvent swallows touches without changing the selection; only setCanChange
     * writes it.
     */
    private boolean canChange = true;

    private VipRadioListener listener;


    public VipBuyPopRadioView(Context context) {
        super(context);
        loadResources();
    }

    public VipBuyPopRadioView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        loadResources();
    }

    public VipBuyPopRadioView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadResources();
    }

    /**
     * Each constructor calls this once to build the paints and decode all six bitmaps, which
     * onDraw then reuses on every frame.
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

        normalCheckedBg = BitmapFactory.decodeResource(getResources(), R.drawable.bg_vip_normal_buy_pop_checked);
        superCheckedBg = BitmapFactory.decodeResource(getResources(), R.drawable.bg_vip_super_buy_pop_checked);
        checkedIcon = BitmapFactory.decodeResource(getResources(), R.drawable.icon_vip_buy_pop_checked);

        normalUncheckedBg = BitmapFactory.decodeResource(getResources(), R.drawable.bg_vip_normal_buy_pop_un_checked);
        superUncheckedBg = BitmapFactory.decodeResource(getResources(), R.drawable.bg_vip_super_buy_pop_un_checked);
        uncheckedIcon = BitmapFactory.decodeResource(getResources(), R.drawable.icon_vip_buy_pop_un_checked);

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int half = getWidth() / 2;
        int offset = getResources().getDimensionPixelOffset(R.dimen.dp_10);

        // Each background spans half the width plus the offset, so the two backgrounds overlap by
        // twice the offset. Example: with width 400 and an offset of 30px, half3 is 230, so the
        // left covers 0..230 and the right covers 170..400.
        int half3 = half + offset;

        // Both labels are centred in a box as wide as this one string, so both sides share the
        // same halfWidth.
        int[] size = ViewUtil.measureTextSize(textPaint, "钻石VIP会员");
        int halfWidth = size[0] / 2;

        // In each branch the selected side is drawn second, so its background lies on top of the
        // other one in the overlap.
        if (normalSelected) {
            // The division happens first: width 402 gives 402/4 = 100, times 3 = 300, the centre
            // of the right half.
            int startX = getWidth() / 4 * 3;

            //画至尊会员 未选中
            bounds.set(getWidth() - half3, 0, getWidth(), getHeight());
            canvas.drawBitmap(superUncheckedBg, null, bounds, fillPaint);

            textPaint.setColor(superUnselectedTextColor);
            bounds.set(startX - halfWidth, 0, startX + halfWidth, getHeight());
            ViewUtil.drawTextCentered(canvas, bounds, "钻石VIP会员", textPaint);

            // The icon sits left of the label: its right edge is dp_10 before the label's left
            // edge, it is dp_16 wide, and it is 2×dp_7 tall around the vertical centre.
            int iconX = startX - halfWidth - getResources().getDimensionPixelSize(R.dimen.dp_10) - getResources().getDimensionPixelSize(R.dimen.dp_16);
            int iconY = getHeight() / 2;

            bounds.set(iconX, iconY - getResources().getDimensionPixelSize(R.dimen.dp_7),
                    iconX + getResources().getDimensionPixelSize(R.dimen.dp_16), iconY + getResources().getDimensionPixelSize(R.dimen.dp_7));
            canvas.drawBitmap(uncheckedIcon, null, bounds, fillPaint);

            //画普通会员图标
            startX = getWidth() / 4;
            // The left background is drawn after the right one, so the checked left card covers
            // the overlap.
            bounds.set(0, 0, half3, getHeight());
            canvas.drawBitmap(normalCheckedBg, null, bounds, fillPaint);

            textPaint.setColor(normalSelectedTextColor);
            bounds.set(startX - halfWidth, 0, startX + halfWidth, getHeight());
            ViewUtil.drawTextCentered(canvas, bounds, "黄金VIP会员", textPaint);

            iconX = startX - halfWidth - getResources().getDimensionPixelSize(R.dimen.dp_10) - getResources().getDimensionPixelSize(R.dimen.dp_16);
            iconY = getHeight() / 2;

            bounds.set(iconX, iconY - getResources().getDimensionPixelSize(R.dimen.dp_7),
                    iconX + getResources().getDimensionPixelSize(R.dimen.dp_16), iconY + getResources().getDimensionPixelSize(R.dimen.dp_7));
            canvas.drawBitmap(checkedIcon, null, bounds, fillPaint);

        } else {
            // Right option selected: the left side is drawn first with its unchecked assets.
            int startX = getWidth() / 4;

            //画普通会员图标 未选中
            bounds.set(0, 0, half3, getHeight());
            canvas.drawBitmap(normalUncheckedBg, null, bounds, fillPaint);

            textPaint.setColor(normalUnselectedTextColor);
            bounds.set(startX - halfWidth, 0, startX + halfWidth, getHeight());
            ViewUtil.drawTextCentered(canvas, bounds, "黄金VIP会员", textPaint);

            int iconX = startX - halfWidth - getResources().getDimensionPixelSize(R.dimen.dp_10) - getResources().getDimensionPixelSize(R.dimen.dp_16);
            int iconY = getHeight() / 2;

            bounds.set(iconX, iconY - getResources().getDimensionPixelSize(R.dimen.dp_7),
                    iconX + getResources().getDimensionPixelSize(R.dimen.dp_16), iconY + getResources().getDimensionPixelSize(R.dimen.dp_7));
            canvas.drawBitmap(uncheckedIcon, null, bounds, fillPaint);

            //画至尊会员图标
            startX = getWidth() / 4 * 3;
            // Drawn last, so the checked right card covers the overlap.
            bounds.set(getWidth() - half3, 0, getWidth(), getHeight());
            canvas.drawBitmap(superCheckedBg, null, bounds, fillPaint);

            textPaint.setColor(superSelectedTextColor);
            bounds.set(startX - halfWidth, 0, startX + halfWidth, getHeight());
            ViewUtil.drawTextCentered(canvas, bounds, "钻石VIP会员", textPaint);

            iconX = startX - halfWidth - getResources().getDimensionPixelSize(R.dimen.dp_10) - getResources().getDimensionPixelSize(R.dimen.dp_16);
            iconY = getHeight() / 2;

            bounds.set(iconX, iconY - getResources().getDimensionPixelSize(R.dimen.dp_7),
                    iconX + getResources().getDimensionPixelSize(R.dimen.dp_16), iconY + getResources().getDimensionPixelSize(R.dimen.dp_7));
            canvas.drawBitmap(checkedIcon, null, bounds, fillPaint);

        }

    }

    /**
     * Returning true for every event keeps the whole gesture with this view; only ACTION_DOWN can
     * change the selection.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (!canChange) {
            return true;
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The split point is 20 raw pixels past the centre. Example: width 400 gives 220, so x
            // = 100 picks left, x = 300 picks right, and x exactly 220 matches neither branch.
            int half = getWidth() / 2 + 20;
            float x = event.getX();
            float y = event.getY();

            // A down outside the vertical range is consumed but changes nothing.
            if (y < 0 || y > getHeight()) {
                return true;
            }


            if (x > 0 && x < half) {
                if (!normalSelected) {
                    normalSelected = true;
                    // The listener fires before the redraw request, and only when the choice
                    // actually changes; tapping the side already chosen does nothing.
                    if (listener != null) {
                        listener.onSelectChanged(true);
                    }
                    postInvalidate();
                }

                return true;
            } else if (x > half && x < getWidth()) {
                if (normalSelected) {
                    normalSelected = false;
                    if (listener != null) {
                        listener.onSelectChanged(false);
                    }
                    postInvalidate();
                }

                return true;
            }

            return true;
        }

        return true;
    }

    /**
     * The same argument sets both the selection and the touch lock: true selects the left option
     * and allows touches, false selects the right option and blocks them. The listener is not
     * called.
     */
    public void setCanChange(boolean normalSelected) {
        this.normalSelected = normalSelected;
        canChange = normalSelected;
        postInvalidate();
    }

    public void setListener(VipRadioListener listener) {
        this.listener = listener;
    }

    /**
     * Changes the selection in code: it redraws without notifying the listener and ignores
     * canChange.
     */
    public void setSelect(boolean selected) {
        this.normalSelected = selected;
        postInvalidate();
    }
}
