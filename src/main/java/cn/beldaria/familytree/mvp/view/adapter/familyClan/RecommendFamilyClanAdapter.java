/*
 * Lists recommended family clans, each with an avatar, a name, member and topic counts, and a join
 * button. Join taps are tracked in joinStates by position: the first tap reports a join and swaps
 * the icon at once, and later taps on that position go to the details. setData loads a new list
 * and clears those states. A tap anywhere else on the row always opens the details.
 */
package cn.beldaria.familytree.mvp.view.adapter.familyClan;

import androidx.recyclerview.widget.RecyclerView;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyClanEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendFamilyClanAdapter extends BaseRecycleViewAdapter<FamilyClanEntity> {

    // positions (as strings) of clans the user has already asked to join
    private Map<String, Boolean> joinStates;
    /**
     * Receives positions only; the caller maps them back to clans.
     */
    private RecommendFamilyClanClickListener clickListener;

    public RecommendFamilyClanAdapter(Context context, RecommendFamilyClanClickListener clickListener) {
        super(context);
        this.clickListener = clickListener;
        joinStates = new HashMap<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated without a parent, so the item layout's root layout_ attributes are
        // not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_recommend_family_clan, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        FamilyClanEntity familyClanEntity = getItem2(position);
        ImageLoadMnanger.INSTANCE.loadImage(viewHolder.avatar, familyClanEntity.getAvatar());
        viewHolder.name.setText(familyClanEntity.getName());
        // The member count fills the first %s and the topic count the second.
        String countText = String.format("%s\u6210\u5458 \u00b7 %s\u8bdd\u9898",
                familyClanEntity.getMemberNumber() + "", familyClanEntity.getThemeNumber() + "");
        viewHolder.countText.setText(countText);

        // Only true is ever stored, so having the key means joined. Both branches set the icon
        // because a recycled holder keeps the previous row's icon.
        if (joinStates.containsKey(position + "") && joinStates.get(position + "") != null) {
            viewHolder.joinIcon.setImageResource(R.drawable.icon_home_page_open_family_clan);
        } else {
            viewHolder.joinIcon.setImageResource(R.drawable.icon_join_fc);
        }
        viewHolder.joinLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This check runs at tap time, so a position recorded by an earlier tap now routes
                // to the details.
                if (joinStates.containsKey(position + "") && joinStates.get(position + "") != null) {
                    clickListener.onDetailClick(position);
                } else {
                    clickListener.onJoinClick(position);
                    // The icon is swapped and the state recorded right away, without a rebind, so
                    // a second tap on the same row opens the details.
                    viewHolder.joinIcon.setImageResource(R.drawable.icon_home_page_open_family_clan);
                    joinStates.put(position + "", true);
                }
            }
        });
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row tap outside the join area always opens the details, joined or not.
                clickListener.onDetailClick(position);
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView name;
        TextView countText;
        RelativeLayout joinLayout;
        ImageView joinIcon;

        ViewHolder(View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.iv_fc_avatar);
            name = (TextView) itemView.findViewById(R.id.tv_fc_name);
            countText = (TextView) itemView.findViewById(R.id.tv_user_and_topic_count);
            joinLayout = (RelativeLayout) itemView.findViewById(R.id.rl_join_fc);
            joinIcon = (ImageView) itemView.findViewById(R.id.iv_join_fc);
        }
    }

    /**
     * Join states are keyed by position, so they are cleared with each new list. Otherwise,
     * position 2 of the new list would show as joined because a different clan was joined at
     * position 2 before.
     */
    public void setData(List<FamilyClanEntity> list) {
        super.setItems(list);
        joinStates.clear();
    }

    public interface RecommendFamilyClanClickListener {
        void onDetailClick(int position);

        void onJoinClick(int position);
    }

    /**
     * Passes a null context and creates neither joinStates nor a listener.
     */
    protected RecommendFamilyClanAdapter() {
        super(null);
    }
}
