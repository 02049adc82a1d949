/*
 * Shows DataBankEntity records as image-and-title rows from the item_data_bank layout. Before
 * loading, the image URL is rewritten for one image host, and the shared default entry icon serves
 * as both placeholder and error image. A row tap reports the entity's unmodified URL to
 * DataBankListener. The title also receives the base class's loading value through setEnlarged on
 * each bind.
 */
package cn.beldaria.familytree.mvp.view.adapter.entry;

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
import cn.beldaria.familytree.mvp.model.entry.DataBankEntity;
import cn.beldaria.familytree.view.common.ChangeSizeTextView;

public class EntryDataBankAdapter extends BaseRecycleViewAdapter<DataBankEntity> {

    private DataBankListener dataBankListener;

    public EntryDataBankAdapter(Context context, DataBankListener dataBankListener) {
        super(context);
        this.dataBankListener = dataBankListener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final DataBankEntity entity = getItem2(position);
        ViewHolder viewHolder = (ViewHolder) holder;

        // getUrl() must be non-null, because contains is called on it right away.
        String image = entity.getUrl();
        // request the square variant from the image host unless a style is already set
        if (image.contains("images.example") && ! image.contains("!")){
            // A URL containing "images.example" and no "!" gets "!square" appended. A URL from
            // another host, or one that already has "!", loads unchanged.
            image = image +"!square";
        }
        ImageLoadMnanger.INSTANCE.loadImage(viewHolder.image, R.drawable.icon_defaut_entry, R.drawable.icon_defaut_entry, image);
        viewHolder.title.setText(entity.getTitle());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes entity.getUrl(), not the local image string, so the listener never sees
                // the "!square" suffix.
                dataBankListener.onDataBankClick(entity.getUrl());
            }
        });
        // Re-applied on each bind so recycled rows reflect the current loading value.
        viewHolder.title.setEnlarged(loading);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_data_bank, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * Looks up three views, including iv_play_video, so the item_data_bank layout must define all
     * three ids.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView image,playIcon;
        ChangeSizeTextView title;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            image = itemView.findViewById(R.id.iv_img);
            playIcon = itemView.findViewById(R.id.iv_play_video);
        }
    }

    /**
     * Row-tap callback that receives the entity URL as stored, without the suffix added for
     * display.
     */
    public interface DataBankListener{
        void onDataBankClick(String url);
    }
}
