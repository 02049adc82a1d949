/*
 * Lists province entries by name, skips those whose code is "00", and reports a tap to a
 * HotCityOnclick listener. The constructor keeps the full list and builds the filtered cities list
 * from it, and rows bind by position into cities. On a tap, the adapter searches the full list for
 * the first entry whose parent code equals the tapped entry's code. It passes that entry's name to
 * the listener along with the tapped entry's code, parent code and name.
 */
package cn.beldaria.familytree.ui.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.ProvincesEntity;

import java.util.ArrayList;
import java.util.List;

public class HotCityRvAdapter extends RecyclerView.Adapter {
    /**
     * The empty initial list is replaced by the constructor's argument, which is read only for the
     * child lookup on tap.
     */
    private List<ProvincesEntity> allProvinces = new ArrayList();
    /**
     * The filtered list; adapter positions index into this list, not into allProvinces.
     */
    private List<ProvincesEntity> cities = new ArrayList();
    private Context context;
    /**
     * Must be set through setListener before any row is tapped, because the tap handler calls it
     * without a null check.
     */
    HotCityOnclick listener;

    class HotCityViewHolder extends RecyclerView.ViewHolder {
        TextView cityView;

        public HotCityViewHolder(View view) {
            super(view);
            this.cityView = (TextView) view.findViewById(R.id.tv_city);
        }
    }

    public interface HotCityOnclick {
        /**
         * Arguments, in order: the tapped entry's code, the name of its first child entry (empty
         * if it has none), the tapped entry's parent code and the tapped entry's name.
         */
        void onCityClick(String code, String childName, String pcode, String name);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindHolder((HotCityViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup, viewType);
    }

    public HotCityRvAdapter(Context context, List<ProvincesEntity> provinces) {
        this.context = context;
        this.allProvinces = provinces;
        // Entries with code "00" are left out of the shown list
        for (int i = 0; i < provinces.size(); i++) {
            // getCode must return a non-null value. For example, codes "00", "11" and "12" give
            // two shown rows.
            if (!provinces.get(i).getCode().equals("00")) {
                this.cities.add(provinces.get(i));
            }
        }
    }

    public void setListener(HotCityOnclick listener) {
        this.listener = listener;
    }

    public HotCityViewHolder createHolder(ViewGroup parent, int i) {
        return new HotCityViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_hot_city, parent, false));
    }

    public void bindHolder(HotCityViewHolder holder, final int position) {
        holder.cityView.setText(this.cities.get(position).getProvincesname());
        holder.cityView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = HotCityRvAdapter.this.cities.get(position).getCode();
                String ccode = HotCityRvAdapter.this.cities.get(position).getPcode();
                // Stays empty when no entry has this code as its parent code.
                String pronames = "";
                // Name of the first entry whose parent code is this entry's code
                int size = HotCityRvAdapter.this.allProvinces.size();
                for (int i = 0; i < size; i++) {
                    if (code.equals(HotCityRvAdapter.this.allProvinces.get(i).getPcode())) {
                        pronames = HotCityRvAdapter.this.allProvinces.get(i).getProvincesname();
                        break;
                    }
                }
                // ccode holds the tapped entry's own parent code and is passed in the listener's
                // pcode slot.
                HotCityRvAdapter.this.listener.onCityClick(code, pronames, ccode, HotCityRvAdapter.this.cities.get(position).getProvincesname());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts only the filtered entries, so entries with code "00" are not included.
        return this.cities.size();
    }
}
