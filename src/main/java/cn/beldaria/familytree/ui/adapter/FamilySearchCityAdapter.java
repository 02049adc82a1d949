/*
 * Backs a list of regions in which one item at a time is highlighted. The selected index lives in
 * the adapter. A tap stores the new index, reports the list's type tag and the index to
 * CitySelectListener, and redraws so that only that row shows the checked style. updateCities
 * replaces the contents and the selection together, copying the given items into the adapter's own
 * list.
 */
package cn.beldaria.familytree.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.CityEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-choice list of regions (province, city or area).
 */

public class FamilySearchCityAdapter extends BaseAdapter {
    private Context context;
    /**
     * -1 means nothing is selected, so no row matches in getView.
     */
    private int selectedPosition = -1;
    private CitySelectListener citySelectListener;
    /**
     * Passed back unchanged on each selection, so one listener can tell several lists apart, such
     * as TAG_PROVINCE, TAG_CITY or TAG_AREA.
     */
    private String type;
    private List<CityEntity> cities = new ArrayList<>();
    public static final String TAG_PROVINCE = "province";
    public static final String TAG_CITY = "city";
    public static final String TAG_AREA = "area";
    public FamilySearchCityAdapter(Context context, CitySelectListener citySelectListener,String type) {
        this.context = context;
        this.citySelectListener = citySelectListener;
        this.type = type;
    }

    /**
     * Checked rows get highlight colors and a visible red tag. INVISIBLE rather than GONE keeps
     * the tag's space, so rows keep the same width when the selection moves.
     */
    private void updateItemStyle(View view, TextView letterTv, View redTagView, boolean isChecked){
        if (!isChecked){
            view.setBackgroundColor(Color.parseColor("#F7f7f7"));
            letterTv.setTextColor(Color.parseColor("#ff2d2d2d"));
            redTagView.setVisibility(View.INVISIBLE);
        }else{
            view.setBackgroundColor(Color.parseColor("#FEECED"));
            letterTv.setTextColor(Color.parseColor("#F64150"));
            redTagView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public CityEntity getItem(int position) {
        return cities.get(position);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Does not redraw; the new highlight appears only after the next notifyDataSetChanged.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        // Views are reused through the Holder stored as the view's tag. The click listener is
        // replaced each time so that it carries the current position.
        if (convertView == null){
            convertView = View.inflate(context, R.layout.item_first_letter,null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (Holder) convertView.getTag();
        }
        holder.letterTv.setText(cities.get(position).getName());
        updateItemStyle(convertView,holder.letterTv,holder.redTagView,selectedPosition==position);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = position;
                citySelectListener.onCitySelected(type,selectedPosition);
                // The redraw is needed so that the previously selected row loses its highlight.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    /**
     * Copies the items into the adapter's own list, so the caller may change theirs afterwards;
     * pass -1 as selected to select nothing.
     */
    public void updateCities(int selected,List<CityEntity> cities){
        selectedPosition = selected;
        this.cities.clear();
        this.cities.addAll(cities);
        notifyDataSetChanged();
    }

    public interface CitySelectListener{
        void onCitySelected(String type, int position);
    }

    private class Holder{
        TextView letterTv;
        View redTagView;
        public Holder(View view)
        {
            letterTv = (TextView) view.findViewById(R.id.tv_letter);
            redTagView = view.findViewById(R.id.v_red_tag);
        }
    }
}
