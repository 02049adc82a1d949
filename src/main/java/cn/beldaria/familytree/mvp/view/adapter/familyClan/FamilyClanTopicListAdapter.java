/*
 * Renders a feed of topic items in one of three row layouts, picked per item from its images,
 * video, type and text. getItemViewType does the classifying. onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder calls the classifier again to cast the holder and fill it.
 * Read-state is kept on the entity itself: a positive myViews dims the text. A tap bumps myViews,
 * rebinds the row, then notifies ItemClickListener.
 */
package cn.beldaria.familytree.mvp.view.adapter.familyClan;

import android.content.Context;
import android.graphics.Color;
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

public class FamilyClanTopicListAdapter extends BaseRecycleViewAdapter<TopicItemEntity> {

    /**
     * These view-type codes are returned by getItemViewType and compared in both
     * onCreateViewHolder and onBindViewHolder, so they must stay distinct.
     */
    private int TYPE_ONE_IMG = 0;
    private int TYPE_OTHER = 1;
    private int TYPE_WITHOUT_TITLE = 2;

    private ItemClickListener itemClickListener;

    public FamilyClanTopicListAdapter(Context context, ItemClickListener itemClickListener) {
        super(context);
        this.itemClickListener = itemClickListener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any code other than the first two falls through to the without-title layout.
        if (viewType == TYPE_ONE_IMG) {
            // Inflating with the parent and attachToRoot false keeps the root's layout params, so
            // row sizing follows the XML.
            View view = LayoutInflater.from(context).inflate(R.layout.item_topic_one_img, parent, false);
            return new ViewHolderOneImg(view);
        } else if (viewType == TYPE_OTHER) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_topic_other, parent, false);
            return new ViewHolderOther(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_topic_without_title, parent, false);
            return new ViewHolderWithoutTitle(view);
        }
    }

    @Override
    public int getItemViewType(int position) {

        // Because && binds tighter than ||, the test is (single non-empty image) or (non-empty
        // video URL that RegexUtils accepts). Example: images "a.jpg" passes, "a.jpg,b.jpg" with
        // no video gives TYPE_OTHER.
        String images = getItem2(position).getImages();
        String video = getItem2(position).getVideoUrl();
        // a single image or a video uses the one-image layout, or the image-only layout when there is no text to show
        if (!TextUtils.isEmpty(images) && !images.contains(",") || (!TextUtils.isEmpty(video) && RegexUtils.isVideoUrl(video))) {
            // For an essay the text checked is the description; for other types it is the title.
            // Example: type "essay", images "a.jpg", description "" gives TYPE_WITHOUT_TITLE, and
            // the same item with description "hi" gives TYPE_ONE_IMG.
            return (getItem2(position).getType().equals("essay") && TextUtils.isEmpty(getItem2(position).getDescription()))
                    || (!getItem2(position).getType().equals("essay") && TextUtils.isEmpty(getItem2(position).getTitle())) ? TYPE_WITHOUT_TITLE : TYPE_ONE_IMG;
        } else {
            return TYPE_OTHER;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Declared final so the click listener below can capture and update this entity.
        final TopicItemEntity topicItemEntity = getItem2(position);
        boolean isTop = topicItemEntity.getTop() >= 1;
        // The type is recomputed here, and it must match the holder class made in
        // onCreateViewHolder or the cast fails.
        if (getItemViewType(position) == TYPE_ONE_IMG) {
            ViewHolderOneImg viewHolder = (ViewHolderOneImg) holder;
            // The title is preferred, and the description is the fallback shown in the same view.
            if (!TextUtils.isEmpty(topicItemEntity.getTitle())) {
                viewHolder.topicName.setText(topicItemEntity.getTitle());
            } else {
                viewHolder.topicName.setText(topicItemEntity.getDescription());
            }
            ImageLoadMnanger.INSTANCE.loadImage(viewHolder.avatar, topicItemEntity.getUserAvatar());
            viewHolder.name.setText(topicItemEntity.getUserName());
            // Any recorded view of this topic by the user switches to the translucent #AARRGGBB
            // variant of the same color. Both branches set a color because holders are recycled.
            if (topicItemEntity.getMyViews() > 0) {
                viewHolder.topicName.setTextColor(Color.parseColor("#77111111"));
                viewHolder.name.setTextColor(Color.parseColor("#77111111"));
            } else {
                viewHolder.topicName.setTextColor(Color.parseColor("#111111"));
                viewHolder.name.setTextColor(Color.parseColor("#111111"));
            }
            // Concatenating with an empty string turns the numeric count into text.
            viewHolder.readCount.setText(topicItemEntity.getViews() + "");
            // A video cover takes priority and is the only case that shows the play icon.
            // Otherwise the images string is loaded as given, with a rounding radius of 10.
            if (!TextUtils.isEmpty(topicItemEntity.getVideoCoverUrl())) {
                ImageLoadMnanger.INSTANCE.loadImage(viewHolder.topicImage, topicItemEntity.getVideoCoverUrl());
                viewHolder.playIcon.setVisibility(View.VISIBLE);
            } else {
                ImageLoadMnanger.INSTANCE.loadRounded(viewHolder.topicImage, topicItemEntity.getImages(), 10);
                viewHolder.playIcon.setVisibility(View.INVISIBLE);
                viewHolder.topicImage.setVisibility(View.VISIBLE);
            }
            if (isTop) viewHolder.topIcon.setVisibility(View.VISIBLE);
            else viewHolder.topIcon.setVisibility(View.INVISIBLE);
        } else if (getItemViewType(position) == TYPE_OTHER) {
            ViewHolderOther viewHolder = (ViewHolderOther) holder;


            if (!TextUtils.isEmpty(topicItemEntity.getTitle())) {
                viewHolder.topicName.setText(topicItemEntity.getTitle());
            } else {
                viewHolder.topicName.setText(topicItemEntity.getDescription());
            }

            // This checks the text actually set, so the title view is hidden only when both title
            // and description are empty.
            if (TextUtils.isEmpty(viewHolder.topicName.getText().toString())) {
                viewHolder.topicName.setVisibility(View.GONE);
            } else {
                viewHolder.topicName.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(topicItemEntity.getDescription())) {
                viewHolder.content.setVisibility(View.VISIBLE);
                viewHolder.content.setText(topicItemEntity.getDescription());
            } else {
                viewHolder.content.setVisibility(View.GONE);
            }

            // An essay never shows the content line, even when it has a description.
            if (topicItemEntity.getType().equals("essay")) {
                viewHolder.content.setVisibility(View.GONE);
            }
            ImageLoadMnanger.INSTANCE.loadImage(viewHolder.avatar, topicItemEntity.getUserAvatar());
            viewHolder.name.setText(topicItemEntity.getUserName());
            if (topicItemEntity.getMyViews() > 0) {
                viewHolder.topicName.setTextColor(Color.parseColor("#77111111"));
                viewHolder.content.setTextColor(Color.parseColor("#77333333"));
                viewHolder.name.setTextColor(Color.parseColor("#77111111"));
            } else {
                viewHolder.topicName.setTextColor(Color.parseColor("#111111"));
                viewHolder.content.setTextColor(Color.parseColor("#333333"));
                viewHolder.name.setTextColor(Color.parseColor("#111111"));
            }
            viewHolder.readCount.setText(topicItemEntity.getViews() + "");
            // Holders are recycled, so the thumbnails from the previous binding must be removed
            // before new ones are added.
            viewHolder.imagesContainer.removeAllViews();
            if (TextUtils.isEmpty(topicItemEntity.getImages())) {
                viewHolder.imagesContainer.setVisibility(View.GONE);
            } else {
                viewHolder.imagesContainer.setVisibility(View.VISIBLE);
                String[] urls = topicItemEntity.getImages().split(",");
                // At most three thumbnails are shown. Example: "a,b,c,d,e" splits into 5 URLs, and
                // only a, b and c are inflated.
                int length = urls.length > 3 ? 3 : urls.length;
                for (int i = 0; i < length; i++) {
                    View view = LayoutInflater.from(context).inflate(R.layout.item_imgs, null);
                    ImageView imageView= (ImageView) view.findViewById(R.id.iv);
                    // A width of 0 with weight 1 makes each thumbnail take an equal share of the
                    // row; -1 is MATCH_PARENT for the height.
                    LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(0,-1);
                    layoutParams.weight=1;
                    // Each thumbnail after the first gets a left gap: dp_13 when exactly two are
                    // shown, dp_4 otherwise. A single thumbnail gets no gap.
                    if(i>0){
                        if(length==2){
                            layoutParams.leftMargin=context.getResources().getDimensionPixelSize(R.dimen.dp_13);
                        }else{
                            layoutParams.leftMargin=context.getResources().getDimensionPixelSize(R.dimen.dp_4);
                        }
                    }
                    view.setLayoutParams(layoutParams);
                    viewHolder.imagesContainer.addView(view);
                    ImageLoadMnanger.INSTANCE.loadImage(imageView, UpYunConstants.applyStyle(urls[i], UpYunConstants.styleSquare));
                }
            }
            if (isTop) viewHolder.topIcon.setVisibility(View.VISIBLE);
            else viewHolder.topIcon.setVisibility(View.INVISIBLE);
        } else if (getItemViewType(position) == TYPE_WITHOUT_TITLE) {
            ViewHolderWithoutTitle viewHolder = (ViewHolderWithoutTitle) holder;

            ImageLoadMnanger.INSTANCE.loadImage(viewHolder.avatar, topicItemEntity.getUserAvatar());
            viewHolder.name.setText(topicItemEntity.getUserName());
            if (topicItemEntity.getMyViews() > 0) {
                viewHolder.name.setTextColor(Color.parseColor("#77111111"));
            } else {
                viewHolder.name.setTextColor(Color.parseColor("#111111"));
            }
            viewHolder.readCount.setText(topicItemEntity.getViews() + "");
            if (!TextUtils.isEmpty(topicItemEntity.getVideoCoverUrl())) {
                // "!medium" is appended unless the URL already contains "!". Example: "x.jpg"
                // becomes "x.jpg!medium", while "x.jpg!small" is left unchanged.
                String videoCover = topicItemEntity.getVideoCoverUrl().contains("!") ? topicItemEntity.getVideoCoverUrl() : topicItemEntity.getVideoCoverUrl() + "!medium";
                ImageLoadMnanger.INSTANCE.loadImage(viewHolder.topicImage, videoCover);
                viewHolder.playIcon.setVisibility(View.VISIBLE);
            } else {
                // Empty or null images are passed through without a suffix; the suffix rule is the
                // same as for the video cover above.
                String images = TextUtils.isEmpty(topicItemEntity.getImages()) || topicItemEntity.getImages().contains("!") ? topicItemEntity.getImages() : topicItemEntity.getImages() + "!medium";
                ImageLoadMnanger.INSTANCE.loadImage(viewHolder.topicImage, images);
                viewHolder.playIcon.setVisibility(View.INVISIBLE);
            }
            if (isTop) viewHolder.topIcon.setVisibility(View.VISIBLE);
            else viewHolder.topIcon.setVisibility(View.INVISIBLE);
        }

        // One listener covers all three layouts.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopicItemEntity topic = topicItemEntity;
                // The entity is mutated in place, so notifyItemChanged rebinds this row with the
                // dimmed colors before the listener is told.
                topic.setMyViews(topic.getMyViews() + 1);
                notifyItemChanged(position);
                itemClickListener.onItemClick(position);
            }
        });
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Holds the views for the single-image or video row.
     */
    class ViewHolderOneImg extends RecyclerView.ViewHolder {
        ImageView topicImage;
        TextView name;
        TextView topicName;
        ImageView avatar;
        TextView readCount;
        ImageView playIcon;
        ImageView topIcon;

        ViewHolderOneImg(View itemView) {
            super(itemView);
            topicImage = (ImageView) itemView.findViewById(R.id.iv_topic_img);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            topicName = (TextView) itemView.findViewById(R.id.tv_topic_name);
            avatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
            readCount = (TextView) itemView.findViewById(R.id.tv_topic_read);
            playIcon = (ImageView) itemView.findViewById(R.id.iv_play_video);
            topIcon = (ImageView) itemView.findViewById(R.id.iv_top);
        }
    }

    /**
     * Holds the views for the multi-image or text row; the thumbnails are added to imagesContainer
     * at bind time.
     */
    class ViewHolderOther extends RecyclerView.ViewHolder {
        ImageView topicImage;
        TextView name;
        TextView topicName;
        ImageView avatar;
        TextView readCount;
        TextView content;
        LinearLayout imagesContainer;
        ImageView topIcon;

        ViewHolderOther(View itemView) {
            super(itemView);
            topicImage = (ImageView) itemView.findViewById(R.id.iv_topic_img);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            topicName = (TextView) itemView.findViewById(R.id.tv_topic_name);
            avatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
            readCount = (TextView) itemView.findViewById(R.id.tv_topic_read);
            content = (TextView) itemView.findViewById(R.id.tv_content);
            imagesContainer = (LinearLayout) itemView.findViewById(R.id.ll_imgs);
            topIcon = (ImageView) itemView.findViewById(R.id.iv_top);
        }
    }

    /**
     * Holds the views for the image-only row, which has no topic title view.
     */
    class ViewHolderWithoutTitle extends RecyclerView.ViewHolder {
        ImageView topicImage;
        TextView name;
        ImageView avatar;
        TextView readCount;
        ImageView playIcon;
        ImageView topIcon;


        ViewHolderWithoutTitle(View itemView) {
            super(itemView);
            topicImage = (ImageView) itemView.findViewById(R.id.iv_topic_img);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            avatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
            readCount = (TextView) itemView.findViewById(R.id.tv_topic_read);
            playIcon = (ImageView) itemView.findViewById(R.id.iv_play_video);
            topIcon = (ImageView) itemView.findViewById(R.id.iv_top);
        }
    }

}
