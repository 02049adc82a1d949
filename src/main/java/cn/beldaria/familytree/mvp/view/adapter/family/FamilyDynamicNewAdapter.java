/*
 * Shows a feed of SysMsgSquareEntity messages in four row layouts, chosen from each message's
 * source string: comment and like notices, topic posts, TYPE_SYS_MSG_FARM rows with a nested
 * collapsible list, and a fallback layout. getItemViewType picks the type, onCreateViewHolder
 * inflates the matching holder, and onBindViewHolder fills it. Extra fields such as the icon,
 * images and title come from the entity's extend data, parsed through SysMsgListener. Taps on
 * avatars, fast replies, comment counts and whole rows go to that listener with the row position.
 * Like toggles and expand state are written straight into the entity, and the row is then re-bound
 * with notifyItemChanged.
 */
package cn.beldaria.familytree.mvp.view.adapter.family;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.common.LikePeopleEntity;
import cn.beldaria.familytree.mvp.model.other.SysMsgSquareEntity;
import cn.beldaria.familytree.utils.DisplayUtil;
import cn.beldaria.familytree.utils.ViewUtil;
import cn.beldaria.familytree.view.common.CircleImageView;
import cn.beldaria.familytree.view.topic.TopicImagesView;

import java.util.ArrayList;
import java.util.List;

/**
 * Also acts as the DynamicHideListener for the nested adapter in each TYPE_SYS_MSG_FARM holder, so
 * rows in the nested list parse extend data through the same listener.
 */
public class FamilyDynamicNewAdapter extends BaseRecycleViewAdapter<SysMsgSquareEntity> implements FamilyDynamicHideAdapter.DynamicHideListener {

    /**
     * Source values compared against entity.getSource() in getItemViewType; both comment and likes
     * notices share one layout.
     */
    private static final String SYS_MSG_SOURCE_ADD_COMMENT = "Jiating_addComment";
    private static final String SYS_MSG_SOURCE_ADD_LIKES = "Jiating_addLikes";
    private static final String SYS_MSG_SOURCE_DEFAULT = "Jiating_default";
    private static final String SYS_MSG_SOURCE_UPGRADE = "Jiating_upgrade";

    /**
     * Adapter view-type keys; each value must stay distinct, because getItemViewType returns them
     * and onCreateViewHolder and onBindViewHolder branch on them.
     */
    private static final int TYPE_SYS_MSG_COMMENT = 99999;
    private static final int TYPE_SYS_MSG_TOPIC = 2000;
    private static final int TYPE_SYS_MSG_FARM = 1002;
    private static final int TYPE_SYS_MSG_OTHER = -1;

    /**
     * Used without a null check in getItemViewType, getExtendValue and at the top of
     * onBindViewHolder, so the adapter needs a non-null listener to bind any row; only the click
     * handlers guard against null.
     */
    private SysMsgListener listener;
    /**
     * Read once in the constructor and used only when the current user toggles a like, to add or
     * remove their own entry in likePeople.
     */
    private String currentUserId;
    private String currentUserImg;
    /**
     * Labels for the quick-reply chips; one chip per entry is rebuilt under every topic row on
     * each bind.
     */
    private List<String> fastReplies = new ArrayList<>();

    public FamilyDynamicNewAdapter(Context context, SysMsgListener listener) {
        super(context);
        this.listener = listener;
        this.currentUserId = SpConstant.getInstance(context).getUserId();
        this.currentUserImg = SpConstant.getInstance(context).getUserHead();
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list have
     * no effect. Nothing is notified here, so the new replies show only when rows are next bound.
     */
    public void setFastReplies(List<String> fastReplies) {
        this.fastReplies.clear();
        this.fastReplies.addAll(fastReplies);
    }

    /**
     * Sends taps to onAvatarClick with the position captured at bind time. It is used for the
     * avatar in topic and comment rows and for both the icon and the title in fallback rows.
     */
    private void bindItemClick(View view, final int position) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener == null) return;
                listener.onAvatarClick(position);
            }
        });
    }


    /**
     * Implements the nested-list callback by passing the call to SysMsgListener.getExtendString,
     * so nested rows read extend data the same way top-level rows do.
     */
    @Override
    public String getExtendValue(String extendData, String key) {
        return listener.getExtendString(extendData, key);
    }

    /**
     * Besides returning the adapter type, this writes the "viewType" value from extend data onto
     * the entity each time it runs, including the call from onBindViewHolder. That stored value is
     * separate from the type returned here.
     */
    @Override
    public int getItemViewType(int position) {
        SysMsgSquareEntity entity = getItem2(position);
        entity.setViewType(listener.getExtendInt(entity.getExtendData(), "viewType"));
        String source = entity.getSource();
        // Example: "Jiating_addLikes" gives 99999, "Jiating_default" gives 2000, "fmt_x" or
        // "Jiating_upgrade" gives 1002, and null or any other source gives -1. The constant-first
        // equals calls and TextUtils.isEmpty keep a null source from throwing.
        if (SYS_MSG_SOURCE_ADD_COMMENT.equals(source)
                || SYS_MSG_SOURCE_ADD_LIKES.equals(source)) {
            return TYPE_SYS_MSG_COMMENT;
        } else if (SYS_MSG_SOURCE_DEFAULT.equals(source)) {
            return TYPE_SYS_MSG_TOPIC;
        } else if (!TextUtils.isEmpty(source) && (source.startsWith("fmt_") || SYS_MSG_SOURCE_UPGRADE.equals(source))) {
            return TYPE_SYS_MSG_FARM;
        } else {
            return TYPE_SYS_MSG_OTHER;
        }
    }


    /**
     * Every click handler below captures the position passed to this bind call, not the holder's
     * current adapter position.
     */
    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SysMsgSquareEntity entity = getItem2(position);
        int viewType = getItemViewType(position);

        // The icon comes from extend data and is used by the topic, comment and farm layouts.
        // Fallback rows use entity.getAvatar() instead.
        String dynamicIcon = listener.getExtendString(entity.getExtendData(), "dynamicIcon");

        // Normalises a null content to "" in the entity itself, so every branch hands
        // Html.fromHtml a non-null string.
        if (entity.getContent() == null) {
            entity.setContent("");
        }


        if (viewType == TYPE_SYS_MSG_TOPIC) {
            ViewHolderTopic viewHolder = (ViewHolderTopic) holder;

            //根据SysMsgSquareEntity为页面赋值
            viewHolder.rlZanCount.setOnClickListener(null);
            ImageLoadMnanger.INSTANCE.loadDefaultImage(viewHolder.ivAvatar, dynamicIcon);
            viewHolder.tvName.setText(entity.getTitle());
            viewHolder.tvContent.setText(Html.fromHtml(entity.getContent()));
            String imgs = listener.getExtendString(entity.getExtendData(), "images");
            // String.split always returns at least one element ("" gives [""]), so the isEmpty
            // test on imgs is what sends image-less rows to the video-cover fallback.
            String[] images = imgs.split(",");
            if (!TextUtils.isEmpty(imgs) && images.length > 0) {
                viewHolder.ivImg.setImageArray(images, false, "");
                viewHolder.rlImgs.setVisibility(View.VISIBLE);
            } else {
                // With no images, the comma-separated video cover URLs are shown in the same image
                // grid, flagged as video together with getVideoUrl(). With neither, the whole
                // image block is hidden.
                if (!TextUtils.isEmpty(entity.getVideoCoverUrl())) {
                    String[] img = entity.getVideoCoverUrl().split(",");
                    viewHolder.ivImg.setImageArray(img, true, entity.getVideoUrl());
                    viewHolder.rlImgs.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.rlImgs.setVisibility(View.GONE);
                }
            }

            viewHolder.ivZongqinTag.setVisibility(entity.getUserClanAuthStatus() == 1 ? View.VISIBLE : View.INVISIBLE);

            // Avatars are added as new views on every bind, so the row is emptied first; otherwise
            // recycled holders would pile up avatars from earlier rows.
            viewHolder.llZanAvatar.removeAllViews();
            if (entity.getLikePeople() != null && entity.getLikePeople().size() > 0) {
                viewHolder.llZanAvatar.setVisibility(View.VISIBLE);
                int imgSize = DisplayUtil.dp2px(context, 18f);
                // Shows at most five likers, each as an 18dp circle. Example: eight likers show
                // the first five. The count label below still shows the full likes count.
                int len = Math.min(entity.getLikePeople().size(), 5);
                for (int i = 0; i < len; i++) {
                    LikePeopleEntity people = entity.getLikePeople().get(i);
                    String userImg = people.getUserImg();
                    CircleImageView imgView = new CircleImageView(context);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imgSize, imgSize);
                    params.gravity = Gravity.CENTER_VERTICAL;
                    imgView.setLayoutParams(params);
                    ImageLoadMnanger.INSTANCE.loadImage(imgView, R.drawable.default_man_head, R.drawable.default_man_head, userImg);
                    viewHolder.llZanAvatar.addView(imgView);
                }
            } else {
                viewHolder.llZanAvatar.setVisibility(View.GONE);
            }
            viewHolder.tvZanImgCount.setText(entity.getLikesCount() + "");
            // INVISIBLE rather than GONE, so the space is kept when there are no likes.
            viewHolder.tvZanImgCount.setVisibility(entity.getLikesCount() > 0 ? View.VISIBLE : View.INVISIBLE);
            viewHolder.tvZanCount.setText(entity.getLikesCount() + "");
            viewHolder.rlZanCount.setOnClickListener(null);
            // The enabled state is what tells liked from not liked (likes == 1) for the like text
            // and icon. It is set again in the click handler so the change appears before the
            // re-bind.
            viewHolder.tvZanCount.setEnabled(entity.getLikes() == 1);
            viewHolder.ivZanCount.setEnabled(entity.getLikes() == 1);
            viewHolder.tvCommentCount.setText(entity.getCommentsCount() + "");
            // The chips are rebuilt from fastReplies on each bind, like the avatars, so the
            // container is cleared first.
            viewHolder.llFastComment.removeAllViews();
            ColorStateList csl = context.getResources().getColorStateList(R.drawable.selector_sys_msg_fast_reoly_text_color);
            // Each chip captures its own reply string, so a tap reports that exact text together
            // with the row position.
            for (final String reply : fastReplies) {
                TextView replyView = new TextView(context);
                LinearLayout.LayoutParams replayParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, context.getResources().getDimensionPixelSize(R.dimen.dp_24));
                replayParams.rightMargin = context.getResources().getDimensionPixelSize(R.dimen.dp_10);
                replyView.setLayoutParams(replayParams);
                // Gravity is set on the same params object that the view already holds, so it
                // still applies at layout.
                replayParams.gravity = Gravity.CENTER_VERTICAL;
                replyView.setTextColor(csl);
                replyView.setBackgroundResource(R.drawable.selector_rect_color_f8f8f8_radius_12);
                replyView.setTextSize(12f);
                replyView.setText(reply);
                replyView.setGravity(Gravity.CENTER);
                replyView.setPadding(context.getResources().getDimensionPixelSize(R.dimen.dp_7), 0,
                        context.getResources().getDimensionPixelSize(R.dimen.dp_7), 0);
                viewHolder.llFastComment.addView(replyView);
                replyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener == null) return;
                        listener.onFastReplyClick(reply, position);
                    }
                });
            }

            viewHolder.tvTime.setText(entity.getCreatedAt());
            viewHolder.rlZanCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener == null) return;
                    // Flips likes between 0 and 1 and changes the count and likers list to match.
                    // Example: likes 0, count 3 becomes likes 1, count 4, with the current user's
                    // id and head appended. The new liker goes at the end, so with five or more
                    // likers already it falls past the five-avatar cap and is not drawn.
                    entity.setLikes(entity.getLikes() == 0 ? 1 : 0);
                    viewHolder.tvZanCount.setEnabled(entity.getLikes() == 1);
                    viewHolder.ivZanCount.setEnabled(entity.getLikes() == 1);
                    if (entity.getLikes() == 1) {
                        entity.setLikesCount(entity.getLikesCount() + 1);
                        LikePeopleEntity likeEntity = new LikePeopleEntity();
                        likeEntity.setUserId(currentUserId);
                        likeEntity.setUserImg(currentUserImg);
                        if (entity.getLikePeople() == null) {
                            entity.setLikePeople(new ArrayList<LikePeopleEntity>());
                        }
                        entity.getLikePeople().add(likeEntity);
                    } else {
                        // On un-like, only the first entry whose userId equals the current user is
                        // removed, and the loop stops there.
                        entity.setLikesCount(entity.getLikesCount() - 1);
                        if (entity.getLikePeople() != null) {
                            for (int i = 0; i < entity.getLikePeople().size(); i++) {
                                if (currentUserId.equals(entity.getLikePeople().get(i).getUserId())) {
                                    entity.getLikePeople().remove(i);
                                    break;
                                }
                            }
                        }
                    }
                    // The listener is told after the entity has changed, then the row is re-bound
                    // so the avatars and counts are redrawn from the new entity state.
                    listener.onLikeChanged(position);
                    notifyItemChanged(position);

                }
            });
            viewHolder.tvCommentCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener == null) return;
                    listener.onCommentClick(position);
                }
            });
            bindItemClick(viewHolder.ivAvatar, position);

        } else if (viewType == TYPE_SYS_MSG_COMMENT) {

            ViewHolderComment viewHolder = (ViewHolderComment) holder;

            // The comment layout shows the same icon in two places: the row avatar and the topic
            // thumbnail.
            ImageLoadMnanger.INSTANCE.loadDefaultImage(viewHolder.ivAvatar, dynamicIcon);
            ImageLoadMnanger.INSTANCE.loadDefaultImage(viewHolder.ivAvatarTopic, dynamicIcon);
            // In this layout the name slot holds the HTML message content, and the content slot
            // holds the "title" from extend data, the reverse of the topic layout.
            viewHolder.tvName.setText(Html.fromHtml(entity.getContent()));
            viewHolder.tvContent.setText(listener.getExtendString(entity.getExtendData(), "title"));
            String imgs = listener.getExtendString(entity.getExtendData(), "images");
            String[] images = imgs.split(",");
            if (!TextUtils.isEmpty(imgs) && images.length > 0) {
                viewHolder.ivImg.setImageArray(images, false, "");
                viewHolder.rlImgs.setVisibility(View.VISIBLE);
            } else {
                if (!TextUtils.isEmpty(entity.getVideoCoverUrl())) {
                    String[] img = entity.getVideoCoverUrl().split(",");
                    viewHolder.ivImg.setImageArray(img, true, entity.getVideoUrl());
                    viewHolder.rlImgs.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.rlImgs.setVisibility(View.GONE);
                }
            }

            viewHolder.ivZongqinTag.setVisibility(entity.getUserClanAuthStatus() == 1 ? View.VISIBLE : View.INVISIBLE);
            viewHolder.tvTime.setText(entity.getCreatedAt());
            bindItemClick(viewHolder.ivAvatar, position);

        } else if (viewType == TYPE_SYS_MSG_FARM) {

            ViewHolderFarm viewHolder = (ViewHolderFarm) holder;

            ImageLoadMnanger.INSTANCE.loadDefaultImage(viewHolder.ivIcon, dynamicIcon);
            viewHolder.tvContent.setText(Html.fromHtml(entity.getContent()));
            viewHolder.tvTime.setText(entity.getCreatedAt());
            viewHolder.tvName.setText(entity.getTitle());
            // The toggle label appears only when the entity has child messages. The nested list's
            // visibility follows isExpand even when there are none.
            boolean hasItems = entity.getArray() != null && entity.getArray().size() > 0;
            viewHolder.tvHideCount.setVisibility(hasItems ? View.VISIBLE : View.GONE);
            viewHolder.rvDynamics.setVisibility(entity.isExpand() ? View.VISIBLE : View.GONE);
            if (hasItems) {
                List<SysMsgSquareEntity> items = entity.getArray();
                // Each farm holder keeps one nested adapter for its whole life; binding only swaps
                // its items.
                viewHolder.hideAdapter.setItems(items);
                if (entity.isExpand()) {
                    viewHolder.tvHideCount.setText("收起");
                    ViewUtil.setRightDrawable(viewHolder.tvHideCount, R.drawable.icon_up_arrow_lue);
                } else {
                    // Collapsed rows show a count label built from the item count with a down
                    // arrow, for example 3 items gives the count text with 3 in it. Expanded rows
                    // show the collapse label with an up arrow.
                    viewHolder.tvHideCount.setText("共" + items.size() + "条动态");
                    ViewUtil.setRightDrawable(viewHolder.tvHideCount, R.drawable.icon_down_arrow_blue);
                }
            }

            viewHolder.tvHideCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Expand state lives in the entity, not the holder, so it survives recycling.
                    // The re-bind applies the new visibility and label.
                    entity.setExpand(!entity.isExpand());
                    notifyItemChanged(position);
                }
            });

        } else {
            // Any type other than the three above lands here, including the -1 fallback, so
            // onCreateViewHolder must also produce a ViewHolderOther for it.
            ViewHolderOther viewHolder = (ViewHolderOther) holder;

            viewHolder.ivZongqinTag.setVisibility(entity.getUserClanAuthStatus() == 1 ? View.VISIBLE : View.INVISIBLE);
            ImageLoadMnanger.INSTANCE.loadDefaultImage(viewHolder.ivIcon, entity.getAvatar());
            viewHolder.tvTitle.setText(entity.getTitle());
            viewHolder.tvContent.setText(Html.fromHtml(entity.getContent()));
            viewHolder.tvTime.setText(entity.getCreatedAt());
            bindItemClick(viewHolder.ivIcon, position);
            bindItemClick(viewHolder.tvTitle, position);
        }

        // Set last so every layout gets a whole-row click. It passes the adapter's getTag() value
        // together with the position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener == null) return;
                listener.onItemClick(getTag(), position);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Each branch must match a branch in onBindViewHolder, because the holder is cast there by
        // the same type value.
        if (viewType == TYPE_SYS_MSG_TOPIC) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_family_dynamic_topic, null);
            return new ViewHolderTopic(view);
        } else if (viewType == TYPE_SYS_MSG_COMMENT) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_family_dynamic_comment, null);
            return new ViewHolderComment(view);
        } else if (viewType == TYPE_SYS_MSG_FARM) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_family_dynamic_farm, null);
            return new ViewHolderFarm(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_family_dynamic_other, null);
            return new ViewHolderOther(view);
        }
    }


    /**
     * Holds the views of the topic layout. ivVideoPlay, rlAvatar, llViews and rlMain are looked up
     * here but not used by onBindViewHolder.
     */
    class ViewHolderTopic extends RecyclerView.ViewHolder {

        TextView tvContent;
        ImageView ivAvatar;
        TextView tvName;
        RelativeLayout rlAvatar;
        TextView tvZanCount;
        ImageView ivZanCount;
        RelativeLayout rlZanCount;
        TextView tvCommentCount;
        ImageView ivVideoPlay;    //播放图标
        LinearLayout llZanAvatar;
        TopicImagesView ivImg;
        TextView tvZanImgCount;
        RelativeLayout rlImgs;
        TextView tvTime;
        LinearLayout llViews;
        RelativeLayout rlMain;
        ImageView ivZongqinTag;
        LinearLayout llFastComment;

        ViewHolderTopic(View view) {
            super(view);
            this.tvContent = view.findViewById(R.id.tv_content);
            this.ivAvatar = view.findViewById(R.id.iv_avatar);
            this.tvName = view.findViewById(R.id.tv_name);
            this.rlAvatar = view.findViewById(R.id.rl_avatar);
            this.tvZanCount = view.findViewById(R.id.tv_zan_count);
            this.ivZanCount = view.findViewById(R.id.iv_zan_count);
            this.rlZanCount = view.findViewById(R.id.rl_zan_count);
            this.tvCommentCount = view.findViewById(R.id.tv_comment_count);
            this.ivVideoPlay = view.findViewById(R.id.iv_video_play);
            this.llZanAvatar = view.findViewById(R.id.ll_zan_avatar);
            this.ivImg = view.findViewById(R.id.iv_img);
            this.tvZanImgCount = view.findViewById(R.id.tv_zan_img_count);
            this.rlImgs = view.findViewById(R.id.rl_imgs);
            this.tvTime = view.findViewById(R.id.tv_time);
            this.llViews = view.findViewById(R.id.ll_views);
            this.rlMain = view.findViewById(R.id.rl_main);
            this.ivZongqinTag = view.findViewById(R.id.iv_zongqin_tag);
            this.llFastComment = view.findViewById(R.id.ll_fast_comment);
        }

    }

    class ViewHolderComment extends RecyclerView.ViewHolder {

        TextView tvContent;
        ImageView ivAvatar;
        TextView tvName;
        ImageView ivVideoPlay;    //播放图标
        TopicImagesView ivImg;
        RelativeLayout rlImgs;
        TextView tvTime;
        ImageView ivAvatarTopic;
        RelativeLayout rlMain;
        ImageView ivZongqinTag;

        ViewHolderComment(View view) {
            super(view);
            this.tvContent = view.findViewById(R.id.tv_content);
            this.ivAvatar = view.findViewById(R.id.iv_avatar);
            this.tvName = view.findViewById(R.id.tv_name);
            this.ivVideoPlay = view.findViewById(R.id.iv_video_play);
            this.ivImg = view.findViewById(R.id.iv_img);
            this.rlImgs = view.findViewById(R.id.rl_imgs);
            this.tvTime = view.findViewById(R.id.tv_time);
            this.ivAvatarTopic = view.findViewById(R.id.iv_avatar_topic);
            this.rlMain = view.findViewById(R.id.rl_main);
            this.ivZongqinTag = view.findViewById(R.id.iv_zongqin_tag);
        }

    }

    class ViewHolderOther extends RecyclerView.ViewHolder {

        CircleImageView ivIcon;
        TextView tvTitle;
        TextView tvContent;
        TextView tvTime;
        ImageView ivZongqinTag;

        ViewHolderOther(View view) {
            super(view);
            this.ivIcon = view.findViewById(R.id.iv_icon);
            this.tvTitle = view.findViewById(R.id.tv_title);
            this.tvContent = view.findViewById(R.id.tv_content);
            this.tvTime = view.findViewById(R.id.tv_time);
            this.ivZongqinTag = view.findViewById(R.id.iv_zongqin_tag);
        }
    }

    /**
     * Holds the views of the farm layout plus a nested list of child messages, shown or hidden by
     * the entity's expand flag.
     */
    class ViewHolderFarm extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvContent;
        TextView tvTime;
        TextView tvHideCount;
        TextView tvName;
        RecyclerView rvDynamics;
        FamilyDynamicHideAdapter hideAdapter;

        ViewHolderFarm(View view) {
            super(view);
            this.ivIcon = view.findViewById(R.id.iv_icon);
            this.tvContent = view.findViewById(R.id.tv_content);
            this.tvTime = view.findViewById(R.id.tv_time);
            this.tvHideCount = view.findViewById(R.id.tv_hide_count);
            this.tvName = view.findViewById(R.id.tv_name);
            this.rvDynamics = view.findViewById(R.id.rv_dynamics);
            // The nested adapter gets this outer adapter as its callback, which is why the outer
            // class implements DynamicHideListener.
            this.hideAdapter = new FamilyDynamicHideAdapter(context, FamilyDynamicNewAdapter.this);

            // Turning off vertical scrolling stops the nested list from scrolling by itself;
            // scrolling is left to the outer list.
            LinearLayoutManager manager = new LinearLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };

            rvDynamics.setAdapter(hideAdapter);
            rvDynamics.setLayoutManager(manager);
        }
    }

    /**
     * Gets the row-level events from the adapter and also parses extend data. The adapter relies
     * on getExtendString and getExtendInt to bind every row.
     */
    public interface SysMsgListener extends BaseRecycleViewAdapter.AdapterItemClickListener {
        void onAvatarClick(int position);

        void onCommentClick(int position);

        void onLikeChanged(int position);

        void onFastReplyClick(String replyContent, int position);

        String getExtendString(String extendData, String key);

        int getExtendInt(String extendData, String key);

    }
}
