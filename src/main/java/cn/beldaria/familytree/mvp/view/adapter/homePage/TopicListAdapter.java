/*
 * Renders a mixed feed of TopicItemEntity items using four row types. getItemViewType picks the
 * type from the item's id, type, images and videoUrl, and onCreateViewHolder inflates the matching
 * layout. onBindViewHolder recomputes the type to decide which holder cast and binding branch to
 * use. News rows show a title, a view count and tag chips, with "置顶" added as a first chip for top
 * items. Topic rows show author details, VIP and level styling and media. Every clickable row
 * marks the item read by raising myViews, dims its text and reports the position to the listener;
 * grayBackground only affects the headers of the two news holders.
 */
package cn.beldaria.familytree.mvp.view.adapter.homePage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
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
import cn.beldaria.familytree.constants.UpYunConstants;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.topic.TopicItemEntity;
import cn.beldaria.familytree.utils.VipUtils;
import cn.beldaria.familytree.view.topic.TopicImagesView;

public class TopicListAdapter extends BaseRecycleViewAdapter<TopicItemEntity> {

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder; they must
     * stay distinct, and any value other than the three content types is built as the footer
     * holder.
     */
    private int footerViewType = -1;
    private int typeOneImg = 0;
    private int typeNoImg = 2;
    private int typeTopic = 3;
    private ItemClickListener listener;
    //是否展示过渡色
    private boolean grayBackground;

    public TopicListAdapter(Context context, ItemClickListener listener,
                            boolean grayBackground) {
        super(context);
        this.grayBackground = grayBackground;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // An id of -1 marks a footer placeholder entry rather than real content.
        if (getItem2(position).getId() == -1) {
            return footerViewType;
        } else {
            String images = getItem2(position).getImages();
            String videoUrl = getItem2(position).getVideoUrl();
            // Only type "news" rows split by media: a news item with neither images nor videoUrl
            // becomes typeNoImg, and one with either becomes typeOneImg. Every other type,
            // including null, is typeTopic.
            if ("news".equals(getItem2(position).getType())) {
                if (TextUtils.isEmpty(images) && TextUtils.isEmpty(videoUrl)) {
                    return typeNoImg;
                } else {
                    return typeOneImg;
                }
            }else {
                return typeTopic;
            }

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final TopicItemEntity item = getItem2(position);
        // Computed once and used both for the extra tag chip in news rows and for the top icon in
        // topic rows.
        boolean isTop = item.getTop() >= 1;
        // The footer type matches none of these branches, so footer rows get no binding and no
        // click listener.
        if (getItemViewType(position) == typeOneImg) {
            final ViewHolderOneImg viewHolder = (ViewHolderOneImg) holder;
            if (!TextUtils.isEmpty(item.getTitle())) {
                viewHolder.titleView.setText(item.getTitle());
            } else {
                viewHolder.titleView.setText(item.getDescription());
            }
            if (item.getMyViews() > 0){
                viewHolder.titleView.setTextColor(Color.parseColor("#77111111"));
            }else {
                viewHolder.titleView.setTextColor(Color.parseColor("#111111"));
            }
            // Plain number with no label, unlike the row text in NameNewsAdapter.
            viewHolder.readView.setText("" + item.getViews());
            if (!TextUtils.isEmpty(item.getVideoCoverUrl())) {
                String url = UpYunConstants.applyStyle(item.getVideoCoverUrl(), UpYunConstants.stylePreview);
                ImageLoadMnanger.INSTANCE.loadRounded(viewHolder.coverImage, url, 10f);
                viewHolder.playIcon.setVisibility(View.VISIBLE);
            } else {
                String url = UpYunConstants.applyStyle(item.getImages(), UpYunConstants.stylePreview);
                ImageLoadMnanger.INSTANCE.loadRounded(viewHolder.coverImage, url, 10f);
                viewHolder.playIcon.setVisibility(View.INVISIBLE);
                viewHolder.coverImage.setVisibility(View.VISIBLE);
            }
            // Recycled holders keep their old chips unless they are cleared here first.
            viewHolder.tagsLayout.removeAllViews();
            String remark = item.getRemark();
            // For a top item with remark "a,b" this yields ["置顶","a","b"], so the top chip always
            // comes first.
            String[] tags = (isTop ? "置顶," + remark : remark).split(",");
            for (int i = 0; i < tags.length; i++) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                TextView textView = new TextView(context);
                textView.setText(tags[i]);
                textView.setLayoutParams(params);
                params.rightMargin = 10;
                params.gravity = Gravity.BOTTOM;
                textView.setPadding(10, 5, 10, 5);
                // Only the exact "置顶" chip gets the red text and red outline; every other chip
                // uses the gray style.
                if ("置顶".equals(tags[i])) {
                    textView.setTextColor(Color.parseColor("#B20B30"));
                    textView.setBackgroundResource(R.drawable.shape_rect_stroke_color_b30b20_width_1_radius_3);
                } else {
                    textView.setTextColor(Color.parseColor("#666666"));
                    textView.setBackgroundResource(R.drawable.shape_rect_stroke_color_ccccc_width_1_radius_3);
                }
                viewHolder.tagsLayout.addView(textView);
            }
            // Mutating item keeps the dimmed color on later rebinds; the position passed is the
            // one captured at bind time.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    item.setMyViews(item.getMyViews()+1);
                    viewHolder.titleView.setTextColor(Color.parseColor("#77111111"));
                    listener.onItemClick(position);
                }
            });
        } else if (getItemViewType(position) == typeNoImg) {
            final ViewHolderNoImg viewHolder = (ViewHolderNoImg) holder;
            if (!TextUtils.isEmpty(item.getTitle())) {
                viewHolder.titleView.setText(item.getTitle());
            } else {
                viewHolder.titleView.setText(item.getDescription());
            }
            if (item.getMyViews() > 0){
                viewHolder.titleView.setTextColor(Color.parseColor("#77111111"));
            }else {
                viewHolder.titleView.setTextColor(Color.parseColor("#111111"));
            }
            viewHolder.readView.setText("" + item.getViews());
            viewHolder.tagsLayout.removeAllViews();
            String remark = item.getRemark();
            String[] tags = (isTop ? "置顶," + remark : remark).split(",");
            // Same chip building as the one-image branch, except these chips set no bottom
            // gravity.
            for (int i = 0; i < tags.length; i++) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                TextView textView = new TextView(context);
                textView.setText(tags[i]);
                textView.setLayoutParams(params);
                params.rightMargin = 10;
                textView.setPadding(10, 5, 10, 5);
                if ("置顶".equals(tags[i])) {
                    textView.setTextColor(Color.parseColor("#B20B30"));
                    textView.setBackgroundResource(R.drawable.shape_rect_stroke_color_b30b20_width_1_radius_3);
                } else {
                    textView.setTextColor(Color.parseColor("#666666"));
                    textView.setBackgroundResource(R.drawable.shape_rect_stroke_color_ccccc_width_1_radius_3);
                }
                viewHolder.tagsLayout.addView(textView);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    item.setMyViews(item.getMyViews()+1);
                    viewHolder.titleView.setTextColor(Color.parseColor("#77111111"));
                    listener.onItemClick(position);
                }
            });
        } else if (getItemViewType(position) == typeTopic) {
            final ViewHolderTopic viewHolder = (ViewHolderTopic) holder;
            // Topic rows have no title fallback: an empty title hides contentView entirely instead
            // of showing the description.
            ImageLoadMnanger.INSTANCE.loadDefaultImage(viewHolder.avatarView, item.getUserAvatar());
            viewHolder.nameView.setText(item.getUserName());
            if (!TextUtils.isEmpty(item.getTitle())) {
                viewHolder.contentView.setText(item.getTitle());
                viewHolder.contentView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.contentView.setVisibility(View.GONE);
            }
            if (item.getMyViews() > 0){
                viewHolder.contentView.setTextColor(Color.parseColor("#77111111"));
            }else {
                viewHolder.contentView.setTextColor(Color.parseColor("#111111"));
            }
            viewHolder.timeView.setText(item.getTime());
            // Images take priority over a video cover. Images are passed with false and an empty
            // URL, a video cover with true and the item's videoUrl; both fields are split on
            // commas into arrays.
            if (!TextUtils.isEmpty(item.getImages())) {
                String[] images = item.getImages().split(",");
                viewHolder.imagesView.setImageArray(
                        images,
                        false,""
                );
                viewHolder.imagesView.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(item.getVideoCoverUrl())) {
                String[] images = item.getVideoCoverUrl().split(",");
                viewHolder.imagesView.setImageArray(
                        images,
                        true,
                 item.getVideoUrl()
                );
                viewHolder.imagesView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.imagesView.setVisibility(View.GONE);
            }
            // The like count view is filled from views, and the comment count from commentTimes.
            viewHolder.likeCountView.setText("" + item.getViews());
            viewHolder.commentCountView.setText("" + item.getCommentTimes());
            // A null or non-numeric userVip makes parseInt throw, so the catch falls back to 0.
            int vip;
            try {
                vip = Integer.parseInt(item.getUserVip());
            } catch (Exception e) {
                e.printStackTrace();
                vip = 0;
            }
            // A result of -1 or 0 from getVipIcon means no VIP badge and a gray avatar ring.
            // Otherwise the ring color depends on top == 1 exactly, so an item with top 2 shows
            // the top icon (isTop) but the blue ring.
            int vipIcon = VipUtils.getVipIcon(vip);
            if (vipIcon == -1 || vipIcon == 0) {
                viewHolder.vipIcon.setVisibility(View.GONE);
                viewHolder.avatarLayout.setBackgroundResource(R.drawable.shape_circle_color_999999);
            } else {
                viewHolder.vipIcon.setVisibility(View.VISIBLE);
                viewHolder.vipIcon.setImageResource(vipIcon);
                //判断是否是置顶信息
                if (item.getTop() == 1) {
                    viewHolder.avatarLayout.setBackgroundResource(R.drawable.shape_circle_color_ffa768);
                } else {
                    viewHolder.avatarLayout.setBackgroundResource(R.drawable.shape_circle_color_0082fd);
                }
            }
            // Only the exact string "true" shows the verified icon.
            if ("true".equals(item.getUserVerifyPersonal())) {
                viewHolder.authIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.authIcon.setVisibility(View.GONE);
            }
            // Same fallback as the VIP parse: a missing or bad level becomes 0, which still picks
            // a background from getLevelBackground.
            int level;
            try {
                level = Integer.parseInt(item.getUserLevel());
            } catch (Exception e) {
                e.printStackTrace();
                level = 0;
            }
            // The two trailing spaces pad the level text inside its background.
            viewHolder.levelView.setText(level + "  ");
            viewHolder.levelView.setBackgroundResource(VipUtils.getLevelBackground(level));

            if (!TextUtils.isEmpty(item.getUserGender())) {
                viewHolder.sexIcon.setVisibility(View.VISIBLE);
                // "男" or "male" selects the male icon; any other non-empty value falls to the
                // female icon.
                if (item.getUserGender().equals("男") || item.getUserGender().equals("male")) {
                    viewHolder.sexIcon.setImageResource(R.drawable.male);
                } else {
                    viewHolder.sexIcon.setImageResource(R.drawable.female);
                }
            } else {
                viewHolder.sexIcon.setVisibility(View.GONE);
            }
            if (isTop) {
                viewHolder.topIcon.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE, not GONE, so the top icon's space is kept on every topic row.
                viewHolder.topIcon.setVisibility(View.INVISIBLE);
            }
            // Same read marking as the news rows, but it dims contentView, the topic row's text.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    item.setMyViews(item.getMyViews()+1);
                    viewHolder.contentView.setTextColor(Color.parseColor("#77111111"));
                    listener.onItemClick(position);
                }
            });
        }
    }

    /**
     * Inflates with a null parent, so the layout's root layout_* attributes are not resolved
     * against the RecyclerView.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i == typeOneImg) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_topic_one_img, null);
            return new ViewHolderOneImg(view);
        } else if (i == typeTopic) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_topic, null);
            return new ViewHolderTopic(view);
        } else if (i == typeNoImg) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_news_no_img, null);
            return new ViewHolderNoImg(view);
        } else {
            // Reached for footerViewType (-1) and for any other unlisted code; item_more_topic is
            // shown with nothing bound.
            View view = LayoutInflater.from(context).inflate(R.layout.item_more_topic, null);
            return new ViewHolderTag(view);
        }
    }

    /**
     * Holds no views; the footer row is static.
     */
    class ViewHolderTag extends RecyclerView.ViewHolder {

        public ViewHolderTag(View itemView) {
            super(itemView);
        }
    }

    /**
     * Caches the topic row's child views, looked up once per inflated item_topic layout.
     */
    class ViewHolderTopic extends RecyclerView.ViewHolder {

        ImageView avatarView, authIcon, sexIcon, vipIcon, videoPlayIcon, topIcon;
        TextView nameView, contentView, timeView, levelView, likeCountView, commentCountView;
        TopicImagesView imagesView;
        RelativeLayout avatarLayout;

        ViewHolderTopic(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.tv_content);
            timeView = itemView.findViewById(R.id.tv_time);
            avatarView = itemView.findViewById(R.id.iv_avatar);
            authIcon = itemView.findViewById(R.id.iv_auth);
            nameView = itemView.findViewById(R.id.tv_name);
            sexIcon = itemView.findViewById(R.id.iv_sex);
            levelView = itemView.findViewById(R.id.tv_level);
            vipIcon = itemView.findViewById(R.id.iv_vip);
            avatarLayout = itemView.findViewById(R.id.rl_avatar);
            likeCountView = itemView.findViewById(R.id.tv_zan_count);
            commentCountView = itemView.findViewById(R.id.tv_comment_count);
            videoPlayIcon = itemView.findViewById(R.id.iv_video_play);
            topIcon = itemView.findViewById(R.id.iv_top);
            imagesView = itemView.findViewById(R.id.iv_img);
        }
    }

    /**
     * Unlike NameNewsAdapter's holder this has no top badge view; the header background is set
     * here once, based on grayBackground.
     */
    class ViewHolderOneImg extends RecyclerView.ViewHolder {
        RelativeLayout headerLayout;
        TextView titleView;
        TextView readView;
        ImageView coverImage;
        ImageView playIcon;
        LinearLayout tagsLayout;
        ViewHolderOneImg(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.iv_topic_img);
            titleView = itemView.findViewById(R.id.tv_topic_name);
            readView = itemView.findViewById(R.id.tv_topic_read);
            playIcon = itemView.findViewById(R.id.iv_play_video);
            tagsLayout = itemView.findViewById(R.id.ll_tags);
            headerLayout = itemView.findViewById(R.id.rl_header);
            if (grayBackground) {
                headerLayout.setBackgroundResource(R.drawable.shape_rect_color_f8f8f8_radius_8);
            }
        }

    }

    /**
     * This layout's header is a LinearLayout with id ll_header, unlike the one-image layout's
     * RelativeLayout rl_header.
     */
    class ViewHolderNoImg extends RecyclerView.ViewHolder {
        LinearLayout headerLayout;
        TextView titleView;
        TextView readView;
        LinearLayout tagsLayout;

        ViewHolderNoImg(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_topic_name);
            readView = itemView.findViewById(R.id.tv_topic_read);
            tagsLayout = itemView.findViewById(R.id.ll_tags);
            headerLayout = itemView.findViewById(R.id.ll_header);
            if (grayBackground) {
                headerLayout.setBackgroundResource(R.drawable.shape_rect_color_f8f8f8_radius_8);
            }
        }

    }

    /**
     * Receives the adapter position captured when the clicked row was last bound.
     */
    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
