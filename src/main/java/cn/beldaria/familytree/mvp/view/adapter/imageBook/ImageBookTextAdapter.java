/*
 * Lists a model's editable text slots, showing each slot's default text and a "length/max"
 * counter, and passes taps to the listener. The maximum comes from the part of the entity's
 * max-length string before the first '-', and 4 is used when that part is not a number.
 */
package cn.beldaria.familytree.mvp.view.adapter.imageBook;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumModelFontConfigEntity;

public class ImageBookTextAdapter extends BaseRecycleViewAdapter<AlbumModelFontConfigEntity> {

    private AdapterItemClickListener listener;

    public ImageBookTextAdapter(Context context, AdapterItemClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        AlbumModelFontConfigEntity item = getItem2(position);

        ViewHolder viewHolder=(ViewHolder)holder;

        // Slot titles are numbered from 1 by position.
        viewHolder.titleView.setText("文案"+(position+1));
        viewHolder.contentView.setText(item.getDefaultValue());

        // Used when the prefix cannot be parsed: "abc" gives 4, while "8-20" gives 8 and "12"
        // gives 12.
        int maxLenth=4;
        String[] split = item.getMaxLen().split("-");
        try {
            maxLenth=Integer.parseInt(split[0]);
        }catch (Exception e){
            e.printStackTrace();
        }
        // Example: a default text of "Hello" with a max of 10 shows "5/10"; the count covers the
        // default value, not any edited text.
        String maxTextLengthDesc = item.getDefaultValue().length()+"/"+maxLenth;
        viewHolder.maxLengthView.setText(maxTextLengthDesc);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the adapter's tag and the position captured when the row was bound.
                listener.onItemClick(getTag(),position);
            }
        });


    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(context).inflate(R.layout.item_album_book_text,null);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        TextView titleView;

        TextView contentView;

        TextView maxLengthView;

        ViewHolder(@NonNull View view) {
            super(view);
            titleView=view.findViewById(R.id.tv_title);
            contentView=view.findViewById(R.id.tv_content);
            maxLengthView=view.findViewById(R.id.tv_max_length);
        }
    }

}
