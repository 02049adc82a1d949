/*
 * Binds compact user entries on a profile page to rows with an avatar, a name, a VIP-based avatar
 * frame and a verification mark. onCreateViewHolder inflates item_user_simple_info into the inner
 * ViewHolder, and onBindViewHolder fills it from the entity at each position. Tapping the avatar
 * opens that user's main page, so no click listener needs to be supplied.
 */
package cn.beldaria.familytree.mvp.view.adapter.userInfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.userInfo.UserSimpleEntity;
import cn.beldaria.familytree.utils.VipUtils;
import cn.beldaria.familytree.view.common.ChangeSizeTextView;

/**
 * 说明：个人主页用户基本信息列表数据适配器
 */
public class UserSimpleInfoAdapter extends BaseRecycleViewAdapter<UserSimpleEntity> {
    public UserSimpleInfoAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_user_simple_info, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Fetched through the base adapter's getItem2, and final so the avatar tap handler can
        // read its user id.
        final UserSimpleEntity entity = getItem2(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        ImageLoadMnanger.INSTANCE.loadImage(viewHolder.avatarImage,R.drawable.default_man_head,R.drawable.default_man_head,entity.getAvatar());
        viewHolder.nameText.setText(entity.getName());
        // The VIP value is read as an int directly, with no string parsing or fallback.
        viewHolder.avatarLayout.setBackgroundResource(VipUtils.getVipCircleBackground(entity.getVip()));
        // The mark shows only when identity authentication equals 1. Any other value hides it,
        // which also resets recycled rows.
        if (entity.getIdentityAuthentication() == 1) {
            viewHolder.authImage.setVisibility(View.VISIBLE);
        } else {
            viewHolder.authImage.setVisibility(View.GONE);
        }

        // Re-set on every bind, so a tap opens the page of the user currently bound to this row.
        viewHolder.avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentConstant.startUserMainPage(context,entity.getUserId());
            }
        });

        // Passes the inherited loading flag to the name view on every bind.
        viewHolder.nameText.setEnlarged(loading);
    }

    /**
     * Caches the four row views once per inflated layout.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarImage;
        ImageView authImage;
        ChangeSizeTextView nameText;
        RelativeLayout avatarLayout;

        ViewHolder(View itemView) {
            super(itemView);
            avatarImage = itemView.findViewById(R.id.iv_avatar);
            authImage = itemView.findViewById(R.id.iv_auth);
            nameText = itemView.findViewById(R.id.tv_name);
            avatarLayout = itemView.findViewById(R.id.rl_avatar);
        }
    }
}
