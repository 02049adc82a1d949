/*
 * Shows the replies of a topic as a numbered list of floors. Each row shows avatar, name with
 * optional role, the reply text or a deleted notice, floor and time, a reply-count action,
 * contribution rank, zero or more images from a comma-separated string, and a like count with a
 * liked or unliked icon. Like and reply-count taps go to the shared actionListener, which gets the
 * reply bean from the view's tag. Image and delete taps go to replyListener with the image index
 * or the bound position. viewMode, isManager and currentUserId, fixed at construction, decide how
 * the reply action reads and who sees delete.
 */
package cn.beldaria.familytree.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.FcCommentReplyEntity;
import cn.beldaria.familytree.utils.DisplayUtil;

import java.util.List;

public class FamilyCiclerCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private CommentRelpylisenter replyListener;

    private List<FcCommentReplyEntity.DataBean> comments;
    private View.OnClickListener actionListener;
    private Context context;

    /**
     * A manager sees the delete action on every reply that is not deleted, others only on their
     * own; currentUserId must not be null because it is compared with equals.
     */
    private boolean isManager;
    private String currentUserId;
    /**
     * Mode 1 always shows the plain reply label with no arrow; any other mode shows the child
     * reply count when there is one.
     */
    private int viewMode;

    private int imageMaxWidth;
    private int imageMaxHeight;

    private Drawable likedIcon;
    private Drawable unlikedIcon;

    public FamilyCiclerCommentAdapter(Context context, List<FcCommentReplyEntity.DataBean> comments, View.OnClickListener actionListener, CommentRelpylisenter replyListener, boolean isManager, String currentUserId, int viewMode) {
        this.context = context;
        this.comments = comments;
        this.actionListener = actionListener;
        this.replyListener = replyListener;
        this.isManager = isManager;
        this.currentUserId = currentUserId;
        this.viewMode = viewMode;
        // Images are capped at half the screen width in both dimensions, for example 540 by 540
        // pixels on a 1080-pixel-wide screen.
        this.imageMaxWidth = DisplayUtil.getScreenWidth() / 2;
        this.imageMaxHeight = DisplayUtil.getScreenWidth() / 2;
        // setCompoundDrawables draws nothing unless bounds are set.
        this.likedIcon = context.getResources().getDrawable(R.drawable.icon_zan_news_checked);
        // The icons are built and sized once here and shared by every row, instead of being loaded
        // again on each bind.
        this.likedIcon.setBounds(0, 0, likedIcon.getIntrinsicWidth(), likedIcon.getIntrinsicHeight());
        this.unlikedIcon = context.getResources().getDrawable(R.drawable.icon_zan_news);
        this.unlikedIcon.setBounds(0, 0, unlikedIcon.getIntrinsicWidth(), unlikedIcon.getIntrinsicHeight());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_topic_reply, parent, false);
        return new FamilyCiclerCommentHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final FcCommentReplyEntity.DataBean bean = comments.get(position);
        FamilyCiclerCommentHolder holder1 = (FamilyCiclerCommentHolder) holder;
        // The default head image is used both while the avatar loads and when it fails.
        ImageLoadMnanger.INSTANCE.loadImage(((FamilyCiclerCommentHolder) holder).iconIv, R.drawable.default_man_head, R.drawable.default_man_head, bean.getAvatar());

        if (!TextUtils.isEmpty(bean.getUserRole())) {
            // The role is appended after a middle dot, giving "name·role"; an empty or null role
            // shows the name alone.
            holder1.nameTv.setText(bean.getUsername() + "·" + bean.getUserRole());
        } else {
            holder1.nameTv.setText(bean.getUsername());

        }

        // Only a delete value of 1 marks the reply as deleted; this flag also hides the delete
        // action further down.
        boolean isDeleted = bean.getDelete() == 1;
        if (isDeleted) {
            holder1.contentTv.setText("本条回复已被删除");
            // Text colour is set in both branches because a recycled holder keeps the grey colour
            // of a deleted reply.
            holder1.contentTv.setTextColor(context.getResources().getColor(R.color.text_8a));

        } else {
            holder1.contentTv.setTextColor(context.getResources().getColor(R.color.text_3));
            // With a title the title is put in front of the content and coloured; without one the
            // content is shown plainly.
            if (TextUtils.isEmpty(bean.getTitle())) {
                holder1.contentTv.setText(bean.getContent());
            } else {
                applyTitleSpans(bean.getTitle(), bean.getContent(), holder1.contentTv);
            }

        }


        // Floors count from 1, so position 0 reads "第1楼·" followed by the reply's date and time.
        holder1.timeTv.setText("第" + (position + 1) + "楼·" + bean.getStringDateTime());

        if (viewMode == 1) {
            holder1.nextIv.setVisibility(View.GONE);
            holder1.replyCountTv.setText("回复");
        } else {

            // A child count of zero or less shows the plain label; for example 4 shows "查看4条回复"
            // with the arrow.
            if (bean.getChildSize() <= 0) {
                holder1.nextIv.setVisibility(View.GONE);
                holder1.replyCountTv.setText("回复");
            } else {
                holder1.nextIv.setVisibility(View.VISIBLE);
                holder1.replyCountTv.setText("查看" + bean.getChildSize() + "条回复");
            }
        }
        // Rank is shown only when positive, for example 2 reads "贡献榜第2名".
        if (bean.getUserRank() > 0) {
            holder1.rankTv.setVisibility(View.VISIBLE);
            holder1.rankTv.setText("贡献榜第" + bean.getUserRank() + "名");
        } else {
            holder1.rankTv.setVisibility(View.GONE);
        }


        final String images = bean.getImages();
        if (TextUtils.isEmpty(images)) {
            holder1.imagesLayout.setVisibility(View.GONE);

        } else {
            holder1.imagesLayout.setVisibility(View.VISIBLE);
            // A recycled holder still holds the image views of the previous reply, so they are
            // removed before new ones are added.
            holder1.imagesLayout.removeAllViews();
            // Each image gets its index in the split array, so "a,b" makes two views reporting
            // index 0 and 1.
            if (images.contains(",")) {
                String[] split = images.split(",");

                for (int i = 0; i < split.length; i++) {
                    final int index = i;
                    ImageView imageView = new ImageView(context);

                    imageView.setAdjustViewBounds(true);
                    imageView.setMaxWidth(imageMaxWidth);
                    imageView.setMaxHeight(imageMaxHeight);
                    imageView.setScaleType(ImageView.ScaleType.FIT_START);

                    LinearLayout.LayoutParams imageLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Margins are raw pixels, so the 15-pixel top gap between images is not scaled
                    // for screen density.
                    imageLp.setMargins(0, 15, 0, 0);


                    ImageLoadMnanger.INSTANCE.loadImage(imageView, split[i]);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The listener gets the whole comma-separated string plus the tapped
                            // index, not the single URL, so it can page through all images of the
                            // reply.
                            replyListener.onImageClick(images, index);
                        }
                    });
                    holder1.imagesLayout.addView(imageView, imageLp);

                }


            } else {
                // A string with no comma is taken as one image URL and always reports index 0.
                ImageView imageView = new ImageView(context);
                imageView.setAdjustViewBounds(true);
                imageView.setMaxWidth(imageMaxWidth);
                imageView.setMaxHeight(imageMaxHeight);
                imageView.setScaleType(ImageView.ScaleType.FIT_START);

                LinearLayout.LayoutParams imageLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                imageLp.setMargins(0, 15, 0, 0);


                ImageLoadMnanger.INSTANCE.loadImage(imageView, images);
                holder1.imagesLayout.addView(imageView, imageLp);

                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        replyListener.onImageClick(images, 0);
                    }
                });

            }
        }

        holder1.likeTv.setText("" + bean.getLikeTimes());

        // Any positive isLike counts as liked; zero or negative shows the unliked icon.
        if (bean.getIsLike() > 0) {

            holder1.likeTv.setCompoundDrawables(likedIcon, null, null, null);

        } else {
            holder1.likeTv.setCompoundDrawables(unlikedIcon, null, null, null);
        }


        // Tagging the bean lets the one actionListener shared by all rows know which reply was
        // tapped.
        holder1.likeTv.setTag(bean);
        holder1.likeTv.setOnClickListener(actionListener);
        holder1.replyCountTv.setTag(bean);
        holder1.replyCountTv.setOnClickListener(actionListener);
        // Delete is shown to a manager or the reply's author, and never on a reply already marked
        // deleted.
        if ((isManager || currentUserId.equals(bean.getUserId())) && !isDeleted) {
            holder1.deleteTv.setVisibility(View.VISIBLE);
        } else {
            holder1.deleteTv.setVisibility(View.GONE);
        }


        holder1.deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured at bind time, so it can be stale if the list changes
                // without a rebind.
                replyListener.onDeleteReply(bean, position);
            }
        });
    }

    /**
     * Joins title and content, colours characters 0 to 2 dark, 2 up to one before the title's end
     * blue, and the rest dark. For an 8-character title the spans are [0,2), [2,7) and [7,end).
     * The title needs at least 3 characters, otherwise the blue span would end before it starts
     * and setSpan rejects it.
     */
    private void applyTitleSpans(String reponseName, String content, TextView pTBinderTextView) {
        String text = reponseName + content;
        SpannableString spannableString = new SpannableString(text);
        ForegroundColorSpan rSpan = new ForegroundColorSpan(Color.parseColor("#2468C1"));
        spannableString.setSpan(rSpan, 2, reponseName.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan oSpan = new ForegroundColorSpan(Color.parseColor("#171717"));
        spannableString.setSpan(oSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan tSpan = new ForegroundColorSpan(Color.parseColor("#171717"));
        spannableString.setSpan(tSpan, reponseName.length() - 1, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        pTBinderTextView.setText(spannableString);
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must not be null, since its size is read directly.
        return comments.size();
    }

    /**
     * onDeleteReply gets the reply and its bound position; onImageClick gets the full image string
     * and the tapped index.
     */
    public interface CommentRelpylisenter {
        void onDeleteReply(FcCommentReplyEntity.DataBean bean, int position);

        void onImageClick(String pictures, int position);
    }

    /**
     * Finds every child view once, so binding only sets values on stored references.
     */
    class FamilyCiclerCommentHolder extends RecyclerView.ViewHolder {


        private TextView nameTv;
        private ImageView iconIv;
        private TextView timeTv;
        private TextView replyCountTv;
        private TextView contentTv;
        private ImageView nextIv;
        private TextView rankTv;
        private LinearLayout imagesLayout;
        private TextView likeTv;
        private TextView deleteTv;

        public FamilyCiclerCommentHolder(View view) {
            super(view);
            this.nameTv = (TextView) view.findViewById(R.id.item_reply_name_tv);
            this.iconIv = (ImageView) view.findViewById(R.id.item_reply_icon_iv);
            this.timeTv = (TextView) view.findViewById(R.id.item_reply_time_tv);
            this.replyCountTv = (TextView) view.findViewById(R.id.item_reply_count_tv);
            this.contentTv = (TextView) view.findViewById(R.id.item_reply_content_tv);
            this.nextIv = (ImageView) view.findViewById(R.id.item_reply_next_iv);
            this.rankTv = (TextView) view.findViewById(R.id.rank_tv);
            this.imagesLayout = (LinearLayout) view.findViewById(R.id.imgs_ll);
            this.likeTv = (TextView) view.findViewById(R.id.like_tv);
            this.deleteTv = (TextView) view.findViewById(R.id.item_tv_delete_reply);
        }
    }
}
