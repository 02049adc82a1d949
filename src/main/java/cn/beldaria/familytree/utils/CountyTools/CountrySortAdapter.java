/*
 * Supplies CountrySortModel rows to a list view and maps letter sections to row positions, so an
 * index bar can jump into the list. Each row shows a name and a code. getView takes the row's
 * first key character from getSectionForPosition and checks it against getPositionForSection to
 * decide whether to show a header. Headers mark the first row of each character, so they only
 * group rows that are sorted by sortKey.
 */
package cn.beldaria.familytree.utils.CountyTools;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import cn.beldaria.familytree.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CountrySortAdapter extends BaseAdapter implements SectionIndexer {
    /**
     * Holds the caller's list itself, not a copy, so later changes to that list show up once the
     * view rebinds.
     */
    private List<CountrySortModel> sortModels = null;
    private Context context;

    public CountrySortAdapter(Context context, List<CountrySortModel> sortModels) {
        this.context = context;
        // A null list becomes an empty one, so getCount and the lookups never see null.
        if (sortModels == null) {
            this.sortModels = new ArrayList<CountrySortModel>();
        } else {
            this.sortModels = sortModels;
        }
    }

    public void updateList(List<CountrySortModel> sortModels) {
        if (sortModels == null) {
            this.sortModels = new ArrayList<CountrySortModel>();
        } else {
            this.sortModels = sortModels;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.sortModels.size();
    }

    @Override
    public Object getItem(int position) {
        return sortModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Sections are character codes, and '*' always maps to the top row.
        if (sectionIndex == (int) '*') {
            return 0;
        } else {
            // Linear scan for the first row whose uppercased key starts with the section
            // character. For example, section 'B' (66) with keys A, A, B returns 2. The result is
            // -1 when no row matches.
            for (int i = 0; i < getCount(); i++) {
                String sortStr = sortModels.get(i).sortKey;
                char firstChar = sortStr.toUpperCase(Locale.CHINESE).charAt(0);
                if (firstChar == sectionIndex) {
                    return i;
                }
            }

            return -1;
        }
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the key's first character as its int code, the same form the section lookup
        // above compares against.
        return sortModels.get(position).sortKey.charAt(0);
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        CountrySortModel modles = sortModels.get(position);
        final ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            // Inflated only when no recycled view is offered. The holder stored in the tag spares
            // later findViewById calls.
            view = LayoutInflater.from(context).inflate(R.layout.coogame_country_item, null);
            viewHolder.catalogView = (TextView) view.findViewById(R.id.country_catalog);
            viewHolder.nameView = (TextView) view.findViewById(R.id.country_name);
            viewHolder.numberView = (TextView) view.findViewById(R.id.country_number);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        int section = getSectionForPosition(position);

        // Keys containing "热门" always show their header, and other keys containing "热" never do.
        if (modles.sortKey.contains("热")) {
            if(modles.sortKey.contains("热门")){
                viewHolder.catalogView.setVisibility(View.VISIBLE);
                viewHolder.catalogView.setText(modles.sortKey);
            }else{
                viewHolder.catalogView.setVisibility(View.GONE);
            }

        } else if (position == getPositionForSection(section)) {
            // Other rows show the header only when they are the first row of their section. For
            // example, keys A, A, B put headers on rows 0 and 2.
            viewHolder.catalogView.setVisibility(View.VISIBLE);
            viewHolder.catalogView.setText(modles.sortKey);
        } else {
            viewHolder.catalogView.setVisibility(View.GONE);
        }
        viewHolder.nameView.setText(this.sortModels.get(position).name);
        viewHolder.numberView.setText(this.sortModels.get(position).code);

        return view;

    }


    public static class ViewHolder {
        public TextView catalogView;
        public TextView nameView;
        public TextView numberView;
    }
}
