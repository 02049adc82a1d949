/*
 * Binds ZupuBookMarkEntity records to bookmark rows that show the page number, saved content and
 * creation time, each with a delete icon. onBindViewHolder fills the holder and wires two taps.
 * The row calls onItemClick with this adapter's simple class name and the position. The delete
 * icon calls onDeleteClick with the position.
 */
package cn.beldaria.familytree.mvp.view.adapter.zupu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.model.zupu.ZupuBookMarkEntity;

public class ZupuBookMarkAdapter extends BaseRecycleViewAdapter<ZupuBookMarkEntity> {
    private ZupuBookMarkListener listener;

    public ZupuBookMarkAdapter(Context context, ZupuBookMarkListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final ZupuBookMarkEntity entity = getItem2(position);
        // The page id is turned into a string by concatenation before formatting, so page id 5
        // fills the %s slot with "5".
        viewHolder.pageText.setText(String.format("第%s页","" +entity.getPageId()));
        viewHolder.contentText.setText(entity.getContent());
        viewHolder.timeText.setText(entity.getCreateAt());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(ZupuBookMarkAdapter.this.getClass().getSimpleName(), position);
            }
        });
        viewHolder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the position is reported; the adapter itself does not remove the item here.
                listener.onDeleteClick(position);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_zupu_book_mark,null);
        return new ViewHolder(v);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView deleteIcon;
        TextView pageText;
        TextView contentText;
        TextView timeText;

        ViewHolder(View view) {
            super(view);
            deleteIcon = view.findViewById(R.id.iv_delete);
            pageText = view.findViewById(R.id.tv_page);
            contentText = view.findViewById(R.id.tv_content);
            timeText = view.findViewById(R.id.tv_time);
        }
    }

    /**
     * Extends the base item-click listener with a delete callback, so one object handles both row
     * taps and delete taps.
     */
    public interface ZupuBookMarkListener extends BaseRecycleViewAdapter.AdapterItemClickListener{
        void onDeleteClick(int position);
    }
}
