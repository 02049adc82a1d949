/*
 * Shows conversation rows from the RongIM kit in a custom layout. newView inflates the row and
 * stores a MyMessageListHolder as its tag, and bindView reads that tag to fill the name, avatar,
 * last message, time and divider for one UIConversation. A row's delete button first clears the
 * conversation's messages and then removes the conversation. It refreshes the list only after both
 * calls succeed. Tapping a row opens either a group conversation or a private chat, with a title
 * taken from the conversation title or from the cached user name.
 */
package cn.beldaria.familytree.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beldaria.familytree.R;
import cn.beldaria.familytreeview.utils.ImageLoadMnanger;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.thinkcool.circletextimageview.CircleTextImageView;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.text.SimpleDateFormat;

public class MyMessageListAdapter extends ConversationListAdapter {
    private Activity activity;
    /**
     * Only hours and minutes are shown, on a 24-hour clock, for example 14:05, so the row carries
     * no date.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    public MyMessageListAdapter(Activity context) {
        super(context);
        activity = context;
    }

    @Override
    protected View newView(Context context, int position, ViewGroup group) {
        View view = View.inflate(activity, R.layout.item_message_list, null);
        // The holder stored as the tag is the only link bindView has to the row's child views.
        view.setTag(new MyMessageListHolder(view));
        return view;
    }

    @Override
    protected void bindView(View v, final int position, final UIConversation data) {
        final MyMessageListHolder holder = (MyMessageListHolder) v.getTag();
        // A row without a holder tag is left exactly as it was.
        if (holder == null) {
            return;
        }
        final String name = data.getUIConversationTitle();
        // The raw title is set first, so the branches below can only replace it.
        holder.mNameTv.setText(name);
        if (!TextUtils.isEmpty(name)) {
            // A title equal to the target id means no display name was resolved, so the cached
            // user info is tried instead. If the title is empty or no user info is cached, the
            // title itself is shown.
            if (name.equals(data.getConversationTargetId())) {
                UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(data.getConversationTargetId());
                if (userInfo != null) {
                    String userName = userInfo.getName();
                    if (TextUtils.isEmpty(userName)) {

                    }
                    holder.mNameTv.setText(userName);
                }
            } else {
                holder.mNameTv.setText(name);
            }
        }
        // The same default head drawable is passed for both drawable arguments, next to the
        // conversation's icon URL.
        ImageLoadMnanger.INSTANCE.loadImage(holder.mIconIv, R.drawable.default_man_head, R.drawable.default_man_head, data.getIconUrl());
        holder.mContentTv.setText(data.getConversationContent());

        // A fresh listener is set on every bind, replacing the one from the conversation this
        // reused row showed before. The listener captures this bind's data and holder.
        holder.mDeleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deleting takes two steps in sequence: the conversation is removed only from the
                // success callback of clearing its messages. An error at either step just closes
                // the swipe menu and leaves the list unchanged.
                RongIM.getInstance().clearMessages(data.getConversationType(), data.getConversationTargetId(), new RongIMClient.ResultCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        // The result object is cast to Boolean before it is handed on.
                        onClearDone((Boolean) o);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        holder.swipeMenuLayout.quickClose();
                    }

                    public void onClearDone(Boolean o) {
                        RongIM.getInstance().removeConversation(data.getConversationType(), data.getConversationTargetId(), new RongIMClient.ResultCallback() {
                            @Override
                            public void onSuccess(Object o) {
                                onRemoveDone((Boolean) o);
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                                holder.swipeMenuLayout.quickClose();
                            }

                            public void onRemoveDone(Boolean o) {
                                // The list is redrawn only after the conversation has been
                                // removed.
                                notifyDataSetChanged();
                                holder.swipeMenuLayout.quickClose();
                            }
                        });

                    }
                });
            }
        });

        holder.mTimeTv.setText(timeFormat.format(data.getUIConversationTime()));
        // Only the last row hides the bottom divider. For example, with five rows only position 4
        // hides it. The else branch shows the divider again on a reused row that was last bound as
        // the final one.
        if (position == getCount() - 1) {
            holder.mBottomView.setVisibility(View.GONE);
        } else {
            holder.mBottomView.setVisibility(View.VISIBLE);
        }
        holder.mRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (RongIM.getInstance() != null) {
                    // Conversations whose type name is "group" open through startConversation with
                    // the raw title. Every other type opens as a private chat.
                    if (data.getConversationType().getName().equals("group")) {
                        RongIM.getInstance().startConversation(activity, data.getConversationType(), data.getConversationTargetId(), data.getUIConversationTitle());
                    } else {
                        String title;
                        // A null or empty name becomes an empty title, so startPrivateChat gets a
                        // non-null title.
                        if (TextUtils.isEmpty(name))
                            title = "";
                        else title = name;
                        // When the title is only the target id, the cached user name is preferred.
                        // If no user info is cached, the title is used.
                        if (data.getConversationTargetId().equals(data.getUIConversationTitle())) {
                            UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(data.getConversationTargetId());
                            if (userInfo != null) {
                                String userName = userInfo.getName();
                                if (!TextUtils.isEmpty(userName)) {
                                    RongIM.getInstance().startPrivateChat(activity, data.getConversationTargetId(), userName);
                                } else {
                                    RongIM.getInstance().startPrivateChat(activity, data.getConversationTargetId(), title);
                                }
                            } else {
                                RongIM.getInstance().startPrivateChat(activity, data.getConversationTargetId(), title);
                            }
                        } else {
                            RongIM.getInstance().startPrivateChat(activity, data.getConversationTargetId(), title);
                        }
                    }
                }
            }
        });
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    /**
     * Holds the child views of one row. They are filled by ButterKnife from the BindView ids when
     * the holder is constructed.
     */
    static class MyMessageListHolder {
        @BindView(R.id.messagelist_item_name_tv)
        TextView mNameTv;
        @BindView(R.id.messagelist_item_content_tv)
        TextView mContentTv;
        @BindView(R.id.messagelist_item_icon_iv)
        CircleTextImageView mIconIv;
        @BindView(R.id.messagelist_item_bottom_view)
        View mBottomView;
        @BindView(R.id.messagelist_item_root_rl)
        RelativeLayout mRl;
        @BindView(R.id.messagelist_item_delete_btn)
        TextView mDeleteBtn;
        @BindView(R.id.messagelist_item_time_tv)
        TextView mTimeTv;
        @BindView(R.id.swipe_item)
        SwipeMenuLayout swipeMenuLayout;

        public MyMessageListHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
