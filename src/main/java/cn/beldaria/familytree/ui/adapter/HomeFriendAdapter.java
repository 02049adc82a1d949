/*
 * Lists friend entries in a RecyclerView with an optional footer row after them. Each friend row
 * shows an address, avatar, sex icon, VIP badge and name, and a tap on the row opens
 * UserDetailActivity. Add and delete taps report the row position and the friend id to the two
 * listener interfaces. A footer exists only when footerView is non-null: getItemCount then adds
 * one, getItemViewType marks the last position as the footer, createHolder wraps footerView for it
 * and bindHolder skips it.
 */
package cn.beldaria.familytree.ui.adapter;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.HomeFriendEntity;
import cn.beldaria.familytree.ui.activity.UserDetailActivity;

import com.bumptech.glide.Glide;

import java.util.List;

public class HomeFriendAdapter extends RecyclerView.Adapter {
    /**
     * View type codes, compared in getItemViewType and createHolder.
     */
    private static final int TYPE_FOOTER = 1002;
    private static final int TYPE_HEADER = 1001;
    private static final int TYPE_NORMAL = 1000;
    private HomeFriendAddInter addListener;
    private HomeDeleteFriendInter deleteListener;
    private Context context;
    /**
     * When non-null, this view is appended as the last row.
     */
    private View footerView;
    private List<HomeFriendEntity.DataBean> friends;

    public HomeFriendAdapter(Context context, List<HomeFriendEntity.DataBean> friends, HomeFriendAddInter addListener, HomeDeleteFriendInter deleteListener) {
        this.context = context;
        this.friends = friends;
        this.addListener = addListener;
        this.deleteListener = deleteListener;
    }

    class HomeFriendViewHolder extends RecyclerView.ViewHolder {
        private ImageView avatarView;
        private Button addButton;
        private TextView addressView;
        private ImageView deleteView;
        private TextView nameView;
        private RelativeLayout rootView;
        private ImageView sexView;
        private ImageView vipView;

        public HomeFriendViewHolder(View view) {
            super(view);
            this.nameView = (TextView) view.findViewById(R.id.item_home_invate_name);
            this.addressView = (TextView) view.findViewById(R.id.item_home_invate_adress);
            this.addButton = (Button) view.findViewById(R.id.item_home_invate_add);
            this.avatarView = (ImageView) view.findViewById(R.id.item_home_invate_icon);
            this.rootView = (RelativeLayout) view.findViewById(R.id.home_friend_root);
            this.deleteView = (ImageView) view.findViewById(R.id.item_home_invate_delete);
            this.sexView = (ImageView) view.findViewById(R.id.item_home_invate_sex);
            this.vipView = (ImageView) view.findViewById(R.id.item_home_invate_vip);
        }

        public ImageView getSexView() {
            return this.sexView;
        }

        public ImageView getVipView() {
            return this.vipView;
        }

        public RelativeLayout getRootView() {
            return this.rootView;
        }

        public Button getAddButton() {
            return this.addButton;
        }

        public ImageView getAvatarView() {
            return this.avatarView;
        }

        public TextView getAddressView() {
            return this.addressView;
        }

        public TextView getNameView() {
            return this.nameView;
        }

        public ImageView getDeleteView() {
            return this.deleteView;
        }
    }

    /**
     * Receives the row position and the friend id when the delete icon is tapped.
     */
    public interface HomeDeleteFriendInter {
        void onDelete(int i, String str);
    }

    /**
     * Receives the row position and the friend id when the add button is tapped.
     */
    public interface HomeFriendAddInter {
        void onAdd(int i, String str);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Footer rows also arrive here; they are cast to HomeFriendViewHolder as well, and
        // bindHolder leaves them untouched.
        bindHolder((HomeFriendViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup, viewType);
    }

    public HomeFriendViewHolder createHolder(ViewGroup viewGroup, int viewType) {
        // The footer view itself becomes the row instead of a freshly inflated layout. The
        // holder's lookups in it return null wherever the footer lacks a matching id.
        if (viewType == TYPE_FOOTER) {
            return new HomeFriendViewHolder(this.footerView);
        }
        // Inflated without a parent, so the layout params on the item's XML root are not applied.
        return new HomeFriendViewHolder(View.inflate(this.context, R.layout.item_home_invate, null));
    }

    public void bindHolder(HomeFriendViewHolder holder, final int position) {
        if (!isFooterPosition(position)) {
            final HomeFriendEntity.DataBean friend = this.friends.get(position);
            // A null or empty address shows a fixed placeholder text instead.
            if (TextUtils.isEmpty(friend.getAddress())) {
                holder.getAddressView().setText("暂无地址");
            } else {
                holder.getAddressView().setText(friend.getAddress());
            }
            Glide.with(this.context).load(friend.getAvatar()).into(holder.getAvatarView());
            // equals is called on the entity's sex value, so that value must be non-null. Every
            // value other than "male" shows the women icon.
            if (friend.getSex().equals("male")) {
                Glide.with(this.context).load(Integer.valueOf(R.drawable.men)).into(holder.getSexView());
            } else {
                Glide.with(this.context).load(Integer.valueOf(R.drawable.women)).into(holder.getSexView());
            }
            // Any non-zero vip value shows the badge.
            if (friend.getVip() == 0) {
                // INVISIBLE rather than GONE, so the badge keeps its space and rows stay aligned.
                holder.getVipView().setVisibility(View.INVISIBLE);
            } else {
                holder.getVipView().setVisibility(View.VISIBLE);
            }
            holder.getNameView().setText(friend.getName());
            holder.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The friend's id is passed under the extra key "userid".
                    HomeFriendAdapter.this.context.startActivity(new Intent(HomeFriendAdapter.this.context, UserDetailActivity.class).putExtra("userid", friend.getId()));
                }
            });
            holder.getAddButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position reported is the one this row had when it was bound.
                    HomeFriendAdapter.this.addListener.onAdd(position, friend.getId());
                }
            });
            holder.getDeleteView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HomeFriendAdapter.this.deleteListener.onDelete(position, friend.getId());
                }
            });
        }
    }

    public boolean hasFooter() {
        if (this.footerView != null) {
            return true;
        }
        return false;
    }

    @Override
    public int getItemViewType(int position) {
        if (isFooterPosition(position)) {
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    private boolean isFooterPosition(int position) {
        // Only the last position can be the footer, and only when a footer view exists. For
        // example, 3 friends plus a footer give a count of 4, and position 3 is the footer.
        if (!hasFooter() || position != getItemCount() - 1) {
            return false;
        }
        return true;
    }

    @Override
    public int getItemCount() {
        int count;
        // A null friend list counts as zero friends, so a footer alone still gives one row.
        if (this.friends == null) {
            count = 0;
        } else {
            count = this.friends.size();
        }
        if (this.footerView != null) {
            count++;
        }
        return count;
    }
}
