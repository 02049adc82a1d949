/*
 * Shows recommended news items as cards with a title, the part of the creation time before the
 * first space, a styled cover image and one channel tag. The list starts collapsed: getItemCount
 * reports at most three rows until setExpanded(true) is called. setExpanded rebinds every row so
 * the new count takes effect. Tapping a card dims its title at once and opens the news detail
 * screen for that item's content id.
 */
package cn.beldaria.familytree.mvp.view.adapter.topic;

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
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.constants.UpYunConstants;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.topic.NewsDetailEntity;
import cn.beldaria.familytree.view.common.ChangeSizeTextView;

public class NewsRecommendAdapter extends BaseRecycleViewAdapter<NewsDetailEntity> {

    /**
     * Context kept from the constructor; used to inflate rows, build the tag view and start the
     * detail screen.
     */
    private Context context6;
    /**
     * False until setExpanded(true) is called; only getItemCount reads it.
     */
    private boolean expanded=false;


    public NewsRecommendAdapter(Context context) {
        super(context);
        context6 = context;
    }
    @Override
    public int getItemCount() {
        // collapsed list shows at most three items
        if (!expanded&&getItems().size()>3)
            return 3;
        else return super.getItemCount();
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
        final NewsDetailEntity entity = getItem2(position);
        final ViewHolder holder = (ViewHolder)viewHolder;
        // An empty or null title falls back to the description text.
        if (!TextUtils.isEmpty(entity.getTitle())) {
            holder.title.setText(entity.getTitle());
        }else {
            holder.title.setText(entity.getDescription());
        }
        // Items with a view count above zero get the alpha-prefixed colour, the same one a tap
        // applies; the else branch resets recycled holders to the opaque colour.
        if (entity.getViews()>0){
            holder.title.setTextColor(Color.parseColor("#77111111"));
        }else holder.title.setTextColor(Color.parseColor("#111111"));
        // getCreateAt must contain a space, because only the text before the first space is shown,
        // e.g. "A B" shows "A".
        holder.readCount.setText(entity.getCreateAt().substring(0,entity.getCreateAt().indexOf(" ")));
        ImageLoadMnanger.INSTANCE.loadImage(holder.Cover, R.drawable.icon_logo_4_3, R.drawable.icon_logo_4_3, UpYunConstants.applyStyle(entity.getTypeImg(), UpYunConstants.style540x280));
        // Set on every bind because holders are recycled between rows.
        holder.playIcon.setVisibility(View.INVISIBLE);
        holder.Cover.setVisibility(View.VISIBLE);
        // Cleared first so a recycled holder does not keep the previous item's tag next to the new
        // one.
        holder.tagsLayout.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView textView = new TextView(context6);
        textView.setText(entity.getChannelName());
        textView.setLayoutParams(params);
        // The params object is already attached to the view, so setting the margin and gravity
        // afterwards still applies when the view is laid out.
        params.rightMargin = 10;
        params.gravity = Gravity.BOTTOM;
        textView.setPadding(10, 5, 10, 5);
        textView.setTextColor(Color.parseColor("#B20B30"));
        textView.setBackgroundResource(R.drawable.shape_rect_stroke_color_b30b20_width_1_radius_3);
        holder.tagsLayout.addView(textView);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.title.setTextColor(Color.parseColor("#77111111"));
                IntentConstant.startNewsDetail(context6, entity.getContentId());
            }
        });
        // Both text views receive the inherited loading flag through setEnlarged on every bind.
        holder.title.setEnlarged(loading);
        holder.readCount.setEnlarged(loading);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // With a null parent, layout attributes on the row's root element are not applied.
        View inflate = LayoutInflater.from(context6).inflate(R.layout.item_news_recommend, null);
        return new ViewHolder(inflate);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView Cover;
        ChangeSizeTextView title;
        ImageView playIcon;
        ChangeSizeTextView readCount;
        LinearLayout tagsLayout;
        RelativeLayout header;

        ViewHolder(View view) {
            super(view);
            Cover = view.findViewById(R.id.iv_topic_img);
            title = view.findViewById(R.id.tv_topic_name);
            readCount = view.findViewById(R.id.tv_topic_read);
            playIcon = view.findViewById(R.id.iv_play_video);
            tagsLayout = view.findViewById(R.id.ll_tags);
            header = view.findViewById(R.id.rl_header);
            // The header background is set once per holder, not on each bind.
            header.setBackgroundResource(R.drawable.shape_rect_color_f8f8f8_radius_8);
        }
    }

    public void setExpanded(boolean expanded){
        this.expanded=expanded;
        notifyDataSetChanged();
    }

}
