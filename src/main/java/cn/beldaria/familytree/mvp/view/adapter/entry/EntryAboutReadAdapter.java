/*
 * Shows NameHistoryEntity items as rows with a title, a line built from the remark and the view
 * count, and an optional cover image. The cover is the first entry of a comma-separated images
 * string, with a size suffix added. The image view is hidden when that string is empty. A tap
 * reports only the adapter position to NameStoryClickListener, which has to map the position back
 * to an item itself.
 */
package cn.beldaria.familytree.mvp.view.adapter.entry;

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
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.bigFamilyClan.NameHistoryEntity;

public class EntryAboutReadAdapter extends BaseRecycleViewAdapter<NameHistoryEntity> {

    /**
     * Must be non-null, because the click handler calls it without a check.
     */
    private NameStoryClickListener storyClickListener;

    public EntryAboutReadAdapter(Context context, NameStoryClickListener listener) {
        super(context);
        this.storyClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        NameHistoryEntity entity = getItem2(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.title.setText(entity.getTitle());
        // String concatenation builds the line. For example, remark "Tang" and love 120 give
        // "Tang·120人浏览".
        viewHolder.type.setText(entity.getRemark() + "·" + entity.getLove() + "人浏览");
        if (!TextUtils.isEmpty(entity.getImages())){
            // Only the first URL is used. For example, "a.jpg,b.jpg" yields "a.jpg", which becomes
            // "a.jpg!540x540" below.
            String url = entity.getImages().split(",")[0];
            // append a size suffix unless the url already carries one
            if (!url.contains("!")){
                url = url + "!540x540";
            }
            ImageLoadMnanger.INSTANCE.loadImage(viewHolder.image, R.drawable.icon_defaut_entry, R.drawable.icon_defaut_entry, url);
            // Visibility is set in both branches because holders are recycled. Without this, a row
            // with no images could keep a previous row's picture visible.
            viewHolder.image.setVisibility(View.VISIBLE);
        }else {
            viewHolder.image.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the position captured at bind time, not the entity.
                storyClickListener.onStoryClick(position);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_famous_person_about_read, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView title, type;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_img);
            title = itemView.findViewById(R.id.tv_title);
            type = itemView.findViewById(R.id.tv_type);
        }
    }

    /**
     * Tap callback that identifies the tapped row by adapter position.
     */
    public interface NameStoryClickListener {
        void onStoryClick(int position);
    }
}
