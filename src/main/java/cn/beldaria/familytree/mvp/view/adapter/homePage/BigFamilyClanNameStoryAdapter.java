/*
 * Binds NameHistoryEntity items from the base adapter into cards inflated from item_name_story.
 * Each card shows the title, the remark, a count label taken from getLove, a rect-styled image and
 * a hot badge. Taps report only the adapter position to NameStoryClickListener, so the caller
 * looks the item up itself.
 */
package cn.beldaria.familytree.mvp.view.adapter.homePage;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.UpYunConstants;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.bigFamilyClan.NameHistoryEntity;

public class BigFamilyClanNameStoryAdapter extends BaseRecycleViewAdapter<NameHistoryEntity> {
    private NameStoryClickListener listener;

    public BigFamilyClanNameStoryAdapter(Context context, NameStoryClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_name_story, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        NameHistoryEntity item = getItem2(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.title.setText(item.getTitle());
        viewHolder.type.setText(item.getRemark());
        // The count shown comes from getLove, after a fixed label.
        viewHolder.readCount.setText("浏览" + item.getLove());
        ImageLoadMnanger.INSTANCE.loadImage(viewHolder.image, R.drawable.bg_default_list,
                R.drawable.bg_default_list, UpYunConstants.applyStyle(item.getImages(), UpYunConstants.styleRect));
        // A top value of 1 or more marks the item as hot; both branches set visibility because a
        // recycled holder keeps the previous item's state.
        boolean top = item.getTop() >= 1;
        if (top) {
            viewHolder.hotIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.hotIcon.setVisibility(View.GONE);
        }
        // The handler reports the position captured when this row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onStoryClick(position);
            }
        });
    }

    /**
     * Looks up the card's views once per inflated row so that each bind skips findViewById.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title;
        TextView type;
        TextView readCount;
        ImageView hotIcon;

        ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.iv_img);
            title = view.findViewById(R.id.tv_title);
            type = view.findViewById(R.id.tv_type);
            hotIcon = view.findViewById(R.id.iv_hot);
            readCount = view.findViewById(R.id.tv_read);
        }
    }

    public interface NameStoryClickListener {
        void onStoryClick(int position);
    }
}
