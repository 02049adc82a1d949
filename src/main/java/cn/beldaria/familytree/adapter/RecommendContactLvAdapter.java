/*
 * Backs a list of recommended contacts with a plain BaseAdapter that reuses rows through a holder
 * kept in each view's tag. getView fills a row from the DataBean at its position: relationship
 * hint, name, address, sex, VIP and verification marks, and avatar. It also wires two taps: the
 * add button goes to the optional AddFriendClick listener, and the row opens the user detail
 * screen. The constructor keeps the caller's list reference, so later changes to that list appear
 * once the adapter is notified.
 */
package cn.beldaria.familytree.adapter;

import android.content.Context;
import android.content.Intent;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.common.utils.SharedPreferenceUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.MyRelationEntity;
import cn.beldaria.familytree.ui.activity.UserDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class RecommendContactLvAdapter extends BaseAdapter{

    private Context context;
    /**
     * Both colors are resolved once in the constructor. getView uses red for any VIP name and the
     * normal text color otherwise.
     */
    private int redColor;
    private int textColor;
    private SharedPreferenceUtil preferenceUtil ;
    /**
     * This starting list is replaced by whatever list the constructor receives, and getCount and
     * getView read it directly.
     */
    List<MyRelationEntity.DataBean> relations = new ArrayList<>();

    public void setAddFriendClick(AddFriendClick addFriendClick) {
        this.addFriendClick = addFriendClick;
    }

    /**
     * This may be null. The add tap checks it at click time, so a listener set after rows are
     * bound still receives taps.
     */
    AddFriendClick addFriendClick;
    public interface AddFriendClick{
        void onAddFriend(String id, int position);

    }

    public RecommendContactLvAdapter(Context context, List<MyRelationEntity.DataBean> datas) {
        super();
        this.context=context;
        this.relations = datas;
        preferenceUtil = SharedPreferenceUtil.getInstance(context);
        redColor = context.getResources().getColor(R.color.red_light);
        textColor = context.getResources().getColor(R.color.text_3);
    }

    @Override
    public int getCount() {
        return relations.size();
    }

    @Override
    public Object getItem(int position) {
        return relations.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder ;
        // A recycled row keeps its holder in the tag, so view lookups happen once per inflated
        // row, not once per bind.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_recommend_contact_lv, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (TextUtils.isEmpty(relations.get(position).getRelationship())) {
            holder.hihtTv.setText("可能互相认识");
        } else {
            holder.hihtTv.setText(relations.get(position).getRelationship());
        }
        holder.mTvAdd.setBackground(ContextCompat.getDrawable(context,R.drawable.btn_red_stroke));
        holder.mTvAdd.setTextColor(ContextCompat.getColor(context,R.color.red_button_normal));
        holder.mTvAdd.setText("+ 好友");
        holder.mTvName.setText(relations.get(position).getName());
        if (TextUtils.isEmpty(relations.get(position).getAddress())) {
            holder.mTvAddress.setText("暂无地址");
        } else {
            holder.mTvAddress.setText(relations.get(position).getAddress());
        }

        //显示性别
        if (relations.get(position).getSex() != null && relations.get(position).getSex()
                .equals("male")) {
            // Only the exact string male gets the male icon; null or any other value falls through
            // to the female icon.
            holder.mIvSex.setImageResource(R.drawable.icon_male);
        } else {
            holder.mIvSex.setImageResource(R.drawable.icon_female);
        }
        //显示vip
        if (relations.get(position).getVip() == 0) {
            holder.mIvVip.setVisibility(View.GONE);
            holder.mTvName.setTextColor(textColor);
        } else {
            holder.mIvVip.setVisibility(View.VISIBLE);
            if (relations.get(position).getVip() == 1) {
                holder.mIvVip.setImageResource(R.drawable.noraml_vip_icon);
            } else {
                holder.mIvVip.setImageResource(R.drawable.supervip_icon);
            }
            holder.mTvName.setTextColor(redColor);
        }
        //显示认证状态
        if (relations.get(position).getIdentityAuthentication() == 0) {
            holder.mIvAuth.setVisibility(View.GONE);
        } else {
            holder.mIvAuth.setVisibility(View.VISIBLE);
        }
        //显示头像
        ImageLoadMnanger.INSTANCE.loadImage(holder.mIvAvatar, R.drawable.default_man_head
                , R.drawable.default_man_head, relations.get(position).getAvatar()
                );

        holder.mTvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (addFriendClick != null) {
                    // The position is captured at bind time but the item is read at tap time, so
                    // the id comes from whatever sits at that index then.
                    addFriendClick.onAddFriend(relations.get(position).getId(), position);
                }
            }
        });

        holder.mRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Besides the id, the detail screen receives the relationship text and the common
                // friend count. The context must be one that can start an activity directly.
                context.startActivity(new Intent(context, UserDetailActivity.class)
                        .putExtra("userid", relations.get(position).getId())
                        .putExtra("relationship", relations.get(position).getRelationship())
                        .putExtra("commonFriendNumber", relations.get(position)
                                .getCommonFriendNumber())
                );
            }
        });
        return convertView;

    }

    static class ViewHolder {
        @BindView(R.id.iv_avatar)
        ImageView mIvAvatar;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.iv_sex)
        ImageView mIvSex;
        @BindView(R.id.iv_vip)
        ImageView mIvVip;
        @BindView(R.id.iv_auth)
        ImageView mIvAuth;
        @BindView(R.id.tv_address)
        TextView mTvAddress;
        @BindView(R.id.tv_add)
        TextView mTvAdd;
        @BindView(R.id.item_rm_rl)
        RelativeLayout mRl;
        @BindView(R.id.hiht_tv)
        TextView hihtTv;

        ViewHolder(View view) {
            // This fills the annotated fields through the matching ViewBinding class shown above.
            ButterKnife.bind(this, view);
        }
    }
}
