/*
 * Lists school names and reports the tapped row's name through the callback given at construction.
 * getView reuses a recycled row when one is passed in, reading back the SchoolHolder stored as its
 * tag. It inflates a row and looks up its views only when there is nothing to reuse.
 */
package cn.beldaria.familytree.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.beldaria.familytree.R;

import java.util.List;

public class SelectSchoolAdapter extends BaseAdapter {
    private List<String> items;
    private Context context;
    private OnSchoolSelectedCallback callback;

    public SelectSchoolAdapter(List<String> items, Context context, OnSchoolSelectedCallback callback) {
        this.items = items;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SchoolHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_selectschool, null);
            holder = new SchoolHolder();
            holder.schoolName = convertView.findViewById(R.id.school_tv);
            holder.root = convertView.findViewById(R.id.selectschool_root_rl);
            convertView.setTag(holder);
        } else {
            holder = (SchoolHolder) convertView.getTag();
        }
        holder.schoolName.setText(items.get(position));
        // A fresh listener is attached on every call because a recycled row may now show another
        // position. The captured position picks the name that is passed to the callback.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onSchoolSelected(items.get(position));
            }
        });
        return convertView;
    }

    /**
     * Caches one row's two child views, so reused rows skip findViewById.
     */
    class SchoolHolder {
        TextView schoolName;
        RelativeLayout root;
    }

    public interface OnSchoolSelectedCallback {
        void onSchoolSelected(String school);
    }
}
