/*
 * Lists the user's family clans, followed by any "add" entry the caller places in the data.
 * getItemViewType tells the two row types apart by entity id. onCreateViewHolder inflates the
 * matching layout. onBindViewHolder fills a clan row with its name, counts, unread dot, pending
 * label and avatar, or wires an add row. Taps go to ItemClickListener as onFamilyClick with the
 * entity or as onAddClick.
 */
package cn.beldaria.familytree.mvp.view.adapter.familyClan;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyClanEntity;
import cn.beldaria.familytree.view.RoundImageView;

public class MyFamilyListAdapter extends BaseRecycleViewAdapter<FamilyClanEntity> {

    /**
     * These are the two view-type codes shared by getItemViewType, onCreateViewHolder and
     * onBindViewHolder.
     */
    private int TYPE_MEMBER = 0;
    private int TYPE_ADD = 1;
    private ItemClickListener itemClickListener;

    public MyFamilyListAdapter(Context context, MyFamilyListAdapter.ItemClickListener itemClickListener) {
        super(context);
        // This sets the context field the base class exposes, which the inflaters below read.
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_MEMBER) {
            // View.inflate with a null root drops the item layout's root layout_ attributes.
            view = View.inflate(context, R.layout.item_my_family, null);
            return new Holder(view);
        } else {
            view = View.inflate(context, R.layout.item_my_family_add, null);
            return new AddHolder(view);
        }
    }

    /**
     * Any id other than -1, including 0, is treated as a clan row.
     */
    @Override
    public int getItemViewType(int position) {

        // an entry with id -1 stands for the "add" item
        return getItem2(position).getId() == -1 ? TYPE_ADD : TYPE_MEMBER;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Recomputing the type keeps the cast in step with the holder created for this position.
        if (getItemViewType(position) == TYPE_MEMBER) {
            Holder holder = (Holder) viewHolder;
            final FamilyClanEntity familyClanEntity = getItem2(position);
            holder.name.setText(familyClanEntity.getName());
            // The two %s slots take the member count first and the topic count second, each turned
            // into a string with + "".
            String countText = String.format("%s\u6210\u5458 \u00b7 %s\u8bdd\u9898",
                    familyClanEntity.getMemberNumber() + "", familyClanEntity.getThemeNumber() + "");
            holder.membersTopics.setText(countText);
            // The dot appears only for an unread count above zero. INVISIBLE keeps its space so
            // the layout does not shift.
            if (familyClanEntity.getCountUnReadTalk() > 0) {
                holder.unreadDot.setVisibility(View.VISIBLE);
            } else {
                holder.unreadDot.setVisibility(View.INVISIBLE);
            }

            String state = familyClanEntity.getState();
            // Only the exact state "pending" shows the label. A null, empty or other state hides
            // it with GONE. The isEmpty check runs before equals, so a null state never reaches
            // equals.
            if (!TextUtils.isEmpty(state) && state.equals("pending")) {
                holder.pendingLabel.setVisibility(View.VISIBLE);
            } else {
                holder.pendingLabel.setVisibility(View.GONE);
            }
            ImageLoadMnanger.INSTANCE.loadImage(holder.avatar, familyClanEntity.getAvatar());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener gets the entity itself, not its position.
                    itemClickListener.onFamilyClick(familyClanEntity);
                }
            });
        } else {
            AddHolder holder = (AddHolder) viewHolder;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The add row passes no data; the caller decides what adding means.
                    itemClickListener.onAddClick();
                }
            });
        }


    }

    class Holder extends RecyclerView.ViewHolder {
        RoundImageView avatar;
        TextView name;
        TextView membersTopics;
        TextView pendingLabel;
        View unreadDot;

        Holder(View itemView) {
            super(itemView);
            avatar = (RoundImageView) itemView.findViewById(R.id.iv_family_avatar);
            name = (TextView) itemView.findViewById(R.id.tv_family_name);
            membersTopics = (TextView) itemView.findViewById(R.id.tv_members_topics);
            pendingLabel = (TextView) itemView.findViewById(R.id.tv_pending);
            unreadDot = itemView.findViewById(R.id.tv_un_read);
        }
    }

    /**
     * The add row has no views that need binding, so nothing is looked up.
     */
    class AddHolder extends RecyclerView.ViewHolder {

        AddHolder(View itemView) {
            super(itemView);
        }
    }

    public interface ItemClickListener {
        void onFamilyClick(FamilyClanEntity familyClanEntity);

        void onAddClick();
    }

    /**
     * The id is the position, so it follows the slot rather than the clan in it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
