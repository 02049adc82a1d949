/*
 * A three-layer pill bar: an outer frame, an inset track, and a fill whose length is progressValue
 * out of 120, with a text label drawn on top. setLevel maps a level to progressValue and sets the
 * label. onDraw then paints every layer from those fields at the current size.
 */
package cn.beldaria.familytree.view.common.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.utils.DisplayUtil;
import cn.beldaria.familytree.utils.ViewUtil;

public class FarmShopExchangeProgressBar extends View {
    private int frameColor;
    private int trackColor;
    private int fillColor;
    private int maxProgress = 120;
    private float textSize;
    /**
     * Insets of the track and fill inside the frame, taken from dimension resources.
     */
    private int horizontalPadding;
    private int verticalPadding;
    private String text = "差100果实";
    private int progressValue;

    private Paint paint = new Paint();
    private Rect bounds;
    private int viewHeight;

    public FarmShopExchangeProgressBar(Context context) {
        this(context, null);
    }

    public FarmShopExchangeProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FarmShopExchangeProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        horizontalPadding = getResources().getDimensionPixelOffset(R.dimen.dp_5);
        verticalPadding = getResources().getDimensionPixelOffset(R.dimen.dp_2);
        paint.setAntiAlias(true);
        bounds = new Rect();
        initColors();
    }

    private void initColors() {
        fillColor = Color.parseColor("#9EDF47");
        trackColor = Color.parseColor("#A9763A");
        frameColor = Color.parseColor("#FEB924");
        textSize = DisplayUtil.sp2px(getContext(), 14f);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        viewHeight = getHeight();

        // 绘制外边框
        bounds.set(0, 0, getWidth(), getHeight());
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(frameColor);
        // The frame radius is half the height, which makes both ends fully round.
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), viewHeight / 2, viewHeight / 2, paint);

        // 绘制背景轨道
        paint.setColor(trackColor);
        // Track and fill share the inner height, that is the height minus both vertical insets,
        // and the shift by one halves it to give a pill radius.
        canvas.drawRoundRect(horizontalPadding, verticalPadding, getWidth() - horizontalPadding, getHeight() - verticalPadding, (getHeight() - verticalPadding * 2) >> 1, (getHeight() - verticalPadding * 2) >> 1, paint);

        paint.setColor(fillColor);
        // Integer arithmetic: at width 300, horizontalPadding 10 and progressValue 60, the fill
        // ends at 150. Values above 120 draw past the track.
        canvas.drawRoundRect(horizontalPadding, verticalPadding, horizontalPadding + (getWidth() - horizontalPadding * 2) * progressValue / maxProgress, getHeight() - verticalPadding, (getHeight() - verticalPadding * 2) >> 1, (getHeight() - verticalPadding * 2) >> 1, paint);

        paint.setColor(Color.WHITE);
        paint.setTextSize(textSize);
        // The label box spans a fixed 100 to 300 pixels right of the left inset, whatever the view
        // width, so the text is centred near horizontalPadding + 200.
        bounds.set(horizontalPadding + 100, 0, horizontalPadding + 300, getHeight());
        ViewUtil.drawTextCentered(canvas, bounds, text, paint);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Exact specs are kept, AT_MOST becomes a fixed 300 by 50 pixels, and UNSPECIFIED keeps
        // the spec size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int retWidth = widthSize;
        int retHeight = heightSize;

        if (widthMode == MeasureSpec.EXACTLY) {
            retWidth = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            retWidth = 300;
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            retHeight = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            retHeight = 50;
        }

        setMeasuredDimension(retWidth, retHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Levels below 50 gain 10 and the rest gain 20, so level 40 gives 50, level 50 gives 70 and
     * level 100 gives 120, a full track. The redraw goes through postInvalidate, which may be
     * called from a non-UI thread.
     */
    public void setLevel(int level, String text) {
        if (level < 50) {
            progressValue = 10 + level;
        } else {
            progressValue = 20 + level;
        }
        this.text = text;
        postInvalidate();
    }

}
