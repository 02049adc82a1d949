/*
 * Shows a list of team member entries in a RecyclerView, one inflated row per entry.
 * onCreateViewHolder inflates the row and wraps it in a TeamHolder whose views ButterKnife binds.
 * onBindViewHolder then fills those views from the entry at that position: the avatar, role, time
 * and name, plus a VIP badge beside the name. The adapter holds the entry list by reference, so
 * each count and bind call reads the list's current size and contents.
 */
package cn.beldaria.familytree.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.FwsMyTeamEntity;

import java.util.List;

public class FwsMytTeamAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<FwsMyTeamEntity> entities;
    private Context context;
    private Drawable superVipIcon=null;
    private Drawable normalVipIcon=null;

    public FwsMytTeamAdapter(List<FwsMyTeamEntity> entities, Context context) {
        this.entities = entities;
        this.context = context;
        // Both badge drawables are loaded once here and shared by every row, instead of being read
        // again on each bind.
        superVipIcon = context.getResources().getDrawable(R.drawable.supervip_icon);
        normalVipIcon = context.getResources().getDrawable(R.drawable.noraml_vip_icon);
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FwsMyTeamEntity entity = entities.get(position);
        TeamHolder teamHolder = (TeamHolder) holder;
        ImageLoadMnanger.INSTANCE.loadImage(teamHolder.mIconIv,
                R.drawable.default_man_head,
                R.drawable.default_man_head,
                entity.getAvatar());
        teamHolder.mAddressTv.setText(entity.getRole());
        teamHolder.mTimeTv.setText(entity.getTime());
        teamHolder.mNameTv.setText(entity.getName());
        // A vip of 0 clears the badge, 1 shows the normal icon, and any other value, such as 2 or
        // -1, shows the super icon. The clearing branch matters because a recycled holder would
        // otherwise keep the previous row's badge.
        if(entity.getVip()!=0){
            // The padding is in pixels, between the name text and the badge drawn at its right
            // end.
            teamHolder.mNameTv.setCompoundDrawablePadding(4);
            if(entity.getVip()==1){
                teamHolder.mNameTv.setCompoundDrawablesWithIntrinsicBounds(null,null,normalVipIcon,null);
            }else{
                teamHolder.mNameTv.setCompoundDrawablesWithIntrinsicBounds(null,null,superVipIcon,null);
            }
        }else{
            teamHolder.mNameTv.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.item_fws_myteam, parent, false);
        return new TeamHolder(view);
    }


    class TeamHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_myteam_icon_iv)
        ImageView mIconIv;
        @BindView(R.id.item_myteam_name_tv)
        TextView mNameTv;
        @BindView(R.id.item_myteam_address_tv)
        TextView mAddressTv;
        @BindView(R.id.item_myteam_time_tv)
        TextView mTimeTv;

        public TeamHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
