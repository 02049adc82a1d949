/*
 * Lays out book pages as cards with a page-range label, where the image height comes from a width
 * and an aspect ratio the caller supplies. setItemWidthAndRatio and setTwoColumn only store
 * values, so they must be called before binding or be followed by a refresh. Position 0 is labeled
 * as the cover and every later position covers two pages. Taps go to the listener with the
 * adapter's tag.
 */
package cn.beldaria.familytree.mvp.view.adapter.imageBook;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.UpYunConstants;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumBookPageEntity;
import cn.beldaria.familytree.view.common.ChangeSizeTextView;

public class ImageBookPreviewGridAdapter extends BaseRecycleViewAdapter<AlbumBookPageEntity> {

    private boolean twoColumn=true;

    /**
     * Height-to-width factor applied to the computed image width; while it is 0, no resizing is
     * done.
     */
    private double ratio = 0.0;
    private int itemWidth=0;

    private AdapterItemClickListener listener;

    public ImageBookPreviewGridAdapter(Context context, AdapterItemClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        AlbumBookPageEntity item = getItem2(position);

        ViewHolder viewHolder = (ViewHolder) holder;

        // Resizing happens only after both the ratio and the width have been set; otherwise the
        // layout's own height is kept.
        if (ratio !=0.0 && itemWidth >0){

            // grid mode: total width minus two gaps, shared by three items
            int width=twoColumn?(itemWidth-context.getResources().getDimensionPixelOffset(R.dimen.dp_10)*2)/3: itemWidth;
            // Example in twoColumn mode with itemWidth 1000 and dp_10 at 30 px: width is (1000 -
            // 60) / 3 = 313, and with ratio 1.5 the height is 469, because the cast truncates
            // 469.5.
            int height= (int) (width*ratio);
            viewHolder.imageView.getLayoutParams().height=height;
            // The params object is set again so the view requests a new layout with the changed
            // height.
            viewHolder.imageView.setLayoutParams(viewHolder.imageView.getLayoutParams());

        }
        ImageLoadMnanger.INSTANCE.loadImage(viewHolder.imageView,R.drawable.icon_defaut_entry,R.drawable.icon_defaut_entry, UpYunConstants.applyStyle(item.getImage(),UpYunConstants.styleFwRotateAuto));

        String numRange="封面";
        if (position==0){
             numRange="封面";
        }else{
            // Position p covers pages 2p-1 and 2p, each padded to two digits: position 1 gives
            // "01-02", position 5 gives "09-10", and position 6 gives "11-12".
            int max = position * 2;
            int min = max - 1;
            if (min<10){
                numRange="0"+min;
            }else{
                numRange=min+"";
            }
            numRange+="-";
            if (max<10){
                numRange+="0"+max;
            }else{
                numRange+=max+"";
            }

        }
        viewHolder.numberView.setText(""+numRange);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                listener.onItemClick(getTag(),position);
            }
        });

        // The label's enlarged state follows the inherited loading value on every bind.
        viewHolder.numberView.setEnlarged(loading);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_album_book_preview_grid, null);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        ChangeSizeTextView numberView;

        CardView shadowCard;


        ViewHolder(@NonNull View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_img);
            numberView = view.findViewById(R.id.tv_number);
            shadowCard = view.findViewById(R.id.ll_shadow);

        }
    }

    /**
     * Only stores the flag; rows already bound keep their size until they are rebound.
     */
    public void setTwoColumn(boolean twoColumn) {
        this.twoColumn = twoColumn;

    }

    /**
     * Both values are read in onBindViewHolder, so they take effect on the next bind or refresh.
     */
    public void setItemWidthAndRatio(int itemWidth,double ratio) {
        this.ratio = ratio;
        this.itemWidth = itemWidth;
    }


}
