/*
 * Lists background choices as thumbnails with a name and a checkbox, and ticks only the row at
 * selectedPosition. A tap records the new index, reports it with the position to the listener, and
 * rebinds every row so the tick moves to the tapped entry.
 */
package cn.beldaria.familytree.mvp.view.adapter.diary;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.UpYunConstants;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.homePage.DictEntity;

public class DiaryBgAdapter extends BaseRecycleViewAdapter<DictEntity> {
    private AdapterItemClickListener itemClickListener;
    /**
     * Starts at 0, so the first entry shows as ticked before any tap.
     */
    private int selectedPosition = 0;

    public DiaryBgAdapter(Context context, AdapterItemClickListener listener) {
        super(context);
        itemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        DictEntity item = getItem2(position);

        final ViewHolder viewHolder = (ViewHolder) holder;

        // the first of the comma-separated images is used as thumbnail
        String[] imgs = item.getImage().split(",");
        // With no comma the whole value is used: "a.jpg" gives "a.jpg", and "a.jpg,b.jpg" also
        // gives "a.jpg".
        String thumbnail = imgs[0];
        ImageLoadMnanger.INSTANCE.loadImage(viewHolder.thumbnail
                ,R.drawable.bg_default_list
                ,R.drawable.bg_default_list
                , UpYunConstants.applyStyle(thumbnail, UpYunConstants.styleW160H320));

        // Sets the tick from the index on every bind, so a recycled row does not keep a tick from
        // the entry it showed before.
        viewHolder.checkBox.setChecked(selectedPosition==position);
        viewHolder.themeName.setText(item.getLabel());

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener a tap changes nothing, not even the selection.
                if (itemClickListener == null) return;
                selectedPosition = position;
                // This toggle is overwritten by the refresh below, which ticks the tapped row
                // whatever its state was before.
                viewHolder.checkBox.setChecked(!viewHolder.checkBox.isChecked());
                itemClickListener.onItemClick(getTag(),position);
                notifyDataSetChanged();
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        ImageView thumbnail;
        CheckBox checkBox;
        TextView themeName;

        ViewHolder(View view){
            super(view);
            thumbnail = view.findViewById(R.id.iv_img);
            checkBox = view.findViewById(R.id.cb_select);
            themeName = view.findViewById(R.id.tv_theme_name);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_diary_bg,null);
        return new ViewHolder(v);
    }
}
