/*
 * Binds RoleEntity rows for clan managers, showing an avatar, the username, the role text and an
 * optional VIP badge. vipIconResource turns the entity's VIP string into a drawable id, or into
 * the sentinel -1, which onBindViewHolder reads as "hide the badge". Every row uses one layout and
 * the inner Holder class.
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
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.familyClan.RoleEntity;

public class FamilyClanManagerAdapter extends BaseRecycleViewAdapter<RoleEntity> {

    public FamilyClanManagerAdapter(Context context) {
        super(context);
    }

    /**
     * Maps a VIP level string to its badge: "0" gives -1 (no badge), "1" gives the normal VIP
     * icon, and any other number gives the super VIP icon. A missing or non-numeric value gives -1.
     */
    private int vipIconResource(String vipStr) {
        int vip = 0;
        // Integer.parseInt accepts signed values, so "-3" parses to -3 and falls to the default
        // case, which gives the super VIP icon just like "2" does.
        try {
            vip = Integer.parseInt(vipStr);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A null or non-numeric string leaves vip at 0, so no badge is shown.
        switch(vip) {
            case 0:
                return -1;
            case 1:
                return R.drawable.noraml_vip_icon;
            default:
                return R.drawable.supervip_icon;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Holder viewHolder = (Holder) holder;

        RoleEntity entity = getItem2(position);
        ImageLoadMnanger.INSTANCE.loadDefaultImage(viewHolder.avatarView, entity.getAvatar());
        viewHolder.nameView.setText(entity.getUsername());
        viewHolder.roleView.setText(entity.getRole());

        // Both branches set the visibility because holders are recycled: a holder whose badge was
        // hidden for a non-VIP row must be made visible again when it is rebound to a VIP row.
        int res = vipIconResource(entity.getUserVip());
        if (res == -1) {
            viewHolder.vipView.setVisibility(View.GONE);
        } else {
            viewHolder.vipView.setVisibility(View.VISIBLE);
            viewHolder.vipView.setImageResource(res);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout serves every row, whatever the view type.
        View view = LayoutInflater.from(context).inflate(R.layout.item_family_manager, null);
        return new Holder(view);
    }

    class Holder extends RecyclerView.ViewHolder {
        ImageView avatarView;
        ImageView vipView;
        TextView nameView;
        TextView roleView;

        Holder(View itemView) {
            super(itemView);

            avatarView = itemView.findViewById(R.id.iv_avatar);
            vipView = itemView.findViewById(R.id.iv_vip);
            nameView = itemView.findViewById(R.id.tv_name);
            roleView = itemView.findViewById(R.id.tv_role);
        }
    }
}
