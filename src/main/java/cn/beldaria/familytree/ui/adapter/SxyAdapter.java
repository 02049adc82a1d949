/*
 * Shows news items from the BaseRecycleViewAdapter's data, each with a title, a time and an
 * optional thumbnail. A tapped item's url goes to the listener given at construction. The
 * thumbnail is the first entry of a comma-separated images string, or the whole string when it has
 * no comma, and it is hidden when the string is empty. On every bind, both text views take their
 * size from the inherited loading flag.
 */
package cn.beldaria.familytree.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.HomeNewsEntity;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.view.common.ChangeSizeTextView;

public class SxyAdapter extends BaseRecycleViewAdapter<HomeNewsEntity.DataBean> {

    private OnSxyListItemClickLisenter listener;

    public SxyAdapter(Context context, OnSxyListItemClickLisenter listener) {
        super(context);
        this.listener = listener;
    }

    public interface OnSxyListItemClickLisenter {
        void onItemClick(String url);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final HomeNewsEntity.DataBean news = getItem2(position);
        SxyViewHolder viewHolder = (SxyViewHolder) holder;
        viewHolder.titleTv.setText(news.getTitle());
        viewHolder.timeTv.setText(news.getTime());
        // The url is also kept as the row's tag, but the click handler reads it from the captured
        // bean.
        viewHolder.root.setTag(news.getUrl());
        viewHolder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener a tap does nothing instead of throwing.
                if (listener != null) {
                    listener.onItemClick(news.getUrl());
                }
            }
        });
        String images = news.getImages();
        if (TextUtils.isEmpty(images)) {
            viewHolder.iconIv.setVisibility(View.GONE);
        } else {
            viewHolder.iconIv.setVisibility(View.VISIBLE);
            // Example: "a.jpg,b.jpg" loads only a.jpg.
            if (images.contains(",")) {
                String[] split = images.split(",");
                // The length check matters because a string made only of commas, such as ",",
                // splits into an empty array.
                if (split.length > 0) {
                    ImageLoadMnanger.INSTANCE.loadDefaultImage(viewHolder.iconIv, split[0]);
                }
            } else {
                ImageLoadMnanger.INSTANCE.loadDefaultImage(viewHolder.iconIv, news.getImages());
            }
        }

        viewHolder.titleTv.setEnlarged(loading);
        viewHolder.timeTv.setEnlarged(loading);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sxy, parent, false);
        return new SxyViewHolder(view);
    }

    /**
     * Finds its four views once, in the constructor. Title and time are ChangeSizeTextView so that
     * setEnlarged can resize them.
     */
    class SxyViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout root;
        public ChangeSizeTextView timeTv;
        public ChangeSizeTextView titleTv;
        public ImageView iconIv;

        public SxyViewHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.rl);
            timeTv = itemView.findViewById(R.id.time_tv);
            titleTv = itemView.findViewById(R.id.title_tv);
            iconIv = itemView.findViewById(R.id.icon_iv);
        }
    }
}
