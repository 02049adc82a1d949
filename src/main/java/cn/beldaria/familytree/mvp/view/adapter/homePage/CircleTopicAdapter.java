/*
 * Binds topic cards. The list is typed Object but every item is cast to TopicItemEntity. A card
 * shows the author's avatar, name, level, gender, VIP and verification marks, the title, images or
 * a video cover, like and comment counts, overlapping viewer avatars, an interest count, a source
 * line and, for positions recorded in expandedPositions, a preview of the first reply.
 * markExpanded adds a position and redraws everything, and clearItems drops those positions
 * together with the data. Likes and views are updated on the entity at once; comment, reply and
 * emoji taps only report the position and, for emoji, the tapped text.
 */
package cn.beldaria.familytree.mvp.view.adapter.homePage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseIntArray;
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
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.topic.TopicItemEntity;
import cn.beldaria.familytree.utils.ColorUtil;
import cn.beldaria.familytree.utils.DisplayUtil;
import cn.beldaria.familytree.utils.VipUtils;
import cn.beldaria.familytree.view.common.CircleImageView;
import cn.beldaria.familytree.view.topic.TopicImagesView;

public class CircleTopicAdapter extends BaseRecycleViewAdapter<Object> {

    public final int itemType = 0;
    private CircleTopicListener listener;

    // positions whose reply area is shown
    private SparseIntArray expandedPositions;

    private boolean showRemark = true;

    public CircleTopicAdapter(Context context, CircleTopicListener listener) {
        super(context);
        this.listener = listener;
        expandedPositions = new SparseIntArray();
    }

    /**
     * Expanded state is keyed by list index, so it must be cleared along with the items. Otherwise
     * rows of a new list at the same indexes would open with their reply area showing.
     */
    @Override
    public void clearItems() {
        expandedPositions.clear();
        super.clearItems();
    }

    class ViewHolderTopic extends RecyclerView.ViewHolder {

        TextView content;
        ImageView avatar;
        TextView nameText;
        ImageView genderIcon;
        TextView levelText;
        ImageView vipIcon;
        ImageView authIcon;
        RelativeLayout avatarLayout;
        TextView likeCount;
        TextView commentCount;
        ImageView videoPlayIcon;
        TextView fromText;
        TextView topLabel;
        RelativeLayout likeAvatars;
        RelativeLayout likeLayout;

        TextView interestCount;
        TopicImagesView images;
        TextView emoji1;
        TextView emoji2;
        TextView emoji3;
        LinearLayout replyInfo;
        TextView commentSize;
        TextView commentText;
        ImageView commentAvatar;

        LinearLayout commentLayout;

        public ViewHolderTopic(View itemView) {
            super(itemView);

            content = (TextView) itemView.findViewById(R.id.tv_content);
            topLabel=itemView.findViewById(R.id.tv_top);
            avatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
            authIcon = itemView.findViewById(R.id.iv_auth);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            genderIcon = (ImageView) itemView.findViewById(R.id.iv_sex);
            levelText = (TextView) itemView.findViewById(R.id.tv_level);
            vipIcon = (ImageView) itemView.findViewById(R.id.iv_vip);
            avatarLayout = (RelativeLayout) itemView.findViewById(R.id.rl_avatar);
            likeCount = (TextView) itemView.findViewById(R.id.tv_zan_count);
            likeLayout = itemView.findViewById(R.id.rl_zan_count);
            commentCount = (TextView) itemView.findViewById(R.id.tv_comment_count);
            videoPlayIcon = (ImageView) itemView.findViewById(R.id.iv_video_play);
            fromText = (TextView) itemView.findViewById(R.id.tv_from);
            likeAvatars = (RelativeLayout) itemView.findViewById(R.id.ll_zan_avatar);


            images = (TopicImagesView) itemView.findViewById(R.id.iv_img);
            replyInfo = itemView.findViewById(R.id.ll_reply_info);
            commentText = itemView.findViewById(R.id.tv_comment_text);
            commentSize = itemView.findViewById(R.id.tv_comment_size);
            commentAvatar = itemView.findViewById(R.id.tv_comment_avatar);

            interestCount = itemView.findViewById(R.id.tv_count);
            emoji1 = itemView.findViewById(R.id.tv_emoji_1);
            emoji2 = itemView.findViewById(R.id.tv_emoji_2);
            emoji3 = itemView.findViewById(R.id.tv_emoji_3);

            commentLayout = itemView.findViewById(R.id.ll_comment);

        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // Every item must be a TopicItemEntity; any other type throws ClassCastException here.
        final TopicItemEntity item = (TopicItemEntity) getItem2(position);
        final ViewHolderTopic viewHolder = (ViewHolderTopic) holder;

        // Any top value of 1 or more shows the pinned label.
        boolean isAdmin = item.getTop()>=1;

        if (isAdmin){
            viewHolder.topLabel.setVisibility(View.VISIBLE);
        }
        else {
            viewHolder.topLabel.setVisibility(View.GONE);
        }
        ImageLoadMnanger.INSTANCE.loadDefaultImage(viewHolder.avatar, item.getUserAvatar());
        viewHolder.nameText.setText(item.getUserName());

        if (!TextUtils.isEmpty(item.getTitle())) {
            viewHolder.content.setText(item.getTitle());
            viewHolder.content.setVisibility(View.VISIBLE);
        } else {
            viewHolder.content.setVisibility(View.GONE);
        }
        // A topic the user has already opened (myViews > 0) gets its title drawn in the same dark
        // colour with alpha 0x77, so it looks dimmed. The row click applies the same colour
        // immediately.
        if (item.getMyViews() > 0) {
            viewHolder.content.setTextColor(Color.parseColor("#77111111"));
        } else {
            viewHolder.content.setTextColor(Color.parseColor("#111111"));
        }

        // Images take priority over a video cover. Both are comma-separated lists, so
        // "a.jpg,b.jpg" gives two entries. Only the cover path passes true and the video url to
        // TopicImagesView.
        if (!TextUtils.isEmpty(item.getImages())) {
            String[] images = item.getImages().split(",");
            viewHolder.images.setImageArray(images,false,"");
            viewHolder.images.setVisibility(View.VISIBLE);
        } else {
            if (!TextUtils.isEmpty(item.getVideoCoverUrl())) {
                String[] images = item.getVideoCoverUrl().split(",");
                viewHolder.images.setImageArray(images,true,item.getVideoUrl());
                viewHolder.images.setVisibility(View.VISIBLE);
            } else {
                viewHolder.images.setVisibility(View.GONE);
            }
        }


        String lineCount;
        // With zero likes the label shows the word "点赞" in place of "0". Comments below follow the
        // same pattern with "评论".
        if (item.getLikeTimes() == 0) {
            lineCount = "点赞";
        } else {
            lineCount = item.getLikeTimes() + "";
        }
        viewHolder.likeCount.setText(lineCount);


        String countText;
        if (item.getCommentTimes() == 0) {
            countText = "评论";
        } else {
            countText = item.getCommentTimes() + "";
        }
        viewHolder.commentCount.setText(countText);


        // userVip arrives as a String. A null or non-numeric value makes parseInt throw, and the
        // catch falls back to level 0.
        int vip;
        try {
            vip = Integer.parseInt(item.getUserVip());
        } catch (Exception ex) {
            ex.printStackTrace();
            vip = 0;
        }
        int vipIcon = VipUtils.getVipIcon(vip);
        // VipUtils results of both -1 and 0 count as no icon.
        if (vipIcon != -1 && vipIcon != 0) {
            viewHolder.vipIcon.setVisibility(View.VISIBLE);
            viewHolder.vipIcon.setImageResource(vipIcon);
        } else {
            viewHolder.vipIcon.setVisibility(View.GONE);
        }

        boolean realPerson = false;
        // Only the exact lowercase string "true" marks the author as verified; "TRUE" or a null
        // value does not.
        if ("true".equals(item.getUserVerifyPersonal())) {
            realPerson = true;
        }
        if (realPerson) {
            viewHolder.authIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.authIcon.setVisibility(View.GONE);
        }
        int level;
        try {
            level = Integer.parseInt(item.getUserLevel());
        } catch (Exception ex) {
            ex.printStackTrace();
            level = 0;
        }

        viewHolder.levelText.setText("Lv" + level);
        // "男" or "male" shows the male icon, any other non-empty value shows the female icon, and
        // an empty value hides the icon.
        if (!TextUtils.isEmpty(item.getUserGender())) {
            viewHolder.genderIcon.setVisibility(View.VISIBLE);
            if (item.getUserGender().equals("男")
                    || item.getUserGender().equals("male")) {
                viewHolder.genderIcon.setImageResource(R.drawable.male);
            } else {
                viewHolder.genderIcon.setImageResource(R.drawable.female);
            }
        } else {
            viewHolder.genderIcon.setVisibility(View.GONE);
        }
        // indexOfKey returns a non-negative index only when this position was recorded by
        // markExpanded.
        if (expandedPositions.indexOfKey(position) >= 0) {
            viewHolder.replyInfo.setVisibility(View.VISIBLE);
            if (item.getCommentsList() != null && item.getCommentsList().size() > 0) {
                viewHolder.commentText.setVisibility(View.VISIBLE);
                viewHolder.commentSize.setVisibility(View.VISIBLE);
                // Only the first comment is previewed. A blank author becomes "族谱网用户", and the
                // content is parsed as HTML and flattened to plain text, so author "Li" with
                // "<b>hi</b>" gives "Li:hi". The colour span runs from 0 to the first colon and so
                // covers just the author name.
                String str = (TextUtils.isEmpty(item.getCommentsList().get(0).getAuthor()) ? "族谱网用户" :
                        item.getCommentsList().get(0).getAuthor()) + ":" + Html.fromHtml(item.getCommentsList().get(0).getContent()).toString();
                viewHolder.commentText.setText(ColorUtil.colorSpan(str, "#163B89", 0, str.indexOf(":")));
                viewHolder.commentSize.setText(String.format("查看全部%s条回复", item.getCommentTimes()));
            } else {
                viewHolder.commentText.setVisibility(View.GONE);
                viewHolder.commentSize.setVisibility(View.GONE);
            }
            // The avatar beside the preview is the current user's stored head image from
            // SpConstant, not the commenter's.
            ImageLoadMnanger.INSTANCE.loadDefaultImage(viewHolder.commentAvatar, SpConstant.getInstance(context).getUserHead());
        } else {
            viewHolder.replyInfo.setVisibility(View.GONE);
        }

        // Holders are recycled, so the viewer avatars from the previous binding must be removed
        // before adding new ones, or they would pile up.
        viewHolder.likeAvatars.removeAllViews();
        if (!TextUtils.isEmpty(item.getViewAvatars())) {
            int px = DisplayUtil.dp2px(context, 20.0F);
            String[] viewArray = item.getViewAvatars().split(",");

            // overlapping avatars of viewers
            for (int i = 0; i < viewArray.length; i++) {
                String view = viewArray[i];
                CircleImageView imageView = new CircleImageView(context);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(px, px);
                lp.alignWithParent = true;
                imageView.setLayoutParams(lp);
                if (i > 0) {
                    // The offset i*px - i*15 equals i*(px - 15), so each avatar overlaps the one
                    // before it by 15 pixels. If px is 60, the second avatar sits at 45 and the
                    // third at 90.
                    lp.leftMargin = i * px - i * 15;
                }
                ImageLoadMnanger.INSTANCE.loadImage(imageView, R.drawable.default_man_head, R.drawable.default_man_head, view);
                viewHolder.likeAvatars.addView(imageView);
            }
        }

        String count;
        // An empty or null views value is shown as "0人感兴趣".
        count = TextUtils.isEmpty(item.getViews()) ? "0" : item.getViews();
        viewHolder.interestCount.setText(count + "人感兴趣");
        viewHolder.fromText.setText("来自:" + item.getRemark());
        if (showRemark) {
            viewHolder.fromText.setVisibility(View.VISIBLE);
        } else {
            viewHolder.fromText.setVisibility(View.GONE);
        }
        // The enabled state of the like count mirrors whether the current user has liked the
        // topic. The like click below keeps it in sync.
        viewHolder.likeCount.setEnabled(item.isLikes());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view counter is raised and the title dimmed locally before the detail screen
                // opens, so the row already looks visited when the user comes back.
                item.setMyViews(item.getMyViews() + 1);
                viewHolder.content.setTextColor(Color.parseColor("#77111111"));
                IntentConstant.startTopicDetail(context, item);
            }
        });

        viewHolder.likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the like on the entity, moves the count by one in the matching direction
                // and then tells the listener. notifyItemChanged rebinds the row so the label
                // updates; for example, going from 0 to 1 like replaces "点赞" with "1".
                item.setLikes(!item.isLikes());
                viewHolder.likeCount.setEnabled(item.isLikes());
                if (item.isLikes()) {
                    item.setLikeTimes(item.getLikeTimes() + 1);
                } else {
                    item.setLikeTimes(item.getLikeTimes() - 1);
                }
                listener.onLikeClick(position);
                notifyItemChanged(position);
            }
        });

        // Tapping the expanded reply preview reports the position through onCommentClick, not
        // onReplyClick.
        viewHolder.replyInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCommentClick(position);
            }
        });

        // Both the comment layout and the comment count open a reply with an empty emoji string.
        // The three emoji views pass their own current text.
        viewHolder.commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onReplyClick(position, "");
            }
        });

        viewHolder.commentCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onReplyClick(position, "");
            }
        });

        viewHolder.emoji1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onReplyClick(position, viewHolder.emoji1.getText().toString());
            }
        });
        viewHolder.emoji2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onReplyClick(position, viewHolder.emoji2.getText().toString());
            }
        });
        viewHolder.emoji3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onReplyClick(position, viewHolder.emoji3.getText().toString());
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(context).inflate(R.layout.item_circle_topic, parent, false);
        return new ViewHolderTopic(view);
    }

    /**
     * -1 is RecyclerView's no-position value and is ignored. The key and the value are both the
     * position, but lookups only check the key. notifyDataSetChanged rebinds every row, not just
     * the expanded one.
     */
    public void markExpanded(int position) {
        if (position == -1) {
            return;
        }
        expandedPositions.append(position, position);
        notifyDataSetChanged();
    }

    /**
     * Every callback receives the position captured at bind time. onReplyClick also receives an
     * emoji string, which is empty when the reply was not started from an emoji.
     */
    public interface CircleTopicListener {
        void onLikeClick(int position);

        void onCommentClick(int position);

        void onReplyClick(int position, String emoji);
    }


}
