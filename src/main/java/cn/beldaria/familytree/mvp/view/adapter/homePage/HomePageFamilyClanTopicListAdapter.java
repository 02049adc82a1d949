/*
 * Renders a mixed feed of topic entities in four row layouts, which getItemViewType chooses per
 * item. They are single image or video with a title, a text row with up to three images, single
 * image or video without a title, and a trailing 'more' row marked by id -1. onCreateViewHolder
 * maps each type code to a layout and holder, and onBindViewHolder recomputes the type to choose
 * which fields to fill. Items the user has already opened (myViews above zero) are drawn in
 * translucent text. A tap increments myViews on the entity, rebinds the row so it dims at once,
 * then reports the position to ItemClickListener.
 */
package cn.beldaria.familytree.mvp.view.adapter.homePage;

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

public class HomePageFamilyClanTopicListAdapter extends BaseRecycleViewAdapter<TopicItemEntity> {
    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder; typeMore (-1) falls through to the 'more' layout.
     */
    private int typeOneImg = 0;
    private int typeOther = 1;
    private int typeWithoutTitle = 2;
    private int typeMore = -1;

    private ItemClickListener listener;

    public HomePageFamilyClanTopicListAdapter(Context context, ItemClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == typeOneImg) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_topic_one_img, parent, false);
            return new ViewHolderOneImg(view);
        } else if (viewType == typeOther) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_topic_other, parent, false);
            return new ViewHolderOther(view);
        } else if (viewType == typeWithoutTitle) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_topic_without_title, parent, false);
            return new ViewHolderWithoutTitle(view);
        } else {
            // The only other code getItemViewType produces is typeMore, which gets the 'more'
            // layout with no bound fields.
            View view = LayoutInflater.from(context).inflate(R.layout.item_more_topic, parent, false);
            return new ViewHolderTag(view);
        }
    }

    class ViewHolderOneImg extends RecyclerView.ViewHolder {
        ImageView topicImg;
        TextView name;
        TextView topicName;
        ImageView avatar;
        TextView readCount;
        ImageView playIcon;
        ImageView topIcon;

        ViewHolderOneImg(View view) {
            super(view);
            topicImg = view.findViewById(R.id.iv_topic_img);
            name = view.findViewById(R.id.tv_name);
            topicName = view.findViewById(R.id.tv_topic_name);
            avatar = view.findViewById(R.id.iv_avatar);
            readCount = view.findViewById(R.id.tv_topic_read);
            playIcon = view.findViewById(R.id.iv_play_video);
            topIcon = view.findViewById(R.id.iv_top);
        }
    }

    class ViewHolderOther extends RecyclerView.ViewHolder {
        ImageView topicImg;
        TextView name;
        TextView topicName;
        ImageView avatar;
        TextView readCount;
        TextView content;
        LinearLayout imgsLayout;
        ImageView topIcon;

        ViewHolderOther(View view) {
            super(view);
            topicImg = view.findViewById(R.id.iv_topic_img);
            name = view.findViewById(R.id.tv_name);
            topicName = view.findViewById(R.id.tv_topic_name);
            avatar = view.findViewById(R.id.iv_avatar);
            readCount = view.findViewById(R.id.tv_topic_read);
            content = view.findViewById(R.id.tv_content);
            imgsLayout = view.findViewById(R.id.ll_imgs);
            topIcon = view.findViewById(R.id.iv_top);
        }
    }

    class ViewHolderWithoutTitle extends RecyclerView.ViewHolder {
        ImageView topicImg;
        TextView name;
        ImageView avatar;
        TextView readCount;
        ImageView playIcon;
        ImageView topIcon;

        ViewHolderWithoutTitle(View view) {
            super(view);
            topicImg = view.findViewById(R.id.iv_topic_img);
            name = view.findViewById(R.id.tv_name);
            avatar = view.findViewById(R.id.iv_avatar);
            readCount = view.findViewById(R.id.tv_topic_read);
            playIcon = view.findViewById(R.id.iv_play_video);
            topIcon = view.findViewById(R.id.iv_top);
        }
    }

    /**
     * The 'more' row has nothing to bind, so its holder keeps no view references.
     */
    class ViewHolderTag extends RecyclerView.ViewHolder {

        public ViewHolderTag(View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // An id of -1 is the sentinel for the 'more' entry and is checked before any other field,
        // so that entry's images, video and type are never read here.
        if (getItem2(position).getId() == -1) {
            return typeMore;
        } else {
            String images = getItem2(position).getImages();
            String videoUrl = getItem2(position).getVideoUrl();
            // Single media means a non-empty images string with no comma (one URL) or a video URL
            // that RegexUtils accepts. For example, images "a.jpg" is single media, while
            // "a.jpg,b.jpg" with no video goes to typeOther, as does an item with neither.
            if ((!TextUtils.isEmpty(images) && !images.contains(",")) || (!TextUtils.isEmpty(videoUrl) && RegexUtils.isVideoUrl(videoUrl))) {
                // Among single-media items, an essay counts as untitled when its description is
                // empty, and any other type when its title is empty; untitled items use the layout
                // without a title.
                if ((getItem2(position).getType().equals("essay") && TextUtils.isEmpty(getItem2(position).getDescription()))
                        || (!getItem2(position).getType().equals("essay") && TextUtils.isEmpty(getItem2(position).getTitle()))) {
                    return typeWithoutTitle;
                }
                return typeOneImg;
            } else {
                return typeOther;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final TopicItemEntity item = getItem2(position);
        // Pinned when top is 1 or more; this drives the top icon in each layout.
        boolean top;
        if (item.getTop() >= 1) {
            top = true;
        } else {
            top = false;
        }
        // Each branch casts the holder to the class onCreateViewHolder created for the same type
        // code.
        if (getItemViewType(position) == typeOneImg) {
            ViewHolderOneImg viewHolder = (ViewHolderOneImg) holder;
            // Falls back to the description when the title is empty.
            if (!TextUtils.isEmpty(item.getTitle())) {
                viewHolder.topicName.setText(item.getTitle());
            } else {
                viewHolder.topicName.setText(item.getDescription());
            }
            // A positive myViews means the item has been opened; the 77 alpha byte in the ARGB
            // string draws the same colour translucent.
            if (item.getMyViews() > 0) {
                viewHolder.topicName.setTextColor(Color.parseColor("#77111111"));
                viewHolder.name.setTextColor(Color.parseColor("#77111111"));
            } else {
                viewHolder.topicName.setTextColor(Color.parseColor("#111111"));
                viewHolder.name.setTextColor(Color.parseColor("#111111"));
            }
            ImageLoadMnanger.INSTANCE.loadImage(viewHolder.avatar, item.getUserAvatar());
            viewHolder.name.setText(item.getUserName());
            viewHolder.readCount.setText("" + item.getViews());
            // A video cover takes precedence and is loaded plainly with the play icon shown.
            // Otherwise the images string is loaded with a 10.0f corner rounding, and the play
            // icon goes INVISIBLE, so it still holds its space.
            if (!TextUtils.isEmpty(item.getVideoCoverUrl())) {
                //播放视频
                ImageLoadMnanger.INSTANCE.loadImage(viewHolder.topicImg, item.getVideoCoverUrl());
                viewHolder.playIcon.setVisibility(View.VISIBLE);
            } else {
                ImageLoadMnanger.INSTANCE.loadRounded(viewHolder.topicImg, item.getImages(), 10.0f);
                viewHolder.playIcon.setVisibility(View.INVISIBLE);
                viewHolder.topicImg.setVisibility(View.VISIBLE);
            }
            if (top) {
                viewHolder.topIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.topIcon.setVisibility(View.INVISIBLE);
            }
        } else if (getItemViewType(position) == typeOther) {
            //带图片
            ViewHolderOther viewHolder = (ViewHolderOther) holder;
            if (!TextUtils.isEmpty(item.getTitle())) {
                viewHolder.topicName.setText(item.getTitle());
            } else {
                viewHolder.topicName.setText(item.getDescription());
            }
            // Reads back the text just set, so the title line is hidden only when both title and
            // description are empty.
            if (TextUtils.isEmpty(viewHolder.topicName.getText().toString())) {
                viewHolder.topicName.setVisibility(View.GONE);
            } else {
                viewHolder.topicName.setVisibility(View.VISIBLE);
            }
            // The content line shows only for a non-empty description, and the essay check below
            // hides it for essays regardless.
            if (!TextUtils.isEmpty(item.getDescription())) {
                viewHolder.content.setVisibility(View.VISIBLE);
                viewHolder.content.setText(item.getDescription());
            } else {
                viewHolder.content.setVisibility(View.GONE);
            }
            if (item.getType().equals("essay")) {
                viewHolder.content.setVisibility(View.GONE);
            }
            if (item.getMyViews() > 0) {
                viewHolder.topicName.setTextColor(Color.parseColor("#77111111"));
                viewHolder.content.setTextColor(Color.parseColor("#77333333"));
                viewHolder.name.setTextColor(Color.parseColor("#77111111"));
            } else {
                viewHolder.topicName.setTextColor(Color.parseColor("#111111"));
                viewHolder.content.setTextColor(Color.parseColor("#333333"));
                viewHolder.name.setTextColor(Color.parseColor("#111111"));
            }
            ImageLoadMnanger.INSTANCE.loadImage(viewHolder.avatar, item.getUserAvatar());
            viewHolder.name.setText(item.getUserName());
            viewHolder.readCount.setText("" + item.getViews());
            // Image cells are rebuilt on every bind; clearing first stops a recycled row from
            // keeping the previous item's images.
            viewHolder.imgsLayout.removeAllViews();
            if (TextUtils.isEmpty(item.getImages())) {
                viewHolder.imgsLayout.setVisibility(View.GONE);
            } else {
                viewHolder.imgsLayout.setVisibility(View.VISIBLE);
                String[] images = item.getImages().split(",");
                // At most three cells, each with zero width and weight 1, so they split the row
                // equally. Cells after the first get a left margin of R.dimen.dp_13 when
                // images.length is exactly 2 and R.dimen.dp_4 otherwise. For example, 5 URLs give
                // 3 cells, with dp_4 before the second and third.
                for (int i = 0; i < (images.length > 3 ? 3 : images.length); i++) {
                    View v = LayoutInflater.from(context).inflate(R.layout.item_imgs, null);
                    ImageView imageView = v.findViewById(R.id.iv);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                    params.weight = 1;
                    if (i > 0) {
                        if (images.length == 2) {
                            params.leftMargin = context.getResources().getDimensionPixelSize(R.dimen.dp_13);
                        } else {
                            params.leftMargin = context.getResources().getDimensionPixelSize(R.dimen.dp_4);
                        }
                    }
                    v.setLayoutParams(params);
                    viewHolder.imgsLayout.addView(v);
                    // Each URL passes through UpYunConstants.applyStyle with styleRect before
                    // loading.
                    ImageLoadMnanger.INSTANCE.loadImage(imageView, UpYunConstants.applyStyle(images[i], UpYunConstants.styleRect));
                }
            }
            if (top) {
                viewHolder.topIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.topIcon.setVisibility(View.INVISIBLE);
            }
        } else if (getItemViewType(position) == typeWithoutTitle) {
            ViewHolderWithoutTitle viewHolder = (ViewHolderWithoutTitle) holder;
            ImageLoadMnanger.INSTANCE.loadImage(viewHolder.avatar, item.getUserAvatar());
            viewHolder.name.setText(item.getUserName());
            if (item.getMyViews() > 0) {
                viewHolder.name.setTextColor(Color.parseColor("#77111111"));
            } else {
                viewHolder.name.setTextColor(Color.parseColor("#111111"));
            }
            viewHolder.readCount.setText("" + item.getViews());
            if (!TextUtils.isEmpty(item.getVideoCoverUrl())) {
                // Appends "!square" unless the URL already contains '!': "x.jpg" becomes
                // "x.jpg!square", while "x.jpg!thumb" is left unchanged.
                String url = item.getVideoCoverUrl().contains("!") ? item.getVideoCoverUrl() : item.getVideoCoverUrl()+"!square";
                ImageLoadMnanger.INSTANCE.loadImage(viewHolder.topicImg, url);
                viewHolder.playIcon.setVisibility(View.VISIBLE);
            } else {
                // Same rule for the images string, except that an empty or null one is passed
                // through untouched.
                String url = TextUtils.isEmpty(item.getImages()) || item.getImages().contains("!") ? item.getImages() : item.getImages()+"!square";
                ImageLoadMnanger.INSTANCE.loadImage(viewHolder.topicImg, url);
                viewHolder.playIcon.setVisibility(View.INVISIBLE);
            }
            if (top) {
                viewHolder.topIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.topIcon.setVisibility(View.INVISIBLE);
            }
        }
        // Bumping myViews on the shared entity and calling notifyItemChanged re-runs
        // onBindViewHolder for this row, so it switches to the translucent colours before the
        // listener handles the click with the position captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                item.setMyViews(item.getMyViews()+1);
                notifyItemChanged(position);
                listener.onItemClick(position);
            }
        });
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
