/*
 * Feeds a RecyclerView of topic posts, picking one of three row layouts per item: a large image or
 * video with a title, a large image or video with no title, or a title with an optional summary
 * and up to three thumbnails. getItemViewType chooses the layout from the item's images, video
 * URL, type and title text. onCreateViewHolder inflates the matching holder, and onBindViewHolder
 * makes the same choice again to cast the holder and fill it. Every row shows the poster's avatar,
 * name, view count and a pin marker. A tap refreshes the row, then reports its position to the
 * ItemClickListener.
 */
package cn.beldaria.familytree.mvp.view.adapter.topic;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.UpYunConstants;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.topic.TopicItemEntity;
import cn.beldaria.familytree.utils.regex.RegexUtils;

public class MyTopicListAdapter extends BaseRecycleViewAdapter<TopicItemEntity> {
    private ItemClickListener itemClickListener;
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder; they must stay distinct, and any code other than 0 or 1 inflates the
     * without-title layout.
     */
    private int oneImgViewType = 0;
    private int otherViewType = 1;
    private int withoutTitleViewType = 2;

    /**
     * The listener is called on every row tap without a null check, so callers must pass a
     * non-null one.
     */
    public MyTopicListAdapter(Context context, ItemClickListener itemClickListener) {
        super(context);
        this.itemClickListener = itemClickListener;
    }

    /**
     * 一张图的样式
     */
    class ViewHolderOneImg extends RecyclerView.ViewHolder {
        ImageView topicImg;
        TextView name;
        TextView topicName;
        ImageView avatar;
        TextView views;
        ImageView playVideo;
        ImageView top;

        ViewHolderOneImg(View view) {
            super(view);
            topicImg = view.findViewById(R.id.iv_topic_img);
            name = view.findViewById(R.id.tv_name);
            topicName = view.findViewById(R.id.tv_topic_name);
            avatar = view.findViewById(R.id.iv_avatar);
            views = view.findViewById(R.id.tv_topic_read);
            playVideo = view.findViewById(R.id.iv_play_video);
            top = view.findViewById(R.id.iv_top);
        }
    }

    /**
     * 无标题的样式（头像名称阅读量下面是大图）
     */
    class ViewHolderWithoutTitle extends RecyclerView.ViewHolder {
        ImageView topicImg;
        TextView name;
        ImageView avatar;
        TextView views;
        ImageView playVideo;
        ImageView top;

        ViewHolderWithoutTitle(View view) {
            super(view);
            topicImg = view.findViewById(R.id.iv_topic_img);
            name = view.findViewById(R.id.tv_name);
            avatar = view.findViewById(R.id.iv_avatar);
            views = view.findViewById(R.id.tv_topic_read);
            playVideo = view.findViewById(R.id.iv_play_video);
            top = view.findViewById(R.id.iv_top);
        }
    }

    /**
     * 其他的样式，头像名称阅读量下面是tv标题，内容简述，3张小图
     */
    class ViewHolderOther extends RecyclerView.ViewHolder {
        ImageView topicImg;
        TextView name;
        ImageView avatar;
        TextView views;
        TextView topicName;
        TextView content;
        LinearLayout imgsLayout;
        ImageView top;

        ViewHolderOther(View view) {
            super(view);
            topicImg = view.findViewById(R.id.iv_topic_img);
            name = view.findViewById(R.id.tv_name);
            topicName = view.findViewById(R.id.tv_topic_name);
            avatar = view.findViewById(R.id.iv_avatar);
            views = view.findViewById(R.id.tv_topic_read);
            content = view.findViewById(R.id.tv_content);
            imgsLayout = view.findViewById(R.id.ll_imgs);
            top = view.findViewById(R.id.iv_top);
        }
    }

    /**
     * Receives the adapter position that was bound to the tapped row.
     */
    public interface ItemClickListener {

        void onItemClick(int position);
    }

    /**
     * Each item view is inflated with no parent, so the layout_ attributes on the root of each
     * item layout are not applied by inflation; the else branch serves withoutTitleViewType and
     * any other code.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == oneImgViewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_topic_one_img, null);
            return new ViewHolderOneImg(view);
        } else if (viewType == otherViewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_topic_other, null);
            return new ViewHolderOther(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_topic_without_title, null);
            return new ViewHolderWithoutTitle(view);
        }
    }

    /**
     * A row counts as single-media when images is non-empty with no comma, or when videoUrl is
     * non-empty and passes RegexUtils.isVideoUrl; every other row is otherViewType. For
     * single-media rows, essays count as untitled when the description is empty, and all other
     * types when the title is empty. getType is dereferenced on that path, so it must not be null
     * there. Example: images "a.jpg", type "essay" and an empty description give 2; images
     * "a.jpg,b.jpg" with no video URL give 1.
     */
    @Override
    public int getItemViewType(int position) {
        String images = getItem2(position).getImages();
        String videoUrl = getItem2(position).getVideoUrl();
        if ((!TextUtils.isEmpty(images) && !images.contains(","))//只有一张图
                || (!TextUtils.isEmpty(videoUrl) && RegexUtils.isVideoUrl(videoUrl))) {//视频类型
            if ((getItem2(position).getType().equals("essay") && TextUtils.isEmpty(getItem2(position).getDescription()))//没有标题
                    || (!getItem2(position).getType().equals("essay") && TextUtils.isEmpty(getItem2(position).getTitle()))) {//没有标题

                return withoutTitleViewType;
            } else {
                return oneImgViewType;
            }
        } else {
            return otherViewType;
        }
    }

    /**
     * Recomputes the view type for the position to choose the cast and the fill, so it relies on
     * getItemViewType giving the same answer as when the holder was created. An item whose top is
     * 1 or more shows the pin icon. A top of 0 or below hides it with INVISIBLE, which keeps its
     * space.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final TopicItemEntity entity = getItem2(position);
        boolean isTop = entity.getTop() >= 1;
        if (getItemViewType(position) == oneImgViewType) {
            ViewHolderOneImg viewHolderOneImg = (ViewHolderOneImg) holder;
            // The title falls back to the description, so an item with only a description still
            // gets heading text.
            if (!TextUtils.isEmpty(entity.getTitle())) {
                viewHolderOneImg.topicName.setText(entity.getTitle());
            } else {
                viewHolderOneImg.topicName.setText(entity.getDescription());
            }
            ImageLoadMnanger.INSTANCE.loadImage(viewHolderOneImg.avatar, entity.getUserAvatar());
            viewHolderOneImg.name.setText(entity.getUserName());
            viewHolderOneImg.views.setText(entity.getViews() + "");
            // A non-empty cover URL takes the video path even when images is also set; otherwise
            // the whole images string is loaded with a rounding argument of 10.
            if (!TextUtils.isEmpty(entity.getVideoCoverUrl())) {//为视频
                ImageLoadMnanger.INSTANCE.loadImage(viewHolderOneImg.topicImg, entity.getVideoCoverUrl());
                viewHolderOneImg.playVideo.setVisibility(View.VISIBLE);
            } else {//图片
                ImageLoadMnanger.INSTANCE.loadRounded(viewHolderOneImg.topicImg, entity.getImages(),10);
                viewHolderOneImg.playVideo.setVisibility(View.INVISIBLE);
                viewHolderOneImg.topicImg.setVisibility(View.VISIBLE);

            }

            if (isTop) {
                viewHolderOneImg.top.setVisibility(View.VISIBLE);
            } else {
                viewHolderOneImg.top.setVisibility(View.INVISIBLE);
            }
        } else if (getItemViewType(position) == otherViewType) {
            ViewHolderOther viewHolderOther = (ViewHolderOther) holder;
            if (!TextUtils.isEmpty(entity.getTitle())) {
                viewHolderOther.topicName.setText(entity.getTitle());
            } else {
                viewHolderOther.topicName.setText(entity.getDescription());
            }
            // Reading back the text just set hides the heading when both title and description are
            // empty.
            if (TextUtils.isEmpty(viewHolderOther.topicName.getText().toString())) {
                viewHolderOther.topicName.setVisibility(View.GONE);
            } else {
                viewHolderOther.topicName.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(entity.getDescription())) {
                viewHolderOther.content.setVisibility(View.VISIBLE);
                viewHolderOther.content.setText(entity.getDescription());

            } else {
                viewHolderOther.content.setVisibility(View.GONE);


            }
            // Essay rows never show the content line, whatever the description check above
            // decided.
            if (entity.getType().equals("essay")) {
                viewHolderOther.content.setVisibility(View.GONE);
            }


            ImageLoadMnanger.INSTANCE.loadImage(viewHolderOther.avatar, entity.getUserAvatar());


            viewHolderOther.name.setText(entity.getUserName());
            viewHolderOther.views.setText(entity.getViews() + "");
            // Holders are recycled, so thumbnails added for a previous item must be cleared before
            // new ones are added.
            viewHolderOther.imgsLayout.removeAllViews();

            if (TextUtils.isEmpty(entity.getImages())) {
                viewHolderOther.imgsLayout.setVisibility(View.GONE);
            } else {
                viewHolderOther.imgsLayout.setVisibility(View.VISIBLE);
                // Only the first three comma-separated URLs are shown, each passed through
                // applyStyle with styleRect; for example "a,b,c,d" gives size 3 and "a" gives size
                // 1.
                String imgs[] = entity.getImages().split(",");
                int size = imgs.length > 3 ? 3 : imgs.length;
                for (int i = 0; i < size; i++) {
                    View imgsView = LayoutInflater.from(context).inflate(R.layout.item_imgs, null);
                    ImageView img = imgsView.findViewById(R.id.iv);
                    // Width 0 with weight 1 splits the strip equally among the thumbnails.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                    params.weight = 1;
                    // Only the second and later thumbnails get a left gap: dp_13 when exactly two
                    // are shown, dp_4 otherwise, so three thumbnails get 0, dp_4 and dp_4.
                    if (i > 0)
                        if (size == 2) {
                            params.leftMargin = context.getResources().getDimensionPixelSize(R.dimen.dp_13);
                        } else {
                            params.leftMargin = context.getResources().getDimensionPixelSize(R.dimen.dp_4);
                        }
                    imgsView.setLayoutParams(params);
                    viewHolderOther.imgsLayout.addView(imgsView);

                    String posterUrl = imgs[i];
                    posterUrl = UpYunConstants.applyStyle(posterUrl, UpYunConstants.styleRect);
                    ImageLoadMnanger.INSTANCE.loadImage(img, posterUrl);

                }
            }
            if (isTop) {
                viewHolderOther.top.setVisibility(View.VISIBLE);
            } else {
                viewHolderOther.top.setVisibility(View.INVISIBLE);
            }
        } else if (getItemViewType(position) == withoutTitleViewType) {
            ViewHolderWithoutTitle viewHolderWithoutTitle = (ViewHolderWithoutTitle) holder;
            ImageLoadMnanger.INSTANCE.loadImage(viewHolderWithoutTitle.avatar, entity.getUserAvatar());
            viewHolderWithoutTitle.name.setText(entity.getUserName());
            viewHolderWithoutTitle.views.setText(entity.getViews() + "");
            if (!TextUtils.isEmpty(entity.getVideoCoverUrl())) {
                //视频封面
                String posterUrl = entity.getVideoCoverUrl();
                // "!medium" is appended only when the URL has no "!" yet, so a URL that already
                // carries such a suffix loads unchanged; for example "x.jpg" becomes
                // "x.jpg!medium".
                if (!posterUrl.contains("!"))
                    posterUrl = posterUrl + "!medium";
                ImageLoadMnanger.INSTANCE.loadImage(viewHolderWithoutTitle.topicImg, posterUrl);
                viewHolderWithoutTitle.playVideo.setVisibility(View.VISIBLE);
            } else {//图片
                // The same suffix rule applies to the images string, which is read whole as one
                // URL.
                String posterUrl = entity.getImages();
                if (!posterUrl.contains("!"))
                    posterUrl = posterUrl + "!medium";
                ImageLoadMnanger.INSTANCE.loadImage(viewHolderWithoutTitle.topicImg, posterUrl);
                viewHolderWithoutTitle.playVideo.setVisibility(View.INVISIBLE);

            }
            if (isTop) {
                viewHolderWithoutTitle.top.setVisibility(View.VISIBLE);
            } else {
                viewHolderWithoutTitle.top.setVisibility(View.INVISIBLE);
            }

        }
        // The position is the one captured at bind time; the row is refreshed with
        // notifyItemChanged before the listener learns which position was tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                notifyItemChanged(position);
                itemClickListener.onItemClick(position);
            }
        });
    }
}
