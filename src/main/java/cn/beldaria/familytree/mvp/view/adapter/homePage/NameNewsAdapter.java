/*
 * Binds TopicItemEntity items into one row layout per item. Each row shows the title (or the
 * description when the title is empty) and dims it once the item has a positive myViews count. It
 * also shows a top or today badge, the view count, a rounded cover image and a row of tag chips
 * built from the comma-separated remark. A click bumps the item's own myViews, dims the title at
 * once and passes the bound position to the ItemClickListener.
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
import cn.beldaria.common.utils.TimeUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.UpYunConstants;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.topic.TopicItemEntity;
import cn.beldaria.familytree.view.common.ChangeSizeTextView;

public class NameNewsAdapter extends BaseRecycleViewAdapter<TopicItemEntity> {

    /**
     * Set once in the constructor, so the today badge compares every item with the day the adapter
     * was built, not the day of each bind.
     */
    private String todayDate;
    private Context context4;
    private ItemClickListener listener;
    public NameNewsAdapter(Context context,ItemClickListener listener) {
        super(context);
        this.listener = listener;
        context4 = context;
        todayDate = TimeUtil.getCurrentTime("yyyy-MM-dd");
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final TopicItemEntity item = getItem2(position);
        final ViewHolderOneImg viewHolder = (ViewHolderOneImg) holder;
        if (!TextUtils.isEmpty(item.getTitle())) {
            viewHolder.titleView.setText(item.getTitle());
        } else {
            viewHolder.titleView.setText(item.getDescription());
        }
        // myViews is the local read mark; the click handler below raises it, so a rebound row
        // stays dimmed after being opened.
        if (item.getMyViews() > 0){
            viewHolder.titleView.setTextColor(Color.parseColor("#77111111"));
        }else {
            viewHolder.titleView.setTextColor(Color.parseColor("#111111"));
        }
        // Top takes priority: an item that is both top and created today shows only the top badge.
        boolean isTop = item.getTop() >= 1;
        // Keeps the text before the first space, so a creation time shaped like "yyyy-MM-dd
        // HH:mm:ss" yields its date part for comparison with todayDate; an empty value gives ""
        // and never matches.
        String time = TextUtils.isEmpty(item.getCreateAt())?"":item.getCreateAt().split(" ")[0];
        boolean isToday = todayDate.equals(time);
        if (isTop) {
            viewHolder.topIcon.setVisibility(View.VISIBLE);
            viewHolder.topIcon.setImageResource(R.drawable.icon_news_top);
        } else if (isToday) {
            viewHolder.topIcon.setVisibility(View.VISIBLE);
            viewHolder.topIcon.setImageResource(R.drawable.icon_news_today);
        } else {
            viewHolder.topIcon.setVisibility(View.GONE);
        }
        // Shows the total views from the data, not the local myViews counter.
        viewHolder.readView.setText("浏览量:" + item.getViews());
        // A video cover wins over images and is the only case that shows the play icon; INVISIBLE
        // in the other branch keeps the icon's space so the layout does not shift.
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
        // Holders are recycled, so old chips must be cleared first, or each rebind would append
        // another set of tags.
        viewHolder.tagsLayout.removeAllViews();
        // An empty remark gives no chips; "a,b" gives two chips, "a" and "b".
        String[] tags = TextUtils.isEmpty(item.getRemark()) ? new String[0] : item.getRemark().split(",");
        for (int i = 0; i < tags.length; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView textView = new TextView(context4);
            textView.setText(tags[i]);
            textView.setLayoutParams(params);
            // The params object is already attached to the TextView, so setting margin and gravity
            // after setLayoutParams still takes effect; the sizes are raw pixels.
            params.rightMargin = 10;
            params.gravity = Gravity.BOTTOM;
            textView.setPadding(10, 5, 10, 5);
            textView.setTextColor(Color.parseColor("#666666"));
            textView.setBackgroundResource(R.drawable.shape_rect_stroke_color_ccccc_width_1_radius_3);
            viewHolder.tagsLayout.addView(textView);
        }
        // position and item are captured at bind time; the listener receives that captured index.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                item.setMyViews(item.getMyViews()+1);
                viewHolder.titleView.setTextColor(Color.parseColor("#77111111"));
                listener.onItemClick(position);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating against the parent with attachToRoot false lets the layout's root layout_*
        // attributes resolve, while RecyclerView does the attaching itself.
        View view = LayoutInflater.from(context4).inflate(R.layout.item_topic_one_img, viewGroup, false);
        return new ViewHolderOneImg(view);
    }
    /**
     * Caches the row's child views once per inflated layout so binds avoid repeated findViewById
     * lookups.
     */
    class ViewHolderOneImg extends RecyclerView.ViewHolder {
        RelativeLayout headerLayout;
        ChangeSizeTextView titleView;
        ChangeSizeTextView readView;
        ImageView coverImage;
        ImageView playIcon;
        LinearLayout tagsLayout;
        ImageView topIcon;

        ViewHolderOneImg(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.iv_topic_img);
            titleView = itemView.findViewById(R.id.tv_topic_name);
            readView = itemView.findViewById(R.id.tv_topic_read);
            playIcon = itemView.findViewById(R.id.iv_play_video);
            tagsLayout = itemView.findViewById(R.id.ll_tags);
            headerLayout = itemView.findViewById(R.id.rl_header);
            topIcon = itemView.findViewById(R.id.iv_tag);
        }

    }
    /**
     * Receives the adapter position that was bound when the row was last set up.
     */
    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
