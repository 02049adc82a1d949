/*
 * Binds each EntryEntity into a hall-of-frame list row and passes row taps to an
 * EntryClickListener. onCreateViewHolder inflates the row layout, and the inner ViewHolder looks
 * up its views once. onBindViewHolder then fills them from the item at that position and loads two
 * images from the same avatar URL. When the avatar is not a URL it shows the name as a text
 * placeholder. The inherited loading flag is applied to every text view on each bind.
 */
package cn.beldaria.familytree.mvp.view.adapter.entry;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.entry.EntryEntity;
import cn.beldaria.familytree.mvp.view.adapter.entry.listener.EntryClickListener;
import cn.beldaria.familytree.utils.regex.RegexUtils;
import cn.beldaria.familytree.view.common.ChangeSizeTextView;

public class HallOfFrameListAdapter extends BaseRecycleViewAdapter<EntryEntity> {
    /**
     * Receives row taps; it must be non-null because onClick calls it without a check.
     */
    private EntryClickListener listener;

    public HallOfFrameListAdapter(Context context, EntryClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        final EntryEntity entity = getItem2(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.name.setText(entity.getName());
        viewHolder.description.setText(entity.getDescription());
        // Prefixes the completeness number with the fixed label, so a value of 80 shows as
        // "完善值80".
        viewHolder.completeness.setText("完善值" + entity.getCompleteness());
        // Appending "" turns the int into a String, so setText shows the number as text instead of
        // treating it as a string resource id.
        viewHolder.relatedNumber.setText(entity.getRelatedNumber() + "");
        // The image view gets the avatar URL with "!gaussblur" appended, while the avatar view
        // below gets the plain URL; both use the default entry icon as placeholder and error
        // image.
        ImageLoadMnanger.INSTANCE.loadImage(viewHolder.image, R.drawable.icon_defaut_entry, R.drawable.icon_defaut_entry, entity.getAvatar() + "!gaussblur");
        ImageLoadMnanger.INSTANCE.loadImage(viewHolder.avatar, R.drawable.icon_defaut_entry, R.drawable.icon_defaut_entry, entity.getAvatar());
        // When RegexUtils.isUrl rejects the avatar, the name is shown in its place; the else
        // branch hides it again because a recycled holder may still be showing it from an earlier
        // row.
        if (!RegexUtils.isUrl(entity.getAvatar())) {
            viewHolder.emptyName.setVisibility(View.VISIBLE);
            viewHolder.emptyName.setText(entity.getName());
        } else {
            viewHolder.emptyName.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the entry id together with the position captured when this row was
                // bound.
                listener.onEntryClick(entity.getId(), position);
            }
        });
        // Each bind re-applies the base adapter's loading flag to all five text views, so recycled
        // rows follow the current setting.
        viewHolder.name.setEnlarged(loading);
        viewHolder.description.setEnlarged(loading);
        viewHolder.completeness.setEnlarged(loading);
        viewHolder.relatedNumber.setEnlarged(loading);
        viewHolder.emptyName.setEnlarged(loading);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the view is not attached here; the RecyclerView adds the
        // returned view itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_hall_of_frame_list, null);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView avatar;
        ChangeSizeTextView name;
        ChangeSizeTextView description;
        ChangeSizeTextView completeness;
        ChangeSizeTextView relatedNumber;
        ChangeSizeTextView emptyName;       // 头像空的显示（展示名字）

        ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.iv_img);
            avatar = view.findViewById(R.id.iv_avatar);
            name = view.findViewById(R.id.tv_name);
            description = view.findViewById(R.id.tv_desc);
            completeness = view.findViewById(R.id.tv_complete);
            relatedNumber = view.findViewById(R.id.tv_hot);
            emptyName = view.findViewById(R.id.tv_empty_name);
        }
    }
}
