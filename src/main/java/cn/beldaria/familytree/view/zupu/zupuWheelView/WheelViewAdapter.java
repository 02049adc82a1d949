package cn.beldaria.familytree.view.zupu.zupuWheelView;

import java.util.ArrayList;
import java.util.List;

/** The items of a ZpWheelView; a subclass gives each item's text. Setting items redraws the wheel. */
public abstract class WheelViewAdapter<T> {
    private final List<T> items = new ArrayList<>();
    private ZpWheelView wheelView;

    public abstract String getItemText(int position);

    public T getItem(int position) {
        return items.get(position);
    }

    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<T> list) {
        items.clear();
        if (list != null) items.addAll(list);
        if (wheelView != null) wheelView.onDataChanged();
    }

    void attach(ZpWheelView wheelView) {
        this.wheelView = wheelView;
    }
}
