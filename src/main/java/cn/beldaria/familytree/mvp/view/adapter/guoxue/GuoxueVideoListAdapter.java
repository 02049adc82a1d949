/*
 * Shows each video category as a section with a title badge, a two-column grid of its videos and a
 * "more" link to the category's page. Every ViewHolder owns a GuoxueVideoAdapter and a grid, both
 * built once when the holder is created. onBindViewHolder only sets the title from the category's
 * value, passes its list to that inner adapter and resets the "more" listener for the bound
 * category. Vertical scrolling belongs to this outer list, because the inner grid's layout manager
 * disables it.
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
import cn.beldaria.familytree.constants.H5Constants;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.guoxue.GuoxueTypeEntity;
import cn.beldaria.familytree.ui.decoration.RvItemDecoration;
import cn.beldaria.familytree.view.common.ChangeSizeTextView;
import cn.beldaria.familytree.view.common.CirlceBgText.CircleBgTextView;

public class GuoxueVideoListAdapter extends BaseRecycleViewAdapter<GuoxueTypeEntity> {

    public GuoxueVideoListAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        final GuoxueTypeEntity item = getItem2(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.title.setText(item.getValue());
        // Reuses the holder's inner adapter, so a recycled section keeps its grid and only its
        // cells change.
        viewHolder.adapter.setItems(item.getList());
        viewHolder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context != null) {
                    // The category id and the access token fill the category page format. The
                    // token is fetched at tap time.
                    String url = String.format(H5Constants.guoxueVideoHtmlUrl, item.getId(), SpConstant.getInstance(context).getAccessToken());
                    IntentConstant.startJiBaiH5Detail(context, url);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_guoxue_video_list, null);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        CircleBgTextView title;
        ChangeSizeTextView more;
        RecyclerView videoList;
        GuoxueVideoAdapter adapter;

        ViewHolder(View view) {
            super(view);
            title = (CircleBgTextView) view.findViewById(R.id.cbtv);
            more = (ChangeSizeTextView) view.findViewById(R.id.tv_more);
            videoList = (RecyclerView) view.findViewById(R.id.rv_guo_video);
            // Created for each holder with the outer adapter's context. The inner adapter has no
            // item cap, so a list of 7 videos fills four rows, with only one cell in the last.
            adapter = new GuoxueVideoAdapter(context);
            videoList.addItemDecoration(new RvItemDecoration(2));
            // Two columns, matching the decoration above. Vertical scrolling is disabled so that
            // drags scroll the outer list instead.
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(context, 2) {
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
