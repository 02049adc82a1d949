/*
 * Shows a list of strings with single selection. The row at selectedPosition is drawn in the
 * accent color and the others in dark gray, and the last row's divider is hidden. Tapping a row
 * records it as selected, passes the tag and position to the listener, then rebinds every row so
 * the old selection loses its color.
 */
package cn.beldaria.familytree.mvp.view.adapter.other;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;

public class CommonSelectAdapter extends BaseRecycleViewAdapter<String> {
    /**
     * 选项点击监听器
     */
    private AdapterItemClickListener listener;
    /**
     * 选中的item位置
     */
    private
    int selectedPosition = -1;

    public CommonSelectAdapter(Context context, AdapterItemClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, @SuppressLint("RecyclerView") final int position) {
        ViewHolder holder = (ViewHolder) holder1;
        holder.text.setText(getItem2(position));
        // The divider is hidden only on the last row. Both branches set visibility because a
        // recycled holder may last have been the last row.
        if (position == getItemCount() - 1)
            holder.divider.setVisibility(View.GONE);
        else
            holder.divider.setVisibility(View.VISIBLE);
        // No position equals the initial -1, so every row starts uncolored until a tap.
        if (selectedPosition == position)
            holder.text.setTextColor(Color.parseColor("#b20b30"));
        else
            holder.text.setTextColor(Color.parseColor("#333333"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selection is stored before the refresh, so the rebind colors the new row.
                selectedPosition = position;
                listener.onItemClick(getTag(), position);
                // Rebinds every row, since the previously selected row also needs its color reset.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so RecyclerView's layout manager supplies default
        // LayoutParams for the row.
        View view = LayoutInflater.from(context).inflate(R.layout.item_sys_msg_type, null);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView text;
        View divider;

        ViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.tv_text);
            divider = itemView.findViewById(R.id.v_cut);
        }
    }
}
