/*
 * Lists history-today entries in a RecyclerView, where every row uses one layout with a title, a
 * time and an image. onBindViewHolder fills a recycled holder from the entry at that position and
 * forwards taps, as the bare position, to the listener passed to the constructor.
 */
package cn.beldaria.familytree.mvp.view.adapter.bigFamilyClan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.UpYunConstants;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.bigFamilyClan.HistoryTodayEntity;

public class HistoryTodayAdapter extends BaseRecycleViewAdapter<HistoryTodayEntity> {

    /**
     * Called on every tap without a null check, so the constructor argument has to be non-null.
     */
    private HistoryTodayListener listener;

    public HistoryTodayAdapter(Context context, HistoryTodayListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        HistoryTodayEntity entity = getItem2(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.title.setText(entity.getTitle());
        viewHolder.time.setText(entity.getTime());

        // The image URL goes through UpYunConstants.applyStyle with the 540x280 style before
        // loading, and the default list background serves as both the placeholder and the error
        // image.
        ImageLoadMnanger.INSTANCE.loadImage(viewHolder.image, R.drawable.bg_default_list,
                R.drawable.bg_default_list, UpYunConstants.applyStyle(entity.getImage(),
                        UpYunConstants.style540x280));
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the position captured at bind time is reported, so the receiver has to look
                // the entry up itself.
                listener.onItemClick(position);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_history_today, null);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title;
        TextView time;
        ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.iv_history_today);
            title = view.findViewById(R.id.tv_history_today_title);
            time = view.findViewById(R.id.tv_history_today_time);
        }
    }
    public interface HistoryTodayListener {
        void onItemClick(int position);
    }
}
