/*
 * Shows one category's articles as image-and-title cells, at most six of them, and opens an
 * article's web page when a cell is tapped. onCreateViewHolder inflates the cell and the inner
 * ViewHolder looks up its three views once. onBindViewHolder then fills those views from the item
 * at the position and installs a click listener. The item list and the context field come from
 * BaseRecycleViewAdapter. GuoxueArticleListAdapter creates one of these for each of its rows, as a
 * nested grid.
 */
package cn.beldaria.familytree.mvp.view.adapter.guoxue;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.H5Constants;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.guoxue.GuoxueArticleItemEntity;
import cn.beldaria.familytree.view.common.ChangeSizeTextView;

public class GuoxueArticleAdapter extends BaseRecycleViewAdapter<GuoxueArticleItemEntity> {

    public GuoxueArticleAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        // Caps the cells shown: 10 items give 6, and 4 items give 4. In the three-column grid that
        // GuoxueArticleListAdapter sets up, six cells fill at most two rows.
        return Math.min(getItems().size(), 6);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        final GuoxueArticleItemEntity item = getItem2(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.name.setText(item.getName());
        viewHolder.views.setText(item.getViews() + "人感兴趣");
        ImageLoadMnanger.INSTANCE.loadImage(viewHolder.icon, R.drawable.bg_default_list, R.drawable.bg_default_list,
                item.getCover());
        // The listener is replaced on every bind, so a recycled cell opens the article it now
        // shows. The token is read when the cell is tapped, not when it is bound.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context != null) {
                    // The slug fills the first placeholder of the format and the access token
                    // fills the second.
                    String url = String.format(H5Constants.guoxueUrl, item.getSlug(), SpConstant.getInstance(context).getAccessToken());
                    IntentConstant.startJiBaiH5Detail(context, url);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_guoxue_article_list_item, null);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        ChangeSizeTextView name;
        ChangeSizeTextView views;

        ViewHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.iv_icon);
            name = (ChangeSizeTextView) view.findViewById(R.id.tv_name);
            views = (ChangeSizeTextView) view.findViewById(R.id.tv_views);
        }
    }
}
