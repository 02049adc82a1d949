/*
 * Binds album entries to a single-layout list. Each row loads the entry's cover into the image
 * view, shows the entry's name as the title, and applies the base class's `loading` flag to the
 * title's enlarged state. A tap on a row passes the adapter's tag and the bound position to the
 * listener given in the constructor.
 */
package cn.beldaria.familytree.mvp.view.adapter.imageBook;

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
import cn.beldaria.familytree.mvp.model.badge.AlbumItemEntity;
import cn.beldaria.familytree.view.common.ChangeSizeTextView;

/**
 * 族谱影集适配器
 */
public class ZupuAlbumListAdapter extends BaseRecycleViewAdapter<AlbumItemEntity> {
    /**
     * Receives every row tap. It is called without a null check, so a null listener fails on the
     * first tap.
     */
    private AdapterItemClickListener listener;

    public ZupuAlbumListAdapter(Context context, AdapterItemClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, @SuppressLint("RecyclerView") final int position) {
        AlbumItemEntity entity = getItem2(position);
        ViewHolder holder = (ViewHolder) holder1;
        // The same default entry drawable is passed for both drawable arguments of the loader, so
        // one fallback image is used whatever those two slots mean.
        ImageLoadMnanger.INSTANCE.loadImage(holder.image, R.drawable.icon_defaut_entry, R.drawable.icon_defaut_entry, entity.getCover());
        holder.title.setText(entity.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // `position` is the value captured when this row was bound, so it is the row index
                // as of this bind call.
                listener.onItemClick(getTag(), position);
            }
        });
        holder.title.setEnlarged(loading);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated without a parent, so the root's layout_ attributes are not turned
        // into LayoutParams and RecyclerView's layout manager supplies default ones.
        View view = LayoutInflater.from(context).inflate(R.layout.item_zupu_album_list, null);
        return new ViewHolder(view);
    }

    /**
     * Holds the cover image and title views, looked up once per inflated row so rebinding does not
     * search the view tree again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ChangeSizeTextView title;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_img);
            title = itemView.findViewById(R.id.tv_title);
        }
    }
}
