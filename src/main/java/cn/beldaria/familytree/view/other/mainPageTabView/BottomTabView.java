/*
 * Draws a three-tab bottom navigation bar and turns touches into tab changes reported to a
 * listener. onDraw reads selectedIndex and familyToggled: normally it paints a white shadowed
 * strip with an icon and label per slot, but when the "家庭" tab is selected it paints a background
 * bitmap and a raised circle for that tab, with the icon turned 45 degrees while familyToggled is
 * true. onTouchEvent maps an ACTION_DOWN x position to a slot, updates those two fields, calls
 * postInvalidate and notifies the MainPageBottomListener. One Paint and one Rect are reused by
 * every draw step, so each step sets its own color and rectangle first.
 */
package cn.beldaria.familytree.view.other.mainPageTabView;

import android.content.Context;
import android.content.res.Resources;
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

import java.util.ArrayList;
import java.util.List;

public class BottomTabView extends View {

    /**
     * tabNames holds these same strings; both onDraw and onTouchEvent compare against TAG_1 to
     * find the raised tab, and onTabSelected passes these strings out as tags.
     */
    public static final String TAG_0="首页";
    public static final String TAG_1="家庭";
    public static final String TAG_2="我的";
    private Paint paint;
    private Rect bounds;
    /**
     * Field initializers run after the View super constructor returns, so getResources() is
     * already usable here.
     */
    private int textSize=getResources().getDimensionPixelOffset(R.dimen.sp_16);
    private int iconSize=getResources().getDimensionPixelOffset(R.dimen.dp_20);
    private int selectedIconSize=getResources().getDimensionPixelOffset(R.dimen.dp_15);
    private int circleRadius=getResources().getDimensionPixelOffset(R.dimen.dp_20);
    /**
     * The background starts topOffset below the top edge, and the raised circle is centered
     * topOffset above the vertical center, so it sticks out over the top of the strip.
     */
    private int topOffset=getResources().getDimensionPixelOffset(R.dimen.dp_10);
    private final int unselectedColor = Color.parseColor("#C0C0C2");
    private final int selectedColor = Color.parseColor("#B30B20");
    private final int highlightColor = Color.parseColor("#B30B20");

    private String tabNames[]=new String[]{"首页","家庭","我的"};

    private int selectedIndex=0;
    /**
     * Indices 0 to 2 are the normal icons of each tab and 3 to 5 the selected ones; onDraw picks
     * i+3 for the selected tab, so this order must match tabNames.
     */
    private List<Bitmap> iconBitmaps;
    private Bitmap backgroundBitmap;

    /**
     * Only a second tap on the already selected "家庭" tab sets this; while it is true, the next
     * touch anywhere just clears it.
     */
    private boolean familyToggled=false;

    private int shadowRadius=10;
    private int shadowColor=Color.parseColor("#cccccc");



    private void init() {
        paint=new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        paint.setFakeBoldText(true);
        paint.setStrokeWidth(5);
        bounds=new Rect();

        iconBitmaps=new ArrayList<>();
        Resources res = getResources();
        iconBitmaps.add(BitmapFactory.decodeResource(res, R.drawable.icon_main_page_main));
        iconBitmaps.add(BitmapFactory.decodeResource(res, R.drawable.icon_main_page_main_family));
        iconBitmaps.add(BitmapFactory.decodeResource(res, R.drawable.icon_main_page_mine));
        iconBitmaps.add(BitmapFactory.decodeResource(res, R.drawable.icon_main_page_main_checked));
        iconBitmaps.add(BitmapFactory.decodeResource(res, R.drawable.icon_main_page_add));
        iconBitmaps.add(BitmapFactory.decodeResource(res, R.drawable.icon_main_page_mine_checked));

        backgroundBitmap= BitmapFactory.decodeResource(res, R.drawable.bg_bottom_main_page);
    }

    public BottomTabView(Context context) {
        super(context);
        init();
    }

    public BottomTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BottomTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Slot width is an integer share of the width; for a width of 1080 each slot is 360 and
        // the slot centers are 180, 540 and 900.
        int itemWidth=getWidth()/tabNames.length;
        int centerY=getHeight()/2;
        // bounds is the background area here: full width, from topOffset down to the bottom.
        bounds.set(0,topOffset,getWidth(),getHeight());
        canvas.drawColor(Color.TRANSPARENT);
        if(selectedIndex>=0 && tabNames[selectedIndex].equals(TAG_1)){
            canvas.drawBitmap(backgroundBitmap,null,bounds,paint);
        }else {
            paint.setColor(Color.WHITE);
            // The shadow is cleared right after the rectangle so the text and icons drawn later
            // with the same paint have none.
            paint.setShadowLayer(shadowRadius,0,0,shadowColor);
            canvas.drawRect(bounds,paint);
            paint.clearShadowLayer();
        }
        for(int i=0;i<tabNames.length;i++){
            int startX=i*itemWidth+itemWidth/2;
            int[] bound = ViewUtil.measureTextSize(paint, tabNames[i]);
            int itemHeight=bound[1];
            int itemWidth1=ViewUtil.measureTextSize(paint,tabNames[i])[0];
            if(selectedIndex>=0 && i==selectedIndex && tabNames[i].equals(TAG_1)){
                //这个是凸起的按钮需要单独处理
                paint.setColor(highlightColor);
                // The circle is centered topOffset above the vertical center, with radius
                // circleRadius.
                canvas.drawCircle(startX,centerY-topOffset,circleRadius,paint);

                // A square of side selectedIconSize centered on the circle; with startX 540 and a
                // size of 30 it spans x 525 to 555.
                bounds.set(startX-selectedIconSize/2,centerY-selectedIconSize/2-topOffset,
                        startX+selectedIconSize/2,centerY+selectedIconSize/2-topOffset);

                if(!familyToggled){
                    canvas.drawBitmap(iconBitmaps.get(i+3),null,bounds,paint);
                }else {
                    // The canvas is turned about the circle center and then turned back, so the
                    // tabs drawn after this one are upright.
                    canvas.rotate(45,startX,centerY-topOffset);
                    canvas.drawBitmap(iconBitmaps.get(i+3),null,bounds,paint);
                    canvas.rotate(-45,startX,centerY-topOffset);
                }
            }else {
                //普通按钮显示
                paint.setFakeBoldText(i==selectedIndex);
                if(i==selectedIndex){
                    paint.setColor(selectedColor);
                }else {
                    paint.setColor(unselectedColor);
                }
                // The label starts at the slot center and runs right by its measured width. Its
                // vertical center is centerY+topOffset/2, the middle of the background strip; for
                // a height of 120 and a topOffset of 20 that is 70, halfway between 20 and 120.
                bounds.set(startX,centerY+topOffset/2-itemHeight/2,startX+itemWidth1,centerY+topOffset/2+itemHeight/2);
                ViewUtil.drawTextCentered(canvas,bounds,tabNames[i],paint);
                // The icon is a square of side iconSize that ends 10px left of the slot center, at
                // the same height as the label.
                bounds.set(startX-iconSize-10,centerY+topOffset/2-iconSize/2,
                        startX-10,centerY+topOffset/2+iconSize/2);
                canvas.drawBitmap(iconBitmaps.get(i==selectedIndex?i+3:i),null,bounds,paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is acted on; the method returns true for every event, so the view keeps
        // receiving the rest of each gesture.
        if(event.getAction()==MotionEvent.ACTION_DOWN){
            // While the family mode is on, a touch only switches it off and returns, without
            // selecting any tab.
            if(familyToggled){
                //切换回来
                familyToggled=false;
                postInvalidate();
                if(listener!=null){
                    listener.onFamilyModeChanged(familyToggled);
                }
                return true;
            }
            float eventX=event.getX();
            int itemWidth=getWidth()/tabNames.length;
            for(int i=0;i<tabNames.length;i++){
                int startX=i*itemWidth;
                // The comparisons are strict, so a touch exactly on a slot edge matches no slot,
                // and neither do the few pixels past tabNames.length*itemWidth left over by the
                // integer division.
                if(eventX>startX && eventX<(startX+itemWidth)){
                    // selectedIndex is updated before the callback runs. Tapping the current tab
                    // again does nothing unless it is "家庭", which flips the mode.
                    if(selectedIndex!=i){
                        selectedIndex=i;
                        if(listener!=null){
                            listener.onTabSelected(tabNames[i]);
                        }
                        postInvalidate();
                    }else if(tabNames[i].equals(TAG_1)){
                        //再次点击当前的家庭时切换状态
                        familyToggled=!familyToggled;
                        postInvalidate();
                        if(listener!=null){
                            listener.onFamilyModeChanged(familyToggled);
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * listener may be null; every callback is guarded by a null check.
     */
    private MainPageBottomListener listener;
    public void setListener(MainPageBottomListener listener) {
        this.listener = listener;
    }
    public interface MainPageBottomListener{
        void onTabSelected(String tag);
        /**
         * Receives the new value of familyToggled after it changed.
         */
        void onFamilyModeChanged(boolean mode);
    }
}
