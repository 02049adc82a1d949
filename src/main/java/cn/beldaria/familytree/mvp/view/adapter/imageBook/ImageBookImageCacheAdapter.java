/*
 * Shows album image entries as a grid of thumbnails with selection checkboxes, caps how many can
 * be selected, and reports each change to an AlbumImageListener. Each item's own selected flag is
 * the only selection state, and countSelected rescans it on every bind and every check change.
 * When a selection crosses the cap, the enabled and gray state of other rows changes too, so any
 * check change rebinds the whole list. maxSelectable starts at 0, so setMaxSelectable should be
 * called before use; until then, with checkboxes shown, every unselected item is disabled and
 * grayed.
 */
package cn.beldaria.familytree.mvp.view.adapter.imageBook;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.imageBook.ImageCacheEntity;

public class ImageBookImageCacheAdapter extends BaseRecycleViewAdapter<ImageCacheEntity> {

    private AlbumImageListener listener;

    private String albumId;

    /**
     * Applied to unselected items that can no longer be picked because the cap is reached.
     */
    private ColorMatrixColorFilter grayFilter;

    /**
     * Identity filter, set explicitly so a recycled view that was grayed before returns to full
     * color.
     */
    private ColorMatrixColorFilter colorFilter;

    private int maxSelectable;

    /**
     * When true, checkboxes are hidden on every row and images are always drawn in full color,
     * whatever the cap says.
     */
    boolean checkBoxHidden=false;

    public ImageBookImageCacheAdapter(Context context, AlbumImageListener listener, String albumId) {
        super(context);
        this.listener = listener;
        this.albumId = albumId;
        // Saturation 1 leaves colors unchanged and saturation 0 gives grayscale; both filters are
        // built once here and shared by all rows.
        ColorMatrix matrixColor = new ColorMatrix();
        ColorMatrix matrixGray = new ColorMatrix();
        matrixColor.setSaturation(1.0f);
        matrixGray.setSaturation(0.0f);
        colorFilter = new ColorMatrixColorFilter(matrixColor);
        grayFilter = new ColorMatrixColorFilter(matrixGray);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        final ImageCacheEntity item = getItem2(position);

        ViewHolder viewHolder = (ViewHolder) holder;

        // An entry with neither a local path nor a URL is treated as the "add image" tile, so it
        // gets the add icon and no checkbox.
        if (TextUtils.isEmpty(item.getLocalPath()) && TextUtils.isEmpty(item.getUrl())) {
            ImageLoadMnanger.INSTANCE.loadImage(viewHolder.imageView,R.drawable.icon_album_add_image);
            viewHolder.checkBox.setVisibility(View.GONE);
        } else {
            String path="";
            // The literal text "null" in the local path is handled like an empty path, so the
            // remote URL is loaded instead.
            if (TextUtils.isEmpty(item.getLocalPath())||"null".equals(item.getLocalPath())){
                path=item.getUrl();
            }else{
                path=item.getLocalPath();
            }
            ImageLoadMnanger.INSTANCE.loadImage(viewHolder.imageView, R.drawable.icon_defaut_entry,R.drawable.icon_defaut_entry,path);
            viewHolder.checkBox.setVisibility(View.VISIBLE);
        }

        // The recycled holder's old listener is removed first so that setChecked below does not
        // fire it for the previous item.
        viewHolder.checkBox.setOnCheckedChangeListener(null);
        viewHolder.checkBox.setChecked(item.isSelected());
        if (!checkBoxHidden) {
            // Example with a cap of 3 and 3 items selected: unselected rows are disabled and
            // grayed, while selected rows stay enabled so they can still be unchecked.
            if (countSelected() >= maxSelectable && !item.isSelected()) {
                viewHolder.checkBox.setEnabled(false);
                viewHolder.imageView.setColorFilter(grayFilter);
            } else {
                viewHolder.checkBox.setEnabled(true);
                viewHolder.imageView.setColorFilter(colorFilter);
            }
        }else{
            // Hiding overrides the VISIBLE set above, so even real images show no checkbox in this
            // mode.
            viewHolder.checkBox.setVisibility(View.GONE);
            viewHolder.imageView.setColorFilter(colorFilter);
        }

        viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // This item is not yet counted here, so with a cap of 3 and 2 others selected,
                    // the check is accepted. At the cap, the box is reset to unchecked, which runs
                    // this callback again with isChecked false.
                    if (countSelected() < maxSelectable) {
                        item.setSelected(true);
                    } else {
                        viewHolder.checkBox.setChecked(false);
                    }
                } else {
                    item.setSelected(false);
                }

                // A full rebind is needed because reaching or leaving the cap changes the enabled
                // and gray state of other rows, not just this one.
                notifyDataSetChanged();
                listener.onSelectionChanged(getAlbumId(), countSelected());
            }
        });

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this row was bound, together with the album
                // id.
                listener.onItemClick(albumId,position);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_album_image_cache, null);
        return new ViewHolder(view);
    }

    /**
     * Scans every item each time; it is called once per bound row and after each check change.
     */
    public int countSelected(){

        int selectedCount = 0;

         for(ImageCacheEntity item:getItems()){
             if (item.isSelected()){
                 selectedCount++;
             }
         }

        return selectedCount;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        CheckBox checkBox;

        ViewHolder(@NonNull View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_img);
            checkBox = view.findViewById(R.id.cb_selected);
        }
    }

    public String getAlbumId() {
        return albumId;
    }

    /**
     * Rebinds only when the value actually changes, because the cap decides which rows are grayed.
     */
    public void setMaxSelectable(int selectable) {
        if (maxSelectable != selectable) {
            maxSelectable = selectable;
            notifyDataSetChanged();
        }
    }

    /**
     * Does not rebind by itself; rows already on screen keep their old checkbox state until the
     * next notify.
     */
    public void setCheckBoxHidden(boolean hidden){
        checkBoxHidden=hidden;
    };

    /**
     * The tag passed in both callbacks is the album id given to the constructor.
     */
    public interface AlbumImageListener {
        void onSelectionChanged(String tag, int selectCount);
        void onItemClick(String tag,int position);
    }
}
