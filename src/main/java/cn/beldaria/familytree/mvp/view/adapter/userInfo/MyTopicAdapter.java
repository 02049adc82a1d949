/*
 * Shows the user's own posts as a timeline. A year label appears where the year changes, and day
 * and month labels appear where the calendar day changes, each judged against the row above.
 * getItemViewType splits posts into a text-only layout (type 0) and a layout with an image area
 * (type 1), onCreateViewHolder inflates the matching holder, and onBindViewHolder fills it. Each
 * row shows the description for essay posts and the title otherwise, plus the remark, views and
 * comment count. Row taps go to the base adapter's AdapterItemClickListener.
 */
package cn.beldaria.familytree.mvp.view.adapter.userInfo;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.utils.TimeUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.topic.TopicItemEntity;
import cn.beldaria.familytree.utils.regex.RegexUtils;
import cn.beldaria.familytree.view.topic.MyTimeRecordImageView;

public class MyTopicAdapter extends BaseRecycleViewAdapter<TopicItemEntity> {
    private BaseRecycleViewAdapter.AdapterItemClickListener itemClickListener;

    public MyTopicAdapter(Context context, AdapterItemClickListener listener) {
        super(context);
        itemClickListener = listener;
    }

    /**
     * Type 0 is used only when both images and video URL are empty. A post with either one gets
     * type 1, even if its image area then ends up hidden.
     */
    @Override
    public int getItemViewType(int position) {
        if (TextUtils.isEmpty(getItem2(position).getImages()) && TextUtils.isEmpty(getItem2(position).getVideoUrl())) {
            return 0;
        } else {
            return 1;
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TopicItemEntity item = getItem2(position);
        long timstamp = TimeUtil.parseTime(item.getCreateAt());
        int crtDay = TimeUtil.getTimeField(timstamp, TimeUtil.TimeType.DAY);
        int crtMonth = TimeUtil.getTimeField(timstamp, TimeUtil.TimeType.MONTH);
        int crtYear = TimeUtil.getTimeField(timstamp, TimeUtil.TimeType.YEAR);
        // The first row has no row above it and compares against zero for every field.
        int lastDay = 0, lastMonth = 0, lastYear = 0;
        if (position > 0) {
            long lastTimestamp = TimeUtil.parseTime(getItem2(position - 1).getCreateAt());
            lastDay = TimeUtil.getTimeField(lastTimestamp, TimeUtil.TimeType.DAY);
            lastMonth = TimeUtil.getTimeField(lastTimestamp, TimeUtil.TimeType.MONTH);
            lastYear = TimeUtil.getTimeField(lastTimestamp, TimeUtil.TimeType.YEAR);
        }
        // Repeats getItemViewType so that the cast matches the holder created for this type.
        if (getItemViewType(position) == 0) {
            ViewHolderWithoutImg viewHolder = (ViewHolderWithoutImg) holder;
            // The year label shows only where the year differs from the row above. INVISIBLE keeps
            // its space, so rows stay aligned whether or not the label shows.
            if (crtYear == lastYear) {
                viewHolder.tvYear.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.tvYear.setVisibility(View.VISIBLE);
                viewHolder.tvYear.setText(crtYear + "年");
            }
            // Day and month hide only when year, month and day all match the row above. For
            // example, a row on day 4 of month 5 that follows another row on day 4 of month 5 of
            // the same year shows no date.
            if (crtYear == lastYear && crtDay == lastDay && crtMonth == lastMonth) {
                viewHolder.tvDay.setVisibility(View.INVISIBLE);
                viewHolder.tvMonth.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.tvDay.setVisibility(View.VISIBLE);
                viewHolder.tvMonth.setVisibility(View.VISIBLE);
                viewHolder.tvDay.setText(crtDay + "");
                viewHolder.tvMonth.setText(crtMonth + "月");
            }
            String content = "";
            // Essay posts show their description. Any other type, including an empty type, shows
            // the title.
            if(!TextUtils.isEmpty(item.getType()) && item.getType().equals("essay")){
                content = item.getDescription();
            }else{
                content = item.getTitle();
            }
            viewHolder.tvContent.setText(content);
            String remark = item.getRemark();
            viewHolder.tvFrom.setText(remark);
            viewHolder.tvReadsCount.setText(item.getViews());
            viewHolder.tvCommentCount.setText(item.getCommentTimes() + "");
        } else {
            ViewHolder viewHolder = (ViewHolder) holder;
            // A post counts as a video only when its video URL passes RegexUtils.isUrl. A
            // non-empty value that is not a URL is handled like a post with images.
            boolean isVideo = RegexUtils.isUrl(item.getVideoUrl());
            if (crtYear == lastYear) {
                viewHolder.tvYear.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.tvYear.setVisibility(View.VISIBLE);
                viewHolder.tvYear.setText(crtYear + "年");
            }
            if (crtYear == lastYear && crtDay == lastDay && crtMonth == lastMonth) {
                viewHolder.tvDay.setVisibility(View.INVISIBLE);
                viewHolder.tvMonth.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.tvDay.setVisibility(View.VISIBLE);
                viewHolder.tvMonth.setVisibility(View.VISIBLE);
                viewHolder.tvDay.setText(crtDay + "");
                viewHolder.tvMonth.setText(crtMonth + "月");
            }
            // When there are neither images nor a cover, the count text is cleared and the image and play icon are hidden.
            if (TextUtils.isEmpty(item.getImages()) && TextUtils.isEmpty(item.getVideoCoverUrl())) {
                viewHolder.tvImgsCount.setText("");
                viewHolder.ivVideoPlay.setVisibility(View.GONE);
                viewHolder.ivImg.setVisibility(View.GONE);
            } else {
                viewHolder.ivImg.setVisibility(View.VISIBLE);
                String[] images;
                // A video with a cover shows the cover and the play icon, with no count. Otherwise
                // the images list is used and its count is shown. Spaces are removed before
                // splitting on commas, so "a.jpg, b.jpg" gives two paths and a count of 2.
                if(isVideo && !TextUtils.isEmpty(item.getVideoCoverUrl())){
                    images = item.getVideoCoverUrl().replace(" ", "").split(",");
                    viewHolder.ivVideoPlay.setVisibility(View.VISIBLE);
                    viewHolder.tvImgsCount.setText("");
                }else{
                    images = item.getImages().replace(" ", "").split(",");
                    viewHolder.tvImgsCount.setText("共" + images.length + "张");
                    viewHolder.ivVideoPlay.setVisibility(View.GONE);
                }
                // Every path from the split goes to the image view.
                viewHolder.ivImg.setImagePaths(images);
            }
            String content = "";
            if(!TextUtils.isEmpty(item.getType()) && item.getType().equals("essay")){
                content = item.getDescription();
            }else{
                content = item.getTitle();
            }
            viewHolder.tvContent.setText(content);
            String remark = item.getRemark();
            viewHolder.tvFrom.setText(remark);
            viewHolder.tvReadsCount.setText(item.getViews());
            viewHolder.tvCommentCount.setText(item.getCommentTimes() + "");
        }
        // The listener gets an empty string and the position this row was bound at.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick("", position);
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Type 0 inflates the text-only layout, and any other type inflates the layout with the
        // image area.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_my_topic_without_img, null);
            holder = new ViewHolderWithoutImg(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_my_topic_img, null);
            holder = new ViewHolder(view);
        }
        return holder;
    }

    /**
     * Holder for type 1. Besides the text views, it has the image view, the image count and the
     * play icon.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private MyTimeRecordImageView ivImg;
        private TextView tvContent;
        private TextView tvImgsCount;
        private TextView tvFrom;
        private TextView tvReadsCount;
        private TextView tvCommentCount;
        private TextView tvDay, tvMonth, tvYear;
        private ImageView ivVideoPlay;

        public ViewHolder(View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.iv_img);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvImgsCount = itemView.findViewById(R.id.tv_imgs_count);
            tvFrom = itemView.findViewById(R.id.tv_from);
            tvReadsCount = itemView.findViewById(R.id.tv_reads_count);
            tvCommentCount = itemView.findViewById(R.id.tv_comment_count);
            tvDay = itemView.findViewById(R.id.tv_day);
            tvMonth = itemView.findViewById(R.id.tv_month);
            tvYear = itemView.findViewById(R.id.tv_year);
            ivVideoPlay = itemView.findViewById(R.id.iv_video_play);
        }
    }

    /**
     * Holder for type 0, with only the date labels and the text views.
     */
    class ViewHolderWithoutImg extends RecyclerView.ViewHolder {

        private TextView tvContent;
        private TextView tvDay;
        private TextView tvMonth;
        private TextView tvFrom, tvReadsCount;
        private TextView tvCommentCount, tvYear;

        public ViewHolderWithoutImg(View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvFrom = itemView.findViewById(R.id.tv_from);
            tvReadsCount = itemView.findViewById(R.id.tv_reads_count);
            tvCommentCount = itemView.findViewById(R.id.tv_comment_count);
            tvDay = itemView.findViewById(R.id.tv_day);
            tvMonth = itemView.findViewById(R.id.tv_month);
            tvYear = itemView.findViewById(R.id.tv_year);
        }
    }
}
