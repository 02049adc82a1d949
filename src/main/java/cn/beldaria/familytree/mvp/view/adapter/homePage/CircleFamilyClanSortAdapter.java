/*
 * Lists family clans in ranked order. Each row shows the clan avatar, its name, member and topic
 * counts, a 1-based rank and a join button whose label and enabled state follow the entity's
 * memberState. Tapping the button reports the position and marks the entity "pending" locally, so
 * the row redraws as an application in progress. Tapping the row itself only reports the position.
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

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyClanEntity;

public class CircleFamilyClanSortAdapter extends BaseRecycleViewAdapter<FamilyClanEntity> {


    /**
     * Receives both join taps and row taps. It is called without a null check, so it must not be
     * null.
     */
    private FamilyClanClickListener listener;


    public CircleFamilyClanSortAdapter(Context context, FamilyClanClickListener listener) {
        super(context);
        this.listener = listener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView name;
        TextView countText;
        TextView joinButton;
        TextView sortText;

        public ViewHolder(View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.iv_fc_avatar);
            name = (TextView) itemView.findViewById(R.id.tv_fc_name);
            countText = (TextView) itemView.findViewById(R.id.tv_user_and_topic_count);
            joinButton = (TextView) itemView.findViewById(R.id.tv_join_fc);
            sortText = (TextView) itemView.findViewById(R.id.tv_sort);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final FamilyClanEntity item = getItem2(position);

        ImageLoadMnanger.INSTANCE.loadDefaultImage(viewHolder.avatar, item.getAvatar());
        viewHolder.name.setText(item.getName());
        // Both numbers are turned into text before formatting. For example, 12 members and 3
        // topics give "12成员 · 3话题".
        String string = String.format("%s成员 · %s话题", "" + item.getMemberNumber(), item.getThemeNumber() + "");
        viewHolder.countText.setText(string);
        // The rank shown is position + 1, so the first row reads "1". The ranking comes only from
        // the order of the list.
        viewHolder.sortText.setText(position + 1 + "");

        // Only "unJoin" enables the button. "pending", "accept" and "refuse" give it a disabled
        // label. For null, empty or any other state the label is cleared.
        boolean enabled = (!TextUtils.isEmpty(item.getMemberState()) && item.getMemberState().equals("unJoin"));
        viewHolder.joinButton.setEnabled(enabled);
        if (enabled) {
            viewHolder.joinButton.setText("+加入");
        } else if (!TextUtils.isEmpty(item.getMemberState()) && item.getMemberState().equals("pending")) {
            viewHolder.joinButton.setText("申请中");
        } else if (!TextUtils.isEmpty(item.getMemberState()) && item.getMemberState().equals("accept")) {
            viewHolder.joinButton.setText("已加入");
        } else if (!TextUtils.isEmpty(item.getMemberState()) && item.getMemberState().equals("refuse")) {
            viewHolder.joinButton.setText("拒绝加入");
        } else {
            viewHolder.joinButton.setText("");
        }

        // A disabled view does not deliver clicks, so only "unJoin" rows reach this listener.
        // notifyItemChanged only schedules the rebind, and by the time it runs memberState is
        // already "pending", which disables the button and shows "申请中" without waiting for the
        // listener's outcome.
        viewHolder.joinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyItemChanged(position);
                listener.onJoinClick(position);
                item.setMemberState("pending");
            }
        });

        // The row reports its bind-time position; opening the clan is left to the listener.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attach set to false lets the item root's layout params
        // apply, while RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_circle_family_clan_sort, parent, false);
        return new ViewHolder(view);
    }


    public interface FamilyClanClickListener {
        void onJoinClick(int position);

        void onItemClick(int position);
    }
}
