/*
 * Lists phone contacts grouped by initial. One group, whose initial equals the fixed label checked
 * in onBindViewHolder, shows each contact's number instead of the mobile number, and its header
 * can show a "more" link. Contacts with a userId get their avatar and one friend action (add,
 * waiting or chat) chosen from their state. Contacts without one get a phone icon, their name or
 * phone number, and an invite button. All taps go to the PhoneContactClickListener, and setCount
 * and setShowHeader change how headers are drawn on later binds.
 */
package cn.beldaria.familytree.mvp.view.adapter.friend;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.NewContachEntity;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.view.common.CircleImageView;

public class PhoneContactAdapter extends BaseRecycleViewAdapter<NewContachEntity.DataBean> {

    private PhoneContactClickListener listener;
    /**
     * The "more" link in the special group's header appears only when this is at least 5; with the
     * default 0 it stays hidden.
     */
    private int count = 0;
    /**
     * When false, every group header is hidden, whatever the initials.
     */
    private boolean showHeader = true;

    public PhoneContactAdapter(Context context, PhoneContactClickListener listener) {
        super(context);
        this.listener=listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder holder1= (ViewHolder) holder;
        final NewContachEntity.DataBean itemBean = getItem2(position);
        boolean isGroupNumber = false;
        // Marks items of the special group, which drives both the "more" link and the number shown
        // in remindText.
        if (!TextUtils.isEmpty(itemBean.getInitial()) &&
                itemBean.getInitial().equals("已注册族谱网联系人"))
        {
            isGroupNumber = true;
        }

        boolean isTagShow = true;
        // Consecutive items with the same initial share one header: initials L, L, A show headers
        // at 0 and 2. The initial must be non-null past position 0.
        if (position != 0 && itemBean.getInitial().equals(
                getItem2(position - 1).getInitial()))
        {
            isTagShow = false;
        }
        if (isTagShow && showHeader)
        {
            holder1.initialText.setText(itemBean.getInitial());
            holder1.headerLayout.setVisibility(View.VISIBLE);

            // With count 5 the link shows and with count 4 it hides; it is set on every header
            // bind because holders are recycled.
            if (isGroupNumber && count >= 5)
            {
                holder1.moreText.setVisibility(View.VISIBLE);
            }else {
                holder1.moreText.setVisibility(View.GONE);
            }
        }else {
            holder1.headerLayout.setVisibility(View.GONE);
        }

        // A non-empty userId marks a contact with an account; every other contact takes the invite
        // branch.
        if (!TextUtils.isEmpty(itemBean.getUserId()))
        {
            ImageLoadMnanger.INSTANCE.loadImage(holder1.avatar,
                    R.drawable.default_man_head, R.drawable.default_man_head,
                    itemBean.getAvatar());
            holder1.userName.setText(itemBean.getUserName());
            holder1.inviteText.setVisibility(View.GONE);
            // Exactly one of chat, add and waiting is shown: an empty state or an unknown state
            // shows add, "pending" shows waiting, and "accepted" shows chat.
            if ( TextUtils.isEmpty(itemBean.getState()))
            {
                holder1.chatText.setVisibility(View.GONE);
                holder1.addFriendText.setVisibility(View.VISIBLE);
                holder1.waitPassText.setVisibility(View.GONE);
            }else if (itemBean.getState().equals("pending"))
            {
                holder1.chatText.setVisibility(View.GONE);
                holder1.addFriendText.setVisibility(View.GONE);
                holder1.waitPassText.setVisibility(View.VISIBLE);
            }else if (itemBean.getState().equals("accepted"))
            {
                holder1.chatText.setVisibility(View.VISIBLE);
                holder1.addFriendText.setVisibility(View.GONE);
                holder1.waitPassText.setVisibility(View.GONE);
            }else {
                holder1.chatText.setVisibility(View.GONE);
                holder1.addFriendText.setVisibility(View.VISIBLE);
                holder1.waitPassText.setVisibility(View.GONE);
            }

        }else {
            String userName = "";
            // With no name, the contact's phone number is shown in its place.
            if (TextUtils.isEmpty(itemBean.getName()))
            {
                userName = itemBean.getMobiles();
            }else {
                userName = itemBean.getName();
            }
            holder1.userName.setText(userName);
            // All three friend actions are hidden explicitly so a recycled row does not keep them.
            holder1.avatar.setImageResource( R.drawable.icon_phone_contact);
            holder1.inviteText.setVisibility(View.VISIBLE);
            holder1.chatText.setVisibility(View.GONE);
            holder1.addFriendText.setVisibility(View.GONE);
            holder1.waitPassText.setVisibility(View.GONE);
        }
        // Special-group rows show a "族谱号:" number label; every other row shows the mobile number.
        if (isGroupNumber)
        {
            holder1.remindText.setText("族谱号:"+itemBean.getNumber());
        }else {
            holder1.remindText.setText(itemBean.getMobiles());
        }

        holder1.inviteText.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                listener.onInviteClick(position);
            }
        });

        holder1.addFriendText.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                listener.onAddFriendClick(position);
            }
        });

        holder1.chatText.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                listener.onChatClick(position);
            }
        });

        // Tapping the row reports only contacts with a userId, passing an empty string and the
        // position.
        holder1.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (TextUtils.isEmpty(itemBean.getUserId()))
                {
                    return;
                }
                listener.onItemClick("", position);
            }
        });

        // Reports no position; the link is visible only in the special group's header.
        holder1.moreText.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                listener.onMoreClick();
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_phone_contact,null);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        TextView initialText;
        RelativeLayout headerLayout;
        TextView moreText;

        RelativeLayout userInfoLayout;
        CircleImageView avatar;
        RelativeLayout avatarLayout;
        TextView userName;
        TextView remindText;
        TextView chatText;
        TextView addFriendText;
        TextView waitPassText;
        TextView inviteText;

        ViewHolder(View view){
            super(view);
            initialText = view.findViewById(R.id.tv_initial);
            headerLayout = view.findViewById(R.id.rl_header);
            moreText = view.findViewById(R.id.tv_more);
            avatar = view.findViewById(R.id.iv_avatar);
            avatarLayout = view.findViewById(R.id.rl_avatar);
            userName = view.findViewById(R.id.tv_user_name);
            remindText = view.findViewById(R.id.tv_remind);
            chatText = view.findViewById(R.id.tv_chat);
            addFriendText = view.findViewById(R.id.tv_add_friend);
            waitPassText = view.findViewById(R.id.tv_wait_pass);
            inviteText = view.findViewById(R.id.tv_invite);
            userInfoLayout = view.findViewById(R.id.rl_user_info);

        }
    }

    /**
     * Extends the base adapter's item click listener, so implementers also handle onItemClick.
     */
    public interface PhoneContactClickListener extends BaseRecycleViewAdapter.AdapterItemClickListener {

        void onInviteClick(int position);

        void onAddFriendClick(int position);

        void onChatClick(int position);

        void onMoreClick();
    }

    /**
     * Read only during binding, so rows already on screen change only when they are bound again.
     */
    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Like count, this takes effect on the next bind of each row.
     */
    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }
}
