/*
 * List adapter for incoming friend requests. Each row shows a name, an avatar, the request's
 * verification text and a VIP badge, and forwards invite, delete and row taps to a single
 * FriendMsgInterface listener. BaseCommAdapter builds the rows through createView,
 * createViewHolder and bindView. The adapter keeps its own reference to the list, so removeItem
 * can delete from it and push it back through setData.
 */
package cn.beldaria.familytree.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.common.BaseCommAdapter;
import cn.beldaria.familytree.entity.NewAddFriendEntity;
import cn.beldaria.familytree.view.common.CircleImageView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class FriendMsgAdapter extends BaseCommAdapter<NewAddFriendEntity, FriendMsgAdapter.ViewHolder> {

    /**
     * Set through setListener. While it is null, taps do nothing, and the delete button does not
     * even close the swipe menu.
     */
    FriendMsgInterface listener;

    private Context context2;
    /**
     * This is the same list object the caller passed in, so removeItem also changes the caller's
     * list.
     */
    private List<NewAddFriendEntity> items2;

    /**
     * Parses vipExpiredAt strings in the yyyy-MM-dd HH:mm:ss layout; one instance serves every
     * row.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    

    public FriendMsgAdapter(Context context, List<NewAddFriendEntity> datas) {
        super(context, datas);
        this.context2 = context;
        this.items2 = datas;
    }

    @Override
    public void bindView(final ViewHolder holder, final NewAddFriendEntity item, final int position) {
        holder.name.setText(item.getName());
        holder.btn_invite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // position is captured when the row is bound, so the listener gets the index
                    // from that bind.
                    listener.onInviteClick(item, position);
                }
            }
        });

        holder.mDeleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    holder.swipeMenuLayout.smoothClose();
                    listener.onDeleteClick(item, position);
                }
            }
        });
        if (!TextUtils.isEmpty(item.getVerification())) {
            holder.tv_msg.setText(item.getVerification());
        } else {
            holder.tv_msg.setText("对方请求添加你为好友");
        }
        ImageLoadMnanger.INSTANCE.loadImage(holder.head, R.drawable.default_man_head, R.drawable.default_man_head,  item.getAvatar());

        // The divider under a row is hidden only on the last row of the data held by the base
        // class.
        if (position == data.size() - 1) {
            holder.mBottomView.setVisibility(View.GONE);
        } else {
            holder.mBottomView.setVisibility(View.VISIBLE);
        }

        holder.name.setText(item.getName());

        int vip = item.getVip();
        // Badge rule: vip 0 hides the badge. Otherwise the badge shows only while the VIP period
        // has not expired, with the normal icon for vip 1 and the super icon for any other value.
        // For example, vip 2 with a future expiry shows the super icon, and vip 1 with a past
        // expiry shows nothing.
        if (vip == 0) {
            holder.mVipIv.setVisibility(View.GONE);
        } else {
            int vipStatus = getVipStatus(item.getVipExpiredAt());
            if (vipStatus == 1) {
                holder.mVipIv.setVisibility(View.VISIBLE);
                if (vip == 1) {
                    holder.mVipIv.setImageResource(R.drawable.noraml_vip_icon);
                } else {
                    holder.mVipIv.setImageResource(R.drawable.supervip_icon);
                }

            } else {
                holder.mVipIv.setVisibility(View.GONE);
            }
        }
        holder.mRootRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(item.getUserId(), position, item.getId());
                }
            }
        });
    }

    @Override
    public View createView(LayoutInflater inflater, NewAddFriendEntity item, int position) {
        // Inflated without a parent, so the layout_ attributes on the root of item_friend_msg_list
        // are not applied.
        return inflater.inflate(R.layout.item_friend_msg_list, null);
    }

    @Override
    public ViewHolder createViewHolder(View parent, NewAddFriendEntity item, int position) {
        return new ViewHolder(parent);
    }

    /**
     * 0 非VIP 1 是VIP
     */
    public int getVipStatus(String vipExpiredAt) {
        // Returns 0 for a null or empty string, for a string that fails to parse, and for an
        // expiry strictly earlier than now. An expiry equal to the current millisecond still
        // counts as 1.
        if (TextUtils.isEmpty(vipExpiredAt)) {
            return 0;
        }
        Date curDate = new Date();
        Long vipExpired = 0L;

        try {
            vipExpired = format.parse(vipExpiredAt).getTime();
            long curTime = System.currentTimeMillis();
            return (curTime > vipExpired) ? 0 : 1;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    class ViewHolder {
        // 头像
        @BindView(R.id.newfriendlist_item_icon_iv)
        CircleImageView head;
        // 昵称
        @BindView(R.id.newfriendlist_item_name_tv)
        TextView name;
        @BindView(R.id.newfriendlist_item_access_btn)
        Button btn_invite;
        @BindView(R.id.newfriendlist_item_content_tv)
        TextView tv_msg;
        @BindView(R.id.newfriendlist_item_delete_btn)
        TextView mDeleteBtn;
        @BindView(R.id.newfriendlist_item_bottom_view)
        View mBottomView;
        @BindView(R.id.swipe_item)
        SwipeMenuLayout swipeMenuLayout;
        @BindView(R.id.newfriendlist_item_root_rl)
        RelativeLayout mRootRl;
        @BindView(R.id.vip_iv)
        ImageView mVipIv;


        public ViewHolder(View view) {
            // Binding happens in the constructor, so the fields are ready as soon as
            // createViewHolder returns.
            ButterKnife.bind(this, view);
        }
    }

    public void updateList(List<NewAddFriendEntity> items) {
        this.items2 = items;
        setData(items2);
    }

    /**
     * Removes the entry from the shared list, then reapplies that list; an index outside the list
     * throws IndexOutOfBoundsException.
     */
    public void removeItem(int position) {
        items2.remove(position);
        updateList(items2);
    }

    public void setListener(FriendMsgInterface listener) {
        this.listener = listener;
    }

    public interface FriendMsgInterface {
        void onInviteClick(NewAddFriendEntity friendEntity, final int position);

        void onItemClick(String userId, int position, String messageId);

        void onDeleteClick(NewAddFriendEntity friendEntity, int position);
    }

}
