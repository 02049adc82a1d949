/*
 * Renders a flat comment list in which each top-level comment is followed by its replies, which
 * are marked by isChild. The two kinds use separate view types and holder classes. A reply row
 * finds its thread by scanning backwards for the nearest top-level entry, so list order alone ties
 * a reply to its comment. Replies, likes, image taps, operation menus and item taps all go to the
 * CommentListener supplied at construction as adapter positions, and the adapter itself changes no
 * data. Deleted entries keep their row but show fixed text and hide their operation button.
 */
package cn.beldaria.familytree.mvp.view.adapter.topic;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.constants.UpYunConstants;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.topic.CommentEntity;
import cn.beldaria.familytree.utils.VipUtils;
import cn.beldaria.familytree.view.common.CircleImageView;

public class TopicCommentAdapter extends BaseRecycleViewAdapter<CommentEntity> {

    /**
     * Receives every click from both row types and is called without a null check.
     */
    private CommentListener listener;

    public TopicCommentAdapter(Context context, CommentListener listener) {
        super(context);
        this.listener = listener;
    }

    // nearest preceding top-level comment, or -1
    private int findParentIndex(int index) {
        for (int i = index - 1; i >= 0; i--) {
            if (!getItem2(i).isChild()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Joins an optional name prefix with the content into one spannable string; a null name
     * contributes nothing.
     */
    private SpannableString buildNameContent(String name, String content) {
        String all = (name == null ? "" : name) + content;
        SpannableString result = new SpannableString(all);
        // Names that are empty or shorter than three characters leave the text unstyled.
        if (TextUtils.isEmpty(all) || TextUtils.isEmpty(name) || name.length() < 3) {
            return result;
        }
        // Only the first two characters take the first span's colour, whatever the name's length.
        // For name "AB: " and content "hi", 0–2 covers "AB" and 2–6 covers ": hi".
        result.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        result.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 2, all.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return result;
    }

    @Override
    public int getItemViewType(int position) {
        // 0 marks a top-level comment and 1 a reply; onCreateViewHolder picks the layout and
        // holder class by the same values.
        return getItem2(position).isChild() ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        final CommentEntity entity = getItem2(position);
        // A comment counts as liked when getIsLike is positive and as deleted only when getDelete
        // is exactly 1.
        final boolean isZan = entity.getIsLike() > 0;
        final boolean isDelete = entity.getDelete() == 1;
        int vipType;
        // A null or non-numeric userVip parses to 0 instead of failing the bind.
        try {
            vipType = Integer.parseInt(entity.getUserVip());
        } catch (Exception e) {
            e.printStackTrace();
            vipType = 0;
        }
        // A result of -1 means no badge; the view is then made INVISIBLE, so it still takes up its
        // space.
        final int vipIcon = VipUtils.getVipIcon(vipType);

        if (getItemViewType(position) == 0) {

            final ViewHolder holder = (ViewHolder) viewHolder;
            ImageLoadMnanger.INSTANCE.loadImage(holder.avatar, entity.getAvatar());
            holder.name.setText(entity.getUsername());
            holder.time.setText(entity.getStringDateTime());
            // Deleted comments show the fixed text "本条回复已被删除" in a separate colour and lose the
            // operation button; the else branch restores colour and visibility on recycled
            // holders.
            if (isDelete) {
                holder.comment.setTextColor(Color.parseColor("#8A898A"));
                holder.comment.setText("本条回复已被删除");
                holder.operation.setVisibility(View.GONE);
            } else {
                holder.comment.setTextColor(Color.parseColor("#333333"));
                // Top-level content is parsed as HTML, while reply content goes through
                // buildNameContent and is not parsed as HTML.
                holder.comment.setText(Html.fromHtml(entity.getContent()));
                holder.operation.setVisibility(View.VISIBLE);
            }

            if (vipIcon != -1) {
                holder.vipIcon.setImageResource(vipIcon);
                holder.vipIcon.setVisibility(View.VISIBLE);
            } else {
                holder.vipIcon.setVisibility(View.INVISIBLE);
            }

            holder.zanCount.setText(entity.getLikeTimes() + "");
            // The count text is the like total, and the enabled state carries whether this entity
            // is liked.
            holder.zanCount.setEnabled(isZan);

            holder.commentButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A top-level comment replies to itself, so it passes its own position as both
                    // child and parent.
                    listener.onReply(position, position);
                }
            });

            // Shows the rank as a floor label, e.g. rank 3 gives "#3楼".
            holder.floor.setText("#" + entity.getRank() + "楼");

            holder.zanLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onLike(position);
                }
            });
            holder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IntentConstant.startUserMainPage(context, entity.getUserId());
                }
            });

            // Images are skipped for deleted comments. The string is split on commas into one
            // full-width view per entry, dp_150 tall, and removeAllViews stops a rebind from
            // stacking old images. A tap passes the whole string and the tapped index, e.g. a tap
            // on the second view of "a,b" gives ("a,b", 1).
            if (!TextUtils.isEmpty(entity.getImages()) && !isDelete) {
                holder.imagesLayout.setVisibility(View.VISIBLE);
                holder.imagesLayout.removeAllViews();
                final String images = entity.getImages();
                final String[] split = images.split(",");
                for (int i = 0; i < split.length; i++) {
                    final int finalI = i;
                    ImageView imageView = new ImageView(context);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelSize(R.dimen.dp_150));
                    params.setMargins(0, 5, 0, 0);
                    imageView.setLayoutParams(params);
                    ImageLoadMnanger.INSTANCE.loadImage(imageView, UpYunConstants.applyStyle(split[i], UpYunConstants.styleSquare));
                    holder.imagesLayout.addView(imageView);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listener.onImageClick(images, finalI);
                        }
                    });
                }
            } else {
                holder.imagesLayout.setVisibility(View.GONE);
            }
            holder.operation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onOperate(position);
                }
            });
            // A top-level row reports its own position, while reply rows report their parent's
            // position instead.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(position);
                }
            });

        } else {

            // Reply rows share the avatar, name, time, badge and like handling of top-level rows
            // but have no floor label, no images and no avatar click.
            final ChildViewHolder holder = (ChildViewHolder) viewHolder;
            ImageLoadMnanger.INSTANCE.loadImage(holder.avatar, entity.getAvatar());
            holder.name.setText(entity.getUsername());
            holder.time.setText(entity.getStringDateTime());
            if (vipIcon != -1) {
                holder.vipIcon.setImageResource(vipIcon);
                holder.vipIcon.setVisibility(View.VISIBLE);
            } else {
                holder.vipIcon.setVisibility(View.INVISIBLE);
            }
            if (isDelete) {
                holder.comment.setTextColor(Color.parseColor("#8A898A"));
                holder.comment.setText("本条回复已被删除");
                holder.operation.setVisibility(View.GONE);
            } else {
                holder.comment.setTextColor(Color.parseColor("#333333"));
                // The entity's title is used as the styled name prefix in front of the content.
                holder.comment.setText(buildNameContent(entity.getTitle(), entity.getContent()));
                holder.operation.setVisibility(View.VISIBLE);
            }

            holder.commentButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Recomputes the thread head at click time. A reply with no top-level entry
                    // above it does nothing; otherwise the listener gets the reply's position and
                    // the head's.
                    int parent = findParentIndex(position);
                    if (parent == -1) {
                        return;
                    }
                    listener.onReply(position, parent);
                }
            });

            holder.zanCount.setText(entity.getLikeTimes() + "");
            holder.zanCount.setEnabled(isZan);
            holder.zanLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onLike(position);
                }
            });

            // "more" entry only on the last reply of a thread
            if (position == getItemCount() - 1 || !getItem2(position + 1).isChild()) {
                holder.moreLayout.setVisibility(View.VISIBLE);
                int childCount = 0;
                // The count comes from the thread head's getChildSize, not from the rows shown. If
                // it is 0 or no head exists, the label has no number; a size of 5 shows "查看更多(5)".
                final int parent = findParentIndex(position);
                if (parent >= 0) {
                    final CommentEntity parentInstance = getItem2(parent);
                    childCount = parentInstance.getChildSize();
                }
                if (childCount > 0) {
                    holder.moreText.setText("查看更多(" + childCount + ")");
                } else {
                    holder.moreText.setText("查看更多");
                }

                holder.moreLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the thread head as if it had been tapped; nothing happens when no
                        // head is found.
                        int parent = findParentIndex(position);
                        if (parent < 0) {
                            return;
                        }
                        listener.onItemClick(parent);
                    }
                });
            } else {
                holder.moreLayout.setVisibility(View.GONE);
            }
            holder.operation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onOperate(position);
                }
            });
            // Tapping anywhere on a reply row is forwarded as a tap on its thread head.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int parent = findParentIndex(position);
                    if (parent < 0) {
                        return;
                    }
                    listener.onItemClick(parent);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // View type 0 gets the top-level layout and ViewHolder; any other value gets the reply
        // layout and ChildViewHolder.
        if (i == 0) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_topic_comment, null);
            return new ViewHolder(inflate);
        } else {
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_child_topic_comment, null);
            return new ChildViewHolder(inflate);
        }
    }

    /**
     * Views of a top-level comment row; bound only when getItemViewType returns 0.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        View divider;
        CircleImageView avatar;
        ImageView vipIcon, operation, commentButton;
        TextView name, time, comment, floor, zanCount;
        LinearLayout imagesLayout;
        RelativeLayout zanLayout;

        ViewHolder(View view) {
            super(view);
            divider = view.findViewById(R.id.v_cut);
            avatar = (CircleImageView) view.findViewById(R.id.iv_author_avatar);
            vipIcon = (ImageView) view.findViewById(R.id.iv_author_vip);
            name = (TextView) view.findViewById(R.id.tv_author_name);
            time = (TextView) view.findViewById(R.id.tv_topic_time);
            operation = (ImageView) view.findViewById(R.id.iv_operation);
            comment = (TextView) view.findViewById(R.id.tv_comment);
            imagesLayout = (LinearLayout) view.findViewById(R.id.ll_imgs);
            floor = (TextView) view.findViewById(R.id.tv_floor);
            commentButton = (ImageView) view.findViewById(R.id.iv_comment);
            zanLayout = (RelativeLayout) view.findViewById(R.id.rl_zan_count);
            zanCount = (TextView) view.findViewById(R.id.tv_zan_count);
        }
    }

    /**
     * Views of a reply row, including the "view more" block shown under the last reply of a
     * thread.
     */
    class ChildViewHolder extends RecyclerView.ViewHolder {

        CircleImageView avatar;
        ImageView vipIcon, operation, commentButton;
        TextView name, time, comment, zanCount, moreText;
        RelativeLayout zanLayout, commentLayout, moreLayout;

        ChildViewHolder(View view) {
            super(view);
            avatar = (CircleImageView) view.findViewById(R.id.iv_child_avatar);
            vipIcon = (ImageView) view.findViewById(R.id.iv_child_vip);
            name = (TextView) view.findViewById(R.id.tv_child_name);
            operation = (ImageView) view.findViewById(R.id.iv_child_operation);
            comment = (TextView) view.findViewById(R.id.tv_child_comment);
            time = (TextView) view.findViewById(R.id.tv_child_time);
            commentButton = (ImageView) view.findViewById(R.id.iv_child_comment);
            zanLayout = (RelativeLayout) view.findViewById(R.id.rl_child_zan_count);
            zanCount = (TextView) view.findViewById(R.id.tv_child_zan_count);
            commentLayout = (RelativeLayout) view.findViewById(R.id.rl_child_comment);
            moreText = (TextView) view.findViewById(R.id.tv_more_comment);
            moreLayout = (RelativeLayout) view.findViewById(R.id.rl_more_comment);
        }
    }

    /**
     * Every position passed is the adapter position captured when the row was bound. onReply gets
     * (reply, head) for a reply and the same value twice for a top-level comment. onImageClick
     * gets the comma-separated image string and the tapped index.
     */
    public interface CommentListener {
        void onReply(int childPosition, int parentPosition);

        void onLike(int position);

        void onImageClick(String imgs, int position);

        void onItemClick(int position);

        void onOperate(int position);
    }
}
