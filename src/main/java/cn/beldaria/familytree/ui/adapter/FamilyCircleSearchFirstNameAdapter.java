/*
 * Shows a single-choice list of family names in a RecyclerView. selectedPosition marks the chosen
 * row, which applyItemStyle draws with a highlight background and text color. A tap stores that
 * index, reports the entry to the listener given in the constructor, and then redraws all rows so
 * the old choice loses its highlight.
 */
package cn.beldaria.familytree.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.FamilyNameListEntity;

import java.util.List;

public class FamilyCircleSearchFirstNameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private OnFirstNameSelectListener listener;
    private List<FamilyNameListEntity.DataBean> data;
    //-1 表示未选中
    private int selectedPosition = -1;

    public FamilyCircleSearchFirstNameAdapter(Context context, List<FamilyNameListEntity.DataBean> data, OnFirstNameSelectListener listener) {
        this.context = context;
        this.data = data;
        this.listener = listener;
    }

    /**
     * Sets both the background and the text color in either case, which resets recycled rows that
     * were last styled as selected.
     */
    private void applyItemStyle(View itemView, TextView tvLabel, boolean isSelected) {
        if(!isSelected){
            itemView.setBackgroundColor(Color.parseColor("#fff7f7f7"));
            tvLabel.setTextColor(Color.parseColor("#ff2d2d2d"));
        }else {
            itemView.setBackgroundColor(Color.parseColor("#FEECED"));
            tvLabel.setTextColor(Color.parseColor("#F64150"));
        }
    }

    /**
     * Stores the index without redrawing; -1 clears the choice once the adapter is next refreshed.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final FamilyNameListEntity.DataBean dataBean = data.get(position);
        FamilyCircleFirstNameHolder mHolder = (FamilyCircleFirstNameHolder) holder;
        mHolder.name.setText(dataBean.getFamilyName());
        applyItemStyle(mHolder.itemView, mHolder.name, selectedPosition == position);
        mHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is stored first, then the host is told, then every row is rebound. A
                // full refresh is used because the previously selected position is not kept
                // anywhere.
                selectedPosition = position;
                listener.onFirstNameSelected(dataBean);
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(context).inflate(R.layout.item_first_name, parent, false);
        return new FamilyCircleFirstNameHolder(mView);
    }

    class FamilyCircleFirstNameHolder extends RecyclerView.ViewHolder {
        private TextView name;

        public FamilyCircleFirstNameHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_first_name);
        }
    }

    /**
     * Host callback that receives the chosen family name entry rather than its position.
     */
    public interface OnFirstNameSelectListener {
        void onFirstNameSelected(FamilyNameListEntity.DataBean dataBean);
    }
}
