/*
 * A volume picker: each entity becomes a label, shown as 全套 when its id is empty and as 第N本 by
 * position otherwise. The row at selectedPosition gets the red-stroke background and every other
 * row the grey one. Tapping a row first reports the tag and position to the listener, then moves
 * the highlight to that row and rebinds the list.
 */
package cn.beldaria.familytree.mvp.view.adapter.zupu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.zupu.ZupuEntity;

public class ZupuJuanSelectAdapter extends BaseRecycleViewAdapter<ZupuEntity> {
    private AdapterItemClickListener itemClickListener;
    /**
     * Index of the highlighted row; starts at the first row.
     */
    private int selectedPosition = 0;

    public ZupuJuanSelectAdapter(Context context, AdapterItemClickListener itemClickListener) {
        super(context);
        this.itemClickListener = itemClickListener;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // TextUtils.isEmpty treats both a null id and "" as the whole-set entry.
        if (TextUtils.isEmpty(getItem2(position).getId())) {
            viewHolder.juanText.setText("全套");
        } else {
            // The number still counts from the position, so a 全套 entry at row 0 makes the next row
            // show 第2本.
            viewHolder.juanText.setText(String.format("第%s本", (position + 1) + ""));
        }
        if (position == selectedPosition) {
            // Only one row matches selectedPosition, so exactly one label carries the highlighted
            // stroke when the position is in range.
            viewHolder.juanText.setBackgroundResource(R.drawable.shape_rect_stroke_color_b30b20_width_1_radius_3);
        } else {
            viewHolder.juanText.setBackgroundResource(R.drawable.shape_rect_stroke_color_ccccc_width_1_radius_3);
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so the constructor must receive
                // one.
                itemClickListener.onItemClick(getTag(), position);
                selectedPosition = position;
                // A full rebind repaints both the old highlighted row and the new one.
                notifyDataSetChanged();
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_zupu_juan_select, null);
        return new ViewHolder(v);
    }

    /**
     * Only stores the index. Rows already on screen keep their backgrounds until they are bound
     * again.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView juanText;

        ViewHolder(@NonNull View view) {
            super(view);
            juanText = view.findViewById(R.id.tv_juan);
        }
    }
}
