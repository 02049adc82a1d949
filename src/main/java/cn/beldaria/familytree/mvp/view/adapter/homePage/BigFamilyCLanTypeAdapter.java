/*
 * Binds AppListEntity records into function tiles. Each tile shows an avatar, a name, a total
 * count, a badge for new entries and a red reminder dot. A tap hides the badge and the dot on
 * screen and hands the entry's code, id and url to the listener given at construction. What
 * happens next is left to that listener.
 */
package cn.beldaria.familytree.mvp.view.adapter.homePage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.familyClan.AppListEntity;
import cn.beldaria.familytree.view.common.ChangeSizeTextView;

public class BigFamilyCLanTypeAdapter
        extends BaseRecycleViewAdapter<AppListEntity> {
    /**
     * Supplied by the constructor and called on every tap without a null check, so it must not be
     * null.
     */
    private BigFamilyClanTypeClickListener listener;

    public BigFamilyCLanTypeAdapter(Context context, BigFamilyClanTypeClickListener listener) {
        super(context);
        this.listener = listener;
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        ChangeSizeTextView name;
        TextView newCount;
        View reminder;
        TextView count;

        public ViewHolder(View itemView) {
            super(itemView);

            icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            name = (ChangeSizeTextView) itemView.findViewById(R.id.tv_name);
            reminder = itemView.findViewById(R.id.v_reminder);
            count = (TextView) itemView.findViewById(R.id.tv_count);
            newCount = (TextView) itemView.findViewById(R.id.tv_new_count);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppListEntity item = getItem2(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.name.setText(item.getName());
        // Concatenating with an empty string turns the number into a String, so setText shows it
        // as text and does not treat it as a resource id.
        viewHolder.count.setText(item.getNumber()+"");
        ImageLoadMnanger.INSTANCE.loadImage(viewHolder.icon, R.drawable.default_man_head, R.drawable.default_man_head,
                item.getAvatar());

        // The badge is visible only for a positive new count. The text is set either way, so a
        // count of 0 leaves a hidden "0".
        if (item.getNumberNew() > 0) {
            viewHolder.newCount.setVisibility(View.VISIBLE);
        } else {
            viewHolder.newCount.setVisibility(View.GONE);
        }
        viewHolder.newCount.setText(item.getNumberNew() + "");
        viewHolder.reminder.setVisibility(item.isMarkRed() ?View.VISIBLE:View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the views are hidden here; the entity's numberNew and markRed stay
                // unchanged. A later rebind, for example after scrolling back, shows both markers
                // again unless the caller updates the data.
                viewHolder.newCount.setVisibility(View.GONE);
                viewHolder.reminder.setVisibility(View.GONE);
                listener.onItemClick(item.getCode(),item.getId(),item.getUrl());
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(context).inflate(R.layout.item_family_type_function, null);
        return new ViewHolder(view);
    }


    /**
     * Receives the tapped entry's code, numeric id and url, exactly as they come from
     * AppListEntity.
     */
    public interface BigFamilyClanTypeClickListener{
        void onItemClick(String code,int id,String url);
    }
}
