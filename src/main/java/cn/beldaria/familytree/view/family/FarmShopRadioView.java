/*
 * Draws a row of three tabs from left to right and lets a press pick one. Each tab is as wide as
 * its title plus padding on both sides, with a gap before it. The selected tab is full height with
 * a larger bold title, and the others start a fifth of the way down. onTouchEvent repeats onDraw's
 * width arithmetic to find the tab under the press, then updates selectedIndex, tells the listener
 * the tab's title and redraws.
 */
package cn.beldaria.familytree.view.family;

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

public class FarmShopRadioView extends View {

    /**
     * Field initializers run after the View superclass constructor, so getResources works here and
     * these sizes are set before initPaint reads them.
     */
    private int smallTextSize = getResources().getDimensionPixelOffset(R.dimen.sp_14);
    private int largeTextSize = getResources().getDimensionPixelOffset(R.dimen.sp_18);
    private final int lightColor = Color.parseColor("#FDF5DC");
    private final int darkTextColor = Color.parseColor("#906928");
    private final int tabColor = Color.parseColor("#C07A44");
    private final int selectedTabColor = Color.parseColor("#FFE3B4");
    private Paint paint;
    private Rect bounds;
    /**
     * The listener receives one of these titles, so callers can compare it with TAG_0 to TAG_2.
     */
    private String[] tabTitles = new String[]{TAG_0, TAG_1, TAG_2};
    private int selectedIndex = 0;
    private int tabSpacing = getResources().getDimensionPixelOffset(R.dimen.dp_8);
    private int tabPadding = getResources().getDimensionPixelOffset(R.dimen.dp_14);

    private ShopRadioListener listener;

    public static final String TAG_0 = "树苗";
    public static final String TAG_1 = "土地";
    public static final String TAG_2 = "兑换好礼";

    public interface ShopRadioListener {
        void onTabSelected(String tab);
    }


    public FarmShopRadioView(Context context) {
        super(context);
        initPaint();
    }

    public FarmShopRadioView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public FarmShopRadioView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(smallTextSize);
        paint.setFakeBoldText(true);
        paint.setStrokeWidth(5);
        paint.setColor(tabColor);

        bounds = new Rect();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int currentLeft = 0;
        int currentRight = 0;
        // Worked example with spacing 8, padding 14 and a 60-pixel title: the first tab spans 8 to
        // 96 and the next starts at 104.
        for (int i = 0; i < tabTitles.length; i++) {
            boolean isSelected = (i == selectedIndex);
            // Bold and size are set before measuring because they change the text width, and with
            // it the tab's width.
            paint.setFakeBoldText(isSelected);
            paint.setTextSize(isSelected ? largeTextSize : smallTextSize);
            int[] widthHeight = ViewUtil.measureTextSize(paint, tabTitles[i]);

            currentLeft = currentRight + tabSpacing;
            currentRight = currentLeft + widthHeight[0] + tabPadding * 2;
            int currentTop = 0;
            if (!isSelected) {
                // Unselected tabs are four fifths as tall, so the selected one stands above them.
                currentTop = height / 5;
            }
            bounds.set(currentLeft, currentTop, currentRight, height);

            paint.setColor(isSelected ? selectedTabColor : tabColor);
            canvas.drawRoundRect(currentLeft, currentTop, currentRight, height, tabSpacing, tabSpacing, paint);
            // The rounded corners have radius tabSpacing; this strip of the same height repaints
            // the bottom corners square, so each tab meets the bottom edge flat.
            canvas.drawRect(currentLeft, height - tabSpacing, currentRight, height, paint);

            paint.setFakeBoldText(isSelected);
            paint.setTextSize(isSelected ? largeTextSize : smallTextSize);
            // The title is centred in the same bounds as the tab body, dark on the light selected
            // tab and light on the others.
            paint.setColor(isSelected ? darkTextColor : lightColor);
            ViewUtil.drawTextCentered(canvas, bounds, tabTitles[i], paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float pressX = event.getX();
                // Hit testing follows the drawn tab widths, laid out as in onDraw, and a press
                // exactly on a tab edge selects nothing.
                int currentRight = 0;
                for(int i=0; i<tabTitles.length; i++){
                    paint.setFakeBoldText(i == selectedIndex);
                    paint.setTextSize(i == selectedIndex ? largeTextSize : smallTextSize);
                    int currentLeft = currentRight + tabSpacing;
                    currentRight = currentLeft + ViewUtil.measureTextSize(paint, tabTitles[i])[0] + tabPadding * 2;
                    // Sizing uses the current selectedIndex to match what is on screen; a press on
                    // the already selected tab or in a gap changes nothing.
                    if(pressX > currentLeft && pressX < currentRight){
                        if(selectedIndex!=i){
                            selectedIndex=i;
                            if(listener!=null){
                                listener.onTabSelected(tabTitles[i]);
                            }
                            postInvalidate();
                        }
                    }
                }
                break;
            default:
                break;
        }
        // The result comes from View's default handling, which for a view that is not clickable is
        // false on the press, so later moves and the lift are not delivered here.
        return super.onTouchEvent(event);
    }

    public void setListener(ShopRadioListener listener) {
        this.listener = listener;
    }
}
