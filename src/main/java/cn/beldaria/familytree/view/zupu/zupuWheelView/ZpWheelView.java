/*
 * Wraps the shared WheelView so that an adapter supplies its rows. setAdapter links the adapter
 * back to this view, and every later setItems on the adapter calls onDataChanged. onDataChanged
 * copies each item's text into the wheel and selects index 0. Listeners registered here get only
 * the selected index, not the item text.
 */
package cn.beldaria.familytree.view.zupu.zupuWheelView;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

import cn.beldaria.familytree.view.common.WheelView;

/** A WheelView whose items come from a WheelViewAdapter; new items put it back on the first. */
public class ZpWheelView extends WheelView {
    private WheelViewAdapter<?> adapter;

    public ZpWheelView(Context context) {
        super(context);
    }

    public ZpWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZpWheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(WheelViewAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.attach(this);
        onDataChanged();
    }

    /**
     * Reached from setAdapter and from each adapter setItems, after setAdapter has stored the
     * adapter. It resets the selection to 0 even when the previously chosen index still exists in
     * the new list.
     */
    void onDataChanged() {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) texts.add(adapter.getItemText(i));
        setItems(texts);
        setSeletion(0);
    }

    public void setSelection(int position) {
        setSeletion(position);
    }

    public int getSelectedIndex() {
        return getSeletedIndex();
    }

    public void setOnWheelViewListener(final OnWheelViewListener listener) {
        super.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // The item string from the base wheel is dropped; callers look it up through the
                // adapter by index.
                listener.onSelected(selectedIndex);
            }
        });
    }

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex);
    }
}
