/*
 * Lists video search results, each row showing the cover, title, play count, number of sections
 * and publisher, and opens the video's page when a row is tapped. ViewHolder caches the row's
 * views when the row is inflated. onBindViewHolder copies the bound item's fields into them and
 * attaches a new click listener. The cover is loaded through the image loader's
 * default-placeholder call, not with the explicit drawables that the other adapters pass.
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
import cn.beldaria.familytree.mvp.model.guoxue.GuoxueVideoSearchEntity;
import cn.beldaria.familytree.view.common.ChangeSizeTextView;

public class GuoxueVideoSearchResultAdapter extends BaseRecycleViewAdapter<GuoxueVideoSearchEntity> {

    public GuoxueVideoSearchResultAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        final GuoxueVideoSearchEntity item = getItem2(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.title.setText(item.getTitle());

        ImageLoadMnanger.INSTANCE.loadDefaultImage(viewHolder.icon, item.getCover());
        // The numbers are joined to fixed labels by concatenation; for example, a media count of
        // 12 shows as 共12节.
        viewHolder.playCount.setText("播放量：" + item.getViews());
        viewHolder.length.setText("共" + item.getMediaNum() + "节");
        viewHolder.author.setText("发布者：" + item.getUsername());

        // The listener is set on every bind, so a recycled row opens the result it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context != null) {
                    // The item's id fills the first placeholder of the video address, where
                    // GuoxueVideoAdapter uses its value field instead. The access token is read at
                    // tap time.
                    String url = String.format(H5Constants.guoxueVideoUrl, item.getId(), SpConstant.getInstance(context).getAccessToken());
                    IntentConstant.startJiBaiH5Detail(context, url);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_guoxue_video_search_result, null);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        ChangeSizeTextView title;
        ChangeSizeTextView playCount;
        ChangeSizeTextView length;
        ChangeSizeTextView author;

        ViewHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.iv_icon);
            title = (ChangeSizeTextView) view.findViewById(R.id.tv_title);
            playCount = (ChangeSizeTextView) view.findViewById(R.id.tv_play_count);
            length = (ChangeSizeTextView) view.findViewById(R.id.tv_length);
            author = (ChangeSizeTextView) view.findViewById(R.id.tv_author);
        }
    }
}
