/*
 * Binds a ranked list of member contributions. Each row shows the avatar, the name, a rank taken
 * from the row's position, the member's role colored by role group, and the contribution value.
 * The top three positions show images instead of a number. Each bind writes the position back into
 * the bean with setRank, so a bean's rank follows where it was last shown.
 */
package cn.beldaria.familytree.ui.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.FamilyCiclermembersEntity;

import java.util.List;

public class FamillyCiclerMembersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Text colors for the role groups, chosen in onBindViewHolder.
     */
    private int memberColor;
    private int treasurerColor;
    private int leaderColor;
    private int viceLeaderColor;
    private List<FamilyCiclermembersEntity.ContentBean> members;
    private Context context;

    public FamillyCiclerMembersAdapter(Context context, List<FamilyCiclermembersEntity.ContentBean> members) {
        this.context = context;
        this.members = members;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_fc_members, viewGroup, false);
      return new FamillyCiclerMembersAdapter.FamilyCiclerHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FamilyCiclermembersEntity.ContentBean bean = members.get(position);
        FamillyCiclerMembersAdapter.FamilyCiclerHolder hodler = (FamillyCiclerMembersAdapter.FamilyCiclerHolder) holder;
        ImageLoadMnanger.INSTANCE.loadImage(hodler.iconImage, R.drawable.default_man_head, R.drawable.default_man_head, bean.getAvatar());
        hodler.nameText.setText(bean.getUsername());

        // Positions 0 to 2 show an image and hide the number. Later positions hide the image and
        // show the one-based number, so position 3 shows "4". Both views are toggled on every bind
        // because holders are reused.
        if (position<=2) {//打上icon
            hodler.rankIcon.setVisibility(View.VISIBLE);
            hodler.rankText.setVisibility(View.GONE);
            if (position == 0) {
                hodler.rankIcon.setImageResource(R.drawable.fc_center_topic1_icon);
            } else if (position == 1) {
                hodler.rankIcon.setImageResource(R.drawable.fc_center_topic2_icon);
            } else {
                hodler.rankIcon.setImageResource(R.drawable.fc_center_topic3_icon);
            }
        }else {
            hodler.rankIcon.setVisibility(View.GONE);
            hodler.rankText.setVisibility(View.VISIBLE);
            hodler.rankText.setText((position+1)+"");
        }
        hodler.levelText.setText(bean.getRole());
        // Role names are matched exactly and in groups: the first three names share leaderColor,
        // the next two share viceLeaderColor, one name uses treasurerColor, and any other role,
        // including null, uses memberColor.
        if ("会长".equals(bean.getRole())||"管理员".equals(bean.getRole())||"秘书长".equals(bean.getRole())){
            hodler.levelText.setTextColor(leaderColor);
        }else if ("副会长".equals(bean.getRole())||"荣誉会长".equals(bean.getRole())){
            hodler.levelText.setTextColor(viceLeaderColor);
        }else if ("理事".equals(bean.getRole())){
            hodler.levelText.setTextColor(treasurerColor);
        }else {
            hodler.levelText.setTextColor(memberColor);
        }
        // The stored rank is the zero-based position, unlike the one-based number shown.
        bean.setRank(position);
        hodler.contributionText.setText(bean.getConsecrateValue()+"");
    }

    @Override
    public int getItemCount() {
         return members.size();
    }

    /**
     * Views of one ranked row, looked up once per holder.
     */
    class FamilyCiclerHolder extends RecyclerView.ViewHolder{
        private ImageView rankIcon;
        private TextView rankText;
        private ImageView iconImage;
        private TextView nameText;
        private TextView levelText;
        private TextView contributionText;

        public FamilyCiclerHolder(View itemView) {
            super(itemView);
            rankIcon = itemView.findViewById(R.id.item_fcmembers_rank_iv);
            rankText = itemView.findViewById(R.id.item_fcmembers_rank_tv);
            iconImage = itemView.findViewById(R.id.item_fcmembers_icon_iv);
            nameText = itemView.findViewById(R.id.item_fcmembers_name_tv);
            levelText = itemView.findViewById(R.id.item_fcmembers_level_tv);
            contributionText = itemView.findViewById(R.id.item_fcmembers_gongxian_tv);
        }
    }
}
