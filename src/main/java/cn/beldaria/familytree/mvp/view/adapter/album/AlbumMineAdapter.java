/*
 * Binds the user's own albums into rows showing cover, photo count, view count, title, update time
 * and a privacy badge, with an optional single-selection edit mode. In edit mode a row tap toggles
 * selectedPosition and rebinds every row, so at most one checkbox is checked. Outside edit mode,
 * row taps and operate-button taps go to AlbumOperateListener. One constructor sets the listener
 * and leaves edit mode off. The other sets edit mode and leaves the listener null.
 * getSelectedPosition exposes the chosen index.
 */
package cn.beldaria.familytree.mvp.view.adapter.album;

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
import cn.beldaria.familytree.mvp.model.badge.AlbumItemEntity;

public class AlbumMineAdapter extends BaseRecycleViewAdapter<AlbumItemEntity> {
    /**
     * Set only through the constructor; there is no setter.
     */
    private boolean editMode = false;
    /**
     * selectedPosition is -1 when no album is chosen.
     */
    private int selectedPosition = -1, lockedPosition = -1;
    private boolean hideOperate = false;
    /**
     * Null when the adapter is built with the edit-mode constructor.
     */
    private AlbumOperateListener operateListener;

    public AlbumMineAdapter(Context context, AlbumOperateListener listener) {
        super(context);
        operateListener = listener;
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        AlbumItemEntity entity = getItem2(position);
        ViewHolder myHolder = (ViewHolder) holder;
        // The checkbox hides with INVISIBLE, so its space is kept outside edit mode.
        if (editMode) {
            myHolder.selectBox.setVisibility(View.VISIBLE);
        } else {
            myHolder.selectBox.setVisibility(View.INVISIBLE);
        }
        ImageLoadMnanger.INSTANCE.loadImage(myHolder.coverImage,
                R.drawable.icon_default_img_square,
                R.drawable.icon_default_img_square,
                UpYunConstants.applyStyle(entity.getCover(), UpYunConstants.stylePreview));
        // Only the row whose position equals selectedPosition is checked. The checkbox gets no
        // listener, so selection changes only through the row tap below.
        myHolder.selectBox.setChecked(selectedPosition == position);
        myHolder.countText.setText(entity.getPhotoNumber() + "张");
        // Prefixing "" turns the view count into a String, so setText gets text and not an int
        // that would be taken as a resource id.
        myHolder.readCountText.setText("" + entity.getViewTimes());
        myHolder.titleText.setText(entity.getName());
        myHolder.updateTimeText.setText(entity.getUpdatedAt() + "更新");
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editMode) {
                    // Tapping the selected row clears it to -1, and tapping another row moves the
                    // selection there. For example, with 2 selected, tapping 2 gives -1 and
                    // tapping 4 gives 4. notifyDataSetChanged then rebinds every row, so the old
                    // checkbox is unchecked.
                    selectedPosition = selectedPosition == position ? -1 : position;
                    notifyDataSetChanged();
                } else {
                    // Called without a null check, so an adapter built with the edit-mode
                    // constructor needs editMode true before rows are tapped.
                    operateListener.onItemClick(position);
                }
            }
        });
        // The operate button is hidden during edit mode, so the only action a tap can take then is
        // selection.
        if (editMode || hideOperate) {
            myHolder.operateButton.setVisibility(View.INVISIBLE);
        } else {
            myHolder.operateButton.setVisibility(View.VISIBLE);
        }

        if (lockedPosition != -1) {
            myHolder.typeImage.setVisibility(View.INVISIBLE);
        } else if ("private".equals(entity.getJurisdiction())) {
            myHolder.typeImage.setVisibility(View.VISIBLE);
            myHolder.typeImage.setImageResource(R.drawable.icon_private_album);
        } else {
            myHolder.typeImage.setVisibility(View.INVISIBLE);
        }

        myHolder.operateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guarded against a null listener, which is the case for the edit-mode
                // constructor.
                if (operateListener != null) {
                    operateListener.onOperateClick(position);
                }
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView coverImage, typeImage, operateButton;
        TextView titleText, countText, readCountText;
        CheckBox selectBox;
        TextView updateTimeText;

        ViewHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.iv_album_cover);
            titleText = itemView.findViewById(R.id.tv_album_title);
            countText = itemView.findViewById(R.id.tv_album_count);
            readCountText = itemView.findViewById(R.id.tv_album_read_count);
            operateButton = itemView.findViewById(R.id.iv_album_operate);
            updateTimeText = itemView.findViewById(R.id.tv_album_update_time);
            typeImage = itemView.findViewById(R.id.iv_album_type);
            selectBox = itemView.findViewById(R.id.cb_select);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_album_mine_list, null);
        return new ViewHolder(view);
    }

    /**
     * Returns -1 when nothing is selected.
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Builds a variant without a listener, intended for choosing one album through the edit-mode
     * selection.
     */
    public AlbumMineAdapter(Context context, boolean editMode) {
        super(context);
        this.editMode = editMode;
    }

    /**
     * Both callbacks receive the position captured when the row was bound.
     */
    public interface AlbumOperateListener {
        void onOperateClick(int index);

        void onItemClick(int index);
    }
}
