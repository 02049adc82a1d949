// Stand-in for AndroidPicker (cn.qqtheme.framework), which no registry serves: a one-wheel picker
// over a list of strings; confirm hands the chosen index and item to the listener.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Arrays;

public class OptionPicker extends WheelPicker {
    private final String[] items;
    private int selectedIndex;
    private NumberPicker wheel;
    private OnOptionPickListener listener;

    public interface OnOptionPickListener {
        void onOptionPicked(int index, String item);
    }

    public OptionPicker(Activity activity, String[] items) {
        super(activity);
        this.items = items;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public void setSelectedItem(String item) {
        int index = Arrays.asList(items).indexOf(item);
        if (index >= 0) selectedIndex = index;
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        this.listener = listener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout row = new LinearLayout(activity);
        wheel = makeWheel(items, selectedIndex, (picker, oldVal, newVal) -> selectedIndex = newVal);
        row.addView(wheel, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return row;
    }

    @Override
    protected void onSubmit() {
        if (listener != null && items.length > 0) listener.onOptionPicked(selectedIndex, items[selectedIndex]);
    }
}
