/*
 * Binds EntryEntity items into hall-of-frame recommendation cards and passes taps to an
 * EntryClickListener. Each bind loads the avatar URL twice: plain into the avatar view, and with
 * "!gaussblur" appended into the background. It then fills the name, an introduction line and the
 * related count. Only the name and introduction views are ChangeSizeTextView, so only they receive
 * the inherited loading flag.
 */
package cn.beldaria.familytree.mvp.view.adapter.entry;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.entry.EntryEntity;
import cn.beldaria.familytree.mvp.view.adapter.entry.listener.EntryClickListener;
import cn.beldaria.familytree.view.common.ChangeSizeTextView;

public class HallOfFrameRecommendAdapter extends BaseRecycleViewAdapter<EntryEntity> {
    /**
     * Called on every card tap without a null check, so it must be supplied.
     */
    private EntryClickListener listener;

    public HallOfFrameRecommendAdapter(Context context, EntryClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final EntryEntity entity = getItem2(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        ImageLoadMnanger.INSTANCE.loadImage(viewHolder.avatar, R.drawable.icon_defaut_entry, R.drawable.icon_defaut_entry, entity.getAvatar());
        ImageLoadMnanger.INSTANCE.loadImage(viewHolder.background, R.drawable.icon_defaut_entry, R.drawable.icon_defaut_entry, entity.getAvatar() + "!gaussblur");
        viewHolder.name.setText(entity.getName());
        String text;
        // The introduction prefers the disambiguation text. When that is null or ""
        // (TextUtils.isEmpty), the category's name is shown instead, so an entry with no
        // disambiguation shows its category name.
        if (!TextUtils.isEmpty(entity.getDisambiguation())) {
            text = entity.getDisambiguation();
        } else {
            text = entity.getCategory().getName();
        }
        viewHolder.introduce.setText(text);
        // Concatenating with "" keeps the count from being read as a string resource id.
        viewHolder.hot.setText("" + entity.getRelatedNumber());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the entry id and the position captured at bind time.
                listener.onEntryClick(entity.getId(), position);
            }
        });
        viewHolder.name.setEnlarged(loading);
        viewHolder.introduce.setEnlarged(loading);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No parent is given to inflate; the RecyclerView attaches the view.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_hall_of_frame_recommend, null);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView background;
        ImageView avatar;
        TextView hot;
        ChangeSizeTextView name;
        ChangeSizeTextView introduce;

        ViewHolder(View view) {
            super(view);
            background = view.findViewById(R.id.iv_bg);
            avatar = view.findViewById(R.id.iv_avatar);
            hot = view.findViewById(R.id.tv_hot);
            name = view.findViewById(R.id.tv_name);
            introduce = view.findViewById(R.id.tv_introduce);
        }
    }

}
