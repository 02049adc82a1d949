/*
 * Binds topic items to "hot news" rows. Each row shows the topic's title and a square-styled image
 * with a default drawable, and shows a pinned icon when the topic's top value is positive. Items
 * come from BaseRecycleViewAdapter through getItem2. A tap on a row is forwarded to
 * NameHotNewsListener with the row's position.
 */
package cn.beldaria.familytree.mvp.view.adapter.bigFamilyClan;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.UpYunConstants;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.topic.TopicItemEntity;

public class NameHotNewsAdapter extends BaseRecycleViewAdapter<TopicItemEntity> {

    /**
     * Receives only the position, so the listener must look up the item itself.
     */
    private NameHotNewsListener listener;

    public NameHotNewsAdapter(Context context, NameHotNewsListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated without a parent, so the item layout's root layout_ attributes are
        // dropped.
        View view = LayoutInflater.from(context).inflate(R.layout.item_hot_news, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        TopicItemEntity topicItemEntity = getItem2(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.title.setText(topicItemEntity.getTitle());
        // The same default drawable is given for both resource arguments. The image URL first goes
        // through UpYunConstants.applyStyle with the square style.
        ImageLoadMnanger.INSTANCE.loadImage(viewHolder.image, R.drawable.bg_default_list, R.drawable.bg_default_list, UpYunConstants.applyStyle(topicItemEntity.getImages(), UpYunConstants.styleSquare));
        // A top value of 1 or more counts as pinned; 0 or less hides the icon. INVISIBLE rather
        // than GONE keeps the icon's space, so titles stay aligned.
        boolean isTop = topicItemEntity.getTop() >= 1;
        if (isTop) viewHolder.topIcon.setVisibility(View.VISIBLE);
        else viewHolder.topIcon.setVisibility(View.INVISIBLE);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the position captured at bind time.
                listener.onNewsClick(position);
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title;
        ImageView typeIcon;
        ImageView topIcon;

        ViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_hot_news);
            title = (TextView) itemView.findViewById(R.id.tv_hot_news_title);
            typeIcon = (ImageView) itemView.findViewById(R.id.iv_hot_news_type);
            topIcon = (ImageView) itemView.findViewById(R.id.iv_top);
        }
    }

    public interface NameHotNewsListener {
        void onNewsClick(int position);
    }
}
