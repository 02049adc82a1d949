/*
 * Shows each article category as a titled section that holds a nested grid of its articles and a
 * "more" link to the full category page. Each ViewHolder builds its own GuoxueArticleAdapter and
 * three-column grid once, when it is created. Binding then only sets the title, passes the
 * category's content list to that inner adapter and resets the "more" listener. Vertical scrolling
 * is left to this outer list, because the inner grid refuses it.
 */
package cn.beldaria.familytree.mvp.view.adapter.guoxue;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.guoxue.GuoxueArticleListEntity;
import cn.beldaria.familytree.ui.decoration.RvItemDecoration;
import cn.beldaria.familytree.view.common.ChangeSizeTextView;

public class GuoxueArticleListAdapter extends BaseRecycleViewAdapter<GuoxueArticleListEntity> {

    public GuoxueArticleListAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        final GuoxueArticleListEntity item = getItem2(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.title.setText(item.getLabel());
        // Reuses the holder's existing inner adapter rather than creating a new one, so a recycled
        // section keeps its grid and decoration and only its cells change.
        viewHolder.adapter.setItems(item.getContent());
        viewHolder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context != null) {
                    // The category's url field fills the first placeholder of this fixed address.
                    // The access token, read when "more" is tapped, fills the second.
                    String url = String.format("https://m.lineage.example/%s?token=%s", item.getUrl(), SpConstant.getInstance(context).getAccessToken());
                    IntentConstant.startJiBaiH5Detail(context, url);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_guoxue_article_list, null);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ChangeSizeTextView title;
        ChangeSizeTextView more;
        RecyclerView videoList;
        GuoxueArticleAdapter adapter;

        ViewHolder(View view) {
            super(view);
            title = (ChangeSizeTextView) view.findViewById(R.id.tv_title);
            more = (ChangeSizeTextView) view.findViewById(R.id.tv_more);
            videoList = (RecyclerView) view.findViewById(R.id.rv_guo_video);
            // Each holder gets its own inner adapter, built with the outer adapter's context; it
            // shows at most six articles.
            adapter = new GuoxueArticleAdapter(context);
            videoList.addItemDecoration(new RvItemDecoration(3));
            // Three columns, so the six-item cap of GuoxueArticleAdapter gives at most two rows.
            // Vertical scrolling is switched off so that vertical drags are left to the outer
            // list.
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(context, 3) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };

            layoutManager.offsetChildrenHorizontal(10);
            videoList.setAdapter(adapter);
            videoList.setLayoutManager(layoutManager);
        }
    }
}
