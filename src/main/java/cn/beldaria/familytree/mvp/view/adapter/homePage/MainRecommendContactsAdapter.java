/*
 * Shows a list of recommended contacts, with a "more" row for any entry whose id is empty, and
 * passes taps to a listener supplied by the host. getItemViewType picks 0 or 1 from each entry's
 * id. onCreateViewHolder turns that type into one of two holders, and onBindViewHolder fills the
 * matching holder. Add-friend state is kept in the appliedStates map, keyed by the adapter
 * position as a string, so the applied label is restored when a row is rebound or its holder
 * recycled. The listener gets item taps, add-friend taps and taps on the more row.
 */
package cn.beldaria.familytree.mvp.view.adapter.homePage;

import android.content.Context;
import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.MyRelationEntity;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;

import java.util.HashMap;
import java.util.Map;

public class MainRecommendContactsAdapter extends BaseRecycleViewAdapter<MyRelationEntity.DataBean> {

    /**
     * Receives every tap from both row types; it must be non-null, because the click handlers call
     * it directly.
     */
    private MainRecommendAddFriendClickListener addFriendClickListener;

    /** 记录list中已经作过加好友申请的person */
    private Map<String, Boolean> appliedStates;

    public MainRecommendContactsAdapter(Context context, MainRecommendAddFriendClickListener clickListener) {
        super(context);
        this.addFriendClickListener = clickListener;
        appliedStates = new HashMap<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 means the entry has a non-empty id (see getItemViewType); any other type gets the
        // more-row layout.
        if (viewType == 1) {
            // Inflating with a null root means the layout's own root layout params are not
            // resolved against the RecyclerView.
            View view = LayoutInflater.from(context).inflate(R.layout.item_main_recommend_contacts, null);
            return new ViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_main_recommend_contacts_more, null);
            return new ViewHolderMore(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // An id that is null or zero-length maps to 0 and renders as the more row; any other id
        // maps to 1.
        return TextUtils.isEmpty(getItem2(position).getId()) ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == 1) {
            final ViewHolder viewHolder = (ViewHolder) holder;

            // A position with no entry in the map counts as not applied.
            boolean applied = false;
            if (appliedStates.containsKey("" + position)) {
                applied = appliedStates.get("" + position);
            }
            // Both branches set text and color because a recycled holder may still show the label
            // of the row it held before.
            if (applied) {
                viewHolder.addFriendButton.setText("已申请");
                viewHolder.addFriendButton.setTextColor(Color.parseColor("#999999"));
            } else {
                viewHolder.addFriendButton.setText("加好友");
                viewHolder.addFriendButton.setTextColor(Color.parseColor("#333333"));
            }

            MyRelationEntity.DataBean bean = getItem2(position);
            ImageLoadMnanger.INSTANCE.loadImage(viewHolder.avatar, bean.getAvatar());
            viewHolder.nameText.setText(bean.getName());
            viewHolder.locationText.setText(bean.getAddress());

            // The position captured at bind time is what the listener receives, so the host must
            // read its list with that index.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addFriendClickListener.onItemClick(position);
                }
            });

            // Copied into a final local so the anonymous click handler can read the state as it
            // was at bind time.
            final boolean appliedAtBind = applied;
            viewHolder.addFriendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The map lookup also catches a second tap on the same row before it is
                    // rebound, so onAddFriendClick fires at most once per position key.
                    if (appliedAtBind || Boolean.TRUE.equals(appliedStates.get("" + position))) {
                        return;
                    }

                    // The host is notified first, and the row is then marked locally at once,
                    // without waiting for any result from the host.
                    addFriendClickListener.onAddFriendClick(position);
                    viewHolder.addFriendButton.setText("已申请");
                    viewHolder.addFriendButton.setTextColor(Color.parseColor("#999999"));
                    // Stored under the position string, so later binds of this position show the
                    // applied label.
                    appliedStates.put("" + position, true);
                }
            });
        } else {
            // The more row has no bound data, only a click handler that calls onMoreClick.
            ViewHolderMore viewHolder = (ViewHolderMore) holder;
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addFriendClickListener.onMoreClick();
                }
            });
        }
    }

    /**
     * Implemented by the host screen; the position arguments are adapter positions captured when
     * the row was bound.
     */
    public interface MainRecommendAddFriendClickListener {
        void onMoreClick();

        void onAddFriendClick(int position);

        void onItemClick(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView nameText;
        TextView locationText;
        TextView addFriendButton;

        ViewHolder(View view) {
            super(view);
            avatar = (ImageView) view.findViewById(R.id.iv_avatar);
            nameText = (TextView) view.findViewById(R.id.tv_name);
            locationText = (TextView) view.findViewById(R.id.tv_location);
            addFriendButton = (TextView) view.findViewById(R.id.tv_add_friend);
        }
    }

    class ViewHolderMore extends RecyclerView.ViewHolder {

        ViewHolderMore(View view) {
            super(view);
        }
    }
}
