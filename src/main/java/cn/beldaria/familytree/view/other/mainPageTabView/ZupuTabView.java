/*
 * Draws tabs laid out left to right by their measured text width, with an underline under the
 * selected one and, when allCount is positive, an icon right after the first tab. setShowText
 * picks the tab list: just "我的浏览" when allCount is 0, otherwise the given title followed by it. It
 * reads allCount, so setAllCount must be called first. Touches are checked first against the icon
 * rectangle saved by the last draw; then the same layout arithmetic is run again to find the tab
 * under the finger, and ZupuTabListener is told.
 */
package cn.beldaria.familytree.view.other.mainPageTabView;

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

public class ZupuTabView extends View {

    public static final String TAG_1="我的浏览";
    private Paint paint;
    /**
     * iconBounds keeps the icon rectangle from the last onDraw so onTouchEvent can test against
     * it.
     */
    private Rect bounds,iconBounds;
    private int textSize=getResources().getDimensionPixelOffset(R.dimen.sp_18);
    private final int selectedColor = Color.parseColor("#8E5702");
    private final int unselectedColor = Color.parseColor("#B09A83");

    private String tabNames[]=new String[]{"我的浏览"};

    private int selectedIndex=0;
    private Bitmap selectedIcon;
    private Bitmap unselectedIcon;
    /**
     * allCount decides whether the icon is drawn and whether setShowText builds one tab or two.
     */
    private int allCount=0;
    private int iconWidth=getResources().getDimensionPixelOffset(R.dimen.dp_13);
    private int iconHeight=getResources().getDimensionPixelOffset(R.dimen.dp_9);


    private void init() {
        paint=new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        paint.setFakeBoldText(true);
        paint.setStrokeWidth(5);
        paint.setColor(selectedColor);
        bounds=new Rect();

        selectedIcon= BitmapFactory.decodeResource(getResources(),R.drawable.icon_zupu_tab_view);
        unselectedIcon=BitmapFactory.decodeResource(getResources(),R.drawable.icon_zupu_tab_view_un_select);
        iconBounds=new Rect();
    }

    public ZupuTabView(Context context) {
        super(context);
        init();
    }

    public ZupuTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ZupuTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int centerY=getHeight()/2;
        int startX=0;
        int endX=0;
        for(int i=0;i<tabNames.length;i++){
            String name = tabNames[i];
            int itemWidth1=ViewUtil.measureTextSize(paint,name)[0];
            int itemHeight=ViewUtil.measureTextSize(paint,name)[1];
            // After the first tab, each tab starts 30px past the previous end. endX includes the
            // icon when it was drawn: with a first tab 120 wide and an icon 26 wide, the icon
            // spans 130 to 156 and the second tab starts at 186.
            startX=i==0?0:endX+30;
            endX=startX+itemWidth1;
            paint.setFakeBoldText(i==selectedIndex);
            paint.setColor(i==selectedIndex?selectedColor:unselectedColor);
            bounds.set(startX,0,endX,getHeight());
            ViewUtil.drawTextCentered(canvas,bounds,name,paint);
            if(i==selectedIndex){
                paint.setStrokeWidth(10);
                // The underline is inset 10px at each side, 5px above the bottom, at stroke width
                // 10.
                canvas.drawLine(startX+10,getHeight()-5,bounds.right-10,getHeight()-5,paint);
            }
            // The icon only follows the first tab. The selected icon is used when that first tab
            // is the selected one.
            if(i==0 && allCount>0 && selectedIcon!=null){
                startX=endX+10;
                endX=startX+iconWidth;
                iconBounds.set(startX,centerY-iconHeight/2,endX,centerY+iconHeight/2);
                if(i==selectedIndex){
                    canvas.drawBitmap(selectedIcon,null,iconBounds,paint);
                }else {
                    canvas.drawBitmap(unselectedIcon,null,iconBounds,paint);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(event.getAction()==MotionEvent.ACTION_DOWN){
            float eventX=event.getX();
            // Only x is tested. A hit on the icon returns early with an empty tag and isCurrent
            // true, so no tab is selected.
            if(eventX>=iconBounds.left && eventX<=iconBounds.right){
                if(listener!=null){
                    listener.onTabClicked("",true);
                }
                return true;
            }
            int startX=0,endX=0;
            for(int i=0;i<tabNames.length;i++){
                String name = tabNames[i];
                int itemWidth1=ViewUtil.measureTextSize(paint,name)[0];
                // This repeats the onDraw offset: for the second tab it adds 10+iconWidth when the
                // icon is shown. With the same numbers, 120+30+10+26 gives 186, the same start as
                // in onDraw.
                startX=i==0?0:endX+30+((i==1 && allCount>0 && selectedIcon!=null)?10+iconWidth:0);
                endX=startX+itemWidth1;
                if(eventX>startX && eventX<endX){
                    // isCurrent is read before selectedIndex changes. The listener is called even
                    // when the current tab is tapped again.
                    boolean isCurrent=(selectedIndex==i);
                    if(listener!=null){
                        listener.onTabClicked(tabNames[i],isCurrent);
                    }
                    selectedIndex=i;
                    postInvalidate();
                }
            }
        }
        return super.onTouchEvent(event);
    }

    //展示回调
    private ZupuTabListener listener;
    public void setListener(ZupuTabListener listener) {
        this.listener = listener;
    }
    public interface ZupuTabListener{
        void onTabClicked(String tag,boolean isCurrent);
    }

    /**
     * Only stores the value; nothing is redrawn until setShowText or another draw.
     */
    public void setAllCount(int allCount) {
        this.allCount = allCount;
    }

    /**
     * Setting iconBounds to -1 stops the old icon rectangle from taking touches until the next
     * draw places the icon again. The selection goes back to the first tab, which is the title
     * when allCount is not zero.
     */
    public void setShowText(String title) {
        iconBounds.set(-1,-1,-1,-1);
        selectedIndex=0;
        if(allCount==0){
            tabNames=new String[]{"我的浏览"};
        }else {
            tabNames=new String[]{title,"我的浏览"};
        }
        postInvalidate();
    }
}
