/*
 * Lists local media for the user to pick, shown as a grid. The modification-time label is shown
 * only on the first item of each run of equal labels. Null items are allowed and render as
 * invisible placeholder cells. Each checkbox writes its state into the bound LocalMediaEntity
 * itself. getSelectedPaths later walks every item and collects the paths of the selected ones.
 */
package cn.beldaria.familytree.mvp.view.adapter.album;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.common.utils.TimeUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.familyAlbum.LocalMediaEntity;

import java.util.ArrayList;

public class AlbumLocalImageAdapter extends BaseRecycleViewAdapter<LocalMediaEntity> {

    public AlbumLocalImageAdapter(Context context) {
        super(context);
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final LocalMediaEntity media = getItem2(position);
        final ViewHolder myHolder = (ViewHolder) holder;
        // The listener is cleared before the null check, so even placeholder rows cannot write a
        // checkbox change into the entity this recycled holder showed earlier.
        myHolder.selectBox.setOnCheckedChangeListener(null);
        // A null item hides the cell but keeps its place in the grid, because INVISIBLE is used
        // and not GONE.
        if (media == null) {
            myHolder.itemView.setVisibility(View.INVISIBLE);
            return;
        }
        myHolder.itemView.setVisibility(View.VISIBLE);
        ImageLoadMnanger.INSTANCE.loadImage(myHolder.coverImage,
                R.drawable.icon_defaut_entry,
                R.drawable.icon_defaut_entry,
                media.getPath());
        myHolder.selectBox.setVisibility(View.VISIBLE);
        myHolder.selectBox.setOnCheckedChangeListener(null);
        myHolder.selectBox.setChecked(false);
        myHolder.timeText.setText(media.getModifyTimeStr());
        // The label shows when this is row 0, when the previous item is null, or when the previous
        // item's label differs. For labels [A, A, B], rows 0 and 2 show it and row 1 hides it.
        // Hidden labels use INVISIBLE, so every cell stays the same height.
        if (position > 0) {
            if (getItem2(position - 1) == null || !media.getModifyTimeStr().equals(getItem2(position - 1).getModifyTimeStr())) {
                myHolder.timeText.setVisibility(View.VISIBLE);
            } else {
                myHolder.timeText.setVisibility(View.INVISIBLE);
            }
        } else {
            myHolder.timeText.setVisibility(View.VISIBLE);
        }
        // The duration is passed to formatDuration unscaled. Only positive values show the label;
        // otherwise it is GONE.
        if (media.getDuration() > 0) {
            myHolder.durationText.setText(TimeUtil.formatDuration(media.getDuration()));
            myHolder.durationText.setVisibility(View.VISIBLE);
        } else {
            myHolder.durationText.setVisibility(View.GONE);
        }
        // Restored from the entity before the new listener is attached, so restoring the state
        // does not echo back into setSelected.
        myHolder.selectBox.setChecked(media.isSelected());
        myHolder.selectBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Selection is stored on the entity, so it survives recycling and is what
                // getSelectedPaths reads.
                media.setSelected(isChecked);
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView coverImage;
        CheckBox selectBox;
        TextView timeText, durationText;

        ViewHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.iv_img);
            selectBox = itemView.findViewById(R.id.cb_selected);
            timeText = itemView.findViewById(R.id.tv_time);
            durationText = itemView.findViewById(R.id.tv_duration);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_album_local_image, null);
        return new ViewHolder(view);
    }

    /**
     * Returns paths in adapter order and skips null items. The list is empty when nothing is
     * selected.
     */
    public ArrayList<String> getSelectedPaths() {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < getItemCount(); i++) {
            if (getItem2(i) != null && getItem2(i).isSelected()) {
                paths.add(getItem2(i).getPath());
            }
        }
        return paths;
    }
}
