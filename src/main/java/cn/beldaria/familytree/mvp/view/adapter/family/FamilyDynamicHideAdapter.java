/*
 * Lists hidden family dynamics, one row per SysMsgSquareEntity, using the family dynamic row
 * layout. Each bind asks the DynamicHideListener to read the "dynamicIcon" value from the item's
 * extend data and loads it as the icon. It then fills in the title, the HTML content and the
 * creation time. The row's hidden-count label and nested dynamics list are turned off once, when
 * the holder is built, and are never shown by this adapter.
 */
package cn.beldaria.familytree.mvp.view.adapter.family;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.other.SysMsgSquareEntity;

/**
 * description    隐藏的族动态列表展示
 */
public class FamilyDynamicHideAdapter extends BaseRecycleViewAdapter<SysMsgSquareEntity> {
    /**
     * Supplies extend-data lookups on every bind, so it must be non-null.
     */
    private DynamicHideListener listener;

    public FamilyDynamicHideAdapter(Context context, DynamicHideListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        final SysMsgSquareEntity item = getItem2(position);
        // The listener parses the extend data string, not this adapter; the key "dynamicIcon"
        // selects the icon value.
        String icon = listener.getExtendValue(item.getExtendData(), "dynamicIcon");
        ViewHolderFarm viewHolder = (ViewHolderFarm) holder;
        ImageLoadMnanger.INSTANCE.loadDefaultImage(viewHolder.icon, icon);
        // The content is HTML, so it goes through Html.fromHtml instead of being set as plain
        // text.
        viewHolder.content.setText(Html.fromHtml(item.getContent()));
        viewHolder.time.setText(item.getCreatedAt());
        viewHolder.name.setText(item.getTitle());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_family_dynamic_farm, null);
        ViewHolderFarm viewHolderFarm = new ViewHolderFarm(itemView);
        return viewHolderFarm;
    }

    /**
     * 获取扩大字段内容
     */
    public interface DynamicHideListener {
        /**
         * Returns the value stored under itemKey in the given extend data string.
         */
        String getExtendValue(String extendData, String itemKey);
    }

    class ViewHolderFarm extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;
        TextView time;
        TextView content;
        TextView hideCount;
        RecyclerView dynamics;

        ViewHolderFarm(View view) {
            super(view);
            icon = view.findViewById(R.id.iv_icon);
            content = view.findViewById(R.id.tv_content);
            time = view.findViewById(R.id.tv_time);
            hideCount = view.findViewById(R.id.tv_hide_count);
            name = view.findViewById(R.id.tv_name);
            dynamics = view.findViewById(R.id.rv_dynamics);
            // Hidden at creation; bind never touches these two views, so they stay gone for every
            // row.
            dynamics.setVisibility(View.GONE);
            hideCount.setVisibility(View.GONE);
        }
    }
}
