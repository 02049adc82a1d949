/*
 * Binds an activity's reply entries to rows that show the avatar, user name, time, content and a
 * like checkbox. When the checkbox is toggled, the adapter first reports the row position and new
 * state to the ZupuReplyListener given at construction. It then changes the entity's like count
 * locally and rewrites the checkbox label, so the shown number changes at once. The delete control
 * and the divider are hidden on every bind.
 */
package cn.beldaria.familytree.mvp.view.adapter.zupu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.UpYunConstants;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.familyAct.ActReplyEntity;

public class ZupuCommentAdapter extends BaseRecycleViewAdapter<ActReplyEntity> {
    /**
     * Receives each like toggle. It is called without a null check, so the constructor must be
     * given a non-null listener.
     */
    private ZupuReplyListener replyListener;

    /**
     * Used only to inflate rows in onCreateViewHolder.
     */
    private Context context7;

    public interface ZupuReplyListener {
        /**
         * pos is the adapter position captured at bind time; isLiked is the checkbox's new checked
         * state.
         */
        void onLikeChanged(int pos, boolean isLiked);
    }

    public ZupuCommentAdapter(Context context, ZupuReplyListener replyListener) {
        super(context);
        this.replyListener = replyListener;
        this.context7 = context;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        ActReplyEntity data = getItem2(position);
        viewHolder.replyContent.setText(data.getContent());
        ImageLoadMnanger.INSTANCE.loadImage(viewHolder.avatar, R.drawable.default_man_head, R.drawable.default_man_head
                , UpYunConstants.applyStyle(data.getAvatar(), UpYunConstants.stylePreview));
        viewHolder.replyTime.setText(data.getTime());
        viewHolder.userName.setText(data.getUserName());
        // A count of zero or less shows the placeholder label 点赞 instead of a number; for example,
        // 3 likes shows "3".
        String likeTxt = data.getLikeTimes() <= 0 ? "点赞" : "" + data.getLikeTimes();
        viewHolder.likeCheckBox.setText(likeTxt);
        // Only an isLike value of exactly 1 counts as liked; any other value leaves the box
        // unchecked.
        boolean isLiked = data.getIsLike() == 1 ? true : false;
        // a recycled holder still carries the previous item's listener
        viewHolder.likeCheckBox.setOnCheckedChangeListener(null);
        viewHolder.likeCheckBox.setChecked(isLiked);
        viewHolder.deleteReply.setVisibility(View.INVISIBLE);
        viewHolder.cutLine.setVisibility(View.INVISIBLE);
        // The listener is attached after setChecked, so the programmatic check above neither fires
        // it nor changes the count.
        viewHolder.likeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The listener runs before the local count update. For example, checking a reply
                // with 4 likes reports true and then shows 5; unchecking it again shows 4.
                replyListener.onLikeChanged(position, isChecked);
                if (isChecked) {
                    data.setLikeTimes(data.getLikeTimes() + 1);
                } else {
                    data.setLikeTimes(data.getLikeTimes() - 1);
                }
                String likeTxt = data.getLikeTimes() <= 0 ? "点赞" : "" + data.getLikeTimes();
                viewHolder.likeCheckBox.setText(likeTxt);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context7).inflate(R.layout.item_zupu_comment, null);
        return new ViewHolder(v);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView userName;
        TextView replyTime;
        TextView deleteReply;
        CheckBox likeCheckBox;
        TextView replyContent;
        View cutLine;

        /**
         * Caches the views of item_zupu_comment once per holder, so binds do not repeat the
         * lookups.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.iv_user_avatar);
            userName = (TextView) itemView.findViewById(R.id.tv_user_name);
            replyTime = (TextView) itemView.findViewById(R.id.tv_reply_time);
            deleteReply = (TextView) itemView.findViewById(R.id.tv_delete_reply);
            likeCheckBox = (CheckBox) itemView.findViewById(R.id.cb_zan);
            replyContent = (TextView) itemView.findViewById(R.id.tv_reply_content);
            cutLine = itemView.findViewById(R.id.v_cut_line);
        }
    }
}
