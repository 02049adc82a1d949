/*
 * Shows the image URLs picked for a new album as a grid, each cell with a delete icon. Binding
 * loads the URL into the cover view. Tapping the delete icon passes the bound position to the base
 * adapter's removeItem.
 */
package cn.beldaria.familytree.mvp.view.adapter.album;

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

public class AlbumCreateImageAdapter extends BaseRecycleViewAdapter<String> {

    public AlbumCreateImageAdapter(Context context) {
        super(context);
    }

    @Override
    @SuppressLint("RecyclerView")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        String url = getItem2(position);
        ViewHolder myHolder = (ViewHolder) holder;
        // The icon_defaut_entry drawable is passed for both drawable arguments of loadImage, so
        // whichever of them the loader uses, the cell shows the same image.
        ImageLoadMnanger.INSTANCE.loadImage(myHolder.coverImage, R.drawable.icon_defaut_entry, R.drawable.icon_defaut_entry,url);
        myHolder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when the row was bound, not looked up again at
                // click time, so the click acts on that index.
                removeItem(position);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_album_create_image, null);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView coverImage, deleteIcon;

        ViewHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.iv_img);
            deleteIcon = itemView.findViewById(R.id.iv_delete);
        }
    }
}
