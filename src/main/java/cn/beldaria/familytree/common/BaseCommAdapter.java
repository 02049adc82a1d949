/*
 * Adapter that reuses row views through a holder. A new row is built by createView, and its holder
 * by createViewHolder, which is then stored in the view's tag. Every row, new or reused, is then
 * filled by bindView.
 */
package cn.beldaria.familytree.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * data设置放在Adapter中，数据变化后注意setData
 */
public abstract class BaseCommAdapter<T, H> extends AbstractAdapter<T> {

    protected List<T> data;

    public BaseCommAdapter(Context context, List<T> items) {
        super(context, items);
        data = items;
    }

    public void setData(List<T> data) {
        this.data = data;
        // Points both data and the inherited items at the new list and refreshes. getView indexes
        // data while getCount counts items, so the two must stay the same list.
        setItems(data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        H holder;
        T item = data.get(position);

        if (convertView == null) {
            convertView = createView(inflater, item, position);
            holder = createViewHolder(convertView, item, position);
            convertView.setTag(holder);
        } else {
            holder = (H) convertView.getTag();
        }
        bindView(holder, item, position);

        return convertView;
    }

    public abstract View createView(LayoutInflater inflater, T item, int position);

    public abstract H createViewHolder(View view, T item, int position);

    public abstract void bindView(H holder, T item, int position);
}
