/*
 * Shows a row of avatars for LikePeopleEntity items, each loaded through UpYunConstants.applyStyle
 * with styleSquare, with bg_default_list passed for both drawable arguments. Tapping an avatar
 * opens UserDetailActivity for that user and passes the id under the extra key userid. The tap is
 * ignored when the id is empty or equals the current user's id stored in SpConstant.
 */
package cn.beldaria.familytree.mvp.view.adapter.userInfo;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.UpYunConstants;
import cn.beldaria.familytree.mvp.model.common.LikePeopleEntity;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.ui.activity.UserDetailActivity;

public class UserAvatarAdapter extends BaseRecycleViewAdapter<LikePeopleEntity> {
    public UserAvatarAdapter(Context context) {
        super(context);
    }
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        ViewHolder(View view) {
            super(view);
            avatar = (ImageView) view.findViewById(R.id.iv_avatar);
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Items are inflated without a parent, and one ViewHolder type serves every position.
        View view = LayoutInflater.from(context).inflate(R.layout.item_user_avatar, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder=(ViewHolder)holder;
        ImageLoadMnanger.INSTANCE.loadImage(viewHolder.avatar,R.drawable.bg_default_list,R.drawable.bg_default_list, UpYunConstants.applyStyle(getItem2(position).getUserImg(),UpYunConstants.styleSquare));
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The id is read at tap time from the item at the position captured during
                // binding.
                String userId = getItem2(position).getUserId();
                // own avatar does not open the detail page
                if(TextUtils.isEmpty(userId)||SpConstant.getInstance(context).getUserId().equals(userId)){
                    return;
                }
                context.startActivity(
                        new Intent(context, UserDetailActivity.class).
                                putExtra("userid",userId));
            }
        });
    }

}
