/*
 * Feeds the user's own posts into a RecyclerView, one row per entry of the shared list. Each row
 * shows the author, VIP and identity badges, text, images, location, likes and comments, plus a
 * slide-out panel with like, comment, share and delete actions. bindItem fills a whole row and
 * wires its click handlers. bindPayload refreshes only the like part ("zan"), the comment part
 * ("pl") or the panel state ("touch") when a row is changed with one of those payload strings.
 * User actions go to the MineZanCommentClick listener with the row position and post id.
 * moreShowPosition tracks the row whose panel is open, and before another row's panel is toggled
 * the listener is asked to close the open one.
 */
package cn.beldaria.familytree.ui.adapter;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.adapter.NativeAdapter;
import cn.beldaria.familytree.entity.MultiEntity;
import cn.beldaria.familytree.mvp.model.common.CommonCommentEntity;
import cn.beldaria.familytree.entity.MyDyamicEntity;
import cn.beldaria.familytree.ui.activity.UserDetailActivity;
import cn.beldaria.familytree.ui.activity.imagebrose.ImageBrowseActivity;
import cn.beldaria.familytree.utils.DisplayUtil;
import cn.beldaria.familytree.utils.ExpandableTextView;
import cn.beldaria.familytree.view.circlefriend.CommentsView;
import cn.beldaria.familytree.view.circlefriend.LikesView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import razerdp.github.com.widget.PhotoContents;

/**
 * 我的动态的适配器
 */

public class MyDynamicRvAdapter extends RecyclerView.Adapter {
    /**
     * Used to inflate rows, read resources, start activities, open the share sheet and convert dp
     * to px.
     */
    private Activity activity;
    /**
     * The caller's list is stored as given, not copied; the adapter reads it by position and
     * writes the isMoreShow flag on its entries.
     */
    List<MyDyamicEntity> dynamics;
    /**
     * The like, delete and comment handlers check this for null before use; the reply, share and
     * close-more paths call it directly.
     */
    private MineZanCommentClick clickListener;
    private View.OnLongClickListener longClickListener;
    /**
     * Name colour for users without VIP; vipColor replaces it when the VIP level is above 0.
     */
    private int normalColor;
    private int vipColor;
    /**
     * Row whose more panel is open, or -1 for none; as an int field it starts at 0, so the first
     * bind of row 0 resets it to -1.
     */
    int moreShowPosition;
    /**
     * Holds only the most recently created multi-image adapter; each bind of a multi-image post
     * replaces it.
     */
    private FcContainerImageAdapter imageAdapter;

    public MyDynamicRvAdapter(Activity activity, List<MyDyamicEntity> dynamics, MineZanCommentClick clickListener, View.OnLongClickListener longClickListener) {
        this.activity = activity;
        this.dynamics = dynamics;
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
        this.normalColor = Color.parseColor("#566792");
        this.vipColor = activity.getResources().getColor(R.color.red_light);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MyDynamicViewHolder) holder, position);
    }

    /**
     * RecyclerView calls this overload; an empty payload list falls through to a full bindItem in
     * bindPayload.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        bindPayload((MyDynamicViewHolder) holder, position, payloads);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }


    /**
     * Callbacks for row actions; every position passed is the adapter position captured when the
     * row was bound.
     */
    public interface MineZanCommentClick {
        /**
         * isLike is the post's current getLikes value, where 0 means the user has not liked it
         * yet.
         */
        void onLikeClick(int position, String dynamicId, int isLike);

        /**
         * The view passed is the last comment row, or the divider when the post has no comment
         * rows.
         */
        void onCommentClick2(int position, String dynamicId, View tag);

        /**
         * location is the index of the tapped comment inside CommentsView, and tag is that
         * comment's row view.
         */
        void onReplyClick(int position, String dynamicId, String plId, String userId, String nickname, View tag, int location);

        void onDeleteClick(int position, String dynamicId);

        /**
         * Receives the row whose panel is currently open, before this adapter toggles the tapped
         * row's panel.
         */
        void onCloseMore(int position);

        void onShareClick();
    }

    public MyDynamicViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView attaches the row itself while the parent still
        // supplies layout params.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_my_dynamic, parent, false);
        return new MyDynamicViewHolder(view);
    }

    /**
     * Fills one row from dynamics.get(position). The whole body sits in a catch that swallows any
     * exception, so a null list or field leaves the row only partly bound, with no error shown.
     */
    public void bindItem(MyDynamicViewHolder holder, int position) {
        try {
            MyDyamicEntity entity = dynamics.get(position);
            List<MultiEntity.DataBean.LikePeopleBean> likePeople = entity.getLikePeople();
            List<MultiEntity.DataBean.CommentListBean> commentList = entity.getCommentList();
            // The non-short-circuit OR evaluates both sizes, so both lists must be non-null for
            // the block to proceed.
            boolean shouldExpand = (likePeople.size() > 0) | (commentList.size() > 0);

            if (shouldExpand) {
                holder.mPlRl.setVisibility(View.VISIBLE);
            } else {
                holder.mPlRl.setVisibility(View.GONE);
            }
            //用户名
            holder.mTvName.setText(entity.getName());
            holder.mTvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the name opens the user detail screen only for other users; the
                    // extra key "usreid" must match the spelling the receiving screen reads.
                    if(!SpConstant.getInstance(activity).getUserId().equals(entity.getUserId())) {
                        activity.startActivity(new Intent(activity, UserDetailActivity.class).putExtra("usreid", entity.getUserId()));
                    }
                }
            });
            //发布时间
            holder.mTvTime.setText(entity.getCreatedAt());
            // Rebinding the row that owns the open panel marks it closed and clears
            // moreShowPosition, so the panel is hidden when the row is shown again.
            if (moreShowPosition == position) {
                dynamics.get(position).setIsMoreShow(0);
                moreShowPosition = -1;
            }

            if (entity.getIsMoreShow() == 0) {
                // INVISIBLE rather than GONE keeps the panel's space in the row layout.
                holder.mLlmore.setVisibility(View.INVISIBLE);
            } else {
                holder.mLlmore.setVisibility(View.VISIBLE);
            }

            //vip
            if (entity.getVip() > 0) {
                holder.mTvName.setTextColor(vipColor);
                holder.mIvVip.setVisibility(View.VISIBLE);
                // Level 1 gets the normal VIP icon; any higher level gets the super VIP icon.
                if (entity.getVip() == 1) {
                    holder.mIvVip.setImageResource(R.drawable.noraml_vip_icon);
                } else {
                    holder.mIvVip.setImageResource(R.drawable.supervip_icon);
                }
            } else {
                holder.mIvVip.setVisibility(View.GONE);
                holder.mTvName.setTextColor(normalColor);
            }

            // 身份认证
            if (entity.getIdentityAuthentication() == 1) {
                holder.mIvAuth.setVisibility(View.VISIBLE);
            } else {
                holder.mIvAuth.setVisibility(View.GONE);
            }

            //头像
            ImageLoadMnanger.INSTANCE.loadImage(holder.mIvAvatar, entity.getAvatar());

            //动态内容
            if (TextUtils.isEmpty(entity.getContent())) {
                holder.mTvContent.setVisibility(View.GONE);
            } else {
                holder.mTvContent.setVisibility(View.VISIBLE);
                holder.mTvContent.setText(entity.getContent());
            }
            // The post is attached as the inner text view's tag so the shared long-click listener
            // can tell which post was pressed.
            holder.mTvContent.getmTv().setTag(entity);
            holder.mTvContent.getmTv().setOnLongClickListener(longClickListener);

            //图片
            String images = entity.getImages();
            if (TextUtils.isEmpty(images)) {
                holder.mIvImage.setVisibility(View.GONE);
            } else {
                ArrayList<String> list = new ArrayList<>();

                // A comma means several images: "a.jpg, b.jpg" splits on the comma plus any
                // following spaces into "a.jpg" and "b.jpg".
                if (images.contains(",")) {
                    list.addAll(Arrays.asList(images.split(",\\s*")));
                    imageAdapter = new FcContainerImageAdapter(activity, list);
                    holder.mIvImage.setAdapter(imageAdapter);
                } else {
                    // A single image is shown with a width cap of 800 and an aspect ratio of 1.4
                    // through the rounded-corner adapter.
                    holder.mIvImage.setMaxSingleWidth(800);
                    holder.mIvImage.setSingleAspectRatio(1.4f);
                    list.add(images);
                    ContainerRadiusImageAdapter  adapter = new ContainerRadiusImageAdapter(activity, list);
                    holder.mIvImage.setAdapter(adapter);
                }

                // The list captured here belongs to this post, so tapping image i opens the
                // browser at index i of this post's images.
                holder.mIvImage.setmOnItemClickListener(new PhotoContents.OnItemClickListener() {
                    @Override
                    public void onItemClick(ImageView view, int i) {
                        ImageBrowseActivity.startWithImages(activity, list, i);
                    }
                });
            }

            if (!TextUtils.isEmpty(entity.getAddress())) {
                holder.tvPosition.setVisibility(View.VISIBLE);
                holder.tvPosition.setText(entity.getAddress());
            } else {
                holder.tvPosition.setVisibility(View.GONE);
            }

            //点赞
            if (likePeople.size() > 0) {
                holder.mDivider.setVisibility(View.VISIBLE);
                holder.mTvLikeCount.setVisibility(View.VISIBLE);
                holder.mTvLike.setVisibility(View.VISIBLE);
                holder.mTvLike.setList(likePeople);
                holder.mTvLike.notifyDataSetChanged();
            } else {
                holder.mDivider.setVisibility(View.GONE);
                holder.mTvLikeCount.setVisibility(View.GONE);
                holder.mTvLike.setVisibility(View.GONE);
            }

            //评论
            if (commentList.size() > 0) {
                holder.mCommentsView.setVisibility(View.VISIBLE);
                holder.mDivider.setVisibility(View.VISIBLE);
                holder.mIvReview.setVisibility(View.VISIBLE);
                holder.mCommentsView.setList(commentList);
                holder.mCommentsView.notifyDataSetChanged();
                // A tap on comment postion reports that comment's id, author and row view,
                // together with the position captured at bind time.
                holder.mCommentsView.setOnCommentsViewClickListener(new CommentsView.OnCommentsViewClickListener() {
                    @Override
                    public void onCommentClick(CommonCommentEntity bean, int postion) {
                        clickListener.onReplyClick(position, dynamics.get(position).getId(), bean.getCommentId(), bean.getUserId(), bean.getUsersName(), holder.mCommentsView.getViewList().get(postion), postion);
                    }

                    @Override
                    public void onAvatarClick(CommonCommentEntity bean) {

                    }

                    @Override
                    public void onNameClick(CommonCommentEntity bean) {

                    }
                });
            } else {
                holder.mCommentsView.setVisibility(View.GONE);
                holder.mDivider.setVisibility(View.GONE);
                holder.mIvReview.setVisibility(View.GONE);
            }
              /*
             *打开更多按钮动画
             */
            holder.mIvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (moreShowPosition == -1) { //没有别的列需要关闭更多布局
                        if (holder.mLlmore.getVisibility() == View.VISIBLE) {
                            entity.setIsMoreShow(0);
                            moreShowPosition = -1;
                            collapseMoreLayout(holder.mLlmore);
                        } else {
                            entity.setIsMoreShow(1);
                            moreShowPosition = position;
                            expandMoreLayout(holder.mLlmore);
                        }
                    } else {
                        clickListener.onCloseMore(moreShowPosition);
                        if (holder.mLlmore.getVisibility() == View.VISIBLE) {
                            entity.setIsMoreShow(0);
                            moreShowPosition = -1;
                            collapseMoreLayout(holder.mLlmore);
                        } else {
                            entity.setIsMoreShow(1);
                            moreShowPosition = position;
                            expandMoreLayout(holder.mLlmore);
                        }
                    }

                }
            });
            holder.llShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Title and text both come from the post content; a blank value is replaced by
                    // a single space before sharing.
                    NativeAdapter nativeAdapter = new NativeAdapter(activity);
                    String imageUrl = "";

                    String title = entity.getContent();
                    String text = entity.getContent();

                    if (TextUtils.isEmpty(title)) {
                        title = " ";
                    }
                    if (TextUtils.isEmpty(text)) {
                        text = " ";
                    }

                    // Only the first image is shared: "a.jpg,b.jpg" gives "a.jpg", and a post
                    // without images shares an empty URL.
                    if (!TextUtils.isEmpty(images)) {
                        if (images.contains(",")) {
                            imageUrl = images.substring(0, images.indexOf(","));
                        } else {
                            imageUrl = images;
                        }
                    }

                    nativeAdapter.openShare(title, imageUrl, entity.getShareLink(), text);
                    clickListener.onShareClick();
                }
            });
            /*
            点赞事件
             */
            holder.mLlZan.setOnClickListener(new View.OnClickListener() {
                // Closes the panel, then reports the like state from before the tap, so the
                // listener can decide whether to like or unlike.
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        moreShowPosition = -1;
                        entity.setIsMoreShow(0);
                        collapseMoreLayout(holder.mLlmore);
                        clickListener.onLikeClick(position, entity.getId(), entity.getLikes());
                    }
                }
            });
            /*
             *删除事件
             */
            holder.mDeleteTv.setOnClickListener(new View.OnClickListener() {
                // Collapses the panel visually but leaves moreShowPosition and the entry's
                // isMoreShow flag unchanged.
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        collapseMoreLayout(holder.mLlmore);
                        clickListener.onDeleteClick(position, entity.getId());
                    }
                }
            });

            holder.mLlComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        // The comment count is read now, before the delay, so the chosen anchor
                        // matches the rows present at tap time.
                        final int size = holder.mCommentsView.getViewList().size();
                        moreShowPosition = -1;
                        entity.setIsMoreShow(0);
                        collapseMoreLayout(holder.mLlmore);

                        // The 200 ms delay equals the collapse animation's duration, so the
                        // callback runs after the panel has closed.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (size == 0) {
                                    clickListener.onCommentClick2(position, entity.getId(), holder.mDivider);
                                } else {
                                    clickListener.onCommentClick2(position, entity.getId(), holder.mCommentsView.getViewList().get(size - 1));
                                }
                            }
                        }, 200);

                    }
                }
            });

            // The like button label shows the like action when getLikes is 0 and the cancel action
            // otherwise.
            if (entity.getLikes() == 0) {
                holder.mTvZan.setText("赞");
            } else {
                holder.mTvZan.setText("取消");

            }
        } catch (Exception e) {
            //异常 忽略掉
        }
    }

    /**
     * Only the first payload is read and cast to String; any string other than the three cases
     * changes nothing.
     */
    public void bindPayload(MyDynamicViewHolder holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            bindItem(holder, position);
        } else {
            String action = (String) payloads.get(0);
            switch (action) {
                case "zan":
                    MyDyamicEntity entity = dynamics.get(position);
                    List<MultiEntity.DataBean.LikePeopleBean> likePeople = entity.getLikePeople();
                    // The like section stays visible when there are likes; the divider is turned
                    // on only if comments exist too.
                    if (likePeople.size() > 0) {
                        if (entity.getCommentList() != null && entity.getCommentList().size() > 0) {
                            holder.mDivider.setVisibility(View.VISIBLE);
                        }
                        holder.mPlRl.setVisibility(View.VISIBLE);
                        holder.mTvLikeCount.setVisibility(View.VISIBLE);
                        holder.mTvLike.setVisibility(View.VISIBLE);
                        holder.mTvLike.setList(likePeople);
                        holder.mTvLike.notifyDataSetChanged();
                    } else {
                        holder.mDivider.setVisibility(View.GONE);
                        holder.mTvLikeCount.setVisibility(View.GONE);
                        holder.mTvLike.setVisibility(View.GONE);
                        // The whole like-and-comment block is hidden only when neither likes nor
                        // comments remain.
                        if (entity.getCommentList() == null || entity.getCommentList().size() == 0) {
                            holder.mPlRl.setVisibility(View.GONE);
                        }
                    }

                    if (entity.getLikes() == 0) {
                        holder.mTvZan.setText("赞");
                    } else {
                        holder.mTvZan.setText("取消");
                    }
                    break;
                case "touch":
                    // Closes the panel instantly, without the collapse animation, and clears the
                    // open-row marker if it pointed here.
                    if (moreShowPosition == position) {
                        dynamics.get(position).setIsMoreShow(0);
                        moreShowPosition = -1;
                    }

                    holder.mLlmore.setVisibility(View.INVISIBLE);
                    break;
                case "pl":
                    entity = dynamics.get(position);
                    List<MultiEntity.DataBean.CommentListBean> commentList = entity.getCommentList();

                    // Refreshes the comment part; when the post has no likes, the like view is
                    // hidden as well.
                    if (commentList.size() > 0) {
                        if (entity.getLikePeople() != null && entity.getLikePeople().size() > 0) {
                        } else {
                            holder.mTvLike.setVisibility(View.GONE);
                        }
                        holder.mPlRl.setVisibility(View.VISIBLE);
                        holder.mCommentsView.setVisibility(View.VISIBLE);
                        holder.mIvReview.setVisibility(View.VISIBLE);
                        holder.mCommentsView.setList(commentList);
                        holder.mCommentsView.notifyDataSetChanged();
                        holder.mCommentsView.setOnCommentsViewClickListener(new CommentsView.OnCommentsViewClickListener() {
                            @Override
                            public void onCommentClick(CommonCommentEntity bean, int postion) {
                                clickListener.onReplyClick(position, dynamics.get(position).getId(), bean.getCommentId(), bean.getUserId(), bean.getUsersName(), holder.mCommentsView.getViewList().get(postion), postion);
                            }

                            @Override
                            public void onAvatarClick(CommonCommentEntity bean) {

                            }

                            @Override
                            public void onNameClick(CommonCommentEntity bean) {

                            }
                        });
                    } else {
                        holder.mCommentsView.setVisibility(View.GONE);
                        holder.mIvReview.setVisibility(View.GONE);
                    }

                    break;
            }
        }
    }

    /**
     * Makes the panel visible first, then grows its width from 0 to 220 dp over 200 ms, relaying
     * out on each frame.
     */
    private void expandMoreLayout(final LinearLayout layout) {
        layout.setVisibility(View.VISIBLE);
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, DisplayUtil.dp2px(MyDynamicRvAdapter.this.activity, 220.0f));
        valueAnimator.setDuration(200);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int aniamtedValue = (int) valueAnimator.getAnimatedValue();
                layout.getLayoutParams().width = aniamtedValue;
                layout.requestLayout();
            }
        });
        valueAnimator.start();

    }

    /**
     * Shrinks the panel from 220 dp to 0 over 200 ms, always starting at full width whatever the
     * current width is, and hides it once the width reaches 0.
     */
    private void collapseMoreLayout(final LinearLayout layout) {
        layout.getWidth();
        ValueAnimator valueAnimator = ValueAnimator.ofInt(DisplayUtil.dp2px(MyDynamicRvAdapter.this.activity, 220.0f), 0);
        valueAnimator.setDuration(200);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int aniamtedValue = (int) valueAnimator.getAnimatedValue();
                layout.getLayoutParams().width = aniamtedValue;
                layout.requestLayout();
                if (aniamtedValue == 0)
                    layout.setVisibility(View.INVISIBLE);
            }
        });
        valueAnimator.start();

    }

    @Override
    public int getItemCount() {
        return dynamics.size();
    }

    /**
     * Ids equal positions, so a row's id changes whenever items are inserted or removed before it.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Field views are assigned by ButterKnife through the binding class, which writes these
     * package-visible fields directly.
     */
    static class MyDynamicViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.tv_like)
        LikesView mTvLike;
        @BindView(R.id.comments_view)
        CommentsView mCommentsView;
        @BindView(R.id.iv_image)
        PhotoContents mIvImage;
        @BindView(R.id.iv_avatar)
        ImageView mIvAvatar;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.iv_auth)
        ImageView mIvAuth;
        @BindView(R.id.iv_vip)
        ImageView mIvVip;
        @BindView(R.id.tv_content)
        ExpandableTextView mTvContent;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_like_count)
        TextView mTvLikeCount;
        @BindView(R.id.iv_review)
        ImageView mIvReview;
        @BindView(R.id.divider)
        View mDivider;
        @BindView(R.id.iv_more)
        ImageView mIvMore;
        @BindView(R.id.ll_more)
        LinearLayout mLlmore;
        @BindView(R.id.iv_share)
        ImageView mIvShare;
        @BindView(R.id.ll_zan)
        LinearLayout mLlZan;
        @BindView(R.id.ll_comment)
        LinearLayout mLlComment;
        @BindView(R.id.tv_zan)
        TextView mTvZan;
        @BindView(R.id.mydynamic_pl_rl)
        RelativeLayout mPlRl;
        @BindView(R.id.tv_delete)
        TextView mDeleteTv;
        @BindView(R.id.ll_share)
        LinearLayout llShare;
        @BindView(R.id.tv_position)
        TextView tvPosition;

        public MyDynamicViewHolder(View itemView) {
            super(itemView);
            // Must run in the constructor, because bindItem uses these fields without checking
            // them.
            ButterKnife.bind(this, itemView);

        }


    }
}
