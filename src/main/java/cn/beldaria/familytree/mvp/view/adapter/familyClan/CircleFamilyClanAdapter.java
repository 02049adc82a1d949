/*
 * Binds each FamilyClanEntity from the base adapter's item list into a card that shows a styled
 * avatar, the clan name, member and topic counts and a tag, and sends row taps to the listener
 * given at construction. onCreateViewHolder inflates one layout for every view type.
 * onBindViewHolder casts the holder back to the inner ViewHolder, so the two methods must keep
 * creating and expecting the same holder class.
 */
package cn.beldaria.familytree.mvp.view.adapter.familyClan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.UpYunConstants;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyClanEntity;

public class CircleFamilyClanAdapter extends BaseRecycleViewAdapter<FamilyClanEntity> {

    /**
     * Set once by the constructor and called on every row tap, so it must be non-null before any
     * row is tapped.
     */
    private BaseRecycleViewAdapter.AdapterItemClickListener clickListener;

    public CircleFamilyClanAdapter(Context context, BaseRecycleViewAdapter.AdapterItemClickListener listener) {
        super(context);
        clickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FamilyClanEntity entity = getItem2(position);
        ViewHolder viewHolder = (ViewHolder) holder;

        // The avatar URL first goes through UpYunConstants.applyStyle with the 540x540 style, and
        // the same cover drawable serves as both the placeholder and the error image.
        ImageLoadMnanger.INSTANCE.loadImage(viewHolder.avatarView,
                R.drawable.bg_img_cover,
                R.drawable.bg_img_cover,
                UpYunConstants.applyStyle(entity.getAvatar(), UpYunConstants.style540x540));
        viewHolder.nameView.setText(entity.getName());

        // Prefixing with "" turns each count into a string whatever its type, so both go through
        // %s; for example 12 members and 3 topics give "成员12 · 话题3".
        String userAndTopicCount = String.format("成员%s · 话题%s",
                ""+entity.getMemberNumber(),
                ""+entity.getThemeNumber());

        viewHolder.statsView.setText(userAndTopicCount);

        viewHolder.tagView.setText(entity.getTagName());

        // A fresh listener is set on every bind, which replaces the one left by the holder's
        // previous row when it is recycled; it captures the position of this bind.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onItemClick(tag, position);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_circle_family_clan, null);
        return new ViewHolder(view);
    }

    /**
     * Looks up the four child views once per inflated row, so binding does no findViewById calls.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarView;
        TextView nameView;
        TextView statsView;
        TextView tagView;

        ViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_fc_avatar);
            nameView = itemView.findViewById(R.id.tv_fc_name);
            tagView = itemView.findViewById(R.id.tv_tag);
            statsView = itemView.findViewById(R.id.tv_user_and_topic_count);
        }
    }
}
