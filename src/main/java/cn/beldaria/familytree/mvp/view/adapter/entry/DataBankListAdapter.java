/*
 * Binds a list of DataBankEntity records into rows that each show an image and a title, using the
 * context and item list held by BaseRecycleViewAdapter. onCreateViewHolder inflates
 * item_data_bank_list, and ViewHolder looks up the image and title views once per row.
 * onBindViewHolder then fills those views from the entity that getItem2 returns. It also wires a
 * row tap to the DataBankListener passed to the constructor.
 */
package cn.beldaria.familytree.mvp.view.adapter.entry;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.entry.DataBankEntity;

public class DataBankListAdapter extends BaseRecycleViewAdapter<DataBankEntity> {

    /**
     * Must be non-null, because the click handler calls it directly.
     */
    private DataBankListener dataBankListener;

    public DataBankListAdapter(Context context,DataBankListener dataBankListener) {
        super(context);
        this.dataBankListener = dataBankListener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Final so the anonymous click listener can capture it. The same URL feeds both the image
        // loader and the tap callback.
        final DataBankEntity entity = getItem2(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        ImageLoadMnanger.INSTANCE.loadDefaultImage(viewHolder.image,entity.getUrl());
        viewHolder.title.setText(entity.getTitle());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dataBankListener.onDataBankClick(entity.getUrl());
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_data_bank_list, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * Caches the two view lookups, so a recycled row does not repeat findViewById on every bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView title;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            image = itemView.findViewById(R.id.iv_img);
        }
    }

    /**
     * Row-tap callback. It receives the tapped entity's URL, which is the same string loaded as
     * the row image.
     */
    public interface DataBankListener{
        void onDataBankClick(String url);
    }
}
