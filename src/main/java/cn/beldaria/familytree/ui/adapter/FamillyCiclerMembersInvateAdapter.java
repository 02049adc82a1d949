/*
 * Shows only the avatars of a family circle's members, one per row, where each row's root view is
 * itself the image. The no-argument constructor leaves both the list and the context null, which
 * gives zero rows and inflates with the parent's context.
 */
package cn.beldaria.familytree.ui.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.FamilyCiclerInfoEntity;

import java.util.List;

public class FamillyCiclerMembersInvateAdapter extends  RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    private List<FamilyCiclerInfoEntity.DataBean.MemberListBean> members;
    private Context context;

    public FamillyCiclerMembersInvateAdapter() {
    }

    public FamillyCiclerMembersInvateAdapter(Context context, List<FamilyCiclerInfoEntity.DataBean.MemberListBean> members) {
        this.context = context;
        this.members = members;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(context != null ? context : viewGroup.getContext()).inflate(R.layout.item_fc_invatemembers, viewGroup, false);
        return new FamillyCiclerMembersInvateAdapter.FamilyCiclerHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The row's root view is cast to ImageView, so the item layout's root must be an
        // ImageView.
        ImageLoadMnanger.INSTANCE.loadImage((ImageView) holder.itemView, R.drawable.default_man, R.drawable.default_man, members.get(position).getAvatar());

    }

    @Override
    public int getItemCount() {
        return members == null ? 0 : members.size();
    }

    /**
     * Keeps no view references, because the root view is the only view that gets bound.
     */
    class FamilyCiclerHolder extends RecyclerView.ViewHolder{
        public FamilyCiclerHolder(View itemView) {
            super(itemView);
        }
    }
}
