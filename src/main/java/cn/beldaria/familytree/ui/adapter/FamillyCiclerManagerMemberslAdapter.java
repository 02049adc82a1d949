/*
 * Lists a family circle's members for the management screen, one row each, showing the name, role
 * and avatar from the member bean at that position. Rows have no click handling, and the list
 * passed in is read directly on each bind and count.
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
import cn.beldaria.familytree.entity.FcMembersInfoEntity;

import java.util.List;

public class FamillyCiclerManagerMemberslAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list is kept as given and read on every bind, so changes the caller makes appear after a
     * notify.
     */
    private List<FcMembersInfoEntity.DataBean.MemberBean> members;
    private Context context;

    public FamillyCiclerManagerMemberslAdapter(Context context, List<FcMembersInfoEntity.DataBean.MemberBean> members) {
        this.context = context;
        this.members = members;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_fcmamager_members, viewGroup, false);
        return new FamillyCiclerManagerMemberslAdapter.FamilyCiclerHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FcMembersInfoEntity.DataBean.MemberBean bean = members.get(position);
        // The cast holds because onCreateViewHolder only ever creates FamilyCiclerHolder.
        FamillyCiclerManagerMemberslAdapter.FamilyCiclerHolder hodler = (FamillyCiclerManagerMemberslAdapter.FamilyCiclerHolder) holder;
        hodler.nameText.setText(bean.getUsername());
        hodler.roleText.setText(bean.getRole());
        ImageLoadMnanger.INSTANCE.loadImage(hodler.iconImage, R.drawable.default_man_head, R.drawable.default_man_head, bean.getAvatar());

    }

    @Override
    public int getItemCount() {
        // No rows are shown until members is set.
        return members == null ? 0 : members.size();
    }

    /**
     * Views of one member row, looked up once per holder.
     */
    class FamilyCiclerHolder extends RecyclerView.ViewHolder {
        private ImageView iconImage;
        private TextView nameText;
        private TextView roleText;

        public FamilyCiclerHolder(View itemView) {
            super(itemView);
            iconImage = itemView.findViewById(R.id.icon_iv);
            nameText = itemView.findViewById(R.id.name_tv);
            roleText = itemView.findViewById(R.id.zhiwei_tv);
        }
    }
}
