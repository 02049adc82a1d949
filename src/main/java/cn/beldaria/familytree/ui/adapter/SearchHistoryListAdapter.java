/*
 * Shows search-history strings one per row, with each row's id equal to its position in the list.
 */
package cn.beldaria.familytree.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.beldaria.familytree.R;

import java.util.List;

public class SearchHistoryListAdapter extends BaseAdapter {
    private Context context;
    private List<String> items;
    public SearchHistoryListAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, and the passed convertView is not reused.
        View v = View.inflate(context, R.layout.item_search_history, null);
        TextView tv = v.findViewById(R.id.tv);
        tv.setText(items.get(i));
        return v;
    }
}
