/*
 * Shows comments on a news item, each with an avatar, name, time, content and a support count.
 * While collapsed, at most five rows appear; setExpanded switches to the full list and redraws.
 * Report, like, unlike and reply taps are not handled here but forwarded, with the row position,
 * to the NewsCommentListener supplied at construction.
 */
package cn.beldaria.familytree.mvp.view.adapter.topic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.UpYunConstants;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.familyAct.ActReplyEntity;
import cn.beldaria.familytree.view.common.ChangeSizeTextView;

/**
 * 评论列表，未展开时只显示部分评论
 */
public class NewsCommentAdapter extends BaseRecycleViewAdapter<ActReplyEntity> {
    /**
     * Must be non-null, because every button click calls it without a check.
     */
    private NewsCommentListener listener;
    private boolean expanded = false; // 是否展开
    /**
     * Kept alongside the base context and used only to inflate rows.
     */
    private Context context5;

    public NewsCommentAdapter(Context context, NewsCommentListener listener) {
        super(context);
        this.context5 = context;
        this.listener = listener;
    }
    
    @Override
    public int getItemCount() { // 当列表未展开，且item个数>5，则只显示5条
        // With 8 comments and the list collapsed, the count is 5; with 3 comments it is 3 either
        // way.
        if (!expanded && getItems().size() > 5) {
            return 5;
        } else {
            return super.getItemCount();
        }
    }
    
    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        final ViewHolder holder = (ViewHolder) viewHolder;
        final ActReplyEntity reply = getItem2(i);
        holder.content.setText(reply.getContent());
        // The default head drawable serves as both the placeholder and the error image; the URL
        // gets the 540x540 style.
        ImageLoadMnanger.INSTANCE.loadImage(holder.avatar, R.drawable.default_man_head, R.drawable.default_man_head,
                UpYunConstants.applyStyle(reply.getAvatar(), UpYunConstants.style540x540));
        holder.time.setText(reply.getTime());
        holder.userName.setText(reply.getUserName());
        holder.likeButton.setText("支持[" + reply.getLikeTimes() + "]"); // 获取点赞数
        holder.reportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the position from this bind; the host looks up the reply itself.
                listener.onReport(i);
            }
        });
        // 点赞和取消点赞的点击都交给同一个回调处理
        holder.likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The boolean tells the host which button was tapped: true from the like button,
                // false from the unlike button.
                listener.onLikeChanged(i, true);
            }
        });
        holder.unlikeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onLikeChanged(i, false);
            }
        });
        holder.replyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onReply(i);
            }
        });
        // Text size of these views follows the base adapter's loading field.
        holder.userName.setEnlarged(loading);
        holder.time.setEnlarged(loading);
        holder.reportButton.setEnlarged(loading);
        holder.content.setEnlarged(loading);
        holder.replyButton.setEnlarged(loading);
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context5).inflate(R.layout.item_news_comment, null);
        return new ViewHolder(view);
    }
    
    public void setExpanded(boolean expanded) {
        // Changing the cap changes the item count, so the whole list is redrawn.
        this.expanded = expanded;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        ChangeSizeTextView userName, time, reportButton, replyButton;
        TextView likeButton, unlikeButton;
        ChangeSizeTextView content;

        public ViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_user_avatar);
            userName = itemView.findViewById(R.id.tv_user_name);
            time = itemView.findViewById(R.id.tv_reply_time);
            reportButton = itemView.findViewById(R.id.tv_report);
            likeButton = itemView.findViewById(R.id.tv_zan);
            unlikeButton = itemView.findViewById(R.id.tv_un_zan);
            content = itemView.findViewById(R.id.tv_reply_content);
            replyButton = itemView.findViewById(R.id.tv_reply);
        }
    }

    /**
     * 评论条目的点击回调，具体实现交给调用方
     */
    public interface NewsCommentListener {
        void onReport(int position);
        /**
         * like is true for the like button and false for the unlike button.
         */
        void onLikeChanged(int position, boolean like);
        void onReply(int position);
    }

}
