/*
 * Binds diary entries into simple cards that show a title and a background picture. Taps are
 * reported to the AdapterItemClickListener together with the adapter's tag and the row position.
 */
package cn.beldaria.familytree.mvp.view.adapter.diary;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.UpYunConstants;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.diary.DiaryEntity;

public class DiarySimpleListAdapter extends BaseRecycleViewAdapter<DiaryEntity> {

    private AdapterItemClickListener itemClickListener;

    public DiarySimpleListAdapter(Context context, AdapterItemClickListener itemClickListener) {
        super(context);
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        DiaryEntity item = getItem2(position);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured at bind time, passed along with the tag from
                // the base adapter.
                itemClickListener.onItemClick(getTag(), position);
            }
        });

        // The created-at text is set, but the view is then hidden, so it never shows.
        viewHolder.timeView.setText(item.getCreatedAt());
        viewHolder.timeView.setVisibility(View.GONE);
        // A null or empty title is replaced by the default diary title.
        String title = TextUtils.isEmpty(item.getTitle()) ? "我的日记" : item.getTitle();
        viewHolder.titleView.setText(title);
        // The cover URL gets the rectangle style, is logged, and is then loaded into the
        // background image.
        LogHelper.getInstance().log(UpYunConstants.applyStyle(item.getBgCover(),UpYunConstants.styleRect));
        ImageLoadMnanger.INSTANCE.loadDefaultImage(viewHolder.bgImage, UpYunConstants.applyStyle(item.getBgCover(),UpYunConstants.styleRect));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout serves all rows, and viewType is ignored.
        View vh = LayoutInflater.from(context).inflate(R.layout.item_diary_simple, parent, false);
        return new ViewHolder(vh);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleView, timeView;
        ImageView bgImage;

        ViewHolder(View v) {
            super(v);
            titleView = v.findViewById(R.id.tv_title);
            timeView = v.findViewById(R.id.tv_time);
            bgImage = v.findViewById(R.id.iv_bg);
        }
    }
}
