/*
 * Feeds a RecyclerView list of time-record posts and picks one of two row layouts for each item: a
 * text-only layout when the post has neither images nor a video cover, and an image layout
 * otherwise. Both holders bind the same author header (avatar, VIP badge and ring colour, level
 * badge, gender and verification icons), then the content, time, location, liker avatars and
 * comments. Each row has a collapsible operation bar. The shared expandedPosition field keeps at
 * most one bar open after a bind, and opening or closing a bar rebinds the whole list. Taps on the
 * bar, the row and the avatar go to the TimeRecordClickListener given at construction.
 */
package cn.beldaria.familytree.mvp.view.adapter.homePage;

import android.annotation.SuppressLint;
import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.MultiEntity;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.view.adapter.userInfo.UserAvatarAdapter;
import cn.beldaria.familytree.utils.VipUtils;
import cn.beldaria.familytree.view.MyTimeRecordImageView;
import cn.beldaria.familytree.view.circlefriend.MianCommentsView;

public class MainTimeRecordAdapter extends BaseRecycleViewAdapter<MultiEntity.DataBean> {

    /**
     * Receives every row action; each call gets the position captured at bind time, except avatar
     * taps, which get the author's user id.
     */
    private TimeRecordClickListener clickListener;
    private String currentUserId;

    /**
     * The user id is read from SpConstant once, here, and is not refreshed later, so rows are
     * always compared against the value stored when the adapter was built.
     */
    public MainTimeRecordAdapter(Context context, TimeRecordClickListener clickListener) {
        super(context);
        this.clickListener = clickListener;
        currentUserId = SpConstant.getInstance(context).getUserId();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 comes from getItemViewType and means the post has no media; any other value
        // gets the image layout and its holder.
        if (viewType == 0) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_main_time_record_without_img, parent, false);
            return new ViewHolderWithoutImg(v);
        } else {
            View v = LayoutInflater.from(context).inflate(R.layout.item_main_time_record_img, parent, false);
            return new ViewHolder(v);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is returned only when both the image string and the video cover URL are empty, so
        // every type 1 row has at least one of them to show; a post with only a video cover is
        // type 1.
        if (TextUtils.isEmpty(getItem2(position).getImages()) && TextUtils.isEmpty(getItem2(position).getVideoCoverUrl())) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Holder for the media layout; it has the image grid, image count and video play icon on top
     * of the fields the text-only holder also has.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        MyTimeRecordImageView imageView;
        TextView contentText;
        TextView timeText;
        TextView locationText;
        TextView imagesCountText;
        ImageView videoPlayImage;
        RecyclerView zanRecycler;
        RelativeLayout zanLayout;
        MianCommentsView commentsView;
        ImageView moreButton;
        LinearLayout operateLayout;
        TextView deleteText;
        TextView zanText;
        TextView commentText;
        TextView shareText;
        View cutLine;

        ImageView avatarImage;
        ImageView authImage;
        TextView nameText;
        ImageView sexImage;
        RelativeLayout avatarLayout;
        TextView levelText;
        ImageView vipImage;

        UserAvatarAdapter avatarAdapter;


        ViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_img);
            contentText = view.findViewById(R.id.tv_content);
            locationText = view.findViewById(R.id.tv_location);
            imagesCountText = view.findViewById(R.id.tv_imgs_count);
            moreButton = view.findViewById(R.id.iv_more);
            zanRecycler = view.findViewById(R.id.rv_zan);
            zanLayout = view.findViewById(R.id.rl_zan);
            commentsView = view.findViewById(R.id.cv_comment);

            timeText = view.findViewById(R.id.tv_time);
            operateLayout = view.findViewById(R.id.ll_operate);
            deleteText = view.findViewById(R.id.tv_delete);
            zanText = view.findViewById(R.id.tv_zan);
            commentText = view.findViewById(R.id.tv_comment);
            shareText = view.findViewById(R.id.tv_share);

            avatarImage = view.findViewById(R.id.iv_avatar);
            authImage = view.findViewById(R.id.iv_auth);
            nameText = view.findViewById(R.id.tv_name);
            sexImage = view.findViewById(R.id.iv_sex);
            levelText = view.findViewById(R.id.tv_level);
            vipImage = view.findViewById(R.id.iv_vip);
            avatarLayout = view.findViewById(R.id.rl_avatar);
            videoPlayImage = view.findViewById(R.id.iv_video_play);

            cutLine = view.findViewById(R.id.view_cut_line);

            // Liker avatars are laid out nine per row; each holder owns its own UserAvatarAdapter,
            // which onBindViewHolder refills with the post's likers.
            GridLayoutManager manager = new GridLayoutManager(context, 9);
            avatarAdapter = new UserAvatarAdapter(context);
            zanRecycler.setAdapter(avatarAdapter);
            zanRecycler.setLayoutManager(manager);

        }
    }

    /**
     * Holder for posts with no images and no video cover; it looks up the same view ids as
     * ViewHolder, minus the media ones.
     */
    class ViewHolderWithoutImg extends RecyclerView.ViewHolder {

        ImageView avatarImage;
        ImageView authImage;
        TextView nameText;
        ImageView sexImage;
        TextView levelText;
        ImageView vipImage;
        TextView contentText;
        TextView locationText;
        ImageView moreButton;
        RecyclerView zanRecycler;
        MianCommentsView commentsView;
        TextView timeText;
        LinearLayout operateLayout;
        TextView deleteText;
        TextView zanText;
        TextView commentText;
        TextView shareText;
        View cutLine;
        RelativeLayout zanLayout;
        RelativeLayout avatarLayout;

        UserAvatarAdapter avatarAdapter;

        ViewHolderWithoutImg(View view) {
            super(view);
            contentText = view.findViewById(R.id.tv_content);
            locationText = view.findViewById(R.id.tv_location);
            moreButton = view.findViewById(R.id.iv_more);
            zanRecycler = view.findViewById(R.id.rv_zan);
            zanLayout = view.findViewById(R.id.rl_zan);
            commentsView = view.findViewById(R.id.cv_comment);
            timeText = view.findViewById(R.id.tv_time);
            operateLayout = view.findViewById(R.id.ll_operate);
            deleteText = view.findViewById(R.id.tv_delete);
            zanText = view.findViewById(R.id.tv_zan);
            commentText = view.findViewById(R.id.tv_comment);
            shareText = view.findViewById(R.id.tv_share);
            cutLine = view.findViewById(R.id.view_cut_line);

            avatarImage = view.findViewById(R.id.iv_avatar);
            authImage = view.findViewById(R.id.iv_auth);
            nameText = view.findViewById(R.id.tv_name);
            sexImage = view.findViewById(R.id.iv_sex);
            levelText = view.findViewById(R.id.tv_level);
            vipImage = view.findViewById(R.id.iv_vip);
            avatarLayout = view.findViewById(R.id.rl_avatar);

            GridLayoutManager manager = new GridLayoutManager(context, 9);
            avatarAdapter = new UserAvatarAdapter(context);
            zanRecycler.setAdapter(avatarAdapter);
            zanRecycler.setLayoutManager(manager);

        }
    }

    /**
     * Level badge backgrounds indexed by level / 10: indexes 0 to 8 cover levels 0–89, and index 9
     * is used for level 90 and above.
     */
    private int[] levelBackgrounds = {R.drawable.bg_level_1, R.drawable.bg_level_2, R.drawable.bg_level_3,
            R.drawable.bg_level_4, R.drawable.bg_level_5, R.drawable.bg_level_6,
            R.drawable.bg_level_7, R.drawable.bg_level_8, R.drawable.bg_level_9,
            R.drawable.bg_level_other};
    //记录当前展开位置，其他位置自动收起
    private int expandedPosition = -1;

    /**
     * Fills the holder that matches the row's view type, then attaches listeners that capture this
     * position. The callbacks report the row index from the last bind, so the list must be rebound
     * after items are inserted or removed.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final @SuppressLint("RecyclerView") int position) {

        // One bean drives the whole row; the avatar listener keeps a reference to it, so it reads
        // the author id of the post bound at that time.
        final MultiEntity.DataBean bean = getItem2(position);
        // The view type is worked out again to cast the holder, so it must agree with what
        // onCreateViewHolder built for the same position.
        if (this.getItemViewType(position) == 0) {
            final ViewHolderWithoutImg viewHolderWithoutImg = (ViewHolderWithoutImg) holder;

            // The default head drawable is used both as the placeholder and as the error image for
            // the author avatar.
            ImageLoadMnanger.INSTANCE.loadImage(viewHolderWithoutImg.avatarImage,
                    R.drawable.default_man_head,
                    R.drawable.default_man_head, bean.getAvatar());
            viewHolderWithoutImg.nameText.setText(bean.getName());
            // VipUtils turns the VIP grade and its expiry into an icon resource; -1 or 0 means no
            // badge, and then the avatar also gets the white ring.
            final int vip = VipUtils.getVipIconByExpiry(bean.getVip(), bean.getVipExpiredAt());
            if (vip != -1 && vip != 0) {
                viewHolderWithoutImg.vipImage.setVisibility(View.VISIBLE);
                viewHolderWithoutImg.vipImage.setImageResource(vip);
                // When a badge is shown, grade 1 gets a yellow ring and any other grade gets a
                // blue one.
                if (bean.getVip() == 1) {
                    viewHolderWithoutImg.avatarLayout.setBackgroundResource(R.drawable.shape_circle_bg_yellow);
                } else {

                    viewHolderWithoutImg.avatarLayout.setBackgroundResource(R.drawable.shape_circle_bg_blue);

                }
            } else {
                viewHolderWithoutImg.vipImage.setVisibility(View.GONE);
                viewHolderWithoutImg.avatarLayout.setBackgroundResource(R.drawable.shape_circle_bg_white);
            }
            int level = bean.getLevel();
            // Integer division picks the badge by tens: level 37 gives 3 and bg_level_4, and level
            // 95 gives 9 and bg_level_other. Java truncates toward zero, so levels down to -9 map
            // to index 0, but -10 or lower would give a negative index.
            int levelTen = level / 10;
            int levelBackground;
            if (levelTen >= 9) {
                levelBackground = levelBackgrounds[9];
            } else {
                levelBackground = levelBackgrounds[levelTen];
            }
            // Two trailing spaces follow the number in the badge text.
            viewHolderWithoutImg.levelText.setText(level + "  ");
            viewHolderWithoutImg.levelText.setBackgroundResource(levelBackground);
            if (!TextUtils.isEmpty(bean.getGender())) {
                viewHolderWithoutImg.sexImage.setVisibility(View.VISIBLE);
                // Only "男" or "male" shows the male icon; any other non-empty gender value shows
                // the female one.
                if (bean.getGender().equals("男") || bean.getGender().equals("male")) {
                    viewHolderWithoutImg.sexImage.setImageResource(R.drawable.male);
                } else {
                    viewHolderWithoutImg.sexImage.setImageResource(R.drawable.female);
                }
            } else {
                viewHolderWithoutImg.sexImage.setVisibility(View.GONE);
            }
            // The verified icon appears only when identityAuthentication is exactly 1.
            if (bean.getIdentityAuthentication() == 1) {
                viewHolderWithoutImg.authImage.setVisibility(View.VISIBLE);
            } else {
                viewHolderWithoutImg.authImage.setVisibility(View.GONE);
            }

            viewHolderWithoutImg.contentText.setText(bean.getContent());
            viewHolderWithoutImg.timeText.setText(bean.getCreatedAt());
            if (!TextUtils.isEmpty(bean.getAddress())) {
                viewHolderWithoutImg.locationText.setText(bean.getAddress());
                viewHolderWithoutImg.locationText.setVisibility(View.VISIBLE);
            } else {
                // The text is still set before the view is hidden, so a recycled row doesn't keep
                // an earlier post's address.
                viewHolderWithoutImg.locationText.setText(bean.getAddress());
                viewHolderWithoutImg.locationText.setVisibility(View.GONE);
            }
            // A null or empty likers list hides the like area. Otherwise the divider and the like
            // area are shown and the avatar adapter gets the likers.
            if (!(bean.getLikePeople() == null || bean.getLikePeople().size() <= 0)) {
                viewHolderWithoutImg.cutLine.setVisibility(View.VISIBLE);
                viewHolderWithoutImg.zanLayout.setVisibility(View.VISIBLE);
                viewHolderWithoutImg.avatarAdapter.setItems(bean.getLikePeople());
            } else {
                viewHolderWithoutImg.zanLayout.setVisibility(View.GONE);
            }
            // Comments are handed to the comment view and redrawn through its
            // notifyDataSetChanged. When there are likes but no comments, the divider shown above
            // is hidden again, so with likes present the divider appears only when comments
            // follow.
            if (!(bean.getCommentList() == null || bean.getCommentList().size() <= 0)) {
                viewHolderWithoutImg.commentsView.setVisibility(View.VISIBLE);
                viewHolderWithoutImg.commentsView.setList(bean.getCommentList());
                viewHolderWithoutImg.commentsView.notifyDataSetChanged();
            } else {
                viewHolderWithoutImg.commentsView.setVisibility(View.GONE);
                //当前没有评论并且有点赞的情况下才属于需要隐藏分割线
                if (!(bean.getLikePeople() == null || bean.getLikePeople().size() <= 0)) {
                    viewHolderWithoutImg.cutLine.setVisibility(View.GONE);
                }

            }
            // A likes value of 0 labels the like action "赞"; any other value labels it "取消".
            if (bean.getLikes() == 0) {
                viewHolderWithoutImg.zanText.setText("赞");
            } else {
                viewHolderWithoutImg.zanText.setText("取消");
            }
            //比较用户id
            if (currentUserId.equals(bean.getUserId())) {
                // Delete is offered only on rows whose author id equals the stored user id.
                viewHolderWithoutImg.deleteText.setVisibility(View.VISIBLE);
            } else {
                viewHolderWithoutImg.deleteText.setVisibility(View.GONE);
            }
            // Only the row at expandedPosition shows its operation bar; every other row is bound
            // collapsed.
            if (expandedPosition == position) {
                viewHolderWithoutImg.operateLayout.setVisibility(View.VISIBLE);
            } else {
                viewHolderWithoutImg.operateLayout.setVisibility(View.GONE);
            }
            viewHolderWithoutImg.moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opening sets expandedPosition to this row and closing resets it to -1.
                    // notifyDataSetChanged then rebinds every row, which closes any bar that was
                    // open before.
                    if (viewHolderWithoutImg.operateLayout.getVisibility() != View.VISIBLE) {
                        expandedPosition = position;
                    } else {
                        expandedPosition = -1;
                    }

                    notifyDataSetChanged();
                }
            });
            // Delete, like, comment and share each pass this row's bound position to the listener
            // without changing any adapter state.
            viewHolderWithoutImg.deleteText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.onDeleteClick(position);
                }
            });
            viewHolderWithoutImg.zanText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.onZanClick(position);
                }
            });
            viewHolderWithoutImg.commentText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.onCommentClick(position);
                }
            });
            viewHolderWithoutImg.shareText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.onShareClick(position);
                }
            });
            viewHolderWithoutImg.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A row tap first closes an open bar and clears expandedPosition without a
                    // rebind. In this layout the tap is then always forwarded as an item click.
                    if (viewHolderWithoutImg.operateLayout.getVisibility() == View.VISIBLE) {

                        viewHolderWithoutImg.operateLayout.setVisibility(View.GONE);
                        expandedPosition = -1;

                    }
                    clickListener.onItemClick(position);
                }
            });
            viewHolderWithoutImg.avatarLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Avatar taps pass the author's user id instead of the position.
                    clickListener.onAvatarClick(bean.getUserId());
                }
            });


        } else {
            // The media branch binds the same header, text, like, comment and operation-bar fields
            // as the text-only branch, plus the image grid.
            final ViewHolder viewHolder = (ViewHolder) holder;

            ImageLoadMnanger.INSTANCE.loadImage(viewHolder.avatarImage,
                    R.drawable.default_man_head,
                    R.drawable.default_man_head, bean.getAvatar());
            viewHolder.nameText.setText(bean.getName());
            final int vip = VipUtils.getVipIconByExpiry(bean.getVip(), bean.getVipExpiredAt());
            if (vip != -1 && vip != 0) {
                viewHolder.vipImage.setVisibility(View.VISIBLE);
                viewHolder.vipImage.setImageResource(vip);
                if (bean.getVip() == 1) {
                    viewHolder.avatarLayout.setBackgroundResource(R.drawable.shape_circle_bg_yellow);
                } else {
                    viewHolder.avatarLayout.setBackgroundResource(R.drawable.shape_circle_bg_blue);
                }
            } else {
                viewHolder.vipImage.setVisibility(View.GONE);
                viewHolder.avatarLayout.setBackgroundResource(R.drawable.shape_circle_bg_white);
            }
            if (bean.getIdentityAuthentication() == 1) {
                viewHolder.authImage.setVisibility(View.VISIBLE);
            } else {
                viewHolder.authImage.setVisibility(View.GONE);
            }
            int level = bean.getLevel();
            int levelTen = level / 10;
            int levelBackground;
            if (levelTen >= 9) {
                levelBackground = levelBackgrounds[9];
            } else {
                levelBackground = levelBackgrounds[levelTen];
            }
            viewHolder.levelText.setText(level + "  ");
            viewHolder.levelText.setBackgroundResource(levelBackground);
            if (!TextUtils.isEmpty(bean.getGender())) {
                viewHolder.sexImage.setVisibility(View.VISIBLE);
                if (bean.getGender().equals("男") || bean.getGender().equals("male")) {
                    viewHolder.sexImage.setImageResource(R.drawable.male);
                } else {
                    viewHolder.sexImage.setImageResource(R.drawable.female);
                }
            } else {
                viewHolder.sexImage.setVisibility(View.GONE);
            }

            // Images win over the video cover. The string is stripped of spaces and split on
            // commas, so "a.jpg, b.jpg" becomes two URLs and the count reads "共2张"; the play icon
            // is hidden.
            if (!TextUtils.isEmpty(bean.getImages())) {
                String imgUrls = bean.getImages().replace(" ", "");
                String[] imgsUrl = imgUrls.split(",");
                viewHolder.imageView.setImageUrls(imgsUrl);
                viewHolder.imagesCountText.setText("共" + imgsUrl.length + "张");

                viewHolder.videoPlayImage.setVisibility(View.GONE);
            } else {
                // Without images the count is cleared, and the video cover, parsed the same way,
                // fills the grid with the play icon shown; getItemViewType guarantees a cover
                // exists on this path.
                viewHolder.imagesCountText.setText("");

                if (!TextUtils.isEmpty(bean.getVideoCoverUrl())) {//视频封面和描述形式一样
                    String imgUrls = bean.getVideoCoverUrl().replace(" ", "");
                    String[] imgsUrl = imgUrls.split(",");
                    viewHolder.imageView.setImageUrls(imgsUrl);
                    viewHolder.videoPlayImage.setVisibility(View.VISIBLE);
                }
            }
            viewHolder.timeText.setText(bean.getCreatedAt());
            viewHolder.contentText.setText(bean.getContent());
            if (!TextUtils.isEmpty(bean.getAddress())) {
                viewHolder.locationText.setText(bean.getAddress());
                viewHolder.locationText.setVisibility(View.VISIBLE);
            } else {
                viewHolder.locationText.setText(bean.getAddress());
                viewHolder.locationText.setVisibility(View.GONE);
            }

            if (!(bean.getLikePeople() == null || bean.getLikePeople().size() <= 0)) {
                viewHolder.cutLine.setVisibility(View.VISIBLE);
                viewHolder.zanLayout.setVisibility(View.VISIBLE);
                viewHolder.avatarAdapter.setItems(bean.getLikePeople());
            } else {
                viewHolder.zanLayout.setVisibility(View.GONE);
            }
            if (bean.getLikes() == 0) {
                viewHolder.zanText.setText("赞");
            } else {
                viewHolder.zanText.setText("取消");
            }

            // The same comment and divider rules as the text-only row apply here, and they run
            // after the like area has been set.
            if (!(bean.getCommentList() == null || bean.getCommentList().size() <= 0)) {
                viewHolder.commentsView.setVisibility(View.VISIBLE);
                viewHolder.commentsView.setList(bean.getCommentList());
                viewHolder.commentsView.notifyDataSetChanged();
            } else {
                viewHolder.commentsView.setVisibility(View.GONE);
                //当前没有评论并且有点赞的情况下才属于需要隐藏分割线
                if (!(bean.getLikePeople() == null || bean.getLikePeople().size() <= 0)) {
                    viewHolder.cutLine.setVisibility(View.GONE);
                }
            }
            //比较用户id
            if (currentUserId.equals(bean.getUserId())) {
                viewHolder.deleteText.setVisibility(View.VISIBLE);
            } else {
                viewHolder.deleteText.setVisibility(View.GONE);
            }
            // The same single-open rule as the text-only row: only the expanded position is bound
            // open.
            if (expandedPosition == position) {
                viewHolder.operateLayout.setVisibility(View.VISIBLE);
            } else {
                viewHolder.operateLayout.setVisibility(View.GONE);
            }
            viewHolder.moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (viewHolder.operateLayout.getVisibility() != View.VISIBLE) {
                        expandedPosition = position;
                    } else {
                        expandedPosition = -1;
                    }
                    notifyDataSetChanged();

                }
            });
            viewHolder.deleteText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    clickListener.onDeleteClick(position);

                }
            });
            viewHolder.zanText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.onZanClick(position);
                }
            });
            viewHolder.commentText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.onCommentClick(position);
                }
            });
            viewHolder.shareText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.onShareClick(position);
                }
            });
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Unlike the text-only row, a tap that closes an open bar is not forwarded;
                    // only a tap on a collapsed row reaches onItemClick.
                    if (viewHolder.operateLayout.getVisibility() == View.VISIBLE) {
                        viewHolder.operateLayout.setVisibility(View.GONE);
                        expandedPosition = -1;

                    } else {
                        clickListener.onItemClick(position);
                    }
                }
            });
            viewHolder.avatarLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.onAvatarClick(bean.getUserId());
                }
            });


        }
    }

    /**
     * Callbacks for row actions. All except onAvatarClick receive the adapter position captured
     * when the row was bound.
     */
    public interface TimeRecordClickListener {

        void onItemClick(int position);

        void onAvatarClick(String userId);

        void onZanClick(int position);

        void onCommentClick(int position);

        void onShareClick(int position);

        void onDeleteClick(int position);
    }
}
