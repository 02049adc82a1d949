/*
 * Lists history-today entries in a RecyclerView, each with an image, a title, a time and a read
 * count, all in one row layout. Binding adds a style suffix to an image URL that has none, fills
 * the text views, and forwards taps by position to the listener from the constructor.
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
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.bigFamilyClan.HistoryTodayEntity;

public class OtherHistoryToDayAdapter extends BaseRecycleViewAdapter<HistoryTodayEntity> {

    private OtherClickListener listener;

    public OtherHistoryToDayAdapter(Context context, OtherClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        HistoryTodayEntity entity = getItem2(position);

        // A URL that already contains "!" is used unchanged; otherwise "!square" is appended, so
        // "a.jpg" becomes "a.jpg!square" while "a.jpg!big" stays as it is.
        String image = entity.getImage().contains("!") ? entity.getImage() : entity.getImage() + "!square";
        ImageLoadMnanger.INSTANCE.loadDefaultImage(viewHolder.image, image);

        viewHolder.title.setText(entity.getTitle());
        viewHolder.time.setText(entity.getTime());
        // The count is followed by 阅读, so a value of 12 shows as "12阅读".
        viewHolder.viewCount.setText(entity.getViewTimes() + "阅读");

        // The listener is not null-checked, so the one passed to the constructor must be non-null
        // before the first tap.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_other_history_today, null);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title;
        TextView time, viewCount;
        ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.iv_img);
            title = view.findViewById(R.id.tv_title);
            time = view.findViewById(R.id.tv_time);
            viewCount = view.findViewById(R.id.tv_read);
        }
    }

    /**
     * Receives only the row position, which is the position passed to the bind call.
     */
    public interface OtherClickListener {
        void onItemClick(int position);
    }
}
