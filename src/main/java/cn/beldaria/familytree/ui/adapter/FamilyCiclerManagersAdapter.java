/*
 * Shows a list of FcAddManagerBean in a Spinner: both the closed view and the drop-down rows are
 * filled by bindRow, each using the platform's spinner layout for that case.
 */
package cn.beldaria.familytree.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.beldaria.familytree.entity.FcAddManagerBean;

import java.util.List;

/**
 * Spinner adapter for the manager roles a member can be given: one row per role, showing its
 * name. getItem returns the FcAddManagerBean itself.
 */
public class FamilyCiclerManagersAdapter extends BaseAdapter {
    /**
     * Held by reference, so a change made by the caller shows up after notifyDataSetChanged; null
     * gives zero rows.
     */
    private final List<FcAddManagerBean> managers;
    private final Context context;

    public FamilyCiclerManagersAdapter(List<FcAddManagerBean> managers, Context context) {
        this.managers = managers;
        this.context = context;
    }

    @Override
    public int getCount() {
        return managers == null ? 0 : managers.size();
    }

    @Override
    public Object getItem(int position) {
        return managers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The bean's own id becomes the row id that the Spinner reports on selection.
        return managers.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindRow(position, convertView, parent, android.R.layout.simple_spinner_item);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bindRow(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item);
    }

    private View bindRow(int position, View convertView, ViewGroup parent, int layout) {
        // A recycled row is reused as it is; both platform layouts carry android.R.id.text1, which
        // is why the lookup below works for either.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(layout, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(managers.get(position).getName());
        return view;
    }
}
