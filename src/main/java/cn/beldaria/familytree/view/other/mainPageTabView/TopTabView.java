/*
 * Draws a row of text tabs in equal-width slots and tracks which one is selected from touches. The
 * selected tab's text is bold, with two thin lines near the bottom edge and a small ring at its
 * upper right corner; slanted separators stand between the slots. The one paint color, set in init
 * and by setTextColor, is used for text, lines and rings alike. onTouchEvent moves the selection
 * on ACTION_DOWN and redraws, then passes the event to View's own handling.
 */
package cn.beldaria.familytree.view.other.mainPageTabView;

import android.content.Context;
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

public class TopTabView extends View {

    public static final String TAG_0="推荐";
    public static final String TAG_1="邻里";
    public static final String TAG_2="头条";
    public static final String TAG_3="圈子";
    public static final String TAG_4="广场";
    private Paint paint;
    private Rect bounds;
    private int textSize=getResources().getDimensionPixelOffset(R.dimen.sp_16);
    private final int lightColor = Color.parseColor("#FFFFFF");
    private final int darkColor = Color.parseColor("#333333");

    /**
     * Four entries, so each slot is a quarter of the width in both onDraw and onTouchEvent.
     */
    private String tabNames[]=new String[]{"推荐","邻里","头条","广场"};

    private int selectedIndex=0;

    private void init() {
        paint=new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        paint.setFakeBoldText(true);
        paint.setStrokeWidth(5);
        paint.setColor(lightColor);
        bounds=new Rect();
    }

    public TopTabView(Context context) {
        super(context);
        init();
    }

    public TopTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TopTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int itemWidth=getWidth()/tabNames.length;
        int centerY=getHeight()/2;
        for(int i=0;i<tabNames.length;i++){
            int leftX=i*itemWidth;
            int rightX=leftX+itemWidth;
            int startX=i*itemWidth+itemWidth/2;
            // measureTextSize returns the text width at index 0 and its height at index 1.
            int[] bound = ViewUtil.measureTextSize(paint, tabNames[i]);
            int itemHeight=bound[1];
            int itemWidth1=ViewUtil.measureTextSize(paint,tabNames[i])[0];
            paint.setFakeBoldText(i==selectedIndex);

            // A text-sized rectangle centered on the slot center; the lines and ring below use its
            // left, right and top.
            bounds.set(startX-itemWidth1/2,centerY-itemHeight/2,startX+itemWidth1/2,centerY+itemHeight/2);
            ViewUtil.drawTextCentered(canvas,bounds,tabNames[i],paint);

            if(i==selectedIndex){
                // The two lines span the text width at 8px and 3px above the bottom edge.
                paint.setStrokeWidth(2);
                canvas.drawLine(bounds.left,getHeight()-8,bounds.right,getHeight()-8,paint);
                canvas.drawLine(bounds.left,getHeight()-3,bounds.right,getHeight()-3,paint);

                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(5);
                // The ring is drawn in STROKE style at stroke width 5, 10px right of the text's
                // top right corner, radius 8.
                canvas.drawCircle(bounds.right+10,bounds.top,8,paint);
            }
            // The style is set back to FILL on every pass, so the next tab's text is not drawn as
            // outlines.
            paint.setStyle(Paint.Style.FILL);
            if(i!=tabNames.length-1){
                paint.setStrokeWidth(2);
                // The separator crosses the slot boundary at a slant, from 10px right of it at the
                // top to 10px left at the bottom. None is drawn after the last slot.
                canvas.drawLine(rightX+10,20,rightX-10,getHeight()-20,paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(event.getAction()==MotionEvent.ACTION_DOWN){
            float eventX=event.getX();
            int itemWidth=getWidth()/tabNames.length;
            for(int i=0;i<tabNames.length;i++){
                int startX=i*itemWidth;
                // The comparisons are strict, so a touch exactly on a slot edge selects nothing.
                if(eventX>startX && eventX<(startX+itemWidth)){
                    if(selectedIndex!=i){
                        selectedIndex=i;
                        postInvalidate();
                    }
                }
            }
        }
        // The result comes from View's default handling, so whether the rest of the gesture
        // arrives depends on the view's clickable state.
        return super.onTouchEvent(event);
    }

    public void setListener(MainPageTopListener listener) {
    }
    public interface MainPageTopListener{

    }

    /**
     * true selects darkColor and false selects lightColor. The change affects everything drawn
     * afterwards, since all drawing uses this one color.
     */
    public void setTextColor(boolean isWhite){
        if(isWhite){
            paint.setColor(darkColor);
        }else {
            paint.setColor(lightColor);
        }
        postInvalidate();
    }
}
