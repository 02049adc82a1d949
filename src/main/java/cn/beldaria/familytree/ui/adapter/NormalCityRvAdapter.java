/*
 * Lists regions for a three-level picker, with levels 0, 1 and 2 sharing one adapter whose current
 * level is set by setSelectedLevel. Each row shows a name, plus an initial-letter header when the
 * first letter of its pinyin differs from the row above. The selection for each level is kept both
 * as a position in selectedPositions and as a code in codeLevel1 to codeLevel3. On every bind,
 * markSelected finds the position again from the code. A click records the position and code for
 * the current level and reports the level, code and name to the listener.
 */
package cn.beldaria.familytree.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.ProvincesEntity;

import java.util.List;

public class NormalCityRvAdapter extends RecyclerView.Adapter {
    private List<ProvincesEntity> provinces;
    private Context context;
    /**
     * Holds one selected row index per level, indexed 0 to 2, where -1 means nothing is selected
     * at that level.
     */
    private int[] selectedPositions = new int[3];
    private String[] selectedNames = new String[3];
    private int selectedLevel = 0;
    boolean checked=false;
    private String codeLevel1="";
    private String codeLevel2="";
    private String codeLevel3="";
    NormalCityClick listener;

    public interface NormalCityClick {
        void onCitySelected(int level, String code, String name);
    }

    public void setListener(NormalCityClick listener) {
        this.listener = listener;
    }

    public int[] getSelectedPositions() {
        return selectedPositions;
    }

    public NormalCityRvAdapter(Context context, List<ProvincesEntity> provinces) {
        this.context = context;
        this.provinces = provinces;
        selectedPositions[0] = -1;
        selectedPositions[1] = -1;
        selectedPositions[2] = -1;
    }

    /**
     * The level is used as an index into selectedPositions, so only 0, 1 or 2 are valid. Any other
     * value throws when a row is bound.
     */
    public void setSelectedLevel(int level) {
        selectedLevel = level;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because inflateViewHolder is the only place that creates holders.
        HotCityViewHolder cityViewHolder = (HotCityViewHolder) holder;
        bindCityItem(cityViewHolder, position);
    }

    @Override
    public int getItemCount() {
        return provinces.size();
    }

    class HotCityViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv;
        ImageView checkIv;
        TextView sortTv;
        RelativeLayout itemRl;

        public HotCityViewHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.tv_city);
            sortTv = itemView.findViewById(R.id.tv_sort);
            itemRl = itemView.findViewById(R.id.rl_item);
            checkIv = itemView.findViewById(R.id.iv_check);
        }
    }


    public HotCityViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_normal_city, parent, false);

        return new HotCityViewHolder(view);
    }

    public void bindCityItem(HotCityViewHolder holder, final int position) {
        holder.nameTv.setText(provinces.get(position).getProvincesname());
        String lastSort;
        // A header letter appears only when the pinyin initial changes. For example, Beijing,
        // Baoding and Chengdu get the headers B, none and C. Each pinyin name must be non-empty,
        // or substring throws.
        if (position > 0) {
            lastSort = provinces.get(position - 1).getProvincesnamePY().toUpperCase().substring(0, 1);
        } else {
            lastSort = "";
        }
        String currentSort = provinces.get(position).getProvincesnamePY().toUpperCase().substring(0, 1);
        if (lastSort.equals(currentSort)) {
            holder.sortTv.setText("");
        } else {
            holder.sortTv.setText(currentSort);
        }
        // The list is rescanned for the stored code on every bind, so a selection made by code is
        // found even after the list changes.
        markSelected(provinces);
        // Both branches set the background and the check icon, so a reused row never keeps the
        // state of an earlier position.
        if (selectedPositions[selectedLevel] == position) {
            holder.checkIv.setVisibility(View.VISIBLE);
            holder.itemRl.setBackgroundColor(Color.parseColor("#FAFAFA"));
        } else {
            holder.itemRl.setBackgroundColor(Color.parseColor("#FFFFFF"));
            holder.checkIv.setVisibility(View.GONE);
        }

        holder.itemRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener a click records nothing. With one, no notify call follows, so
                // check marks move only when rows are bound again.
                if (listener!=null){
                    selectedPositions[selectedLevel] = position;
                    switch (selectedLevel) {
                        case 0:
                            codeLevel1 = provinces.get(position).getPcode();
                            break;
                        case 1:
                            codeLevel2 = provinces.get(position).getPcode();
                            break;
                        case 2:
                            codeLevel3 = provinces.get(position).getPcode();
                            break;
                        default:
                            break;
                    }
                    listener.onCitySelected(selectedLevel, provinces.get(position).getPcode(),provinces.get(position).getProvincesname());
                }
            }
        });
    }

    /**
     * The loop stops at the first row whose code matches. If no row matches, the position from
     * before is kept, such as the -1 set by setSelectedCodes. The stored code must be non-null, or
     * equals throws.
     */
    private void markSelected(List<ProvincesEntity> provinces) {
        int size=provinces.size();
        switch (selectedLevel) {
            case 0:
                for (int i = 0; i < size ; i++) {
                    if (codeLevel1.equals(provinces.get(i).getPcode())) {
                        selectedPositions[0] = i;
                        break;
                    }
                }
                break;
            case 1:
                for (int i = 0; i < size ; i++) {
                    if (codeLevel2.equals(provinces.get(i).getPcode())) {
                        selectedPositions[1] = i;
                        break;
                    }
                }
                break;
            case 2:
                for (int i = 0; i < size ; i++) {
                    if (codeLevel3.equals(provinces.get(i).getPcode())) {
                        selectedPositions[2] = i;
                        break;
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * All three positions are reset so that markSelected works them out again from the new codes
     * on the next bind. codeLevel3 keeps its old value.
     */
    public void setSelectedCodes(String codeLevel1, String codeLevel2) {
        selectedPositions[0] = -1;
        selectedPositions[1] = -1;
        selectedPositions[2] = -1;
        this.codeLevel1 = codeLevel1;
        this.codeLevel2 = codeLevel2;
    }
}
