/*
 * Shows a list of image URLs from which the user selects one. A tap on an image stores its
 * position in selectedPosition and refreshes every row, so only the selected row shows its
 * background view. getSelectedImage returns the chosen URL, and setSelectedPosition lets callers
 * preselect one.
 */
package cn.beldaria.familytree.mvp.view.adapter.family;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;

public class FamilyModifyImageAdapter extends BaseRecycleViewAdapter<String> {

    /**
     * -1 means nothing is selected. The value is a position, not a URL, so it stays on the same
     * index if the items change.
     */
    private int selectedPosition = -1;

    public FamilyModifyImageAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        String imageUrl = getItem2(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        ImageLoadMnanger.INSTANCE.loadImage(viewHolder.image, R.drawable.icon_defaut_entry,
                R.drawable.icon_defaut_entry, imageUrl);
        if (selectedPosition == position) {
            viewHolder.background.setVisibility(View.VISIBLE);
        } else {
            viewHolder.background.setVisibility(View.INVISIBLE);
        }
        viewHolder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = position;
                notifyDataSetChanged();

            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_family_modify_image, null);
        return new ViewHolder(view);
    }

    public String getSelectedImage() {
        // Returns an empty string both when nothing is selected and when the stored position no
        // longer fits the item count, e.g. 5 after the list shrank to 3 items.
        if (selectedPosition == -1 || selectedPosition >= getItemCount()) {
            return "";
        } else {
            return getItem2(selectedPosition);
        }
    }

    /**
     * Any value outside 0 to count-1 shows no highlight, and getSelectedImage then returns the
     * empty string.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        View background;

        ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.iv_img);
            background = view.findViewById(R.id.v_bg);
        }
    }
}
