/*
 * Shows the activity list, one card per activity. Each card has a cover, title, time, an
 * enrollment count against its limit, the publisher, a finished marker and a strip of enrolled
 * users' avatars. Items live in the BaseRecycleViewAdapter superclass and are read through
 * getItem2 and getItems. clearItems2 and removeItem2 change that shared list and send the matching
 * notifications. A tap on a card goes to ItemClickListener with the position current at tap time.
 */
package cn.beldaria.familytree.mvp.view.adapter.familyActivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.familyAct.ActBeanEntity;
import cn.beldaria.familytree.mvp.model.familyAct.ApplyUserEntity;
import cn.beldaria.familytree.utils.DisplayUtil;
import cn.beldaria.familytree.view.common.ChangeSizeTextView;
import cn.beldaria.familytree.view.common.CircleImageView;

/**
 * @Description 活动列表适配器
 */
public class FaAdapter extends BaseRecycleViewAdapter<ActBeanEntity> {
    /**
     * Used both to inflate rows and to create the avatar views added during bind.
     */
    private Context context3;
    private ItemClickListener itemClickListener;

    private boolean showApplicants;

    public FaAdapter(Context context3, ItemClickListener itemClickListener, boolean showApplicants) {
        super(context3);
        this.itemClickListener = itemClickListener;
        this.context3 = context3;
        this.showApplicants = showApplicants;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final ActBeanEntity entity = getItem2(position);

        viewHolder.titleView.setText(entity.getTitle());
        viewHolder.timeView.setText("时间: " + entity.getActivityTime());
        // Shows enrolled over limit, e.g. enrollment 3 and limit 10 give "已报名: 3/10人".
        viewHolder.applyCountView.setText("已报名: " + entity.getEnrollment() + "/" + entity.getEnrollmentLimit() + "人");

        ImageLoadMnanger.INSTANCE.loadImage(viewHolder.coverView, entity.getCover());
        ImageLoadMnanger.INSTANCE.loadImage(viewHolder.publisherAvatarView, entity.getUserAvatar());
        viewHolder.publisherNameView.setText(entity.getUserName());
        // Status 1 shows the finished marker; any other status hides it, which also resets a
        // recycled row.
        if (entity.getStatus() == 1) {
            viewHolder.finishedView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.finishedView.setVisibility(View.GONE);
        }

        // Clears the avatars left by the previous item bound to this reused holder; without this
        // they would pile up on each rebind.
        viewHolder.joinAvatarLayout.removeAllViews();
        if (null != entity.getEnrollmentList()) {
            int len = entity.getEnrollmentList().size();
            for (int i = 0; i < len; i ++) {
                String avatar = entity.getEnrollmentList().get(i).getAvatar();

                // Enrollees without an avatar URL get no view, so the strip can hold fewer avatars
                // than the list has entries.
                if (!TextUtils.isEmpty(avatar)) {
                    CircleImageView img = new CircleImageView(context3);
                    // Each avatar is 25dp square, converted to pixels for the screen's density.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DisplayUtil.dp2px(context3, 25), DisplayUtil.dp2px(context3, 25));
                    params.alignWithParent = true;
                    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    img.setLayoutParams(params);
                    ImageLoadMnanger.INSTANCE.loadImage(img ,R.drawable.default_man_head, R.drawable.default_man_head, avatar);
                    viewHolder.joinAvatarLayout.addView(img);
                }
            }
        }

        // The position is read at tap time and NO_POSITION is skipped, so a tap on a row that is
        // being removed or rebound is not reported with a stale or -1 index.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int current = viewHolder.getAdapterPosition();
                if (current != RecyclerView.NO_POSITION) {
                    itemClickListener.onItemClick(current);
                }
            }
        });

        // loading comes from the superclass and is passed as the enlarged flag to the four text
        // views on every bind.
        viewHolder.titleView.setEnlarged(loading);
        viewHolder.timeView.setEnlarged(loading);
        viewHolder.applyCountView.setEnlarged(loading);
        viewHolder.publisherNameView.setEnlarged(loading);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context3).inflate(R.layout.item_fa, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Empties the superclass list in place and redraws every row.
     */
    public void clearItems2() {
        getItems().clear();
        this.notifyDataSetChanged();
    }

    /**
     * Out-of-range positions, including negatives, are ignored; a valid one is removed and only
     * that row is animated out.
     */
    public void removeItem2(int position) {
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        getItems().remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Looks up the card's views once per inflated layout so that binds only set values.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView coverView, publisherAvatarView, finishedView;
        ChangeSizeTextView titleView, timeView, applyCountView, publisherNameView;
        LinearLayout joinAvatarLayout;
        ViewHolder(View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.iv_fa_cover);
            titleView = itemView.findViewById(R.id.tv_fa_name);
            timeView = itemView.findViewById(R.id.tv_fa_time);
            applyCountView = itemView.findViewById(R.id.tv_fa_apply_count);
            publisherAvatarView = itemView.findViewById(R.id.iv_pub_avatar);
            publisherNameView = itemView.findViewById(R.id.tv_pub_name);
            joinAvatarLayout = itemView.findViewById(R.id.ll_join_avatar);
            finishedView = itemView.findViewById(R.id.iv_fa_finish);
        }
    }

    /**
     * Reports the row's current adapter position when it is tapped.
     */
    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
