/*
 * Binds ContactCommonEntity items into recommendation rows inflated from item_contact_recommend.
 * The constructor caches the user's gender and id from SpConstant. onBindViewHolder then fills the
 * avatar and badges, a highlighted shared-relationship message, an age and position line and up to
 * four labeled info lines, and picks the contact icon by comparing genders. Recycled holders have
 * their info lines hidden first, and every visibility is set explicitly. The contact icon opens
 * chat for accepted contacts and otherwise starts a send-request screen, which requires the
 * adapter's context to be an Activity.
 */
package cn.beldaria.familytree.mvp.view.adapter.friend;

import android.app.Activity;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.friend.ContactCommonEntity;
import cn.beldaria.familytree.utils.ColorUtil;
import cn.beldaria.familytree.utils.ViewUtil;
import cn.beldaria.familytree.utils.VipUtils;
import cn.beldaria.familytree.view.common.RoundImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactRecommendAdapter extends BaseRecycleViewAdapter<ContactCommonEntity> {

    /**
     * Read once at construction, so later changes in SpConstant are not seen until a new adapter
     * is created.
     */
    private String mySex;//我的性别
    private String myId;//我的ID

    /**
     * The context must be an Activity if contact requests may be sent, because the contact click
     * casts it.
     */
    public ContactRecommendAdapter(Context context) {
        super(context);
        mySex = SpConstant.getInstance(context).getGender();
        myId = SpConstant.getInstance(context).getUserId();
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder)holder;
        ContactCommonEntity contactCommonEntity = getItem2(position);
        ImageLoadMnanger.INSTANCE.loadImage(viewHolder.ivAvatar,contactCommonEntity.getAvatar());
        viewHolder.tvUserName.setText(contactCommonEntity.getName());
        int vipIcon = VipUtils.getVipIcon(contactCommonEntity.getVip());
        // As in the other contact list, VipUtils results of -1 or 0 mean no icon and keep its
        // space with INVISIBLE.
        if (vipIcon != -1 && vipIcon != 0) {
            viewHolder.ivVip.setVisibility(View.VISIBLE);
            viewHolder.ivVip.setImageResource(vipIcon);
        } else {
            viewHolder.ivVip.setVisibility(View.INVISIBLE);
        }
        // Here identityAuthentication is an int, and only the value 1 shows the badge.
        int auth = contactCommonEntity.getIdentityAuthentication();
        if (auth == 1) {
            viewHolder.ivAuth.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivAuth.setVisibility(View.GONE);
        }
        // A clanAuth of 1 shows ivAuthZongqin and ivZongqinTag together; any other value hides
        // both.
        if (contactCommonEntity.getClanAuth() == 1){
            viewHolder.ivAuthZongqin.setVisibility(View.VISIBLE);
            viewHolder.ivZongqinTag.setVisibility(View.VISIBLE);
        }else {
            viewHolder.ivAuthZongqin.setVisibility(View.GONE);
            viewHolder.ivZongqinTag.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(contactCommonEntity.getAddress())) {
            contactCommonEntity.getAddress().split("-");
        }

        if(!TextUtils.isEmpty(contactCommonEntity.getRelationship())){
            // split(" ", 2)[0] keeps the text before the first space: "X Y Z" gives "X". A
            // relationship that starts with a space yields an empty token and hides the message.
            String relation = contactCommonEntity.getRelationship().split(" ", 2)[0];
            if (!TextUtils.isEmpty(relation)) {
                // The pronoun depends on whether sex equals "male"; any other value, including
                // null, gets the second pronoun.
                String desc = String.format("你们都是 %s ，%s已经等你很久啦",relation,"male".equals(contactCommonEntity.getSex()) ? "他" : "她");
                viewHolder.tvSameMsg.setText(ColorUtil.colorKeywordWithSize(desc,"#FD605F",relation,Color.WHITE,true));
                viewHolder.tvSameMsg.setVisibility(View.VISIBLE);
                // The cut line appears only with the message; without it the line is INVISIBLE, so
                // its space is kept.
                viewHolder.vCutLine.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvSameMsg.setVisibility(View.GONE);
                viewHolder.vCutLine.setVisibility(View.INVISIBLE);
            }
        }else {
            viewHolder.tvSameMsg.setVisibility(View.GONE);
            viewHolder.vCutLine.setVisibility(View.INVISIBLE);
        }

        // With age 30 and position P the text is "30岁 | P | ", and stripping the last two
        // characters leaves "30岁 | P ". Age 30 with no position gives "30岁 ". Age 0 with no
        // position gives "", and the line becomes invisible.
        String otherInfo = (contactCommonEntity.getAge() > 0 ? contactCommonEntity.getAge() + "岁 | " : "") + (TextUtils.isEmpty(contactCommonEntity.getPosition()) ? "" : contactCommonEntity.getPosition() + " | ");
        if (!TextUtils.isEmpty(otherInfo) && otherInfo.endsWith("| ")) {
            otherInfo = otherInfo.substring(0, otherInfo.length() - 2);
        }
        viewHolder.tvBaseInfo.setText(otherInfo);
        viewHolder.tvBaseInfo.setVisibility(TextUtils.isEmpty(otherInfo) ? View.INVISIBLE : View.VISIBLE);

        //更新联系人状态
        boolean isAccepted =  "accepted".equals(contactCommonEntity.getState());

        // The creator tag shows whenever getHuizhang is non-empty and is INVISIBLE otherwise.
        viewHolder.ivFamilyClanCreatorTag.setVisibility(!TextUtils.isEmpty(contactCommonEntity.getHuizhang()) ? View.VISIBLE : View.INVISIBLE);


        //隐藏其它信息
        for (TextView textView : viewHolder.infoViews) {
            // All four info lines are hidden first so a recycled holder does not keep the previous
            // row's labels; only those filled below become visible again.
            textView.setVisibility(View.GONE);
        }

        // Only non-empty fields go in, up to seven labels. HashMap iteration order is unspecified,
        // so the display order, and with more than four entries which ones are shown, does not
        // follow insertion order.
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(contactCommonEntity.getOriginalAddress())) {
            map.put("祖籍地", contactCommonEntity.getOriginalAddress());
        }
        if (!TextUtils.isEmpty(contactCommonEntity.getTang())) {
            map.put("堂号", contactCommonEntity.getTang());
        }
        if (!TextUtils.isEmpty(contactCommonEntity.getShizu())) {
            map.put("始祖", contactCommonEntity.getShizu());
        }

        if (!TextUtils.isEmpty(contactCommonEntity.getSeniority())) {
            map.put("字辈", contactCommonEntity.getSeniority());
        }

        if (!TextUtils.isEmpty(contactCommonEntity.getSchool())) {
            map.put("学校", contactCommonEntity.getSchool());
        }

        if (!TextUtils.isEmpty(contactCommonEntity.getCompany())) {
            map.put("公司", contactCommonEntity.getCompany());
        }
        if (!TextUtils.isEmpty(contactCommonEntity.getOccupation())) {
            map.put("行业", contactCommonEntity.getOccupation());
        }

        // index still increases past the view count, so entries beyond the fourth are skipped
        // without an out-of-range get; six entries fill views 0 to 3 and drop the last two in
        // iteration order.
        int index = 0;
        for (String key : map.keySet()) {
            if (index < viewHolder.infoViews.size()) {
                viewHolder.infoViews.get(index).setVisibility(View.VISIBLE);
                ViewUtil.setHighlightText(viewHolder.infoViews.get(index), map.get(key), key, "#333333");
            }
            index++;
        }

        // Compares the cached gender with the entity's sex; an empty cached gender always gives
        // the different-sex icon.
        if (!TextUtils.isEmpty(mySex) && mySex.equals(contactCommonEntity.getSex())) {
            //同性
            viewHolder.ivContact.setImageResource(R.drawable.icon_contact_same_sex);
        } else {
            viewHolder.ivContact.setImageResource(R.drawable.icon_contact_dif_sex);
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole row opens the user page using getId.
                IntentConstant.startUserMainPage(context, contactCommonEntity.getId());
            }
        });

        viewHolder.ivContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogHelper.getInstance().log("------------------");
                // isAccepted was computed at bind time and captured. If the contact is not
                // accepted, the context is cast to Activity to start the request screen, which
                // throws ClassCastException if it is not one.
                if (isAccepted) {
                    IntentConstant.startChat(context, contactCommonEntity.getId(), contactCommonEntity.getName(), contactCommonEntity.getAvatar());
                } else {
                    IntentConstant.startContactsSendRequest((Activity) context, contactCommonEntity.getId());
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the root's layout params apply and
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_contact_recommend,parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        RoundImageView ivAvatar;//头像
        TextView tvUserName;
        ImageView ivAuth;
        ImageView ivVip;//VIP
        TextView tvBaseInfo;//基本信息
        ImageView ivContact;//联系TA
        TextView tvSameMsg;
        ImageView ivFamilyClanCreatorTag;
        View vCutLine; //分隔线
        TextView tvAncestor, tvOriginAddress, tvTang, tvZiBei;
        ImageView ivAuthZongqin, ivZongqinTag;
        List<TextView> infoViews = new ArrayList<>(); // 其它信息

        public ViewHolder(View itemView) {
            super(itemView);
            ivAvatar = itemView.findViewById(R.id.iv_avatar);
            tvUserName = itemView.findViewById(R.id.tv_user_name);
            ivAuth = itemView.findViewById(R.id.iv_auth);
            ivVip = itemView.findViewById(R.id.iv_vip);
            tvBaseInfo = itemView.findViewById(R.id.tv_base_info);
            ivContact = itemView.findViewById(R.id.iv_contact);
            tvSameMsg = itemView.findViewById(R.id.tv_same_msg);
            ivFamilyClanCreatorTag = itemView.findViewById(R.id.iv_family_clan_creator_tag);
            vCutLine = itemView.findViewById(R.id.v_cut_line);
            tvAncestor = itemView.findViewById(R.id.tv_ancestor);
            tvOriginAddress = itemView.findViewById(R.id.tv_origin_address);
            tvTang = itemView.findViewById(R.id.tv_tang);
            tvZiBei = itemView.findViewById(R.id.tv_zi_bei);
            ivAuthZongqin = itemView.findViewById(R.id.iv_auth_zongqin);
            ivZongqinTag = itemView.findViewById(R.id.iv_zongqin_tag);

            // This order sets the fill order: the first map entry goes to tvAncestor, then
            // tvOriginAddress, tvTang and tvZiBei, whatever label each entry carries.
            infoViews.add(tvAncestor);
            infoViews.add(tvOriginAddress);
            infoViews.add(tvTang);
            infoViews.add(tvZiBei);
        }
    }
}
