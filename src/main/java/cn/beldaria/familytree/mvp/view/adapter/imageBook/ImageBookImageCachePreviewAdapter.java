/*
 * Shows image cache entries as a row of thumbnails where exactly one position is highlighted, and
 * tapping another thumbnail moves the highlight and tells the listener. selectedPosition is the
 * shared state: binding reads it to choose the background, and clicks or setSelectedPosition write
 * it and then rebind. The page-number text in the shared item layout is hidden here.
 */
package cn.beldaria.familytree.mvp.view.adapter.imageBook;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.imageBook.ImageCacheEntity;

public class ImageBookImageCachePreviewAdapter extends BaseRecycleViewAdapter<ImageCacheEntity> {

    private AdapterItemClickListener listener;

    /**
     * Starts at 0, so the first item is highlighted before any tap or external call.
     */
    private int selectedPosition=0;

    public ImageBookImageCachePreviewAdapter(Context context, AdapterItemClickListener listener) {
        super(context);
        this.listener=listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        ViewHolder viewHolder=(ViewHolder)holder;

        ImageCacheEntity item = getItem2(position);

        // Falls back to the URL when the local path is empty or holds the text "null".
        String path = TextUtils.isEmpty(item.getLocalPath()) || "null".equals(item.getLocalPath()) ? item.getUrl() : item.getLocalPath();

        ImageLoadMnanger.INSTANCE.loadImage(viewHolder.imageView, R.drawable.icon_defaut_entry,R.drawable.icon_defaut_entry,path);

        // The selected row gets the stroked rectangle background, and every other row is reset to
        // transparent so a recycled view loses an old highlight.
        if (selectedPosition==position){
            viewHolder.container.setBackgroundResource(R.drawable.shape_rect_stroke_color_b30b20_width_1_radius_3);
        }else{
            viewHolder.container.setBackgroundColor(Color.TRANSPARENT);
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the thumbnail that is already selected does nothing and sends no
                // callback.
                if (selectedPosition==position){
                    return;
                }
                selectedPosition=position;
                // The listener is told before the rebind, using the tag supplied by the base
                // adapter.
                listener.onItemClick(getTag(),position);
                notifyDataSetChanged();
            }
        });

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(context).inflate(R.layout.item_album_image_preview,null);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        ImageView imageView;

        TextView pageView;

        RelativeLayout container;

        ViewHolder(@NonNull View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_img);
            pageView = view.findViewById(R.id.tv_page);
            container = view.findViewById(R.id.rl);
            // INVISIBLE hides the page label but keeps its space, so the thumbnail keeps the same
            // layout it has in the page preview.
            pageView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Always rebinds, even when the position is unchanged; it does not check the position against
     * the item count.
     */
    public void setSelectedPosition(int position){
        selectedPosition=position;
        notifyDataSetChanged();
    }
}
