/*
 * Lists members with a remove icon on each row. Tapping the icon hands that row's bean and
 * position to the RemoveMembersLisenter registered through setRemoveMembersListener. The adapter
 * removes nothing itself: the caller edits the list it passed in and then notifies the adapter.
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

/**
 * 移除成员
 */

public class FamillyCiclerRemoveMemberslAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The click handler calls this field directly, so setRemoveMembersListener must be called
     * before any remove icon is tapped.
     */
    private RemoveMembersLisenter removeListener;
    private List<FcMembersInfoEntity.DataBean.MemberBean> members;
    private Context context;

    public interface RemoveMembersLisenter{
        void onRemoveClick(FcMembersInfoEntity.DataBean.MemberBean bean, int position);
    }

    /**
     * The list is kept, not copied, so the caller's removals show after a notify.
     */
    public FamillyCiclerRemoveMemberslAdapter(Context context, List<FcMembersInfoEntity.DataBean.MemberBean> members) {
        this.context = context;
        this.members = members;
    }

    /**
     * Replaces any earlier listener. Rows already bound use the new one, because the click reads
     * the field at tap time.
     */
    public void setRemoveMembersListener(RemoveMembersLisenter removeListener) {
        this.removeListener = removeListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_fc_manager_remove, viewGroup, false);
        return new FamillyCiclerRemoveMemberslAdapter.FamilyCiclerHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The position reported is the one from this bind. After the caller removes a row, it must
        // notify so the rows below rebind and report their new positions.
        final FcMembersInfoEntity.DataBean.MemberBean bean = members.get(position);
        FamillyCiclerRemoveMemberslAdapter.FamilyCiclerHolder hodler = (FamillyCiclerRemoveMemberslAdapter.FamilyCiclerHolder) holder;
        hodler.nameText.setText(bean.getUsername());
        hodler.roleText.setText(bean.getRole());
        ImageLoadMnanger.INSTANCE.loadImage(hodler.iconImage, R.drawable.default_man_head, R.drawable.default_man_head, bean.getAvatar());
        // A fresh listener on each bind ties the icon to the bean and position now bound, not to
        // the row that used this holder before.
        hodler.removeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             removeListener.onRemoveClick(bean,position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    /**
     * Views of one removable member row, looked up once per holder.
     */
    class FamilyCiclerHolder extends RecyclerView.ViewHolder {
        private ImageView iconImage;
        private TextView nameText;
        private TextView roleText;
        private ImageView removeIcon;

        public FamilyCiclerHolder(View itemView) {
            super(itemView);
            iconImage = itemView.findViewById(R.id.icon_iv);
            nameText = itemView.findViewById(R.id.name_tv);
            roleText = itemView.findViewById(R.id.role_tv);
            removeIcon = itemView.findViewById(R.id.remove_iv);
        }
    }
}
