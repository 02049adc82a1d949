/*
 * Binds home-page function tiles, each with a name, an icon loaded by URL and an optional badge
 * text, into a RecyclerView through the shared base adapter. The item comes from getItem2 by
 * position, and a tap on the whole tile reports the adapter's tag and that position to the click
 * listener.
 */
package cn.beldaria.familytree.mvp.view.adapter.homePage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.HomeTabEntity;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.view.common.ChangeSizeTextView;

public class MainPageFunctionAdapter extends BaseRecycleViewAdapter<HomeTabEntity> {

    private AdapterItemClickListener clickListener;

    public MainPageFunctionAdapter(Context context, AdapterItemClickListener clickListener) {
        super(context);
        this.clickListener = clickListener;
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        HomeTabEntity item = getItem2(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.name.setText(item.getName());
        ImageLoadMnanger.INSTANCE.loadDefaultImage(viewHolder.icon,item.getIcon());

        // TextUtils.isEmpty treats both null and "" as empty, so the badge is shown only when
        // there is tip text. Visibility is set on every bind because recycled holders keep the
        // state from their previous item.
        viewHolder.count.setVisibility(TextUtils.isEmpty(item.getNewTips()) ? View.GONE : View.VISIBLE);
        viewHolder.count.setText(item.getNewTips());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured at bind time, not read from the holder when the
                // tap happens.
                clickListener.onItemClick(getTag(), position);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the RecyclerView supplies the item's layout parameters.
        View item = LayoutInflater.from(context).inflate(R.layout.item_main_page_function, null);
        return new ViewHolder(item);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        ChangeSizeTextView name;
        TextView count;

        ViewHolder(@NonNull View itemView) {
            super(itemView);

            icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            name = (ChangeSizeTextView) itemView.findViewById(R.id.tv_name);
            count = (TextView) itemView.findViewById(R.id.tv_count);
            // The badge starts hidden; onBindViewHolder then decides its visibility for each item.
            count.setVisibility(View.GONE);
        }
    }
}
