/*
 * Lists family-circle members in a RecyclerView with their rank badge, profile text, VIP mark and
 * a friend-action icon. Rank comes from list position: the first three rows get their own badges
 * and every later row shares one. One View.OnClickListener from the caller handles both row taps
 * and action-icon taps. Each of those views is tagged with its ContentBean so the listener can
 * read the member, and the listener must tell the two apart by view id. Binding also writes the
 * position back into the bean through setRank.
 */
package cn.beldaria.familytree.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.FamilyCiclermembersEntity;

import java.util.List;

public class FamillyCiclerContactAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<FamilyCiclermembersEntity.ContentBean> contacts;
    /**
     * The four badge drawables are loaded once in the constructor and reused for every row.
     */
    private Drawable rankFirstBackground,rankSecondBackground,rankThirdBackground,rankOtherBackground;
    /**
     * The VIP and normal name colors are parsed once here instead of on every bind.
     */
    private int vipNameColor,normalNameColor;
    private View.OnClickListener itemClickListener;

    public FamillyCiclerContactAdapter(Context context, List<FamilyCiclermembersEntity.ContentBean> contacts, View.OnClickListener itemClickListener) {
        this.context = context;
        this.contacts = contacts;
        this.itemClickListener = itemClickListener;
        this.rankFirstBackground = context.getResources().getDrawable(R.drawable.icon_member_rank_1);
        this.rankSecondBackground = context.getResources().getDrawable(R.drawable.icon_member_rank_2);
        this.rankThirdBackground = context.getResources().getDrawable(R.drawable.icon_member_rank_3);
        this.rankOtherBackground = context.getResources().getDrawable(R.drawable.icon_member_rank_other);
        this.vipNameColor = Color.parseColor("#F64150");
        this.normalNameColor = Color.parseColor("#9F5F4C");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_fc_contact, parent, false);
        RecyclerView.ViewHolder holder = new FamilyCiclerHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FamilyCiclermembersEntity.ContentBean content = contacts.get(position);
        FamilyCiclerHolder mholder = (FamilyCiclerHolder) holder;
        //图标
        ImageLoadMnanger.INSTANCE.loadImage(mholder.iconIv,R.drawable.default_man_head
                ,R.drawable.default_man_head,content.getAvatar());
        //姓名
        mholder.nameTv.setText(content.getUsername());
        //排行
        if (position < 3){
            // Position 0 gets badge 1, 1 gets badge 2 and 2 gets badge 3. Position 5, for example,
            // falls to the shared badge and shows "6".
            if (position == 0){
                mholder.rankTv.setBackground(rankFirstBackground);
            }else if (position == 1){
                mholder.rankTv.setBackground(rankSecondBackground);
            }else {
                mholder.rankTv.setBackground(rankThirdBackground);
            }
        }else {
            mholder.rankTv.setBackground(rankOtherBackground);
        }
        // The label is one-based and is passed as text, since a bare int would be read as a
        // resource id.
        mholder.rankTv.setText((position+1)+"");
        //等级
        mholder.levelTv.setText(content.getRole());
        // The bean's rank is stored zero-based while the label is one-based, so the third row
        // holds rank 2 but shows "3".
        content.setRank(position);

        // The tag lets the shared listener find the member behind the tapped row. The same
        // listener is also set on getPhoneIv below.
        holder.itemView.setTag(content);
        holder.itemView.setOnClickListener(itemClickListener);

        // Company and job are joined with two spaces between them.
        mholder.descriptionTv.setText(content.getUserCompany()+"  "+content.getUserJob());
        // The address is hidden when it is null or empty. Visibility is set in both branches
        // because holders are reused.
        if (TextUtils.isEmpty(content.getUserAddress())){
            mholder.addressTv.setVisibility(View.GONE);
        }else {
            mholder.addressTv.setVisibility(View.VISIBLE);
            mholder.addressTv.setText(content.getUserAddress());
        }

        // The VIP mark is hidden when userVip is null, empty or "否". "1" shows the normal VIP icon
        // and any other value shows the super VIP icon. The name color follows the same test.
        if (TextUtils.isEmpty(content.getUserVip()) || "否".equals(content.getUserVip())){
            mholder.vipIv.setVisibility(View.GONE);
            mholder.nameTv.setTextColor(normalNameColor);
        }else {
            mholder.nameTv.setTextColor(vipNameColor);
            mholder.vipIv.setVisibility(View.VISIBLE);
            if ("1".equals(content.getUserVip())){
                mholder.vipIv.setImageResource(R.drawable.noraml_vip_icon);
            }else {
                mholder.vipIv.setImageResource(R.drawable.supervip_icon);
            }
        }
        // isFriend "false" shows the add-friend icon and "pending" shows the pending icon. Any
        // other value, including null, shows the chat icon.
        if ("false".equals(content.getIsFriend())){
            mholder.getPhoneIv.setImageResource(R.drawable.fc_members_addfriend_icon);
        }else if ("pending".equals(content.getIsFriend())){
            mholder.getPhoneIv.setImageResource(R.drawable.fc_getphone_pending_iv);
        }else {
            mholder.getPhoneIv.setImageResource(R.drawable.fc_members_chat_icon);
        }
        // The icon is tagged with the same bean as the row, so either click gives the listener the
        // member.
        mholder.getPhoneIv.setTag(content);
        mholder.getPhoneIv.setOnClickListener(itemClickListener);
        mholder.introTv.setText(content.getUserIntroduction());
        // The contribution value is shown after the "贡献:" prefix.
        mholder.contributionTv.setText("贡献:"+content.getConsecrateValue());
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    /**
     * The holder finds each view by id once, when it is created, so onBindViewHolder never
     * searches the view tree.
     */
    class FamilyCiclerHolder extends RecyclerView.ViewHolder{
        private TextView rankTv,nameTv,levelTv,descriptionTv,addressTv,introTv,contributionTv;
        private ImageView iconIv,getPhoneIv,vipIv;
        public FamilyCiclerHolder(View view) {
            super(view);
            rankTv = view.findViewById(R.id.rank_tv);
            iconIv = view.findViewById(R.id.icon__iv);
            vipIv = view.findViewById(R.id.vip_iv);
            nameTv = view.findViewById(R.id.name_tv);
            levelTv = view.findViewById(R.id.level_tv);
            contributionTv = view.findViewById(R.id.gx_tv);
            descriptionTv = view.findViewById(R.id.des_tv);
            introTv = view.findViewById(R.id.intro_tv);
            addressTv = view.findViewById(R.id.adress_tv);
            getPhoneIv = view.findViewById(R.id.getphone_iv);
        }
    }

}
