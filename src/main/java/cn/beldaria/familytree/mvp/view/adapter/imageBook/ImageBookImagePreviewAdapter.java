/*
 * Shows book pages as a row of numbered thumbnails with one highlighted page, and reports taps
 * that change the highlighted page. selectedPosition is read during binding and written by clicks
 * or setSelectedPosition, and each write is followed by a full rebind. Images load through the URL
 * returned by UpYunConstants.applyStyle with the auto-rotate style.
 */
package cn.beldaria.familytree.mvp.view.adapter.imageBook;

import android.content.Context;
import android.graphics.Color;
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
import cn.beldaria.familytree.constants.UpYunConstants;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumBookPageEntity;

public class ImageBookImagePreviewAdapter extends BaseRecycleViewAdapter<AlbumBookPageEntity> {

    private AdapterItemClickListener listener;

    /**
     * Index of the highlighted page; it starts at 0, so the first page is highlighted at the
     * start.
     */
    private int selectedPosition=0;

    public ImageBookImagePreviewAdapter(Context context, AdapterItemClickListener listener) {
        super(context);
        this.listener=listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        ViewHolder viewHolder=(ViewHolder)holder;

        AlbumBookPageEntity item = getItem2(position);

        // Page labels are 1-based, so position 0 shows "1" and position 4 shows "5".
        viewHolder.pageNumber.setText((position+1)+"");

        // Non-selected rows are set back to transparent so a recycled view does not keep the
        // stroke from another page.
        if (selectedPosition==position){
            viewHolder.container.setBackgroundResource(R.drawable.shape_rect_stroke_color_b30b20_width_1_radius_3);
        }else{
            viewHolder.container.setBackgroundColor(Color.TRANSPARENT);
        }

        // The page image URL is passed through applyStyle with the auto-rotate style before
        // loading, and bg_default_list is shown while loading and on failure.
        ImageLoadMnanger.INSTANCE.loadImage(viewHolder.imageView,R.drawable.bg_default_list,R.drawable.bg_default_list, UpYunConstants.applyStyle(item.getImage(),UpYunConstants.styleFwRotateAuto));

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the page that is already highlighted is ignored and does not reach the
                // listener.
                if (selectedPosition==position){
                    return;
                }
                selectedPosition=position;
                listener.onItemClick(getTag(),position);
                notifyDataSetChanged();
            }
        });

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_album_image_preview,null);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        ImageView imageView;

        TextView pageNumber;

        RelativeLayout container;

        ViewHolder(@NonNull View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_img);
            pageNumber = view.findViewById(R.id.tv_page);
            container = view.findViewById(R.id.rl);

        }
    }

    /**
     * Lets the caller read which page the strip currently highlights.
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Rebinds every row so the old highlight is cleared and the new one drawn.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
