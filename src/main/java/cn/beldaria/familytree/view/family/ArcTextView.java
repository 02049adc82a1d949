/*
 * Draws one line of text along a quadratic curve spanning the view, bowed upward when onTop is
 * true and downward otherwise. setText stores the colour and size in the paint, keeps the
 * characters and measures their width, which onDraw uses to centre the text along the curve.
 */
package cn.beldaria.familytree.view.family;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.utils.ViewUtil;

public class ArcTextView extends View {
    private Path path;
    private char[] chars;
    private Paint paint;
    private int textSize;
    private int textColor;
    private String text = "张三丰的纪念日";
    private boolean onTop = true;
    private int textWidth;
    private int textHeight;

    public ArcTextView(Context context) {
        super(context);
        initViews();
    }

    public ArcTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ArcTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews(){
        textColor = Color.parseColor("#ffffff");
        textSize = getResources().getDimensionPixelOffset(R.dimen.sp_12);

        // 初始化画笔
        paint = new Paint();        // 获得画笔
        paint.setAntiAlias(true);       // 抗锯齿
        paint.setStrokeWidth(5); // 设置画笔宽度,单位是像素

        // 初始化路径
        path = new Path();
        // Must run after the paint exists, since setText writes into it.
        setText(text, textColor, textSize, onTop);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The path is rebuilt every frame from the current width and height.
        path.reset();

        if(onTop){
            // From bottom-left, through a control point at top centre, to bottom-right: an upward
            // arch.
            path.moveTo(0, getHeight());
            path.quadTo(getWidth() / 2, 0, getWidth(), getHeight());
            // The horizontal offset is measured along the curve and is half the view width left
            // beside the text.
            canvas.drawTextOnPath(chars, 0, chars.length, path, (getWidth() - textWidth)/ 2, 0, paint);
        }
        else{
            path.moveTo(0, 0);
            path.quadTo(getWidth() / 2, getHeight(), getWidth(), 0);
            // Downward sag, with the text shifted a quarter of the view height off the path.
            canvas.drawTextOnPath(chars, 0, chars.length, path, (getWidth() - textWidth)/ 2, getHeight()/4, paint);
        }

    }

    public void setText(String text, int textColor, int textSize, boolean onTop) {
        this.textColor = textColor;
        this.textSize = textSize;
        this.onTop = onTop;
        paint.setTextSize(textSize);  // 设置字号
        paint.setColor(this.textColor);  // 设置画笔颜色
        chars = text.toCharArray();

        int[] widthHeight = ViewUtil.measureTextSize(paint, text);
        textWidth = widthHeight[0];
        textHeight = widthHeight[1];

        // postInvalidate lets callers use this from any thread.
        postInvalidate();
    }
}
