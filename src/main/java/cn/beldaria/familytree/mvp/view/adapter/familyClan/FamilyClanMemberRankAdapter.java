/*
 * Binds FamilyCiclermembersEntity.ContentBean rows into a contribution ranking where the rank
 * comes from the adapter position, not from the entity, so the displayed order is exactly the
 * order of the items set on the adapter. Positions 0 to 2 show a medal drawable to the left of the
 * name and hide the number. Later positions show position + 1 as their number. Every row uses one
 * layout and the inner ViewHolder.
 */
package cn.beldaria.familytree.mvp.view.adapter.familyClan;

import android.annotation.SuppressLint;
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
import cn.beldaria.familytree.entity.FamilyCiclermembersEntity;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.utils.ViewUtil;

public class FamilyClanMemberRankAdapter extends BaseRecycleViewAdapter<FamilyCiclermembersEntity.ContentBean> {

    public FamilyClanMemberRankAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        FamilyCiclermembersEntity.ContentBean entity = getItem2(position);
        ViewHolder viewHolder = (ViewHolder) holder;

        ImageLoadMnanger.INSTANCE.loadImage(viewHolder.avatarView,
                R.drawable.default_man_head,
                R.drawable.default_man_head,
                entity.getAvatar());
        viewHolder.nameView.setText(entity.getUsername());
        //是否显示排名数字（前三名显示图标）
        boolean showNumber = position >= 3;
        // Position 3 shows "4". For positions 0 to 2 the number view is GONE, although its text is
        // still set.
        viewHolder.numberView.setVisibility(showNumber ? View.VISIBLE : View.GONE);
        viewHolder.numberView.setText((position + 1) + "");

        // Contribution is shown as "贡献值" followed by the entity's value, for example "贡献值85".
        viewHolder.topicNumView.setText("贡献值" + entity.getConsecrateValue());

        if (!showNumber) {
            // The rank-1 medal is the default, for position 0. Cases 1 and 2 override it with the
            // second and third medals.
            int leftDrawable = R.drawable.icon_family_clan_member_rank_1;
            switch (position) {
                case 1:
                    leftDrawable = R.drawable.icon_family_clan_member_rank_2;
                    break;
                case 2:
                    leftDrawable = R.drawable.icon_family_clan_member_rank_3;
                    break;
            }
            ViewUtil.setLeftDrawable(viewHolder.nameView, leftDrawable);
        } else {
            // This branch is needed because holders are recycled: a holder that showed a medal at
            // position 0 can be rebound at position 5.
            ViewUtil.setLeftDrawable(viewHolder.nameView, null);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_family_clan_member_rank, null);
        return new ViewHolder(view);
    }

    /**
     * Looks up the row's views once per inflation.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView avatarView;
        TextView nameView;
        TextView numberView;
        TextView inviteNumView;
        TextView topicNumView;

        ViewHolder(@NonNull View itemView) {
            super(itemView);

            avatarView = itemView.findViewById(R.id.iv_member_avatar);
            nameView = itemView.findViewById(R.id.tv_member_name);
            numberView = itemView.findViewById(R.id.tv_number);
            inviteNumView = itemView.findViewById(R.id.tv_invite_num);
            topicNumView = itemView.findViewById(R.id.tv_topic_num);
        }
    }
}
