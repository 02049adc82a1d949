/*
 * Stacks one fixed-height TextView per row inside a vertical LinearLayout, the scroll view's
 * single child, so a scroll offset maps directly to an item index through itemHeight. fill
 * rebuilds the rows, refresh colours the selected row black and the rest grey, and settle snaps to
 * the nearest row after a touch ends. The measured height is forced to exactly 2 * offset + 1
 * rows.
 */
package cn.beldaria.familytree.view.common;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text items: `offset` blank rows above and below, so the selected item sits
 * in the middle of 2 * offset + 1 visible rows. After a drag it settles on the nearest item and
 * tells its listener the item's index and text; setSeletion moves it without telling.
 */
public class WheelView extends ScrollView {
    /**
     * Holds offset blank rows, then one row per item, then offset blank rows; row i shows item i -
     * offset.
     */
    private final LinearLayout views;
    private final List<String> items = new ArrayList<>();
    /**
     * Default 1 gives three visible rows.
     */
    private int offset = 1;
    /**
     * 40 dp in pixels; 120 px at a density of 3.
     */
    private int itemHeight;
    private int selectedIndex;
    private OnWheelViewListener listener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVerticalScrollBarEnabled(false);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
    }

    public void setOffset(int offset) {
        // Rebuilds the rows; selectedIndex counts items, not rows, so it stays valid.
        this.offset = offset;
        fill();
    }

    public void setItems(List<String> list) {
        items.clear();
        items.addAll(list);
        // Keeps the selection in range when the list shrinks; an empty list leaves it at 0.
        if (selectedIndex >= items.size()) selectedIndex = Math.max(0, items.size() - 1);
        fill();
    }

    public void setSeletion(final int position) {
        selectedIndex = position;
        refresh();
        // Posted so the scroll runs after pending layout, when the rows have heights; scrolling to
        // position * itemHeight puts the item in the middle row, since offset blank rows sit above
        // it.
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(0, position * itemHeight);
            }
        });
    }

    public int getSeletedIndex() {
        return selectedIndex;
    }

    public String getSeletedItem() {
        // Gives null when the index is beyond the items, for instance with an empty list.
        return selectedIndex < items.size() ? items.get(selectedIndex) : null;
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.listener = listener;
    }

    private void fill() {
        views.removeAllViews();
        // The blank rows let the first and last items reach the middle row.
        for (int i = 0; i < offset; i++) views.addView(row(""));
        for (String item : items) views.addView(row(item));
        for (int i = 0; i < offset; i++) views.addView(row(""));
        refresh();
        setMinimumHeight(itemHeight * (offset * 2 + 1));
    }

    private TextView row(String text) {
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER);
        tv.setText(text);
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        return tv;
    }

    private void refresh() {
        for (int i = 0; i < views.getChildCount(); i++) {
            ((TextView) views.getChildAt(i)).setTextColor(i - offset == selectedIndex ? Color.BLACK : Color.GRAY);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is always exactly 2 * offset + 1 rows, whatever the parent asks; with offset 1
        // and 120 px rows that is 360.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // Settling runs 100 ms after the finger lifts, using the scroll position at that
            // moment.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    settle();
                }
            }, 100);
        }
        return handled;
    }

    private void settle() {
        if (items.isEmpty()) return;
        // Adding half a row rounds to the nearest item: with 120 px rows, scrollY 190 gives (190 +
        // 60) / 120 = 2; the result is clamped to 0..items.size() - 1.
        int index = Math.min(items.size() - 1, Math.max(0, (getScrollY() + itemHeight / 2) / itemHeight));
        smoothScrollTo(0, index * itemHeight);
        selectedIndex = index;
        refresh();
        // The listener is called on every settle, even when the index has not changed.
        if (listener != null) listener.onSelected(index, items.get(index));
    }

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }
}
