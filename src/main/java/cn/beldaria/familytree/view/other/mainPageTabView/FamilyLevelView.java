/*
 * Draws a level badge: a translucent shape with a round left end and a narrow round right cap,
 * five progress segments, a "progress/max" label and a level icon over the left circle. onDraw
 * rebuilds all geometry from the view size on each frame, using the default values until setData
 * supplies real ones. setData stores the level, progress and colors, replaces the icon bitmap for
 * that level (recycling the old one first) and schedules a redraw. The Paint and Rect are shared
 * by every draw step, so each step sets its color and rectangle before use.
 */
package cn.beldaria.familytree.view.other.mainPageTabView;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.utils.ViewUtil;

public class FamilyLevelView extends View {

    private Paint paint;
    private Rect bounds;
    private Path path;
    /**
     * radius and avatarSize are only computed inside onDraw, from the view height.
     */
    private int radius;
    private int avatarSize;
    private int textSize=getResources().getDimensionPixelOffset(R.dimen.sp_13);
    private int countTextSize=getResources().getDimensionPixelOffset(R.dimen.sp_8);
    private int padding=getResources().getDimensionPixelOffset(R.dimen.dp_5);
    private int barHeight=getResources().getDimensionPixelOffset(R.dimen.dp_11);
    private int itemGap=getResources().getDimensionPixelOffset(R.dimen.dp_2);
    private int countColor=Color.parseColor("#FEC701");
    private int arcColor=Color.parseColor("#66FFFFFF");
    private final int itemColor=Color.parseColor("#FEF199");
    private final int accentColor=Color.parseColor("#FEC701");

    /**
     * setData reads this array at level-1, so level must be between 1 and 10.
     */
    private int levelIcons[]=new int[]{
            R.drawable.icon_family_level_1,R.drawable.icon_family_level_2,
            R.drawable.icon_family_level_3,R.drawable.icon_family_level_4,
            R.drawable.icon_family_level_5,R.drawable.icon_family_level_6,
            R.drawable.icon_family_level_7,R.drawable.icon_family_level_8,
            R.drawable.icon_family_level_9,R.drawable.icon_family_level_10
    };

    private int level=1;
    private int progress=75;
    private int maxProgress=200;
    private int segmentCount=5;
    private boolean showCount=true;
    private Bitmap levelIcon;
    private Bitmap itemBackground;
    /**
     * Returns the point at angle degrees on a circle, cut to int. Because screen y points down,
     * angles run clockwise: center (50,50), radius 50 and angle 60 give (75,93).
     */
    private int[] computePoint(int centerX,int centerY,int angle,int radius){
        int[] points = new int[2];
        points[0]= (int) (centerX+radius*Math.cos(Math.toRadians(angle)));
        points[1]= (int) (centerY+radius*Math.sin(Math.toRadians(angle)));
        return points;
    }

    private void init() {
        paint=new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        paint.setFakeBoldText(true);
        paint.setStrokeWidth(5);
        bounds=new Rect();
        path=new Path();

        Resources res = getResources();
        // The level 1 icon is shown until setData picks another one.
        levelIcon=BitmapFactory.decodeResource(res,levelIcons[0]);
        itemBackground=BitmapFactory.decodeResource(res,R.drawable.bg_family_leve_iteml);
    }

    public FamilyLevelView(Context context) {
        super(context);
        init();
    }

    public FamilyLevelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FamilyLevelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        radius=getHeight()/2;
        // The icon is inset by padding on each side of the left circle; a height of 60 and a
        // padding of 5 give radius 30 and avatarSize 50.
        avatarSize=(radius-padding)*2;

        //画背景
        paint.setColor(arcColor);

        // The left arc runs clockwise from 60 to 300 degrees, leaving a 120 degree opening toward
        // the right for the straight edges.
        int startAngle=60,sweepAngle=240;
        // This is the lower right point of the left circle, where the outline starts and ends. Its
        // y value is also where the count label ends when showCount is true.
        int startPoints[]=computePoint(radius,getHeight()/2,startAngle,radius);

        //绘制左边圆弧部分的绘制
        path.reset();
        path.moveTo(startPoints[0],startPoints[1]);
        path.addArc(0,getHeight()/2-radius,2*radius,getHeight()/2+radius,startAngle,sweepAngle);
        // This is the point at -60 degrees on the right circle. The top edge runs to it from the
        // left arc's end at 300 degrees.
        int endPoints[]=computePoint(getWidth()-radius,getHeight()/2,-startAngle,radius);
        path.lineTo(endPoints[0],endPoints[1]);
        //绘制右边圆弧部分 比较绕。。。
        path.arcTo(getWidth()-2*radius,0,getWidth(),getHeight(),-startAngle
                ,startAngle*2,true);
        // arcTo with forceMoveTo true starts at the same -60 degree point and draws the right cap
        // to +60 degrees. The bottom edge then returns to startPoints.
        path.lineTo(startPoints[0],startPoints[1]);
        path.close();
        canvas.drawPath(path,paint);

        int x=2*radius;
        int dy=getHeight()/2;
        int y=dy-barHeight/2;
        int yy=dy+barHeight/2;
        // Segments share the width left after the left circle (2r), a right margin of r/2 and the
        // gaps; when the count is hidden, dp_30 more is kept at the right for the label. For width
        // 400, r 30 and gap 2: (400-60-15-8)/5 = 63.
        int w=showCount?(getWidth()-2*radius-radius/2-(segmentCount-1)*itemGap)/segmentCount
                :(getWidth()-2*radius-radius/2-(segmentCount-1)*itemGap
                    -getResources().getDimensionPixelSize(R.dimen.dp_30))/segmentCount;
        // Progress per segment, 200/5 = 40 by default. maxProgress must be at least segmentCount
        // so that this is not zero, because the partial width below divides by it.
        int itemPro=maxProgress/segmentCount;
        for(int i = 0; i < 5; i++){
            int x1=x+(i)*(w+itemGap);
            int x2=x1+w;
            bounds.set(x1,y,x2,yy);
            paint.setColor(itemColor);

            // With progress 75 and itemPro 40: segment 0 is full (75>40), segment 1 is partly
            // filled (75 is not above 80 but above 40), and segments 2 to 4 show only the
            // background (75<=80).
            if(progress>itemPro*(i+1)){
                //填充满，直接绘制即可，圆角只有第一个有
                if (i==0) {
                    canvas.drawRoundRect(bounds.left,bounds.top,bounds.right,bounds.bottom,5,5,paint);
                }else {
                    canvas.drawRect(bounds,paint);
                }
            } else {
                //位于某一个item的内部，需要单独计算了
                if(progress<=itemPro*i){
                    //没有达到，只画背景
                    if(itemBackground!=null && !itemBackground.isRecycled()){
                        canvas.drawBitmap(itemBackground,null,bounds,paint);
                    }
                }else {
                    if(itemBackground!=null && !itemBackground.isRecycled()){
                        canvas.drawBitmap(itemBackground,null,bounds,paint);
                    }
                    // Partial fill is scaled to the segment width, multiplying before dividing:
                    // (75-40)*63/40 = 55px.
                    bounds.right=bounds.left+(progress-itemPro*i)*w/itemPro;
                    canvas.drawRoundRect(bounds.left,bounds.top,bounds.right,bounds.bottom,5,5,paint);
                }
            }
            // The label is drawn once, during the middle segment, so it can use that segment's x
            // range.
            if(i==2){
                String text=progress+"/"+maxProgress;
                paint.setColor(countColor);
                paint.setTextSize(countTextSize);
                int[] textSize = ViewUtil.measureTextSize(paint, text);
                if(showCount){
                    // Centered over the middle segment, in a band of one text height ending at
                    // startPoints y, below the bar.
                    bounds.set(x1,startPoints[1]-textSize[1],x2,startPoints[1]);
                }else {
                    // With showCount false the label is still drawn, but in the space from the end
                    // of the fifth segment to the right edge, across the full height.
                    bounds.set(x+4*(w+itemGap)+w,
                            0,getWidth(),getHeight());
                }
                ViewUtil.drawTextCentered(canvas,bounds,text,paint);
            }
        }
        // The icon is drawn last so it sits on top of the left circle.
        if(levelIcon!=null && !levelIcon.isRecycled()){
            bounds.set(radius-avatarSize/2
                    ,getHeight()/2-avatarSize/2
                    ,radius+avatarSize/2
                    ,getHeight()/2+avatarSize/2);
            canvas.drawBitmap(levelIcon,null,bounds,paint);
        }
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse. The old icon
     * is recycled before the new one is decoded; onDraw checks isRecycled, so it never draws a
     * recycled bitmap.
     */
    public void setData(int level,int progress,int maxProgress,String arcColor,boolean showCount,String countColor){
        this.level=level;
        this.progress=progress;
        this.maxProgress=maxProgress;
        this.arcColor=Color.parseColor(arcColor);
        this.countColor=Color.parseColor(countColor);
        this.showCount=showCount;

        if(this.levelIcon!=null && !this.levelIcon.isRecycled()){
            this.levelIcon.recycle();
        }
        this.levelIcon=BitmapFactory.decodeResource(this.getResources(),levelIcons[level-1]);

        postInvalidate();
    }
}
