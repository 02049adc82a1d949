/*
 * Lays out home-screen children in a fixed area whose width is the display width and whose height
 * is the display height minus a margin chosen by aspect ratio. Child 1 is laid out first so that
 * its height can place the others; it is centered vertically and raised by 20 dp. Child 0 is
 * centered in the band above child 1's unraised top. Child 2 is right-aligned, centered in the
 * band below that bottom and raised by 35 dp. Further children are measured but not positioned.
 */
package cn.beldaria.familytree.view.other;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import cn.beldaria.familytree.utils.DisplayUtil;

/**
 * 首页房屋
 *
 */

public class HomeRmViewGroup extends ViewGroup {
    private int screenWidth;
    private int availableHeight;

    private int contentHeight;
    public HomeRmViewGroup(Context context) {
        this(context, null);
    }

    public HomeRmViewGroup(Context context, AttributeSet attrs) {
        this(context,attrs,-1);
    }

    public HomeRmViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        int screenHeight= context.getResources().getDisplayMetrics().heightPixels;
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // The taller the screen, the less is subtracted, e.g. 2340 by 1080 gives a ratio of about
        // 2.17 and subtracts 60 dp, while 1920 by 1080 gives about 1.78 and subtracts 110 dp.
        float rate = (float)screenHeight/screenWidth;
        if (rate>2.1){
            availableHeight=screenHeight-DisplayUtil.dp2px(getContext(),60);
        }else if (rate>2.0){
            availableHeight=screenHeight-DisplayUtil.dp2px(getContext(),72);
        }else if (rate>1.9){
            availableHeight=screenHeight-DisplayUtil.dp2px(getContext(),83);
        }else if (rate>1.8){
            availableHeight=screenHeight-DisplayUtil.dp2px(getContext(),95);
        }else if (rate>1.7){
            availableHeight=screenHeight-DisplayUtil.dp2px(getContext(),110);
        }else if (rate>1.6){
            availableHeight=screenHeight-DisplayUtil.dp2px(getContext(),123);
        }else {
            availableHeight=screenHeight-DisplayUtil.dp2px(getContext(),134);
        }

    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected void onLayout(boolean b, int i, int i1, int i2, int i3) {

        // With only one child, contentHeight stays at its last value, 0 at first, so child 0 is
        // centered at a quarter of availableHeight.
        if (getChildCount()>1){
            View childCenter=  getChildAt(1);
            contentHeight = childCenter.getMeasuredHeight();

            int childCenterLeft=0;
            int childCenterTop=availableHeight/2-contentHeight / 2-DisplayUtil.dp2px(getContext(),20);
            int childCenterRight=childCenter.getMeasuredWidth();
            int childCenterBottom=availableHeight/2+contentHeight / 2-DisplayUtil.dp2px(getContext(),20);
            childCenter.layout(childCenterLeft,childCenterTop,childCenterRight,childCenterBottom);
        }


        for (int j = 0; j < getChildCount(); j++) {

            View childView = getChildAt(j);
            if (j==0){

                int childLeft=0;
                // Example with availableHeight 1800 and contentHeight 600: child 0's center sits
                // at (900 - 300) / 2 = 300.
                int childTop=(availableHeight/2-contentHeight/2)/2-childView.getMeasuredHeight()/2 ;
                int childRight=childView.getMeasuredWidth();
                int childBottom=(availableHeight/2-contentHeight/2)/2+childView.getMeasuredHeight()/2 ;
                childView.layout(childLeft,childTop,childRight,childBottom);

            }else if (j==2){

                int childLeft=screenWidth-childView.getMeasuredWidth() ;
                // With the same numbers, child 2's center sits at 1200 + (1800 - 1200) / 2 = 1500,
                // before the 35 dp lift.
                int childTop=availableHeight/2+contentHeight/2+(availableHeight-(availableHeight/2+contentHeight/2))/2-childView.getMeasuredHeight()/2-DisplayUtil.dp2px(getContext(),35) ;
                int childRight=screenWidth ;
                int childBottom=availableHeight/2+contentHeight/2+(availableHeight-(availableHeight/2+contentHeight/2))/2+childView.getMeasuredHeight()/2-DisplayUtil.dp2px(getContext(),35) ;
                childView.layout(childLeft,childTop,childRight,childBottom);

            }
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The incoming specs are ignored; children get these sizes as the parent bounds for their
        // own layout params.
        int childWidthSpec = MeasureSpec.makeMeasureSpec(screenWidth,MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(availableHeight,MeasureSpec.EXACTLY);
        measureChildren(childWidthSpec,childHeightSpec);


        setMeasuredDimension(screenWidth,availableHeight);
    }
}
