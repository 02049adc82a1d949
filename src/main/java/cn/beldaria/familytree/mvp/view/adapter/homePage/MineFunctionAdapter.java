/*
 * Binds "mine" page function entries into a RecyclerView through the shared base adapter, using a
 * local drawable icon, a name and a reminder dot. A tap reports the entry's type, not its
 * position, to the listener, so the receiver acts on the kind of function regardless of where it
 * sits in the list.
 */
package cn.beldaria.familytree.mvp.view.adapter.homePage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.homePage.MineFunctionEntity;
import cn.beldaria.familytree.view.common.ChangeSizeTextView;

public class MineFunctionAdapter extends BaseRecycleViewAdapter<MineFunctionEntity> {

    private MineFunctionClickListener clickListener;

    public MineFunctionAdapter(Context context, MineFunctionClickListener clickListener) {
        super(context);
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Declared final so the click listener below can read this item's type when the tap
        // happens.
        final MineFunctionEntity item = getItem2(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.name.setText(item.getName());
        viewHolder.icon.setImageResource(item.getResId());
        // Both branches set the dot's visibility, because a recycled holder may still carry the
        // dot from an earlier item.
        if (item.isHasReminder()) {
            viewHolder.reminder.setVisibility(View.VISIBLE);
        } else {
            viewHolder.reminder.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the entry's type code, so reordering the list does not change what a tap
                // does.
                clickListener.onFunctionClick(item.getType());
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(context).inflate(R.layout.item_mine_function, null);
        return new ViewHolder(item);
    }

    public interface MineFunctionClickListener {
        void onFunctionClick(int type);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        ChangeSizeTextView name;
        View reminder;
        /**
         * Looked up and hidden here; onBindViewHolder never changes its visibility or text.
         */
        TextView count;

        ViewHolder(@NonNull View itemView) {
            super(itemView);

            icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            name = (ChangeSizeTextView) itemView.findViewById(R.id.tv_name);
            reminder = itemView.findViewById(R.id.v_reminder);
            count = (TextView) itemView.findViewById(R.id.tv_count);
            count.setVisibility(View.GONE);
        }
    }
}
