/*
 * Shows a book's volumes as labels numbered by row order (第1本, 第2本, and so on). Only the label
 * whose entity id equals the id set through setSelectedId is enabled. Row taps go to the listener
 * with the base adapter's tag and position. The enabled row changes only when the caller calls
 * setSelectedId, which rebinds every row.
 */
package cn.beldaria.familytree.mvp.view.adapter.zupu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.zupu.ZupuEntity;

public class ZupuJuanAdapter extends BaseRecycleViewAdapter<ZupuEntity> {

    private AdapterItemClickListener itemClickListener;
    /**
     * Compared as text against each entity's string id; 0 is the value until the caller sets one.
     */
    private int selectedId = 0;

    public ZupuJuanAdapter(Context context, AdapterItemClickListener itemClickListener) {
        super(context);
        this.itemClickListener = itemClickListener;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The number comes from the position, not the entity, so position 2 shows 第3本.
        viewHolder.juanText.setText(String.format("第%s本", (position + 1) + ""));
        // the volume whose id matches the selected id is shown enabled
        viewHolder.juanText.setEnabled(("" + selectedId).equals(getItem2(position).getId()));
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so one must be passed to the
                // constructor.
                itemClickListener.onItemClick(getTag(), position);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_zupu_juan, null);
        return new ViewHolder(v);
    }

    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
        // A full rebind disables the previously matching label and enables the new one.
        notifyDataSetChanged();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        TextView juanText;

        ViewHolder(@NonNull View view) {
            super(view);
            juanText = view.findViewById(R.id.tv_juan);
        }
    }
}
