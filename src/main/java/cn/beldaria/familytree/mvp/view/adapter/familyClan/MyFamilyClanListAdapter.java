/*
 * Lists the family clans a user belongs to, plus an "add" row for the entity whose id is -1. Each
 * clan row shows its name, member and topic counts, an unread marker and a pending tag.
 * getItemViewType chooses between the two kinds, and onCreateViewHolder builds a different layout
 * and holder for each. onBindViewHolder casts the holder by the same type test. A clan row's click
 * passes its entity to ItemClickListener, and the add row calls onAddClicked.
 */
package cn.beldaria.familytree.mvp.view.adapter.familyClan;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyClanEntity;
import cn.beldaria.familytree.view.common.ChangeSizeTextView;
import cn.beldaria.familytree.view.common.RoundImageView;

public class MyFamilyClanListAdapter extends BaseRecycleViewAdapter<FamilyClanEntity> {

    private int itemViewType = 0;
    private int addViewType = 1;
    private ItemClickListener itemClickListener;

    public MyFamilyClanListAdapter(Context context, ItemClickListener itemClickListener) {
        super(context);
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public long getItemId(int position) {
        // The id is the row's slot, not the clan, so it changes when rows before it are inserted
        // or removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        FamilyClanEntity entity = getItem2(position);
        // An entity with id -1 stands for the "add" entry
        return entity.getId() == -1 ? addViewType : itemViewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Uses the same test as onCreateViewHolder's type choice, so the cast matches the holder
        // built for this row.
        if (getItemViewType(position) == itemViewType) {
            Holder h = (Holder) holder;

            final FamilyClanEntity entity = getItem2(position);
            h.nameView.setText(entity.getName());
            // Example: 12 members and 3 topics give "12成员 · 3话题".
            String topicInfo = String.format("%s成员 · %s话题", entity.getMemberNumber() + "", entity.getThemeNumber() + "");
            h.topicsView.setText(topicInfo);
            // INVISIBLE keeps the marker's space in the row, whereas the pending tag below uses
            // GONE and collapses.
            if (entity.getCountUnReadTalk() > 0) {
                h.unReadView.setVisibility(View.VISIBLE);
            } else {
                h.unReadView.setVisibility(View.INVISIBLE);
            }
            String state = entity.getState();
            // Only the exact state "pending" shows the tag. A null, empty or any other state hides
            // it.
            if (!TextUtils.isEmpty(state) && state.equals("pending")) {
                h.pendingView.setVisibility(View.VISIBLE);
            } else {
                h.pendingView.setVisibility(View.GONE);
            }
            ImageLoadMnanger.INSTANCE.loadImage(h.avatarView, entity.getAvatar());
            h.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the entity captured when the row was bound.
                    itemClickListener.onItemClicked(entity);
                }
            });

            // The inherited loading flag is applied on every bind, so a recycled row takes the
            // current text size.
            h.nameView.setEnlarged(loading);
            h.topicsView.setEnlarged(loading);
            h.pendingView.setEnlarged(loading);
        } else {
            AddHolder ah = (AddHolder) holder;
            // The add row binds no data; only its click is set.
            ah.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onAddClicked();
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Any type other than itemViewType gets the add layout and AddHolder.
        if (i == itemViewType) {
            View view = View.inflate(context, R.layout.item_my_family_clan, null);
            return new Holder(view);
        }
        View view = View.inflate(context, R.layout.item_my_family_add, null);
        return new AddHolder(view);
    }

    class Holder extends RecyclerView.ViewHolder {
        RoundImageView avatarView;
        ChangeSizeTextView nameView;
        ChangeSizeTextView topicsView;
        ChangeSizeTextView pendingView;
        View unReadView;

        Holder(View itemView) {
            super(itemView);
            avatarView = (RoundImageView) itemView.findViewById(R.id.iv_family_avatar);
            nameView = (ChangeSizeTextView) itemView.findViewById(R.id.tv_family_name);
            topicsView = (ChangeSizeTextView) itemView.findViewById(R.id.tv_members_topics);
            pendingView = (ChangeSizeTextView) itemView.findViewById(R.id.tv_pending);
            unReadView = itemView.findViewById(R.id.tv_un_read);
        }
    }

    class AddHolder extends RecyclerView.ViewHolder {

        AddHolder(View itemView) {
            super(itemView);
        }
    }

    public interface ItemClickListener {

        void onAddClicked();

        void onItemClicked(FamilyClanEntity entity);
    }
}
