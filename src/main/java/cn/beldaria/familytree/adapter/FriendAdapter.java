/*
 * Binds each NewFriendEntity in a contact list to a swipeable row: name, remark, avatar, VIP
 * colour and badge, an alphabet header on the first row of each letter, and a friend total under
 * the last row. The base adapter builds rows through createView and createViewHolder and fills
 * them through bindView. bindView relies on checkVipValid for the badge and on
 * getPositionForLetter for headers, and both read the same friends list. Row taps open the profile
 * or a chat, while the swipe menu's remark and delete buttons are passed to the caller's
 * MyFriendAdapterCallback. Every action first closes the swipe menu.
 */
package cn.beldaria.familytree.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.common.BaseCommAdapter;
import cn.beldaria.familytree.entity.NewFriendEntity;
import cn.beldaria.familytree.mvp.view.activity.chat.ChatActivity;
import cn.beldaria.familytree.ui.activity.UserDetailActivity;
import cn.beldaria.familytree.view.CircleImageView;
import cn.beldaria.familytree.constants.SpConstant;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FriendAdapter extends BaseCommAdapter<NewFriendEntity,FriendAdapter.ViewHolder> {

    private Context context;
    /**
     * Created once in the constructor and reused by every checkVipValid call.
     */
    SimpleDateFormat dateFormat;
    private MyFriendAdapterCallback callback;
    private int normalColor;
    private int vipColor;

    /**
     * This is the same list given to the base adapter. bindView and getPositionForLetter index
     * into it directly, so it must hold the rows being shown.
     */
    private List<NewFriendEntity> friends;


    /**
     * Leaves context, friends, callback and the date format null, and both colours 0.
     */
    protected FriendAdapter() {
        super(null, null);
    }

    /**
     * Colours as in VistorAdapter: text_3 for names, red_light for members whose VIP is valid.
     * VIP expiry strings are read as yyyy-MM-dd HH:mm:ss.
     */
    public FriendAdapter(Context context, List<NewFriendEntity> friends, MyFriendAdapterCallback callback) {
        super(context, friends);
        this.context = context;
        this.friends = friends;
        this.callback = callback;
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        this.normalColor = context.getResources().getColor(R.color.text_3);
        this.vipColor = context.getResources().getColor(R.color.red_light);
    }

    @Override
    public View createView(LayoutInflater inflater, NewFriendEntity entity, int position) {
        return inflater.inflate(R.layout.item_friend_list, null);
    }

    @Override
    public ViewHolder createViewHolder(View itemView, NewFriendEntity entity, int position) {
        return new ViewHolder(itemView);
    }

    @Override
    public void bindView(final ViewHolder holder, final NewFriendEntity entity, final int position) {
        // Listeners are set on every bind and capture this entity and position, replacing any set
        // by an earlier binding of the same holder.
        holder.info_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.swipeMenuLayout.quickClose();
                openUserDetail(context,entity);
            }
        });

        holder.mChatIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.swipeMenuLayout.quickClose();
                // The extras user_id, user_avatar and user_name carry the entity's id, avatar and
                // name to the chat screen.
                context.startActivity(new Intent(context, ChatActivity.class)
                        .putExtra("user_id", entity.getUserId())
                        .putExtra("user_avatar",entity.getAvatar())
                        .putExtra("user_name",entity.getName()));
            }
        });

        // A vip of 0 means no membership. Any other value counts only while checkVipValid returns
        // 1. Every branch sets both the name colour and the badge visibility, so a holder bound
        // again never keeps another row's styling.
        int vip = entity.getVip();
        holder.name.setText(entity.getName());
        if (vip == 0) {
            holder.mVipIv.setVisibility(View.GONE);
            holder.name.setTextColor(normalColor);
        }else {
            if (checkVipValid(entity.getVipExpiredAt())==1 ) {
                holder.name.setTextColor(vipColor);
                holder.mVipIv.setVisibility(View.VISIBLE);
                // A value of 1 selects the normal badge. Any other non-zero value, e.g. 2, selects
                // the super badge.
                if (vip==1) {
                    holder.mVipIv.setImageResource(R.drawable.noraml_vip_icon);
                }else {
                    holder.mVipIv.setImageResource(R.drawable.supervip_icon);
                }
            } else {
                holder.mVipIv.setVisibility(View.GONE);
                holder.name.setTextColor(normalColor);
            }
        }
        // Only the last row shows the total. For example, with 12 friends, position 11 hides the
        // divider and shows a count built from 12.
        if (position == friends.size()-1) {
            holder.mDiliver.setVisibility(View.GONE);
            holder.tv_contactcount.setVisibility(View.VISIBLE);
            holder.tv_contactcount.setText("共" + friends.size() + "位好友");
        }else {
            holder.tv_contactcount.setVisibility(View.GONE);
            holder.mDiliver.setVisibility(View.VISIBLE);
        }
        holder.mBeizhuTv.setText(entity.getRemarksName());
        ImageLoadMnanger.INSTANCE.loadImage(holder.head, R.drawable
                        .default_man_head,
                R.drawable.default_man_head, entity.getAvatar());
        holder.btn_beizhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.swipeMenuLayout.quickClose();
                // Remark passes the friend's user id, while delete below passes the entity's own
                // id. Both also pass the row position.
                callback.onRemark(entity.getUserId(),position);
            }
        });
        holder.btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.swipeMenuLayout.quickClose();
                callback.onDelete(entity.getId(),position);
            }
        });
        String sortLetters = entity.getSortLetters();
        // A header shows when this row is the first whose upper-cased initial equals this row's
        // first char. For example, sort letters A, A, B give headers at positions 0 and 2. A
        // lower-case first char never matches, so no header shows for that row. sortLetters must
        // be non-empty.
        if (position == getPositionForLetter(sortLetters.charAt(0))) {
            holder.alpha.setVisibility(View.VISIBLE);
            holder.alpha.setText(sortLetters);
        } else {
            holder.alpha.setVisibility(View.GONE);
        }

    }

    /**
     * Returns 1 only when vipValid is non-empty, parses with dateFormat, and the current time has
     * not passed it. Empty or unparseable input gives 0. For example, an expiry one hour from now
     * gives 1, and an expiry one second ago gives 0. An expiry equal to now still gives 1.
     */
    public int checkVipValid(String vipValid) {
        if (TextUtils.isEmpty(vipValid)) {
            return 0;
        }
        // The parse result always replaces this initial value, or the catch returns first.
        Date expiredDate = new Date();
        try {
            expiredDate = dateFormat.parse(vipValid);

            long expiredTime = expiredDate.getTime();
            long nowTime = System.currentTimeMillis();
            //成员过期
            if (nowTime > expiredTime) {
                return 0;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        return 1;
    }

    /**
     * Scans rows in order and returns the index of the first row whose sort letters, upper-cased
     * in the default locale, start with the char word. Returns -1 when no row matches. The loop
     * bound comes from getCount() but rows are read from friends, so every index below getCount()
     * must exist in friends. Each row's sortLetters must be non-empty.
     */
    public int getPositionForLetter(int word) {
        for (int i = 0; i < getCount(); i++) {
            NewFriendEntity entity = friends.get(i);
            String sortLetters = entity.getSortLetters();
            char firstChar = sortLetters.toUpperCase(Locale.getDefault()).charAt(0);
            if (firstChar == word) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Opens the profile only for someone other than the user id stored in SpConstant, so
     * tapping your own row does nothing. entity.getUserId() must be non-null.
     */
    public void openUserDetail(Context context, NewFriendEntity entity) {
        String userId = SpConstant.getInstance(context).getUserId();
        // equals is called on the entity's id, so a null stored id never matches and the profile
        // opens.
        if (!entity.getUserId().equals(userId)) {
            context.startActivity(new Intent(context, UserDetailActivity.class)
                    .putExtra("userid", entity.getUserId()));
        }
    }

    /**
     * Receives the two swipe menu actions, each with the tapped row's position.
     */
    public interface MyFriendAdapterCallback {
        void onRemark(String et, int mPos);
        void onDelete(String id, int position);
    }


    /**
     * The fields are filled through the matching binding class, keyed by the ids in the
     * annotations.
     */
    class ViewHolder {

        @BindView(R.id.chat_iv)
        ImageView mChatIv;
        @BindView(R.id.tv_contact)
        TextView name;
        @BindView(R.id.tv_beizhu)
        TextView mBeizhuTv;
        @BindView(R.id.alpha)
        TextView alpha;
        @BindView(R.id.vip_iv)
        ImageView mVipIv;
        @BindView(R.id.iv_contacthead)
        CircleImageView head;
        @BindView(R.id.btn_beizhu)
        TextView btn_beizhu;
        @BindView(R.id.btn_delete)
        TextView btn_delete;
        @BindView(R.id.tv_contactcount)
        TextView tv_contactcount;
        @BindView(R.id.info_ll)
        RelativeLayout info_ll;

        @BindView(R.id.swipe_item)
        SwipeMenuLayout swipeMenuLayout;
        @BindView(R.id.bottom_view)
        View mDiliver;

        /**
         * Binding happens here, so every field is set before bindView reads it.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
