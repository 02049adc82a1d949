/*
 * Shows one category's videos as image-and-label cells and opens a video's web page when its cell
 * is tapped. GuoxueVideoListAdapter builds one of these for each section row and gives it that
 * section's list through setItems. onBindViewHolder then fills each cell from the item at its
 * position. Unlike GuoxueArticleAdapter, it has no six-item cap.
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
import cn.beldaria.familytree.mvp.model.guoxue.GuoxueVideoEntity;
import cn.beldaria.familytree.view.common.ChangeSizeTextView;

public class GuoxueVideoAdapter extends BaseRecycleViewAdapter<GuoxueVideoEntity> {

    public GuoxueVideoAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        final GuoxueVideoEntity item = getItem2(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.name.setText(item.getLabel());
        ImageLoadMnanger.INSTANCE.loadImage(viewHolder.icon, R.drawable.bg_default_list, R.drawable.bg_default_list, item.getImage());
        // The listener is replaced on each bind, so a recycled cell opens the video it now shows.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context != null) {
                    // The video's value field, not an id, fills the first placeholder of the video
                    // address. The access token, read at tap time, fills the second.
                    String url = String.format(H5Constants.guoxueVideoUrl, item.getValue(), SpConstant.getInstance(context).getAccessToken());
                    IntentConstant.startJiBaiH5Detail(context, url);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_guoxue_video, null);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        ChangeSizeTextView name;

        ViewHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.iv_icon);
            name = (ChangeSizeTextView) view.findViewById(R.id.tv_name);
        }
    }
}
