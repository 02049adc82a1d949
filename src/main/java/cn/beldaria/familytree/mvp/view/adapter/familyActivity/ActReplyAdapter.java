/*
 * Shows the replies to an activity in a RecyclerView, keeping the reply entities in a list that
 * callers fill, prepend to, replace, update or shrink by position. Each bind fills one row from
 * its entity. It shows the delete control only to the activity creator or to the reply's own
 * author, and connects the delete control and the like box to the ReplyListener. setCurrentUser
 * should run before rows bind, because the delete rule reads the fields it sets.
 * setSizeChangeable, like setCurrentUser, only affects rows bound after it is called.
 */
package cn.beldaria.familytree.mvp.view.adapter.familyActivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.model.familyAct.ActReplyEntity;
import cn.beldaria.familytree.view.common.ChangeSizeTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 活动回复列表适配器
 */
public class ActReplyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list in display order; every mutator changes it first and then sends the matching
     * notify call, so the RecyclerView reads a size that agrees with it.
     */
    private List<ActReplyEntity> items = new ArrayList<>();
    private Context context;
    /**
     * These two fields are read on every bind to decide whether delete is shown. They stay false
     * and null until setCurrentUser runs, which hides delete on every row.
     */
    private boolean isCreator;
    private String currentUserId;
    private ReplyListener listener;
    /**
     * Passed to each text view's setEnlarged on bind; changing it does not redraw rows already on
     * screen.
     */
    private boolean sizeChangeable = false;

    public ActReplyAdapter(Context context, ReplyListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Inserts at index 0 so the newest reply shows first. A full refresh rebinds every row.
     */
    public void addReplyToTop(ActReplyEntity replyEntity) {
        if (null != replyEntity) {
            items.add(0, replyEntity);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends after the existing rows; a null or empty list is ignored and sends no notification.
     */
    public void addReplies(List<ActReplyEntity> replyEntities) {
        if (null != replyEntities && replyEntities.size() > 0) {
            items.addAll(replyEntities);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Follows List.get, so a position outside 0..size-1 throws IndexOutOfBoundsException.
     */
    public ActReplyEntity getReply(int position) {
        return items.get(position);
    }

    /**
     * A position at or past the end is ignored; otherwise only the removed row is animated out and
     * later rows shift up by one.
     */
    public void removeReply(int position) {
        if (items.size() > position) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Skips a null entity or a position at or past the end; otherwise swaps the entity in and
     * rebinds only that row.
     */
    public void updateReply(int position, ActReplyEntity replyEntity) {
        if (null == replyEntity || items.size() <= position) {
            return;
        }

        items.set(position, replyEntity);
        notifyItemChanged(position);
    }

    /**
     * A null or empty list leaves the current replies in place rather than clearing them, so this
     * cannot empty the list.
     */
    public void replaceReplies(List<ActReplyEntity> list) {
        if (list != null && list.size() > 0) {
            items.clear();
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void setSizeChangeable(boolean sizeChangeable) {
        this.sizeChangeable = sizeChangeable;
    }

    public void setCurrentUser(boolean isCreator, String currentUserId) {
        this.isCreator = isCreator;
        this.currentUserId = currentUserId;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final ActReplyEntity entity = items.get(position);

        viewHolder.contentView.setText(entity.getContent());
        ImageLoadMnanger.INSTANCE.loadImage(viewHolder.avatarView, entity.getAvatar());
        viewHolder.timeView.setText(entity.getTime());
        viewHolder.userNameView.setText(entity.getUserName());
        viewHolder.likeBox.setText(entity.getLikeTimes() + "");
        // Only the value 1 counts as liked; 0 or any other value shows the box unchecked.
        boolean isChecked = entity.getIsLike() == 1;
        // Detach the recycled holder's listener so setting the state does not report a like for the previous item
        viewHolder.likeBox.setOnCheckedChangeListener(null);
        viewHolder.likeBox.setChecked(isChecked);

        // The creator may delete any reply; otherwise the author may, e.g. currentUserId "42"
        // matches a reply whose userId is "42". The empty check stops a missing id from matching,
        // and it skips the equals call.
        boolean canDelete = isCreator || (!TextUtils.isEmpty(currentUserId)
                && entity.getUserId().equals(currentUserId));
        if (canDelete) {
            viewHolder.deleteView.setVisibility(View.VISIBLE);
            viewHolder.cutLine.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the space, so the row's layout is the same whether
            // or not delete is offered.
            viewHolder.deleteView.setVisibility(View.INVISIBLE);
            viewHolder.cutLine.setVisibility(View.INVISIBLE);
        }

        // Reads the position at click time rather than using the bind-time position, which goes
        // stale once removeReply or addReplyToTop shifts rows.
        viewHolder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onReplyDelete(viewHolder.getAdapterPosition(), entity);
            }
        });
        // Attached only after setChecked above, so only a user toggle reaches onReplyLike. The
        // callback gets the position and the entity, not the new checked state.
        viewHolder.likeBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                listener.onReplyLike(viewHolder.getAdapterPosition(), entity);
            }
        });
        // Applied on every bind so a recycled row takes the current sizeChangeable value.
        viewHolder.userNameView.setEnlarged(sizeChangeable);
        viewHolder.timeView.setEnlarged(sizeChangeable);
        viewHolder.deleteView.setEnlarged(sizeChangeable);
        viewHolder.contentView.setEnlarged(sizeChangeable);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_act_reply, null);
        return new ViewHolder(view);
    }

    /**
     * Looks up the row's views once per inflated layout, so binds set values without calling
     * findViewById.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarView;
        ChangeSizeTextView userNameView, timeView, deleteView, contentView;
        CheckBox likeBox;
        View cutLine;
        public ViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_user_avatar);
            userNameView = itemView.findViewById(R.id.tv_user_name);
            timeView = itemView.findViewById(R.id.tv_reply_time);
            deleteView = itemView.findViewById(R.id.tv_delete_reply);
            likeBox = itemView.findViewById(R.id.cb_zan);
            contentView = itemView.findViewById(R.id.tv_reply_content);
            cutLine = itemView.findViewById(R.id.v_cut_line);
        }
    }

    /**
     * Both callbacks receive the row's current adapter position together with the bound entity.
     */
    public interface ReplyListener {
        void onReplyDelete(int position, ActReplyEntity replyEntity);
        void onReplyLike(int position, ActReplyEntity replyEntity);
    }
}
