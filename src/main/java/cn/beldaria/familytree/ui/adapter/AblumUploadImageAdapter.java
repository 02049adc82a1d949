/*
 * Shows picked images in a RecyclerView, one item_album_image row per ImageItem, each loaded from
 * its path through ImageLoadMnanger. The adapter stores the list reference it was given, so
 * changes to that list appear once the adapter is notified.
 */
package cn.beldaria.familytree.ui.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytreeview.utils.ImageLoadMnanger;

import com.lqr.imagepicker.bean.ImageItem;

import java.util.List;

public class AblumUploadImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<ImageItem> images;

    public AblumUploadImageAdapter(Context context, List<ImageItem> images) {
        this.context = context;
        this.images = images;
    }

    class ImageHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        public ImageHolder(View view) {
            super(view);
            this.imageView = (ImageView) view.findViewById(R.id.iv);
        }

        public ImageView getImageView() {
            return this.imageView;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // The row is inflated against the parent but not attached, so RecyclerView's layout params
        // apply and RecyclerView adds the row itself.
        return new ImageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_album_image, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only ImageHolder instances.
        ImageLoadMnanger.INSTANCE.loadImage(((ImageHolder) holder).getImageView(), this.images.get(position).path);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return this.images == null ? 0 : this.images.size();
    }
}
