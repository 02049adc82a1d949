/*
 * Lists friends grouped by initial. A row shows a header only where its initial differs from the
 * previous item's, loads the avatar through ImageLoadMnanger, shows the name and remark name, sets
 * a VIP ring background from VipUtils, and shows an auth icon when identity authentication is "1".
 * The swipe menu's add-remark and delete actions, a row tap and an avatar tap are all passed with
 * the row position to the FrinedClickListener given at construction. The grouping assumes items
 * with the same initial sit next to each other.
 */
package cn.beldaria.familytree.mvp.view.adapter.friend;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.NewFriendEntity;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.utils.VipUtils;
import cn.beldaria.familytree.view.common.CircleImageView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public class MyFriendAdapter extends BaseRecycleViewAdapter<NewFriendEntity> {

    /**
     * Called on every click without a null check, so it must be supplied.
     */
    private FrinedClickListener listener;

    public MyFriendAdapter(Context context, FrinedClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        NewFriendEntity itemBean = getItem2(position);

        // show the initial header only on the first item of each group
        boolean isTagShow = true;
        // For initials A, A, B, headers appear at positions 0 and 2 only; for any position after
        // 0, the item's initial must be non-null for equals to run.
        if (position != 0 && itemBean.getInitial().equals(
                getItem2(position - 1).getInitial()))
        {
            isTagShow = false;
        }
        if (isTagShow)
        {
            viewHolder.initialText.setText(itemBean.getInitial());
            viewHolder.initialText.setVisibility(View.VISIBLE);
        }else {
            // Hiding the header explicitly matters because a recycled holder may still show one.
            viewHolder.initialText.setVisibility(View.GONE);
        }
        ImageLoadMnanger.INSTANCE.loadDefaultImage(viewHolder.avatar, itemBean.getAvatar());

        viewHolder.userName.setText(itemBean.getName());
        viewHolder.remindText.setText(itemBean.getRemarksName());
        viewHolder.avatarLayout.setBackgroundResource(VipUtils.getVipCircleBackground(itemBean.getVip()));
        // Only the exact string "1" shows the icon; null, empty or any other value hides it.
        if (!TextUtils.isEmpty(itemBean.getIdentityAuthentication()) &&
                itemBean.getIdentityAuthentication().equals("1"))
        {
            viewHolder.authIcon.setVisibility(View.VISIBLE);
        }else {
            viewHolder.authIcon.setVisibility(View.GONE);
        }

        viewHolder.addRemindText.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The swipe menu is closed before the callback so the row slides back whatever the
                // listener does.
                viewHolder.swipeMenu.smoothClose();
                listener.onAddRemindClick(position);
            }
        });

        viewHolder.deleteText.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Same as add-remark: close the menu, then report the position to delete.
                viewHolder.swipeMenu.smoothClose();
                listener.onDeleteClick(position);
            }
        });

        viewHolder.userInfoLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The position passed is the one captured when this row was bound.
                listener.onUserInfoClick(position);
            }
        });

        viewHolder.avatar.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                listener.onAvatarClick(position);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_my_friend,null);
        return new ViewHolder(view);
    }

    /**
     * Views are found by id in the constructor; swipeMenu wraps the row and its hidden add-remark
     * and delete buttons.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        TextView initialText;
        SwipeMenuLayout swipeMenu;

        RelativeLayout userInfoLayout;
        CircleImageView avatar;
        RelativeLayout avatarLayout;
        TextView userName;
        TextView remindText;
        TextView chatText;
        TextView friendCountText;
        TextView addRemindText;
        TextView deleteText;
        ImageView authIcon;

        ViewHolder(View view){
            super(view);
            initialText = view.findViewById(R.id.tv_initial);
            avatar = view.findViewById(R.id.iv_avatar);
            avatarLayout = view.findViewById(R.id.rl_avatar);
            userName = view.findViewById(R.id.tv_user_name);
            remindText = view.findViewById(R.id.tv_remind);
            chatText = view.findViewById(R.id.tv_chat);
            addRemindText = view.findViewById(R.id.tv_add_remind);
            deleteText = view.findViewById(R.id.tv_delete);
            friendCountText = view.findViewById(R.id.tv_friend_count);
            swipeMenu = view.findViewById(R.id.sml_friend);
            userInfoLayout = view.findViewById(R.id.rl_user_info);
            authIcon = view.findViewById(R.id.iv_auth);

        }
    }

    /**
     * Each callback gets the adapter position of the row it came from.
     */
    public interface FrinedClickListener{
        void onAddRemindClick(int position);

        void onDeleteClick(int position);

        void onUserInfoClick(int position);

        void onAvatarClick(int position);
    }
}
