/*
 * Shows liked items as rows with an author, cover image, title, page count and view count, and
 * opens each item's URL in DefaultZupuWebViewActivity when the row is tapped. bindHolder fills
 * each row from the item at the same position. The click listener builds a map of extras and hands
 * it to Utilities.startActivityWithExtras. getItemCount leaves the last list entry without a row.
 */
package cn.beldaria.familytree.ui.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.HomeLikeEntity;
import cn.beldaria.familytree.utils.Utilities;
import cn.beldaria.familytree.view.defaultwebview.DefaultZupuWebViewActivity;
import cn.beldaria.familytreeview.utils.ImageLoadMnanger;

import java.util.HashMap;
import java.util.List;

public class HomeLikeAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<HomeLikeEntity.DataBean> items;

    public HomeLikeAdapter(Context context, List<HomeLikeEntity.DataBean> items) {
        this.context = context;
        this.items = items;
    }

    class HomeLikeViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView pageCountView;
        RelativeLayout rootView;
        private TextView titleView;
        private TextView viewCountView;
        private TextView authorView;

        public HomeLikeViewHolder(View view) {
            super(view);
            this.titleView = (TextView) view.findViewById(R.id.item_home_like_name_tv);
            this.viewCountView = (TextView) view.findViewById(R.id.item_home_like_count_tv);
            this.authorView = (TextView) view.findViewById(R.id.item_home_author_tv);
            this.pageCountView = (TextView) view.findViewById(R.id.item_home_count_tv);
            this.imageView = (ImageView) view.findViewById(R.id.item_home_like_iv);
            this.rootView = (RelativeLayout) view.findViewById(R.id.home_like_item_root);
        }

        public RelativeLayout getRootView() {
            return this.rootView;
        }

        public TextView getTitleView() {
            return this.titleView;
        }
        public TextView getAuthorView() {
            return this.authorView;
        }

        public TextView getViewCountView() {
            return this.viewCountView;
        }

        public TextView getPageCountView() {
            return this.pageCountView;
        }

        public ImageView getImageView() {
            return this.imageView;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindHolder((HomeLikeViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup, viewType);
    }

    public HomeLikeViewHolder createHolder(ViewGroup viewGroup, int viewType) {
        // Inflated without a parent, so the layout params on the item's XML root are not applied.
        return new HomeLikeViewHolder(View.inflate(this.context, R.layout.item_home_like, null));
    }

    public void bindHolder(HomeLikeViewHolder holder, int position) {
        // Declared final so the click listener below can read this row's item.
        final HomeLikeEntity.DataBean item = this.items.get(position);

        holder.getAuthorView().setText(item.getAuthor());

        ImageLoadMnanger.INSTANCE.loadImage(holder.getImageView(), item.getImageUrl());

        holder.getTitleView().setText(item.getTitle());
        // The page count is placed between a fixed prefix and suffix; for example, 12 gives
        // "#共12页".
        holder.getPageCountView().setText("#共" + item.getPageCount() + "页");
        // The view count is followed by a fixed suffix; for example, 35 gives "35查看".
        holder.getViewCountView().setText(item.getViewTimes() + "查看");

        holder.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A raw map whose values mix types: action_value and url are strings, while
                // action_code is an Integer.
                HashMap params = new HashMap();
                // A JavaScript call string, passed to the web activity under action_value.
                params.put("action_value", "window.shareInfo();");
                params.put("action_code", 110001);
                // A "?" is appended to the item URL exactly as stored; for example, "a/b" is sent
                // as "a/b?".
                params.put("url", item.getUrl() + "?");
                Utilities.startActivityWithExtras(HomeLikeAdapter.this.context, DefaultZupuWebViewActivity.class, params);
            }
        });
    }

    // The last entry of the list is not shown.
    @Override
    public int getItemCount() {
        // Math.max keeps the count at 0 rather than -1 for an empty list; with 5 items, 4 rows
        // show.
        return Math.max(0, this.items.size() - 1);
    }
}
