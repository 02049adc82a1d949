/*
 * Lists album models as cover thumbnails and passes each tap to the listener along with the
 * adapter's tag and the row position. It keeps no selection state.
 */
package cn.beldaria.familytree.mvp.view.adapter.imageBook;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumModelEntity;

public class ImageBookModelAdapter extends BaseRecycleViewAdapter<AlbumModelEntity> {

    private AdapterItemClickListener listener;

    public ImageBookModelAdapter(Context context, AdapterItemClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        final AlbumModelEntity item = getItem2(position);
        ViewHolder viewHolder = (ViewHolder) holder;

        // icon_default_img is shown both while the cover loads and when it fails.
        ImageLoadMnanger.INSTANCE.loadImage(viewHolder.imageView,R.drawable.icon_default_img,R.drawable.icon_default_img,item.getCover());

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the position captured at bind time; the listener must look up the model
                // itself.
                listener.onItemClick(getTag(), position);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_album_book_model, null);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        ViewHolder(@NonNull View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_model);
        }
    }

}
